/*
 * Robolectric tests of the launch path. SplashActivity is built with a launcher or push intent and
 * given two seconds of looper time, after which it has started the dashboard and is finishing.
 * Host.follow then builds that dashboard from the started intent. For pushes, the result is
 * whatever the dashboard itself starts from the "type" and "content" extras.
 */
package com.ralnetia.srisrinews

import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.core.content.ContextCompat
import com.ralnetia.srisrinews.activities.DashboardActivity
import com.ralnetia.srisrinews.activities.SplashActivity
import com.ralnetia.srisrinews.activities.YoutubePlayerActivity
import com.ralnetia.srisrinews.fragments.HomeFragment
import java.time.Duration
import org.junit.Assert.assertEquals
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
class LaunchTest {
    @Before
    fun host() = Host.start()

    @Test
    fun launcherOpensDashboardOnHomeTab() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Advances the main looper by two seconds of fake time, long enough for the splash to have
        // started the dashboard and begun finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)

        val dashboard = Host.follow(splash, DashboardActivity::class.java)
        assertTrue(dashboard.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment)
        val tab1 = dashboard.findViewById<android.widget.TextView>(R.id.tvTab1)
        assertEquals(ContextCompat.getColor(dashboard, R.color.bottom_tab_selected_color), tab1.currentTextColor)
    }

    /**
     * Returns null when the dashboard starts nothing from the push extras.
     */
    private fun pushOpens(vararg extras: Pair<String, String>): Intent? {
        // A push reaches only a device that allows the app's notifications.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // An explicit intent to SplashActivity, as a notification tap sends, with each extra put
        // as a string.
        val push = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        extras.forEach { push.putExtra(it.first, it.second) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, push).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return shadowOf(Host.follow(splash, DashboardActivity::class.java)).nextStartedActivity
    }

    @Test
    fun pushWithWebLinkOpensIt() {
        // The web type opens the content as a VIEW intent on that link.
        val opened = pushOpens("type" to "web", "content" to "https://blog.example.org/post")!!
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://blog.example.org/post", opened.dataString)
    }

    @Test
    fun pushWithYoutubeIdOpensThePlayer() {
        val opened = pushOpens("type" to "youtube", "content" to "vid00000003")!!
        assertEquals(YoutubePlayerActivity::class.java.name, opened.component!!.className)
        assertEquals("vid00000003", opened.getStringExtra("Url"))
    }

    @Test
    fun pushWithoutBothExtrasOpensOnlyTheDashboard() {
        // A type without content starts nothing, so the helper returns null.
        assertNull(pushOpens("type" to "web"))
    }
}
