/*
 * Checks the YouTube player screen. open() starts it with a video id extra, tells it the network
 * is up, and returns it. The first test then drives the WebView's bridge as YouTube's page would,
 * and expects the id to be passed to loadVideo. The second test checks that the rotate button
 * turns the screen each way.
 */
package com.ralnetia.srisrinews

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.ralnetia.srisrinews.activities.YoutubePlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @Before
    fun host() = Host.start()

    private fun open(): YoutubePlayerActivity {
        val player = Robolectric.buildActivity(YoutubePlayerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), YoutubePlayerActivity::class.java).putExtra("Url", "vid00000003")).setup().get()
        // Android tells a new network callback of the network that is up; the player waits for it.
        val connectivity = player.getSystemService(ConnectivityManager::class.java)
        // Every callback the player registered is given the active network; the !! fails the test
        // if no active network is set.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        Host.idleUntil { true }
        return player
    }

    /**
     * Searches the view tree depth first and returns the first WebView found, or null if there is
     * none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    @Test
    fun playerLoadsTheGivenVideoWhenReady() {
        val player = open()
        val web = shadowOf(webView(player.findViewById(R.id.youtube_player_view))!!)
        // The player's page, once YouTube's script is ready, calls back through this bridge.
        val bridge = web.getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        // The order follows the page: the API reports ready first, then the player does.
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        // The call may come as a loaded URL or as evaluated script, so either one ends the wait.
        Host.idleUntil { web.lastLoadedUrl?.contains("loadVideo") == true || web.lastEvaluatedJavascript?.contains("loadVideo") == true }
        val call = web.lastEvaluatedJavascript ?: web.lastLoadedUrl
        // The call text itself serves as the failure message.
        assertTrue(call, call.contains("loadVideo('vid00000003'"))
    }

    @Test
    fun rotateTurnsBetweenPortraitAndLandscape() {
        val player = open()
        player.findViewById<View>(R.id.imageViewRotate).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.requestedOrientation)
        // Switches the configuration to landscape, so the second click is made while the screen is
        // landscape and turns it back to portrait.
        RuntimeEnvironment.setQualifiers("+land")
        player.findViewById<View>(R.id.imageViewRotate).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.requestedOrientation)
    }
}
