/*
 * Drives the share screen, opened with a QuoteId, plus FromPush when it comes from a notification.
 * The screen shows the quote on a card and on a copy used for sharing, with a strip of themes and
 * buttons to refresh and share. open() waits until the theme strip has an adapter. outlined()
 * lists the strip positions whose outline is visible, which marks the chosen theme. Text sizes are
 * checked in sp by dividing pixels by the scaled density.
 */
package com.ralnetia.srisrinews

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnetia.srisrinews.activities.DashboardActivity
import com.ralnetia.srisrinews.activities.ShareActivity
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
class ShareTest {
    @Before
    fun host() = Host.start()

    private fun open(vararg extras: Pair<String, String>): ShareActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        val share = Robolectric.buildActivity(ShareActivity::class.java, intent).setup().get()
        // Waits until the theme strip has an adapter before any check runs.
        Host.idleUntil { share.findViewById<RecyclerView>(R.id.recyclerView).adapter != null }
        return share
    }

    private fun ShareActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun ShareActivity.outlined(): List<Int> {
        val strip = findViewById<RecyclerView>(R.id.recyclerView)
        // A position with no laid-out view holder makes the !! throw, so this needs every theme of
        // the strip bound.
        return (0 until strip.adapter!!.itemCount).filter {
            strip.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.imageViewOutline).visibility == View.VISIBLE
        }
    }

    @Test
    fun quoteOnThemesRefreshAndShare() {
        val share = open("QuoteId" to "q03")
        val quote = "Knowledge is useful only when it becomes part of how you live each day."
        assertEquals(quote, share.text(R.id.tvSubDescription))
        // The visible card and the shared copy hold the same quote.
        assertEquals(quote, share.text(R.id.tvShareSubDescription))
        assertEquals("Gurudev", share.text(R.id.tvAuthor))
        assertEquals("www.srisri.example", share.text(R.id.txtWebsite))
        assertEquals(3, share.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // The first theme starts out selected and shows a profile image.
        assertEquals(listOf(0), share.outlined())
        assertEquals(View.VISIBLE, share.findViewById<View>(R.id.imageProfile).visibility)
        Host.idleUntil { share.findViewById<ImageView>(R.id.imageQuotes).drawable != null }
        // Kept so the test can tell when another theme's image has replaced it.
        val firstImage = share.findViewById<ImageView>(R.id.imageQuotes).drawable

        // Another theme: the outline and the images move; this theme has no profile image.
        share.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Waits for a different image, not just for any image.
        Host.idleUntil { share.findViewById<ImageView>(R.id.imageQuotes).drawable.let { it != null && it != firstImage } }
        assertEquals(listOf(1), share.outlined())
        assertEquals(View.GONE, share.findViewById<View>(R.id.imageProfile).visibility)
        assertEquals(View.GONE, share.findViewById<View>(R.id.imageShareProfile).visibility)

        // Refresh: another quote on the same theme.
        share.findViewById<View>(R.id.imageRefresh).performClick()
        // Refresh changes the quote but leaves theme 1 outlined.
        Host.idleUntil { share.text(R.id.tvSubDescription) != quote }
        assertEquals(share.text(R.id.tvSubDescription), share.text(R.id.tvShareSubDescription))
        assertEquals(listOf(1), share.outlined())

        share.findViewById<View>(R.id.imageShare).performClick()
        // The share button starts a chooser, with the send intent wrapped inside it as
        // EXTRA_INTENT.
        val send = shadowOf(share).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The card image is shared through the app's file provider under a fixed name.
        assertEquals(Uri.parse("content://com.ralnetia.srisrinews.fileprovider/images/image.png"),
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals("Quote of the day", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The text is the quote shown, a space and a newline, then the link of the refreshed
        // quote, q04.
        assertEquals("${share.text(R.id.tvSubDescription)} \nhttps://srisri.example/quotes/q04", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun fromANotificationBackOpensTheDashboard() {
        val share = open("QuoteId" to "q01", "FromPush" to "true")
        // Opened from a notification, back starts the dashboard and finishes the screen.
        share.onBackPressed()
        assertEquals(DashboardActivity::class.java.name, shadowOf(share).nextStartedActivity.component!!.className)
        assertTrue(share.isFinishing)

        val plain = open("QuoteId" to "q01")
        plain.onBackPressed()
        // Without FromPush, back starts nothing.
        assertEquals(null, shadowOf(plain).nextStartedActivity)
    }

    @Test
    fun longerQuotesGetSmallerText() {
        // Quote length 71, 143, 158 and 193: card and shared card sizes in sp.
        val sizes = listOf("q03" to (22f to 20f), "q12" to (21f to 19f), "q13" to (20f to 18f), "q14" to (15f to 15f))
        // Sizes step down as quotes grow: q03, 71 characters long, gets 22 sp on the card and 20
        // sp on the shared copy, while q14, at 193, gets 15 sp on both.
        for ((id, size) in sizes) {
            val share = open("QuoteId" to id)
            // textSize is in pixels, so dividing by scaledDensity gives sp.
            val density = share.resources.displayMetrics.scaledDensity
            assertEquals(id, size.first, share.findViewById<TextView>(R.id.tvSubDescription).textSize / density)
            assertEquals(id, size.second, share.findViewById<TextView>(R.id.tvShareSubDescription).textSize / density)
        }
    }
}
