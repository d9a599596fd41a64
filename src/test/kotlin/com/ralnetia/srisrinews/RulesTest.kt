/*
 * Checks shared helpers without a server: where canOpenUrl sends a link, that favourites read as
 * empty before any save, and that the JSON readers fall back to empty values instead of throwing.
 * opened() calls canOpenUrl and takes the activity it started, if any, off the shadow's queue, so
 * each check sees only its own launch.
 */
package com.ralnetia.srisrinews

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import com.ralnetia.srisrinews.utils.bool
import com.ralnetia.srisrinews.utils.canOpenUrl
import com.ralnetia.srisrinews.utils.getFavArrayList
import com.ralnetia.srisrinews.utils.int
import com.ralnetia.srisrinews.utils.jArray
import com.ralnetia.srisrinews.utils.jObject
import com.ralnetia.srisrinews.utils.setFavArrayList
import com.ralnetia.srisrinews.utils.string
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    private fun opened(activity: Activity, link: String?): Intent? {
        activity.canOpenUrl(link)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun appLinksOpenTheAppWhenInstalledElseItsStorePage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Pairs each custom-scheme link with the package expected to handle it.
        val apps = mapOf("sattva://a" to "com.meditation.tracker.android", "cosmicinsight://a" to "gman.vedicastro",
            "align27://a" to "com.dailyinsights", "japa108://a" to "com.gman.japa",
            "seven://a" to "aol.meditation.tracker.android", "prajnayoga://a" to "com.gmanlabs.prajnayoga")
        for ((link, app) in apps) {
            // When the package is not installed, its store page opens.
            assertEquals("market://details?id=$app", opened(activity, link)!!.dataString)
            // Each link starts exactly one activity.
            assertNull(shadowOf(activity).nextStartedActivity)
        }
        for ((link, app) in apps) {
            // Packages are installed one at a time and stay installed, so each link is checked
            // right after its own install.
            shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = app })
            // Once installed, the link itself is opened.
            assertEquals(link, opened(activity, link)!!.dataString)
        }
        assertEquals(Intent.ACTION_VIEW to "https://example.org/a", opened(activity, "https://example.org/a")!!.let { it.action to it.dataString })
        // An empty or null link starts nothing.
        assertNull(opened(activity, ""))
        assertNull(opened(activity, null))
    }

    @Test
    fun favouritesReadBeforeAnyWereSavedAreEmpty() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(0, getFavArrayList("FavourList", activity).size)
        // Saving null does not throw, and the list still reads as empty.
        setFavArrayList(null, "FavourList", activity)
        assertEquals(0, getFavArrayList("FavourList", activity).size)
    }

    @Test
    fun jsonReadersGiveEmptyDefaultsAndNeverThrow() {
        val obj = JSONObject("""{"s":"x","n":7,"b":true,"a":[{"k":1},"t"],"o":{"k":"v"}}""")
        assertEquals("x", obj.string("s"))
        // string turns a number into its text, so 7 reads as "7".
        assertEquals("7", obj.string("n"))
        assertEquals(7, obj.int("n"))
        assertEquals(true, obj.bool("b"))
        assertEquals(2, obj.jArray("a").length())
        assertEquals("v", obj.jObject("o").string("k"))
        // Missing keys and wrong types.
        assertEquals("", obj.string("missing"))
        // int of a non-numeric string gives 0, and bool of one gives false.
        assertEquals(0, obj.int("s"))
        assertFalse(obj.bool("s"))
        // Asking for an array where an object is stored, or for an object where an array is
        // stored, gives an empty value.
        assertEquals(0, obj.jArray("o").length())
        assertEquals(0, obj.jObject("a").length())
        // Indexes past either end, and an element of another type.
        val array: JSONArray = obj.jArray("a")
        assertEquals(1, array.jObject(0).int("k"))
        // The array has two elements. Index 2 is past its end, −1 is before its start, and index 1
        // holds the string "t"; all three give an empty object.
        assertEquals(0, array.jObject(2).length())
        assertEquals(0, array.jObject(-1).length())
        assertEquals(0, array.jObject(1).length())
        assertEquals("t", array.string(1))
        assertEquals("", array.string(5))
    }
}
