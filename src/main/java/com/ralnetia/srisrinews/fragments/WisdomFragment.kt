/*
 * Shows wisdom items in three parts: a spinner of wisdom types filled from the server, a two-row
 * horizontal grid of categories, and a vertical list fetched ten items a page. getData sends the
 * current type, category and page through RetrofitService and keeps the call in loading. Any
 * answer not from that call is dropped; a good answer sets Page and count, refills the spinner
 * titles, builds the category grid once and either replaces or extends the list. Choosing a
 * spinner entry or tapping a category starts over at page 1, and the scroll listener asks for the
 * next page at the bottom of the scroll view. onResume and onPause unlock and lock the host
 * DashboardActivity's drawer, so it opens only while this screen is resumed.
 */
package com.ralnetia.srisrinews.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralnetia.srisrinews.R
import com.ralnetia.srisrinews.activities.DashboardActivity
import com.ralnetia.srisrinews.activities.WisdomDetailActivity
import com.ralnetia.srisrinews.retrofit.RetrofitService
import com.ralnetia.srisrinews.utils.AWS
import com.ralnetia.srisrinews.utils.concatJsonArrays
import com.ralnetia.srisrinews.utils.gone
import com.ralnetia.srisrinews.utils.gotoActivity
import com.ralnetia.srisrinews.utils.inflate
import com.ralnetia.srisrinews.utils.int
import com.ralnetia.srisrinews.utils.isNetworkAvailable
import com.ralnetia.srisrinews.utils.jArray
import com.ralnetia.srisrinews.utils.jObject
import com.ralnetia.srisrinews.utils.load
import com.ralnetia.srisrinews.utils.string
import com.ralnetia.srisrinews.utils.visible
import com.squareup.picasso.Picasso
import java.net.URL
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WisdomFragment : Fragment() {

    private lateinit var recyclerView1: RecyclerView
    private lateinit var recyclerView2: RecyclerView
    private lateinit var layoutCategory: LinearLayout
    private lateinit var layoutRecent: LinearLayout
    private lateinit var spinner: AppCompatSpinner
    private lateinit var spinnerLayout: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var mScrollView: NestedScrollView

    private var tvSelectedCategory : TextView?= null


    /**
     * Total number of items the server reports for the current query; the scroll listener stops
     * paging once the list holds this many.
     */
    private var count = 0
    /** The last page shown, 1-based. */
    private var Page = 1
    /** The request on its way, if any; the answer to any other one is stale and dropped. */
    private var loading: Call<String>? = null
    /**
     * Kept in a field so onDestroyView removes the same instance that was added.
     */
    private lateinit var scrollListener: ViewTreeObserver.OnScrollChangedListener
    /**
     * Sent as "Type"; starts at "ARTICLE" and is replaced by the "Type" of the spinner entry
     * chosen.
     */
    private var WisdomTypes = "ARTICLE"
    private var ListType = "ALL"
    /**
     * Id of the highlighted category, empty when none; CategoryAdapter compares each item's "Id"
     * with it to colour cards, and getData sends it as "CategoryId".
     */
    private var CategoryId = ""
    private var Category = ""
    private var arrayAdapter: ArrayAdapter<String>? = null
    /**
     * Last "WisdomTypes" array from the server; its entry i matches entry i of categoriesString
     * and so spinner position i.
     */
    private var wisdomTypes = JSONArray()

    /**
     * Stores the name sent as "Category" and mirrors it in the label, which reads "Recent" when no
     * category is selected.
     */
    private fun setCategory(value: String) {
        this.Category = value
        tvSelectedCategory?.let {
            if(Category.isNotEmpty()){
                it.text = Category
            }else{
                it.text = "Recent"
            }
        }
    }

    /**
     * Backing list of the spinner's ArrayAdapter; getData clears and refills this same list and
     * then notifies the adapter, so the list object itself must not be swapped for another.
     */
    private val categoriesString = mutableListOf<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_wisdom, container, false)

        v.findViewById<ImageView>(R.id.imageMenu).setOnClickListener {
            try{
                // Unlocks the drawer before opening it, since onPause leaves it locked closed.
                if(activity!=null&&activity is DashboardActivity){
                    (activity as DashboardActivity).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    (activity as DashboardActivity).drawerLayout.openDrawer(GravityCompat.START);
                }
            }catch (e : Exception){
                e.printStackTrace()
            }
        }

        mScrollView = v.findViewById(R.id.mScrollView)
        progressBar = v.findViewById(R.id.progressBar)
        spinnerLayout = v.findViewById(R.id.spinnerLayout)
        spinner = v.findViewById(R.id.spinner)
        layoutCategory = v.findViewById(R.id.layoutCategory)
        recyclerView1 = v.findViewById(R.id.recyclerView1)
        tvSelectedCategory = v.findViewById(R.id.tvSelectedCategory)
        layoutRecent = v.findViewById(R.id.layoutRecent)
        recyclerView2 = v.findViewById(R.id.recyclerView2)

        // The whole row opens the spinner, not only the spinner widget.
        spinnerLayout.setOnClickListener {
            spinner.performClick()
        }

        arrayAdapter = ArrayAdapter(activity!!, R.layout.item_spinner_text, categoriesString)
        arrayAdapter?.setDropDownViewResource(R.layout.simple_spinner_dropdown)
        spinner.adapter = arrayAdapter

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position indexes wisdomTypes because both lists are filled in the same loop; a
                // type change restarts the list from page 1.
                WisdomTypes = wisdomTypes.jObject(position).string("Type")
                Page = 1
                getData()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Both lists scroll with the outer NestedScrollView rather than on their own, which is why
        // paging watches the scroll view and not recyclerView2.
        recyclerView1.isNestedScrollingEnabled = false
        // Two rows of category cards that scroll sideways.
        recyclerView1.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL)

        recyclerView2.isNestedScrollingEnabled = false
        recyclerView2.layoutManager = LinearLayoutManager(recyclerView2.context, RecyclerView.VERTICAL, false)

        // Load the next page once the list is scrolled to the bottom and more items remain
        scrollListener = ViewTreeObserver.OnScrollChangedListener {
            // No paging while the list has no adapter, as right after a category tap, or once it
            // holds count items: with count 23, 20 loaded still pages, and 23 loaded stops.
            if(recyclerView2.adapter==null||count==(recyclerView2.adapter as RecyclerAdapter).data.length()){
                return@OnScrollChangedListener
            }
            val view = mScrollView.getChildAt(mScrollView.childCount - 1)
            // The distance left to scroll: a last child bottom of 2400, a viewport height of 1600
            // and a scrollY of 800 give 0.
            val diff = view.bottom - (mScrollView.height + (mScrollView.scrollY))
            // Fires only when the last child's bottom edge lines up exactly with the viewport
            // bottom, and not while a page is on its way. Page moves on only when the next page
            // arrives, so a page that failed is asked for again.
            if (diff == 0 && loading == null) {
                getData(Page + 1)
            }
        }
        mScrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        getData()
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener sits on the window's observer, which outlives this view.
        activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
    }

    /**
     * Marks the wisdom tab as selected in the host and unlocks its drawer; an exception from the
     * host is printed, not thrown.
     */
    override fun onResume() {
        super.onResume()
        try{
            if(activity is DashboardActivity){
                (activity as DashboardActivity).selectWisdomTab()
            }
            if(activity!=null&&activity is DashboardActivity){
                (activity as DashboardActivity).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }

    }

    /**
     * Closes the drawer if open and locks it shut, so it can't be swiped open until onResume
     * unlocks it again.
     */
    override fun onPause() {
        super.onPause()

        try{
            if(activity!=null&&activity is DashboardActivity){
                if((activity as DashboardActivity).drawerLayout.isDrawerOpen(GravityCompat.START)){
                    (activity as DashboardActivity).drawerLayout.closeDrawer(GravityCompat.START)
                }
                (activity as DashboardActivity).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }

    }

    /**
     * Fetches one page for the current type and category; with no activity or no network it does
     * nothing, leaving loading and the progress bar as they were.
     */
    private fun getData(page: Int = 1) {
        if(activity==null) return
        if (activity!!.isNetworkAvailable()) {
            visible(progressBar)
            val map = HashMap<String, String>()
            map["ListType"] = ListType
            map["Page"] = page.toString()
            // Ten items a page, so a count of 23 takes three pages.
            map["Limit"] = "10"
            map["Type"] = WisdomTypes
            map["Category"] = Category
            map["CategoryId"] = CategoryId

            // A new request (another type, category or page) makes any earlier answer stale.
            RetrofitService.api().getArticles(map).also { loading = it }.enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    // A superseded call is ignored entirely, so it can neither clear loading nor
                    // hide the bar for the current request.
                    if (call != loading) return
                    loading = null
                    gone(progressBar)
                    t.printStackTrace()
                }
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (call != loading) return
                    loading = null
                    gone(progressBar)
                    if (response.body() != null) {
                        // A body that fails to parse drops the answer with Page and count
                        // unchanged, so the same page can be asked for again.
                        val responseObject = try { org.json.JSONObject(response.body()!!).jObject("response") } catch (e: JSONException) { e.printStackTrace(); return }
                        // Page moves only here, on an answer that parsed.
                        Page = page
                        // A missing or non-numeric "count" reads as 0.
                        count = responseObject.int("count")
                        try {
                            wisdomTypes = responseObject.jArray("WisdomTypes")
                            // Titles are rebuilt on every answer, including page 2 onward.
                            categoriesString.clear()
                            for (i in 0 until wisdomTypes.length()) {
                                categoriesString.add(wisdomTypes.jObject(i).string("Title"))
                                if(wisdomTypes.jObject(i).string("Type") == WisdomTypes){

                                }
                            }
                            visible(spinnerLayout)
                            arrayAdapter?.notifyDataSetChanged()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        val category = responseObject.jArray("Category")
                        val items = responseObject.jArray("Items")

                        visible(layoutCategory)
                        visible(layoutRecent)

                        // The grid is built from the first answer only; "Category" in later
                        // answers is not shown.
                        if (recyclerView1.adapter == null) {
                            recyclerView1.adapter = CategoryAdapter(category)
                        }
                        // Page 1 replaces the list; a later page is appended through the data
                        // setter, which redraws every row; with no adapter, a later page starts a
                        // new list.
                        if(page==1){
                            recyclerView2.adapter = RecyclerAdapter(items)
                        }else if(recyclerView2.adapter!=null){
                            (recyclerView2.adapter as RecyclerAdapter).data = concatJsonArrays((recyclerView2.adapter as RecyclerAdapter).data,items)
                        }else {
                            recyclerView2.adapter = RecyclerAdapter(items)
                        }
                    }
                }
            })
        }
    }

    /**
     * Binds category cards; the highlighted card is the one whose "Id" equals CategoryId.
     */
    private inner class CategoryAdapter(val items: JSONArray) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.item_category))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items.jObject(position)
            holder.tvTitle.text = item.string("CategoryName")
            holder.imageView.load(item.string("Image"))

            if(CategoryId == item.string("Id")){
                holder.cardView.setCardBackgroundColor(Color.parseColor("#ffe2d9"))
            }else{
                holder.cardView.setCardBackgroundColor(Color.WHITE)
            }
            // Tapping the highlighted card clears the filter and tapping another selects it;
            // either way the list restarts at page 1.
            holder.itemView.setOnClickListener {
                if(item.string("Id") == CategoryId){
                    holder.cardView.setCardBackgroundColor(Color.WHITE)
                    CategoryId = ""
                    setCategory("")
                }else{
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#ffe2d9"))
                    CategoryId = item.string("Id")
                    setCategory(item.string("CategoryName"))
                }
                Page = 1
                // Dropping the adapter keeps the scroll listener from paging the old category
                // while the new page 1 is on its way.
                recyclerView2.adapter = null
                getData()
                // Rebinds every card, so the card highlighted before turns white again.
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int = items.length()

        override fun onViewRecycled(holder: ViewHolder) {
            super.onViewRecycled(holder)
            holder.cleanup()
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val imageView: ImageView = v.findViewById(R.id.imageView)
            val cardView: CardView = v.findViewById(R.id.card_view)
            val tvTitle: TextView = v.findViewById(R.id.tvTitle)

            /**
             * Cancels a pending Picasso load so a late image can't land in a view reused for
             * another item, then clears the old picture.
             */
            fun cleanup() {
                Picasso.get().cancelRequest(imageView)
                imageView.setImageDrawable(null)
            }
        }
    }

    private inner class RecyclerAdapter(private var items: JSONArray) : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {

        /**
         * Assigning data replaces the array and redraws every row; getData uses it to append
         * pages.
         */
        var data: JSONArray
            get() = items
            set(value) {
                items = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.item_daily_read))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items.jObject(position)
            // The title and subtitle rows are hidden when their key is missing or empty.
            if(item.has("Title") && item.string("Title").isNotEmpty()){
                visible(holder.tvTitle)
                holder.tvTitle.text = item.string("Title")
            }else{
                gone(holder.tvTitle)
            }
            if(item.has("SubTitle") && item.string("SubTitle").isNotEmpty()){
                visible(holder.tvDescription)
                holder.tvDescription.text = item.string("SubTitle")
            }else{
                gone(holder.tvDescription)
            }
            // BannerImage takes priority over Image: only the file part of its URL is kept and
            // passed to AWS.getImageUrl.
            if(item.has("BannerImage") && item.string("BannerImage").isNotEmpty()){
                val file = URL(item.string("BannerImage")).file
                val imageUrl = AWS.getImageUrl(file)
                holder.imageView.load(imageUrl)
            }else if(item.has("Image") && item.string("Image").isNotEmpty()){
                holder.imageView.load(item.string("Image"))
            }else{
                // With neither image, the view is cleared so a reused row shows no earlier
                // picture.
                holder.imageView.setImageResource(0)
            }
            // Opens the detail screen with this item's "Id" as articleId.
            holder.itemView.setOnClickListener {
                activity?.gotoActivity(WisdomDetailActivity::class,
                    mapOf("articleId" to item.string("Id")))
            }
            // Only the last row hides its divider; since appending redraws all rows, the former
            // last row gets its divider back.
            if(items.length()-1==position){
                gone(holder.tvDivider)
            }else{
                visible(holder.tvDivider)
            }
        }

        override fun getItemCount(): Int = items.length()

        /**
         * Same cleanup as the category cards, for the list rows.
         */
        override fun onViewRecycled(holder: ViewHolder) {
            super.onViewRecycled(holder)
            holder.cleanup()
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val imageView: ImageView = v.findViewById(R.id.imageView)
            val tvTitle: TextView = v.findViewById(R.id.tvTitle)
            val tvDescription: TextView = v.findViewById(R.id.tvDescription)
            val tvDivider: TextView = v.findViewById(R.id.tvDivider)

            fun cleanup() {
                Picasso.get().cancelRequest(imageView)
                imageView.setImageDrawable(null)
            }
        }
    }
}
