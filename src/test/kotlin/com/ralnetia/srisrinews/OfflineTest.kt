/*
 * Checks that the five dashboard tabs and the bio, share and article screens hold up with no
 * network, and with server answers they cannot use. In both cases no spinner is left showing.
 * Offline, every list stays unfilled, no fetch is recorded and no alarm is set. The offline test
 * clears the network before anything opens, then visits the tabs in order followed by the three
 * activities. everyScreen repeats that visit, waiting on each progress bar, for use inside
 * Host.answering blocks.
 */
package com.ralnetia.srisrinews

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnetia.srisrinews.activities.BioActivity
import com.ralnetia.srisrinews.activities.DashboardActivity
import com.ralnetia.srisrinews.activities.ShareActivity
import com.ralnetia.srisrinews.activities.WisdomDetailActivity
import com.ralnetia.srisrinews.utils.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfflineTest {
    @Before
    fun host() = Host.start()

    @Test
    fun offlineNoScreenRequestsOrSpins() {
        val app = RuntimeEnvironment.getApplication()
        // A null active network makes the connectivity service report no connection.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val tabs = listOf(R.id.layoutTab1, R.id.layoutTab2, R.id.layoutTab3, R.id.layoutTab4, R.id.layoutTab5)
        val screens = tabs.map { tab ->
            dashboard.findViewById<View>(tab).performClick()
            // A tab click replaces the container's fragment; the wait lasts until the new fragment
            // has a view.
            Host.idleUntil { dashboard.supportFragmentManager.findFragmentById(R.id.container)?.view != null }
            dashboard.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        }
        // Each activity gets both a QuoteId and an articleId, so whichever extra a screen reads is
        // present.
        val activities = listOf(BioActivity::class.java, ShareActivity::class.java, WisdomDetailActivity::class.java)
            .map { Robolectric.buildActivity(it, Intent().putExtra("QuoteId", "q01").putExtra("articleId", "a01")).setup().get() }
        // Nothing signals that an offline screen is done, so a sleep and one idle pass give late
        // work a chance to run before the checks.
        Thread.sleep(500)
        Host.idleUntil { true }

        for (screen in screens + activities.map { it.window.decorView }) {
            assertEquals(View.GONE, screen.findViewById<View>(R.id.progressBar).visibility)
        }
        // screens[0] is the first tab, home; its container stays empty.
        assertEquals(0, screens[0].findViewById<ViewGroup>(R.id.layoutContainer).childCount)
        for (screen in screens.drop(1)) assertNull(screen.findViewById<RecyclerView>(R.id.recyclerView1).adapter)
        for (activity in activities) assertNull(activity.findViewById<RecyclerView>(R.id.recyclerView).adapter)
        // The timestamp is still zero, so no fetch was recorded, and no alarm was set.
        assertEquals(0L, prefs.notificationUpdateTimeStamp)
        assertEquals(0, shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
    }

    /** Every screen, against a server whose answers the app cannot use. */
    private fun everyScreen(): List<View> {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val tabs = listOf(R.id.layoutTab1, R.id.layoutTab2, R.id.layoutTab3, R.id.layoutTab4, R.id.layoutTab5)
        return tabs.map { tab ->
            dashboard.findViewById<View>(tab).performClick()
            val screen = dashboard.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
            // Waiting for the spinner to hide lets each screen finish with the bad answer before
            // the next tab opens.
            Host.idleUntil { screen.findViewById<View>(R.id.progressBar).visibility == View.GONE }
            screen
        } + listOf(BioActivity::class.java, ShareActivity::class.java, WisdomDetailActivity::class.java).map {
            val activity = Robolectric.buildActivity(it, Intent().putExtra("QuoteId", "q01").putExtra("articleId", "a01")).setup().get()
            Host.idleUntil { activity.findViewById<View>(R.id.progressBar).visibility == View.GONE }
            activity.window.decorView
        }
    }

    @Test
    fun answersThatAreNotJsonOrLackTheirFieldsBreakNoScreen() {
        // The dashboard first loads with normal answers, so the settings checked below come from a
        // good answer.
        Host.dashboard()
        Host.answering("<html><body>Service unavailable</body></html>") {
            everyScreen()
            // Home keeps the settings of the last good answer.
            assertEquals("https://blog.example.org", prefs.urlBlog)
            assertEquals("srisri-content", prefs.aWSBucketName)
        }
        Host.answering("""{"response":{}}""") {
            // Index 3 is the fourth tab, the tour screen. With the response's fields missing, its
            // title is empty and nothing throws.
            val tour = everyScreen()[3]
            assertEquals("", tour.findViewById<TextView>(R.id.tvTourTitle).text.toString())
        }
    }
}
