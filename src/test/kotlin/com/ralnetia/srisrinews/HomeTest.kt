/*
 * Robolectric tests of the Home tab: its sections built from the content server's answer and the
 * settings it stores in prefs. They also check what tapping a row or the promotion starts, how the
 * quote card is shared, and the device parameters a request carries. Sections are found by child
 * index in layoutContainer: index 0 is the promotion and 1 to 4 are the titled lists. Each tap is
 * read back as the next intent the activity started.
 */
package com.ralnetia.srisrinews

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnetia.srisrinews.activities.DashboardActivity
import com.ralnetia.srisrinews.activities.WisdomDetailActivity
import com.ralnetia.srisrinews.activities.YoutubePlayerActivity
import com.ralnetia.srisrinews.retrofit.RetrofitService
import com.ralnetia.srisrinews.utils.NativeUtils
import com.ralnetia.srisrinews.utils.prefs
import java.io.File
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun host() = Host.start()

    private fun DashboardActivity.section(index: Int): ViewGroup =
        findViewById<ViewGroup>(R.id.layoutContainer).getChildAt(index) as ViewGroup

    /**
     * Clicks the row itself, or the child view with the given id when view is set, and returns the
     * intent that click started.
     */
    private fun DashboardActivity.tapRow(section: Int, list: Int, row: Int, view: Int? = null): Intent {
        val item = section(section).findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(row)!!.itemView
        (if (view == null) item else item.findViewById(view)).performClick()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun homeShowsTheServersSectionsAndStoresItsSettings() {
        val dashboard = Host.dashboard()
        assertEquals("www.srisri.example", dashboard.findViewById<TextView>(R.id.txtWebsite).text.toString())
        val container = dashboard.findViewById<ViewGroup>(R.id.layoutContainer)
        // Five children: the promotion at 0 and four titled sections, whose titles follow the
        // server's order.
        assertEquals(5, container.childCount)
        assertTrue(container.getChildAt(0).findViewById<android.view.View>(R.id.imageView) != null)
        val titles = (1..4).map { dashboard.section(it).findViewById<TextView>(R.id.tvSelectedCategory).text.toString() }
        assertEquals(listOf("Tweets", "Daily reads", "Live now", "Videos"), titles)

        // Loading Home is what fills these prefs, since Host.start cleared them before the test.
        assertEquals("srisri-content", prefs.aWSBucketName)
        assertEquals("AKIASTANDINEXAMPLE00", prefs.aWSAccessKey)
        assertEquals("stand-in-secret-key-for-signing-only", prefs.aWSSecretKey)
        assertEquals("https://blog.example.org", prefs.urlBlog)
        assertEquals("https://instagram.example.org/srisri", prefs.urlInstagram)
        assertEquals("https://youtube.example.org/srisri", prefs.urlYoutube)
        assertEquals("https://facebook.example.org/srisri", prefs.urlFaceBook)
        assertEquals("https://twitter.example.org/srisri", prefs.urlTwitter)
    }

    @Test
    fun homeTapsOpenTheArticleThePlayerOrTheLink() {
        val dashboard = Host.dashboard()
        val article = dashboard.tapRow(2, R.id.recyclerView1, 0)
        assertEquals(WisdomDetailActivity::class.java.name, article.component!!.className)
        assertEquals("a01", article.getStringExtra("articleId"))
        val live = dashboard.tapRow(3, R.id.recyclerView2, 0)
        assertEquals(YoutubePlayerActivity::class.java.name, live.component!!.className)
        assertEquals("live0000001", live.getStringExtra("Url"))
        assertEquals("https://facebook.example.org/videos/2", dashboard.tapRow(3, R.id.recyclerView2, 1).dataString)
        // Sections 3 and 4 both use the id recyclerView2; section() scopes the lookup so each
        // finds its own list.
        assertEquals("vid00000002", dashboard.tapRow(4, R.id.recyclerView2, 1).getStringExtra("Url"))

        // Without the Twitter app, a tweet opens the stored Twitter link.
        assertEquals("https://twitter.example.org/srisri", dashboard.tapRow(1, R.id.recyclerView3, 0, R.id.tvTitle).dataString)

        // The promotion is an app link; the app is not installed, so its store page opens.
        dashboard.section(0).performClick()
        assertEquals("market://details?id=com.meditation.tracker.android", shadowOf(dashboard).nextStartedActivity.dataString)
    }

    @Test
    fun shareWritesTheCardAndOffersItThroughTheChooser() {
        val dashboard = Host.dashboard()
        dashboard.findViewById<android.view.View>(R.id.imageShare).performClick()

        val chooser = shadowOf(dashboard).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The image is shared through the FileProvider, whose cached roots Host.start clears for
        // each test.
        assertEquals(Uri.parse("content://com.ralnetia.srisrinews.fileprovider/images/image.png"),
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals("Quote of the day", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Love is not an emotion you fall into; it is the ground you stand on. \nhttps://srisri.example/quotes/q01",
            send.getStringExtra(Intent.EXTRA_TEXT))
        // The card is written under cacheDir/images before the chooser starts, so the file can be
        // read back here.
        val png = File(dashboard.cacheDir, "images/image.png").readBytes()
        // A PNG file starts with one byte followed by the letters PNG, so bytes 1 to 3 read as
        // that string.
        assertEquals("PNG", String(png, 1, 3))
    }

    @Test
    fun everyRequestCarriesTheDeviceParameters() {
        // All three values are set before the request is built, so they are the ones the request
        // must carry.
        Settings.Secure.putString(App.app!!.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        NativeUtils.GOOGLE_ADID = "advertiser-1"
        prefs.deviceToken = "push-1"

        // execute() runs the call on this thread; the URL is taken from the request that actually
        // went out, after any parameters were added to it.
        val url = RetrofitService.api().getBio().execute().raw().request.url
        // getOffset gives milliseconds, daylight saving included, and the parameter is expected in
        // seconds: an offset of 19800000 ms is sent as 19800.
        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
        assertEquals("$offset", url.queryParameter("DeviceOffset"))
        assertEquals("9.0.6", url.queryParameter("AppVersion"))
        assertEquals("Android", url.queryParameter("Platform"))
        assertEquals("push-1", url.queryParameter("PushToken"))
        assertEquals("device-1", url.queryParameter("DeviceId"))
        assertEquals("advertiser-1", url.queryParameter("AdvertiserId"))
    }
}
