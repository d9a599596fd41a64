/*
 * Robolectric tests of the four list tabs, Videos, Wisdom, Tour and Quotes: paging at the bottom
 * of the scroll view, type and category filters, favourites, taps, and list state after the back
 * stack. tab opens a fresh dashboard, clicks a bottom tab, and waits until the list has an adapter
 * and the progress bar has stayed hidden. scrollToBottom scrolls the NestedScrollView, fires the
 * tree's scroll listeners through Host.framed and waits again. The dashboard field is set by tab,
 * so each helper that reads it needs tab called first.
 */
package com.ralnetia.srisrinews

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralnetia.srisrinews.activities.DashboardActivity
import com.ralnetia.srisrinews.activities.ShareActivity
import com.ralnetia.srisrinews.activities.WisdomDetailActivity
import com.ralnetia.srisrinews.activities.YoutubePlayerActivity
import com.ralnetia.srisrinews.utils.getFavArrayList
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListsTest {
    @Before
    fun host() = Host.start()

    /**
     * Set anew by each call of tab; settle, opened and scrollListeners read it.
     */
    private lateinit var dashboard: DashboardActivity

    /** Opens a bottom tab and waits for its list. */
    private fun tab(tab: Int, list: Int): NestedScrollView {
        dashboard = Host.dashboard()
        dashboard.findViewById<View>(tab).performClick()
        Host.idleUntil { dashboard.findViewById<RecyclerView>(list)?.adapter != null }
        settle()
        return dashboard.findViewById(R.id.mScrollView)
    }

    /** Waits until no request has been under way for a while (Wisdom reloads once its types arrive). */
    private fun settle() {
        var quiet = 0
        // quiet counts consecutive polls with the progress bar gone and drops to 0 on any visible
        // poll. Eleven such polls at 20 ms of looper time each must pass, so a second load that
        // starts after the first ends is waited for too.
        Host.idleUntil { if (dashboard.findViewById<View>(R.id.progressBar).visibility == View.GONE) quiet++ else quiet = 0; quiet > 10 }
    }

    private fun NestedScrollView.list(id: Int) = findViewById<RecyclerView>(id)
    private fun NestedScrollView.count(id: Int) = list(id).adapter!!.itemCount
    private fun NestedScrollView.row(id: Int, position: Int) = list(id).findViewHolderForAdapterPosition(position)!!.itemView
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Scrolls to the bottom as a user does, and waits for what that loads. */
    private fun NestedScrollView.scrollToBottom() {
        // Waits until the content is taller than the view, since scrolling content that fits moves
        // nothing and loads no page.
        Host.idleUntil { getChildAt(0).bottom > height }
        scrollTo(0, getChildAt(0).bottom)
        // scrollTo alone does not notify the tree's scroll listeners; framed dispatches that, as
        // the next frame would.
        Host.framed(this)
        settle()
    }

    /**
     * itemCount is read through adapter?., so a list not yet attached just keeps the wait going.
     */
    private fun NestedScrollView.waitFor(id: Int, count: Int) = Host.idleUntil { list(id).adapter?.itemCount == count }

    private fun opened(cls: Class<*>): Intent {
        val intent = shadowOf(dashboard).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return intent
    }

    @Test
    fun videosPageUntilTheCountAndOpenThePlayer() {
        val videos = tab(R.id.layoutTab2, R.id.recyclerView1)
        assertEquals(10, videos.count(R.id.recyclerView1))
        assertEquals("Morning meditation", videos.row(R.id.recyclerView1, 0).text(R.id.tvTitle))
        // A video without a title hides its title row.
        assertEquals(View.GONE, videos.row(R.id.recyclerView1, 7).findViewById<View>(R.id.tvTitle).visibility)

        // Pages hold ten rows and the total is 14, so this scroll loads four more and the next one
        // must load nothing.
        videos.scrollToBottom()
        videos.waitFor(R.id.recyclerView1, 14)
        assertEquals("Closing meditation", videos.row(R.id.recyclerView1, 13).text(R.id.tvTitle))
        videos.scrollToBottom()
        // One extra looper pass after the settle inside scrollToBottom, then the count must still
        // be 14.
        Host.idleUntil { true }
        assertEquals(14, videos.count(R.id.recyclerView1))

        videos.row(R.id.recyclerView1, 12).performClick()
        assertEquals("vid00000013", opened(YoutubePlayerActivity::class.java).getStringExtra("Url"))
    }

    @Test
    fun wisdomByTypeAndCategoryWithPaging() {
        val wisdom = tab(R.id.layoutTab3, R.id.recyclerView2)
        val spinner = wisdom.findViewById<Spinner>(R.id.spinner)
        // The spinner lists the Wisdom types in the order they were served.
        assertEquals(listOf("Articles", "Stories"), (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) })
        assertEquals(3, wisdom.count(R.id.recyclerView1))
        assertEquals(10, wisdom.count(R.id.recyclerView2))
        wisdom.scrollToBottom()
        wisdom.waitFor(R.id.recyclerView2, 12)

        // A category on: its articles under its name; the same category again: back to Recent.
        wisdom.row(R.id.recyclerView1, 0).performClick()
        // Four articles in that category; tapping the same row again clears the filter and reloads
        // the first page of ten.
        wisdom.waitFor(R.id.recyclerView2, 4)
        assertEquals("Meditation", wisdom.text(R.id.tvSelectedCategory))
        wisdom.row(R.id.recyclerView1, 0).performClick()
        wisdom.waitFor(R.id.recyclerView2, 10)
        assertEquals("Recent", wisdom.text(R.id.tvSelectedCategory))

        // Selecting the second type reloads the list for it, here two stories.
        spinner.setSelection(1)
        wisdom.waitFor(R.id.recyclerView2, 2)
        assertEquals("The king and the sage", wisdom.row(R.id.recyclerView2, 0).text(R.id.tvTitle))
        wisdom.row(R.id.recyclerView2, 1).performClick()
        assertEquals("s02", opened(WisdomDetailActivity::class.java).getStringExtra("articleId"))
    }

    @Test
    fun tourShowsTheLatestTourAndPagesTheList() {
        val tour = tab(R.id.layoutTab4, R.id.recyclerView1)
        assertEquals("Evening of Meditation and Music", tour.text(R.id.tvTourTitle))
        assertEquals("3", tour.text(R.id.tvTourDate))
        assertEquals("Bengaluru, India", tour.text(R.id.tvTourDesc))
        assertEquals("Register", tour.text(R.id.tvButtonRegister))
        tour.findViewById<View>(R.id.tvButtonRegister).performClick()
        assertEquals("https://tours.example.org/1", shadowOf(dashboard).nextStartedActivity.dataString)

        assertEquals(10, tour.count(R.id.recyclerView1))
        val second = tour.row(R.id.recyclerView1, 1)
        // Each list row splits its date into month abbreviation and day, followed by title,
        // address and button text.
        assertEquals(listOf("Jan", "5", "Happiness Program", "Berlin, Germany", "Register"),
            listOf(R.id.tv_month, R.id.tv_date, R.id.tv_tour_title, R.id.tv_tour_address, R.id.tv_register_now).map { second.text(it) })
        second.findViewById<View>(R.id.tv_register_now).performClick()
        assertEquals("https://tours.example.org/2", shadowOf(dashboard).nextStartedActivity.dataString)
        // No button text, no register button.
        assertEquals(View.GONE, tour.row(R.id.recyclerView1, 2).findViewById<View>(R.id.tv_register_now).visibility)

        tour.scrollToBottom()
        tour.waitFor(R.id.recyclerView1, 12)
        tour.scrollToBottom()
        Host.idleUntil { true }
        assertEquals(12, tour.count(R.id.recyclerView1))
    }

    @Test
    fun tourWithoutToursShowsTheNoTourText() {
        val saved = Host.data.readText()
        try {
            // DOT_MATCHES_ALL with the lazy .*? stops at the first newline followed by a space and
            // ], which is where the served file closes the tours array; other indentation there
            // makes the regex match nothing.
            Host.data.writeText(saved.replace(Regex("\"tours\": \\[.*?\\n \\]", RegexOption.DOT_MATCHES_ALL), "\"tours\": []"))
            val tour = tab(R.id.layoutTab4, R.id.recyclerView1)
            // With no tours, the list shows two text rows instead of tour rows.
            assertEquals(2, tour.count(R.id.recyclerView1))
            assertEquals("There are no tours scheduled right now.", tour.row(R.id.recyclerView1, 0).text(R.id.innerCaption))
            assertEquals("Follow the blog for new dates.", tour.row(R.id.recyclerView1, 1).text(R.id.innerCaption).trim())
        } finally {
            Host.data.writeText(saved)
        }
    }

    /** How many scroll listeners the window's views have put on it. */
    private fun scrollListeners(): Int {
        // Reads the observer's private scroll-listener list by reflection; the field is null until
        // a listener is added, hence 0.
        val listeners = ViewTreeObserver::class.java.getDeclaredField("mOnScrollChangedListeners").apply { isAccessible = true }
            .get(dashboard.window.decorView.viewTreeObserver) ?: return 0
        // size is looked up by reflection too, on whatever class the field holds.
        return listeners.javaClass.getDeclaredMethod("size").apply { isAccessible = true }.invoke(listeners) as Int
    }

    @Test
    fun eachListAsksForAMissedPageAgainAndForAPageOnce() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val lists = listOf(Triple(R.id.layoutTab2, R.id.recyclerView1, 14), Triple(R.id.layoutTab3, R.id.recyclerView2, 12),
            Triple(R.id.layoutTab4, R.id.recyclerView1, 12), Triple(R.id.layoutTab5, R.id.recyclerView2, 14))
        for ((tab, list, total) in lists) {
            val screen = tab(tab, list)
            // The bottom reached offline asks for nothing; reached again, with several scroll
            // events before the answer, it asks for the next page once.
            val network = connectivity.activeNetworkInfo
            // Offline, the scroll at the bottom must ask for nothing and must leave the page
            // askable again once the network returns.
            shadowOf(connectivity).setActiveNetworkInfo(null)
            screen.scrollToBottom()
            shadowOf(connectivity).setActiveNetworkInfo(network)
            // Three scroll events with the network back must ask for the next page once, so the
            // count lands on total and not beyond.
            repeat(3) { Host.framed(screen) }
            screen.waitFor(list, total)
            settle()
            assertEquals(total, screen.count(list))
        }
    }

    @Test
    fun aListBackFromTheBackStackStartsAgainAtItsFirstPage() {
        // Videos and Tour only; each list is scrolled to its last page before the tab is left.
        for ((tab, total) in listOf(R.id.layoutTab2 to 14, R.id.layoutTab4 to 12)) {
            tab(tab, R.id.recyclerView1).apply { scrollToBottom() }.waitFor(R.id.recyclerView1, total)
            val listeners = scrollListeners()
            dashboard.findViewById<View>(R.id.layoutTab1).performClick()
            // Back brings the list fragment back from the back stack; it must start again at ten
            // rows and leave no extra scroll listener behind.
            dashboard.onBackPressed()
            Host.idleUntil { dashboard.findViewById<RecyclerView>(R.id.recyclerView1)?.adapter != null }
            settle()
            assertEquals(10, dashboard.findViewById<NestedScrollView>(R.id.mScrollView).count(R.id.recyclerView1))
            assertEquals(listeners, scrollListeners())
        }
    }

    @Test
    fun quotesShowTheLastCategoryTappedAndNoServerPageAmongTheFavourites() {
        val quotes = tab(R.id.layoutTab5, R.id.recyclerView2)
        // Rows 1 and 2 of the category list; their views are kept and clicked again below.
        val (love, peace) = listOf(1, 2).map { quotes.row(R.id.recyclerView1, it) }
        love.performClick()
        // Two taps in a row: the title and contents must follow the last one.
        peace.performClick()
        settle()
        assertEquals("Peace", quotes.text(R.id.tvSelectedCategory))
        assertEquals(4, quotes.count(R.id.recyclerView2))

        // Favourites tall enough to scroll: their bottom asks the server for nothing.
        peace.performClick()
        // Back on the full list of ten, eight quotes are favoured so that the favourites list is
        // tall enough to scroll.
        quotes.waitFor(R.id.recyclerView2, 10)
        (0 until 8).forEach { quotes.row(R.id.recyclerView2, it).findViewById<View>(R.id.img_fav).performClick() }
        // Row 0 of the categories is the favourites entry, as the next test confirms by its title.
        quotes.row(R.id.recyclerView1, 0).performClick()
        quotes.waitFor(R.id.recyclerView2, 8)
        Host.idleUntil { quotes.getChildAt(0).bottom > quotes.height }
        quotes.scrollTo(0, quotes.getChildAt(0).bottom)
        Host.framed(quotes)
        // The favourites come from local storage, so reaching their bottom must not show the
        // progress bar of a server request.
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun quotesFilterPageFavouriteAndShare() {
        val quotes = tab(R.id.layoutTab5, R.id.recyclerView2)
        assertEquals(4, quotes.count(R.id.recyclerView1))
        // Quotes are laid out in two staggered columns.
        assertEquals(2, (quotes.list(R.id.recyclerView2).layoutManager as StaggeredGridLayoutManager).spanCount)
        assertEquals(10, quotes.count(R.id.recyclerView2))
        quotes.scrollToBottom()
        quotes.waitFor(R.id.recyclerView2, 14)

        quotes.row(R.id.recyclerView1, 1).performClick()
        quotes.waitFor(R.id.recyclerView2, 5)
        assertEquals("Love", quotes.text(R.id.tvSelectedCategory))
        quotes.row(R.id.recyclerView1, 1).performClick()
        quotes.waitFor(R.id.recyclerView2, 10)
        assertEquals("All Quotes", quotes.text(R.id.tvSelectedCategory))

        // The heart stores a quote and a second tap takes it out again.
        val heart = { row: Int -> quotes.row(R.id.recyclerView2, row).findViewById<ImageView>(R.id.img_fav) }
        // Reads the favourites stored under "FavourList", in the order they were added.
        val stored = { getFavArrayList("FavourList", dashboard).map { it.QuoteId } }
        heart(0).performClick()
        heart(2).performClick()
        assertEquals(listOf("q01", "q03"), stored())
        // createdFromResId shows which drawable the heart was given, so the favoured state is
        // checked on the image itself.
        assertEquals(R.drawable.ic_fav_selected, shadowOf(heart(2).drawable).createdFromResId)
        heart(2).performClick()
        assertEquals(listOf("q01"), stored())
        assertEquals(R.drawable.ic_fav, shadowOf(heart(2).drawable).createdFromResId)

        quotes.row(R.id.recyclerView1, 0).performClick()
        quotes.waitFor(R.id.recyclerView2, 1)
        assertEquals("My Favourites", quotes.text(R.id.tvSelectedCategory))
        val favourite = quotes.row(R.id.recyclerView2, 0)
        assertEquals("Love is not an emotion you fall into; it is the ground you stand on.", favourite.text(R.id.tvTitle))
        // The row's image arrives after the row binds, hence the wait.
        Host.idleUntil { favourite.findViewById<ImageView>(R.id.imageView).drawable != null }

        favourite.findViewById<View>(R.id.img_share).performClick()
        // The share icon opens ShareActivity with the quote's id rather than a chooser.
        assertEquals("q01", opened(ShareActivity::class.java).getStringExtra("QuoteId"))
    }
}
