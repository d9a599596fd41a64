/*
 * Robolectric tests of the dashboard's bottom tabs, back stack, recreation, side drawer and
 * biography screen. Host.dashboard builds the activity with notifications granted and waits for
 * Home to fill from the content server. assertShown then waits for the container's fragment and
 * checks that only the shown tab carries the selected icon and label colour. Drawer tests open the
 * menu, let Host draw frames until the drawer slides open or shut, and read the next started
 * intent from the activity's shadow.
 */
package com.ralnetia.srisrinews

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralnetia.srisrinews.activities.BioActivity
import com.ralnetia.srisrinews.activities.DashboardActivity
import com.ralnetia.srisrinews.fragments.HomeFragment
import com.ralnetia.srisrinews.fragments.QuotesFragment
import com.ralnetia.srisrinews.fragments.TourSchduleFragment
import com.ralnetia.srisrinews.fragments.VideosFragment
import com.ralnetia.srisrinews.fragments.WisdomFragment
import com.ralnetia.srisrinews.utils.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    @Before
    fun host() = Host.start()

    /**
     * Each entry pairs a tab's fragment class with the icon it shows when selected and the layout
     * that is clicked; index i lines up with icons[i] and labels[i].
     */
    private val tabs = listOf(
        Triple(HomeFragment::class.java, R.drawable.ic_bottom_bar_home_1, R.id.layoutTab1),
        Triple(VideosFragment::class.java, R.drawable.ic_bottom_bar_videos_1, R.id.layoutTab2),
        Triple(WisdomFragment::class.java, R.drawable.ic_bottom_bar_wisdom_1, R.id.layoutTab3),
        Triple(TourSchduleFragment::class.java, R.drawable.ic_bottom_bar_tour_1, R.id.layoutTab4),
        Triple(QuotesFragment::class.java, R.drawable.ic_bottom_bar_quotes_1, R.id.layoutTab5))
    private val icons = listOf(R.id.imageTab1, R.id.imageTab2, R.id.imageTab3, R.id.imageTab4, R.id.imageTab5)
    private val labels = listOf(R.id.tvTab1, R.id.tvTab2, R.id.tvTab3, R.id.tvTab4, R.id.tvTab5)

    private fun assertShown(dashboard: DashboardActivity, tab: Int) {
        Host.idleUntil { tabs[tab].first.isInstance(dashboard.supportFragmentManager.findFragmentById(R.id.container)) }
        val selected = ContextCompat.getColor(dashboard, R.color.bottom_tab_selected_color)
        for (i in 0..4) {
            // createdFromResId names the drawable resource the icon was set from, which tells the
            // selected icon from the plain one.
            val icon = shadowOf(dashboard.findViewById<ImageView>(icons[i]).drawable).createdFromResId
            // Comparing booleans checks both ways: the shown tab must have the selected icon, and
            // no other tab may have it.
            assertEquals("tab ${i + 1} icon", i == tab, icon == tabs[i].second)
            assertEquals("tab ${i + 1} label", i == tab, dashboard.findViewById<TextView>(labels[i]).currentTextColor == selected)
        }
    }

    @Test
    fun tabsShowTheirScreenHighlightedAndBackWalksBack() {
        val dashboard = Host.dashboard()
        assertShown(dashboard, 0)
        for (tab in 1..4) {
            dashboard.findViewById<View>(tabs[tab].third).performClick()
            assertShown(dashboard, tab)
        }
        // Each back press pops one tab, so after visiting tabs 1 to 4 the presses walk 3, 2, 1, 0;
        // the press after Home finishes the activity.
        for (tab in 3 downTo 0) {
            dashboard.onBackPressed()
            assertShown(dashboard, tab)
        }
        dashboard.onBackPressed()
        assertTrue(dashboard.isFinishing)
    }

    @Test
    fun aRecreatedDashboardKeepsTheTabShown() {
        // Built through a controller rather than Host.dashboard so that the same activity can be
        // recreated.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.layoutTab2).performClick()
        assertShown(controller.get(), 1)
        val entries = controller.get().supportFragmentManager.backStackEntryCount
        // A rotation.
        controller.recreate()
        // Recreation must bring back the same tab and the same stack depth, not push the shown tab
        // again.
        assertShown(controller.get(), 1)
        assertEquals(entries, controller.get().supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun drawerRowsOpenTheirScreenOrStoredLink() {
        val dashboard = Host.dashboard()
        val drawer = dashboard.findViewById<DrawerLayout>(R.id.drawerLayout)
        val links = mapOf(R.id.layoutBlog to "https://blog.example.org", R.id.layoutInstagram to "https://instagram.example.org/srisri",
            R.id.layoutYoutube to "https://youtube.example.org/srisri", R.id.layoutFacebook to "https://facebook.example.org/srisri",
            R.id.layoutTwitter to "https://twitter.example.org/srisri")
        // Biography and Home carry no link; the when below checks them by what they start instead.
        for ((row, link) in links + (R.id.layoutBiography to null) + (R.id.layoutHome to null)) {
            dashboard.findViewById<View>(R.id.imageMenu).performClick()
            // Passing drawing makes idleUntil draw frames, which the drawer needs in order to
            // slide; without them the condition never turns true and the wait times out.
            Host.idleUntil(drawing = dashboard) { drawer.isDrawerOpen(GravityCompat.START) }
            dashboard.findViewById<View>(row).performClick()
            Host.idleUntil(drawing = dashboard) { !drawer.isDrawerVisible(GravityCompat.START) }
            val started = shadowOf(dashboard).nextStartedActivity
            when (row) {
                R.id.layoutBiography -> assertEquals(BioActivity::class.java.name, started.component!!.className)
                // Home only closes the drawer, so nothing is started and nextStartedActivity is
                // null.
                R.id.layoutHome -> assertNull(started)
                else -> assertEquals(Intent.ACTION_VIEW to link, started.action to started.dataString)
            }
        }
        assertTrue(dashboard.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment)

        // A link to an app that is missing opens its store page; an empty link opens nothing.
        prefs.urlYoutube = "japa108://chant"
        // prefs is read at click time, so the value set above changes this tap without rebuilding
        // the dashboard.
        dashboard.findViewById<View>(R.id.layoutYoutube).performClick()
        assertEquals("market://details?id=com.gman.japa", shadowOf(dashboard).nextStartedActivity.dataString)
        prefs.urlBlog = ""
        dashboard.findViewById<View>(R.id.layoutBlog).performClick()
        assertNull(shadowOf(dashboard).nextStartedActivity)
    }

    @Test
    fun biographyShowsTitleImageAndOneRowPerEntry() {
        val dashboard = Host.dashboard()
        dashboard.findViewById<View>(R.id.layoutBiography).performClick()
        val bio = Host.follow(dashboard, BioActivity::class.java)
        val list = bio.findViewById<RecyclerView>(R.id.recyclerView)
        // Both the list and the header image arrive asynchronously, so the wait covers both before
        // any assertion.
        Host.idleUntil { list.adapter != null && bio.findViewById<ImageView>(R.id.imageQuotes).drawable != null }
        assertEquals("Biography", bio.findViewById<TextView>(R.id.tvDescription).text.toString())
        assertEquals(View.GONE, bio.findViewById<View>(R.id.progressBar).visibility)
        val rows = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.innerCaption).text.toString()
        }
        assertEquals(3, rows.size)
        assertTrue(rows[0].startsWith("A teacher of meditation"))
        assertEquals("Founded a volunteer movement active in many countries.", rows[1].trim())
        // The third entry is served as HTML with list items, and their tags must not show as raw
        // text.
        assertTrue(rows[2].contains("Teaching since the 1980s") && !rows[2].contains("<li>"))
        assertNotNull(bio.findViewById<ImageView>(R.id.imageQuotes).drawable)
        assertFalse(bio.isFinishing)
    }
}
