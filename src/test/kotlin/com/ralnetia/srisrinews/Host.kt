package com.ralnetia.srisrinews

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.FileProvider
import com.ralnetia.srisrinews.activities.DashboardActivity
import com.ralnetia.srisrinews.retrofit.RetrofitService
import com.ralnetia.srisrinews.utils.prefs
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part of running the app under Robolectric: the content server's stand-in (one per
 * JVM, as RetrofitService keeps its first base URL), the manifest's providers, the main looper and
 * the frames a display draws.
 */
object Host {

    /** The stand-in's data, which a test may change and must put back. */
    val data = File("target/stand-in-content.json")

    /** Starts the stand-in on a copy of its data, once per JVM, and points the app at it. */
    fun standIn(): String = synchronized(System.getProperties()) {
        // The property marks a running server; later calls in the same JVM reuse its URL.
        System.getProperty("srisrinews.baseUrl") ?: run {
            // Tests edit this copy, so the data in stubs stays unchanged.
            File("stubs/content.json").copyTo(data, overwrite = true)
            // Port 0 lets the system choose a free port; the script reports the URL it took on its
            // first line.
            val server = ProcessBuilder("python3", "stubs/content_server.py", "--port", "0", "--data", data.path)
                .redirectErrorStream(true).start()
            // Nothing else stops the python process, so it ends with the JVM.
            Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
            // Blocks until the server prints its first line.
            val url = server.inputStream.bufferedReader().readLine().removePrefix("serving ")
            System.setProperty("srisrinews.baseUrl", url)
            url
        }
    }

    fun start() {
        // Android's VM names itself Dalvik; Retrofit and OkHttp read that to pick their Android
        // platform, which hands responses to the main thread as on a device.
        System.setProperty("java.vm.name", "Dalvik")
        standIn()
        // Android creates the manifest's providers; Robolectric leaves that to its host.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Robolectric.setupContentProvider(FileProvider::class.java)
        // Utils.kt's prefs lives as long as the process; each test is a fresh install.
        prefs.prefs.edit().clear().commit()
        // FileProvider keeps its roots for the process; each test has other directories.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /**
     * The dashboard as the splash opens it for a user who allows notifications, once its Home tab
     * has filled from the stand-in.
     */
    fun dashboard(): DashboardActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Parses as (childCount ?: 0) > 0: waits until Home has at least one section.
        idleUntil { dashboard.findViewById<ViewGroup>(R.id.layoutContainer)?.childCount ?: 0 > 0 }
        return dashboard
    }

    /**
     * Runs the main looper, with the clock moving, until the condition holds (network answers and
     * Picasso's batches arrive from other threads), drawing the given activity's frames.
     */
    fun idleUntil(timeoutMs: Long = 15000, drawing: Activity? = null, condition: () -> Boolean) {
        // A wall-clock deadline, since idleFor moves only Robolectric's clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // 20 ms of looper time per pass runs whatever has come due, delayed posts included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // A display draws a frame now and then, which moves sliding views such as the drawer.
            drawing?.window?.decorView?.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // A real sleep, so threads outside the looper can deliver their results.
            Thread.sleep(20)
        }
    }

    /** What the next frame does after a view scrolled: it tells the tree's scroll listeners. */
    fun framed(scrolled: View) {
        // Robolectric draws no frames here, so the scroll-changed listeners are called through
        // this non-public method.
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged")
            .apply { isAccessible = true }.invoke(scrolled.viewTreeObserver)
    }

    /**
     * Runs the block with the app pointed at another server, which answers every request with
     * 200 OK and this body, then points it back at the stand-in.
     */
    fun answering(body: String, block: () -> Unit) {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.responseHeaders.add("Cache-Control", "no-store")
            // The length is the byte count, not the character count, so a body with non-ASCII text
            // is sent whole.
            exchange.sendResponseHeaders(200, body.toByteArray().size.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        // RetrofitService reads the base URL when it builds its client, so that client is dropped.
        val client = RetrofitService::class.java.getDeclaredField("serviceProvider").apply { isAccessible = true }
        // Read before the swap, so the first URL can be put back.
        val standIn = standIn()
        try {
            client.set(null, null)
            System.setProperty("srisrinews.baseUrl", "http://127.0.0.1:${server.address.port}/")
            block()
        } finally {
            // Dropped again, so the next request builds a client on the restored URL.
            client.set(null, null)
            System.setProperty("srisrinews.baseUrl", standIn)
            server.stop(0)
        }
    }

    /** Starts the activity that an activity asked for, as Android would. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
        // On a mismatch the message names the component that was started instead.
        check(intent.component?.className == cls.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }
}
