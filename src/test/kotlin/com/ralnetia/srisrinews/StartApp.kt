/*
 * start runs Host.start, builds the splash from a launcher intent, advances the main looper's
 * clock, gets the dashboard from Host.follow and waits through Host.idleUntil until its list and
 * quote image are filled. show then gathers the visible text through texts and draws the decor
 * view into a bitmap.
 */
package com.ralnetia.srisrinews

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralnetia.srisrinews.activities.DashboardActivity
import com.ralnetia.srisrinews.activities.SplashActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start, not a test: launches the app in its host from the launcher's SplashActivity against
 * the content server's stand-in, shows the screen the user reaches, prints it and draws it to
 * target/start-screen.png. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        Host.start()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.ralnetia.srisrinews", SplashActivity::class.java.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Advances the main looper's clock by two seconds, running the messages due in that span,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val dashboard = Host.follow(splash, DashboardActivity::class.java)
        try {
            Host.idleUntil {
                // The elvis binds tighter than >, so a missing container counts as zero children;
                // both the list and the quote image must be filled.
                dashboard.findViewById<LinearLayout>(R.id.layoutContainer)?.childCount ?: 0 > 0 &&
                    dashboard.findViewById<ImageView>(R.id.imageQuotes).drawable != null
            }
        } catch (e: IllegalStateException) {
            // A timeout is reported but not fatal, so the screen is still drawn as it stands.
            println("The Home tab did not fill in time.")
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        show(dashboard)
    }

    private fun show(activity: Activity) {
        println("On screen: ${activity.javaClass.name}")
        val root = activity.window.decorView
        texts(root).forEach { println("  $it") }
        // The decor view must already be laid out: a zero width or height makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Drawn to ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view drops its whole subtree, since nothing under it is on screen.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
