/*
 * Shows quote categories as a two-row grid that scrolls sideways, above a two-column grid of
 * quotes that fills page by page as the user scrolls to the bottom of the nested scroll view.
 * getData sends the page and the current filter (Category, CategoryId), and its callback appends
 * each page's Items to the quote adapter; the first answer also creates the category adapter.
 * Tapping a category card resets the page to 1, drops the quote adapter and fetches again, while
 * the "My Favourites" card instead fills the quote list from the favourites stored under
 * "FavourList". Quote cards add themselves to or remove themselves from that stored list, and open
 * ShareActivity with their QuoteId. The dashboard drawer is unlocked while this fragment is
 * resumed and locked closed when it pauses.
 */
package com.ralnetia.srisrinews.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.ralnetia.srisrinews.R
import com.ralnetia.srisrinews.activities.DashboardActivity
import com.ralnetia.srisrinews.activities.ShareActivity
import com.ralnetia.srisrinews.models.Models
import com.ralnetia.srisrinews.retrofit.RetrofitService
import com.ralnetia.srisrinews.utils.concatJsonArrays
import com.ralnetia.srisrinews.utils.gone
import com.ralnetia.srisrinews.utils.getFavArrayList
import com.ralnetia.srisrinews.utils.gotoActivity
import com.ralnetia.srisrinews.utils.inflate
import com.ralnetia.srisrinews.utils.int
import com.ralnetia.srisrinews.utils.isNetworkAvailable
import com.ralnetia.srisrinews.utils.jArray
import com.ralnetia.srisrinews.utils.jObject
import com.ralnetia.srisrinews.utils.load
import com.ralnetia.srisrinews.utils.setFavArrayList
import com.ralnetia.srisrinews.utils.string
import com.ralnetia.srisrinews.utils.visible
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuotesFragment : Fragment() {
    private lateinit var mScrollView: NestedScrollView
    private lateinit var progressBar: ProgressBar
    private lateinit var recyclerView1: RecyclerView
    private lateinit var recyclerView2: RecyclerView
    /** The last page shown, 1-based. */
    private var Page = 1
    /**
     * Id of the selected category card, or empty for none; the category adapter highlights the
     * card whose Id matches it, and getData sends it as the filter.
     */
    private var CategoryId = ""
    /**
     * Name of the selected category, changed only through setCategory so the heading follows it;
     * the value "My Favourites" switches the list to the stored favourites and stops paging.
     */
    private var Category = ""
    /**
     * Server total for the current filter, taken from the last answer; it stays 0 until the first
     * answer arrives.
     */
    private var count: Int = 0
    /** The request on its way, if any; the answer to any other one is stale and dropped. */
    private var loading: Call<String>? = null
    private lateinit var scrollListener: ViewTreeObserver.OnScrollChangedListener
    private lateinit var layoutCategory: LinearLayout
    private lateinit var layoutQuotes: LinearLayout

    private var tvSelectedCategory: TextView? = null

    /**
     * An empty name shows "All Quotes" in the heading; before onCreateView the heading is null and
     * only the field changes.
     */
    private fun setCategory(cat: String) {
        Category = cat
        tvSelectedCategory?.run { if (cat.isNotEmpty()) text = cat else text = "All Quotes" }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_quotes, container, false)

        // The drawer is unlocked before it is opened, because onPause leaves it locked closed.
        view.findViewById<ImageView>(R.id.imageMenu).setOnClickListener {
            try {
                if (activity != null && activity is DashboardActivity) {
                    (activity as DashboardActivity).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    (activity as DashboardActivity).drawerLayout.openDrawer(GravityCompat.START)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        mScrollView = view.findViewById(R.id.mScrollView)
        progressBar = view.findViewById(R.id.progressBar)
        layoutCategory = view.findViewById(R.id.layoutCategory)
        recyclerView1 = view.findViewById(R.id.recyclerView1)
        tvSelectedCategory = view.findViewById(R.id.tvSelectedCategory)
        layoutQuotes = view.findViewById(R.id.layoutQuotes)
        recyclerView2 = view.findViewById(R.id.recyclerView2)
        // Category row: two spans in a horizontal staggered grid give two rows that scroll
        // sideways; with nested scrolling off, vertical gestures go to the outer scroll view.
        recyclerView1.run {
            isNestedScrollingEnabled = false
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        }

        // Quote grid: two columns; nested scrolling is off, so the outer scroll view handles
        // vertical scrolling, and the listener below watches that scroll.
        recyclerView2.run {
            isNestedScrollingEnabled = false
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            itemAnimator = null
        }

        // Loads the next page once the scroll view reaches its bottom, until all items are shown
        scrollListener = ViewTreeObserver.OnScrollChangedListener {
            if (recyclerView2.adapter != null) {
                // Only RecyclerAdapter is ever set on this list, so the cast holds whenever an
                // adapter is present.
                var adapter = recyclerView2.adapter as RecyclerAdapter
                // count is the server's total for the current filter, so once the adapter holds
                // that many rows no further page is requested. The favourites are all shown from
                // the stored list, with no pages from the server.
                if (count == adapter.getData().length() || Category == "My Favourites") return@OnScrollChangedListener
                val view1 = mScrollView.getChildAt(mScrollView.childCount - 1)
                // A difference of zero means the last child's bottom edge is exactly at the bottom
                // of the visible area; any other value, positive or negative, asks for nothing,
                // as does a page already on its way. Page moves on only when the next page
                // arrives, so a page that failed is asked for again.
                val diff = view1.bottom - (mScrollView.height + mScrollView.scrollY)
                // Example: last child bottom 2400, scroll view height 800 and scrollY 1600 give
                // diff 0, so with Page at 2, page 3 is requested.
                if (diff == 0 && loading == null) {
                    getData(Page + 1)
                }
            }
        }
        mScrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        // The first page is loaded with whatever filter the fields hold; they belong to the
        // fragment, so a recreated view keeps the last filter.
        getData()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener sits on the window's observer, which outlives this view.
        activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
    }

    /**
     * Marks the quotes tab on the dashboard and lets the drawer be swiped open again; any
     * exception is printed and ignored.
     */
    override fun onResume() {
        super.onResume()
        try {
            activity?.run { if (this is DashboardActivity) selectQuotesTab() }
            activity?.run { if (this is DashboardActivity) drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the drawer and locks it closed, so it cannot be swiped open while another screen is
     * shown.
     */
    override fun onPause() {
        super.onPause()
        try {
            activity?.run {
                if (this is DashboardActivity) {
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawer(GravityCompat.START)
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Without an activity or a network nothing happens: no progress bar, no request, and loading
     * is left as it was.
     */
    private fun getData(page: Int = 1) {
        activity?.run {
            if (isNetworkAvailable(this)) {
                progressBar.visible()
                val map = HashMap<String, String>()
                // The page, page size of 10 and the active category filter are sent as query
                // values; empty strings mean no filter.
                map["Page"] = "$page"
                map["Limit"] = "10"
                map["Category"] = Category
                map["CategoryId"] = CategoryId
                // A new request (another category or page) makes any earlier answer stale.
                RetrofitService.api().getQuotes(map).also { loading = it }.enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        if (call != loading) return
                        // Clearing loading lets the scroll listener ask for the next page.
                        loading = null
                        progressBar.gone()
                        // A null body only hides the progress bar; Page and the list stay as they
                        // were.
                        if (response.body() != null) {
                            // A body that is not valid JSON is dropped in the same way, so the
                            // same page can be requested again.
                            val json = try { JSONObject(response.body()!!) } catch (e: JSONException) { e.printStackTrace(); return }
                            json.jObject("response").run {
                                // Page is set only here, after a page has arrived, so the scroll
                                // listener always asks for the page after the last one received.
                                Page = page
                                // The count field arrives as a string and is read here; a missing
                                // or non-numeric value reads as 0.
                                count = int("count")
                                val category = jArray("Category")
                                val items = jArray("Items")
                                println(":// favorites item $items")
                                layoutCategory.visible()
                                layoutQuotes.visible()
                                // The category row is built once, from the first answer; the
                                // Category arrays in later answers are not used.
                                if (recyclerView1.adapter == null) {
                                    recyclerView1.adapter = CategoryAdapter(category)
                                }
                                // Later pages are appended: page 1 gives 10 rows, and page 2 adds
                                // its 10 to make 20; paging stops when the row total equals count.
                                if (recyclerView2.adapter != null) {
                                    (recyclerView2.adapter as RecyclerAdapter).run {
                                        setData(concatJsonArrays(getData(), items))
                                    }
                                } else {
                                    // The first page, or the first page after a filter change has
                                    // set the adapter to null, starts a fresh list.
                                    recyclerView2.adapter = RecyclerAdapter(items)
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {
                        if (call != loading) return
                        loading = null
                        progressBar.gone()
                        t.printStackTrace()
                    }
                })
            }
        }
    }

    /**
     * Gson writes the stored favourites as a JSON array, and parsing that array lets the same
     * RecyclerAdapter bind them like server items; count is not changed, because the scroll
     * listener skips paging for "My Favourites".
     */
    private fun getFavouriteData() {
        val gson = Gson();
        val type = object : TypeToken<ArrayList<Models.FavouriteListModel>>() { }.type
        val listString = gson.toJson(getFavList(), type)
        println(":// listString $listString")
        val jArray = JSONArray(listString)
        recyclerView2.adapter = RecyclerAdapter(jArray)
    }

    /**
     * Any exception, including the one activity!! throws when the fragment is detached, gives an
     * empty list.
     */
    fun getFavList(): ArrayList<Models.FavouriteListModel> {
        return try {
            getFavArrayList("FavourList", activity!!)
        } catch (e: Exception) {
            ArrayList()
        }
    }

    /**
     * Replaces the whole stored list under the same key; throws when the fragment has no activity.
     */
    fun setFavList(savelist: ArrayList<Models.FavouriteListModel>) {
        setFavArrayList(savelist, "FavourList", activity!!)
    }

    /**
     * Binds one card per category from the first server answer; a tap changes the filter and
     * reloads the quote list.
     */
    private inner class CategoryAdapter(val items: JSONArray) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.item_category))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item: JSONObject = items.jObject(position)
            holder.tvTitle.text = item.string("CategoryName")
            holder.imageView.load(item.string("Image"))

            // The highlight comes only from comparing the card's Id with CategoryId, so a full
            // rebind leaves exactly the selected card coloured.
            if (CategoryId == item.string("Id")) {
                holder.cardView.setCardBackgroundColor(Color.parseColor("#ffe2d9"))
            } else {
                holder.cardView.setCardBackgroundColor(Color.WHITE)
            }

            holder.itemView.setOnClickListener {
                // The favourites card works as a toggle: tapping it while it is active returns to
                // all quotes from page 1.
                if (item.string("CategoryName") == "My Favourites") {
                    if (Category == "My Favourites") {
                        holder.cardView.setCardBackgroundColor(Color.WHITE)
                        CategoryId = ""
                        setCategory("")
                        Page = 1
                        recyclerView2.adapter = null
                        getData()
                    } else {
                        holder.cardView.setCardBackgroundColor(Color.parseColor("#ffe2d9"))
                        CategoryId = item.string("Id")
                        setCategory(item.string("CategoryName"))
                        recyclerView2.adapter = null
                        // A server page still on its way is not added to the favourites.
                        loading = null
                        progressBar.gone()
                        // The favourites come from storage at once, with no request and no
                        // progress bar.
                        getFavouriteData()
                    }
                } else {
                    // Tapping the selected card clears the filter, and tapping any other card
                    // selects that one; either way the list restarts at page 1.
                    if (item.string("Id") == CategoryId) {
                        holder.cardView.setCardBackgroundColor(Color.WHITE)
                        CategoryId = ""
                        setCategory("")
                    } else {
                        holder.cardView.setCardBackgroundColor(Color.parseColor("#ffe2d9"))
                        CategoryId = item.string("Id")
                        setCategory(item.string("CategoryName"))
                    }
                    Page = 1
                    // The adapter is dropped so the first answer creates a fresh list instead of
                    // appending to the old filter's rows; the new call also replaces loading, so
                    // an older answer is discarded.
                    recyclerView2.adapter = null
                    getData()
                }
                // Rebinds every category card, which clears the highlight from the previous
                // selection.
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return items.length()
        }

        /**
         * Cancels a pending Picasso load and clears the image, so a reused card does not show an
         * image from an earlier category.
         */
        override fun onViewRecycled(holder: ViewHolder) {
            super.onViewRecycled(holder)
            holder.cleanup()
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val imageView: ImageView = v.findViewById(R.id.imageView)
            val cardView: CardView = v.findViewById(R.id.card_view)
            val tvTitle: TextView = v.findViewById(R.id.tvTitle)
            fun cleanup() {
                Picasso.get().cancelRequest(imageView)
                imageView.setImageDrawable(null)
            }
        }
    }

    /**
     * Holds all quote rows received so far as one JSONArray; setData replaces the whole array and
     * redraws every row.
     */
    private inner class RecyclerAdapter(items: JSONArray) : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {
        private var data: JSONArray = items

        fun setData(items: JSONArray) {
            data = items
            notifyDataSetChanged()
        }

        fun getData(): JSONArray {
            return data
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.item_quotes))
        }

        override fun getItemCount(): Int {
            return data.length()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item: JSONObject = data.jObject(position)
            println(":// items imgage " + item.string("Image"))
            holder.imageView.load(item.string("Image"))
            // A missing or empty Quotes value hides the text, so the card shows only its image.
            if (item.has("Quotes") && item.string("Quotes").length > 0) {
                holder.tvTitle.visible()
                holder.tvTitle.text = item.string("Quotes")
            } else {
                holder.tvTitle.gone()
            }
            // The stored favourites are read again for each bound row, so the heart reflects what
            // is currently saved.
            val favList = getFavList()
            // The icon starts unselected, so a recycled view does not keep a heart from another
            // quote when the favourites list is empty.
            holder.imgFav.setImageResource(R.drawable.ic_fav)
            // The heart is marked selected when this quote's QuoteId matches any stored favourite.
            for (i in 0 until favList.size) {
                if (item.string("QuoteId") == favList[i].QuoteId) {
                    holder.imgFav.setImageResource(R.drawable.ic_fav_selected)
                    break
                } else {
                    holder.imgFav.setImageResource(R.drawable.ic_fav)
                }
            }
            // Opens ShareActivity through gotoActivity, passing this quote's QuoteId under the key
            // "QuoteId".
            holder.imgShare.setOnClickListener {
                if (activity != null) {
                    activity!!.gotoActivity(ShareActivity::class, mapOf("QuoteId" to item.string("QuoteId")))
                }
            }
            // A fresh copy of the list is read on each tap, because the copy read at bind time may
            // be out of date.
            holder.imgFav.setOnClickListener {
                val favList1 = getFavList()
                if (!favList1.isNullOrEmpty()) {

                    // A match removes that entry, saves the list and stops. Otherwise the quote is
                    // added only on the last index. Example: with 3 stored quotes and no match,
                    // i=0 and i=1 do nothing, and i=2 adds the quote and saves 4; the range was
                    // fixed at the start, so the loop ends.
                    for (i in 0 until favList1.size) {
                        if (item.string("QuoteId") == favList1[i].QuoteId) {
                            holder.imgFav.setImageResource(R.drawable.ic_fav)
                            favList1.removeAt(i)
                            setFavList(favList1)
                            break
                        } else {
                            if (i == favList1.size -1) {
                                holder.imgFav.setImageResource(R.drawable.ic_fav_selected)
                                var modelFav = Models.FavouriteListModel()
                                modelFav.Quotes = item.string("Quotes")
                                modelFav.AuthorName = item.string("AuthorName")
                                modelFav.Category =  item.string("Category")
                                modelFav.QuoteId =  item.string("QuoteId")
                                modelFav.Image =  item.string("Image")

                                favList1.add(modelFav)
                                setFavList(favList1)
                            }
                        }
                    }
                } else {
                    // With nothing stored yet, this quote is saved as the first favourite.
                    holder.imgFav.setImageResource(R.drawable.ic_fav_selected)

                    var modelFav = Models.FavouriteListModel()
                        modelFav.Quotes = item.string("Quotes")
                        modelFav.AuthorName = item.string("AuthorName")
                        modelFav.Category =  item.string("Category")
                        modelFav.QuoteId =  item.string("QuoteId")
                        modelFav.Image =  item.string("Image")

                        favList1.add(modelFav)
                        setFavList(favList1)
                }
            }
        }

        /**
         * Views of one quote card: text, image, favourite heart and share button.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val tvTitle: TextView = v.findViewById(R.id.tvTitle)
            val imageView: ImageView = v.findViewById(R.id.imageView)
            val imgFav: AppCompatImageView = v.findViewById(R.id.img_fav)
            val imgShare: AppCompatImageView = v.findViewById(R.id.img_share)
        }
    }
}
