/*
 * Robolectric tests of the article screen. Each test opens WisdomDetailActivity for an article id
 * served by the content server Host starts, then waits until its RecyclerView has an adapter. It
 * then checks the title, rows, bold and link spans, fonts, taps and share through the views
 * themselves. Setup writes bucket settings into prefs before each test, and the last test uses
 * them to check that AWS.getImageUrl returns a signed bucket URL.
 */
package com.ralnetia.srisrinews

import android.content.Intent
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralnetia.srisrinews.activities.WisdomDetailActivity
import com.ralnetia.srisrinews.utils.AWS
import com.ralnetia.srisrinews.utils.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArticleTest {
    @Before
    fun host() {
        Host.start()
        // As the Home tab stores them from the server.
        prefs.aWSBucketName = "srisri-content"
        // These writes must come after Host.start, which clears prefs; the signing test reads this
        // access key back out of the URL.
        prefs.aWSAccessKey = "AKIASTANDINEXAMPLE00"
        prefs.aWSSecretKey = "stand-in-secret-key-for-signing-only"
    }

    private fun open(id: String): WisdomDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WisdomDetailActivity::class.java).putExtra("articleId", id)
        // setup() runs create, start and resume, but the rows arrive later from the network, hence
        // the wait on the adapter.
        val article = Robolectric.buildActivity(WisdomDetailActivity::class.java, intent).setup().get()
        Host.idleUntil { article.findViewById<RecyclerView>(R.id.recyclerView).adapter != null }
        return article
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that has no laid-out holder, so
     * the !! throws rather than returning a wrong row.
     */
    private fun WisdomDetailActivity.row(position: Int): View =
        findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.caption() = findViewById<TextView>(R.id.innerCaption)

    /**
     * Pairs each bold span's text with its start offset, so a test can tell which occurrence of a
     * repeated word was marked; a caption that is not Spanned fails the cast.
     */
    private fun bold(text: CharSequence) = (text as Spanned).getSpans(0, text.length, StyleSpan::class.java)
        .filter { it.style == Typeface.BOLD }.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() to text.getSpanStart(it) }

    @Test
    fun articleShowsItsRowsAndShares() {
        val article = open("a01")
        assertEquals("Five minutes of silence", article.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("#meditation", article.findViewById<TextView>(R.id.tvDescription).text.toString())
        // The row checks below pick caption, dot, index, image and button rows by position, so
        // reordering the served article breaks them.
        assertEquals(10, article.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertEquals("Why sit quietly every day", article.row(0).caption().text.toString())
        assertNotNull(article.row(2).findViewById<TextView>(R.id.innerDot))
        assertEquals("3.", article.row(6).findViewById<TextView>(R.id.innerIndex).text.toString())
        assertNotNull(article.row(7).findViewById<View>(R.id.innerImage))
        assertEquals("Try a guided session", article.row(9).findViewById<TextView>(R.id.innerButton).text.toString())

        article.findViewById<View>(R.id.imageShare).performClick()
        // The share starts a chooser; the SEND intent it offers travels inside it as EXTRA_INTENT.
        val send = shadowOf(article).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/*", send.type)
        assertEquals("Five minutes of silence", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("A short read on five minutes of silence. \nhttps://srisri.example/articles/a01", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun anArticleWithoutItsImageStillShows() {
        val saved = Host.data.readText()
        try {
            // The replace must match the served JSON text exactly, or it changes nothing and the
            // test runs on the unchanged article; finally restores the file for the tests that
            // follow.
            Host.data.writeText(saved.replace("\"Image\": \"https://srisri-content.s3.us-west-2.amazonaws.com/articles/a02.png\"", "\"Image\": \"\""))
            val article = open("a02")
            assertEquals("The art of listening", article.findViewById<TextView>(R.id.tvTitle).text.toString())
            // With the image emptied the article still opens, with a single row.
            assertEquals(1, article.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        } finally {
            Host.data.writeText(saved)
        }
    }

    @Test
    fun highlightsLinksAndFonts() {
        val article = open("a01")
        // Only the first "silence" is bold, and a blank highlight marks nothing.
        assertEquals(listOf("silence" to 17), bold(article.row(1).caption().text))
        // The 17 above is the offset where the first "silence" starts in row 1's caption; in row 6
        // only one phrase is bold.
        assertEquals(listOf("same time"), bold(article.row(6).caption().text).map { it.first })

        val link = article.row(8).caption().text as Spanned
        link.getSpans(0, link.length, ClickableSpan::class.java).single().onClick(article.row(8).caption())
        assertEquals("https://blog.example.org/silence", shadowOf(article).nextStartedActivity.dataString)
        // The button is an app link: without the app, its store page.
        article.row(9).findViewById<View>(R.id.innerButton).performClick()
        assertEquals("market://details?id=com.meditation.tracker.android", shadowOf(article).nextStartedActivity.dataString)

        // textSize is in pixels, so dividing by scaledDensity turns it back into sp: a 24sp
        // caption reads as 24 at any density.
        val density = article.resources.displayMetrics.scaledDensity
        val fonts = mapOf(0 to (R.font.poppins_semi_bold to 24f), 4 to (R.font.poppins_bold to 22f),
            1 to (R.font.poppins_black to 16f), 9 to null, 8 to (R.font.poppins_regular to 16f))
        for ((row, font) in fonts) {
            // Only a row without innerCaption may map to null: continue skips it before font!!
            // would throw.
            val caption = article.row(row).caption() ?: continue
            assertEquals("row $row", ResourcesCompat.getFont(article, font!!.first), caption.typeface)
            assertEquals("row $row", font.second, caption.textSize / density)
        }
    }

    @Test
    fun imagesOnTheBucketAreSigned() {
        // The path's leading slash joins the bucket host without a doubled slash, as the prefix
        // check shows.
        val url = AWS.getImageUrl("/articles/a01-body.png")
        assertTrue(url, url.startsWith("https://srisri-content.s3.us-west-2.amazonaws.com/articles/a01-body.png?"))
        assertTrue(url, url.contains("X-Amz-Credential=AKIASTANDINEXAMPLE00") && url.contains("X-Amz-Signature="))
    }
}
