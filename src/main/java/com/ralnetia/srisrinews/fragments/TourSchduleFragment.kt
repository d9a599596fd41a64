/*
 * Shows a tour schedule screen: a header describing the latest tour, above a list of tours that is
 * fetched from the server one page at a time. onCreateView binds the views and wires the menu
 * image to the dashboard's drawer. It also registers a bottom-of-scroll listener and requests page
 * 1. getData's callback fills the header, then creates a TourAdapter, appends to it, or shows a
 * BioAdapter of text blocks when the first page is empty. The fields Page, count and loading are
 * shared between the scroll listener and the callback. onResume unlocks the drawer, and onPause
 * closes it and locks it closed.
 */
package com.ralnetia.srisrinews.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralnetia.srisrinews.R
import com.ralnetia.srisrinews.activities.DashboardActivity
import com.ralnetia.srisrinews.retrofit.RetrofitService
import com.ralnetia.srisrinews.utils.canOpenUrl
import com.ralnetia.srisrinews.utils.concatJsonArrays
import com.ralnetia.srisrinews.utils.gone
import com.ralnetia.srisrinews.utils.inflate
import com.ralnetia.srisrinews.utils.int
import com.ralnetia.srisrinews.utils.isNetworkAvailable
import com.ralnetia.srisrinews.utils.jArray
import com.ralnetia.srisrinews.utils.jObject
import com.ralnetia.srisrinews.utils.load
import com.ralnetia.srisrinews.utils.string
import com.ralnetia.srisrinews.utils.visible
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TourSchduleFragment : androidx.fragment.app.Fragment() {
    private lateinit var progressBar: ProgressBar
    /**
     * The last page shown, 1-based. A new view starts again at page 1.
     */
    private var Page = 1
    /** The request on its way, if any; the answer to any other one is stale and dropped. */
    private var loading: retrofit2.Call<String>? = null
    /**
     * Kept as a field so that onDestroyView removes the same listener instance that onCreateView
     * added.
     */
    private lateinit var scrollListener: ViewTreeObserver.OnScrollChangedListener
    /**
     * Total number of items reported by the last parsed response. The scroll listener stops
     * requesting pages once the adapter holds this many. For example, with a count of 23, pages of
     * 10, 10 and 3 items reach 23 after page 3, and later bottom hits request nothing.
     */
    private var count: Int = 0
    private lateinit var mScrollView: androidx.core.widget.NestedScrollView
    private lateinit var recyclerView1: androidx.recyclerview.widget.RecyclerView
    private lateinit var tvTourDate: TextView
    private lateinit var tvTourTitle: TextView
    private lateinit var tvTourDesc: TextView
    private lateinit var tvButtonRegister: TextView
    private lateinit var imageQuotes: ImageView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tour_schdule, container, false)
        val imageView = view.findViewById<ImageView>(R.id.imageMenu)
        // The drawer is unlocked before opening because it may be locked closed, as onPause leaves
        // it.
        imageView.setOnClickListener {
            try {
                if (activity != null && activity is DashboardActivity) {
                    (activity as DashboardActivity).drawerLayout.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED)
                    (activity as DashboardActivity).drawerLayout
                        .openDrawer(androidx.core.view.GravityCompat.START)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        recyclerView1 = view.findViewById<RecyclerView>(R.id.recyclerView1)
        mScrollView = view.findViewById(R.id.mScrollView)
        tvTourDate = view.findViewById(R.id.tvTourDate)
        tvTourTitle = view.findViewById(R.id.tvTourTitle)
        tvTourDesc = view.findViewById(R.id.tvTourDesc)
        tvButtonRegister = view.findViewById(R.id.tvButtonRegister)
        imageQuotes = view.findViewById(R.id.imageQuotes)
        // With nested scrolling off, the NestedScrollView does all the scrolling. That is why the
        // bottom check measures the scroll view and not the list.
        recyclerView1.isNestedScrollingEnabled = false
        recyclerView1.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                recyclerView1.context,
                androidx.recyclerview.widget.RecyclerView.VERTICAL,
                false
            )
        val controller =
            android.view.animation.AnimationUtils.loadLayoutAnimation(
                activity,
                R.anim.layout_animation
            )
        recyclerView1.layoutAnimation = controller
        // Load the next page once the scroll view reaches the bottom
        scrollListener = ViewTreeObserver.OnScrollChangedListener {
            if (recyclerView1.adapter != null &&
                recyclerView1.adapter is TourAdapter
            ) {
                val loadmoreAdapter = recyclerView1.adapter as TourAdapter

                // Every item the server reported is already loaded, so there is nothing more to
                // fetch.
                if (this.count == loadmoreAdapter.data.length()) {
                    return@OnScrollChangedListener
                }
                val scrollView = mScrollView

                // The last child is the scrolled content, and diff is how many pixels of it lie
                // below the visible area. For example, a content bottom of 2400, a height of 1800
                // and a scrollY of 600 give 0, which is the bottom. Only an exact 0 triggers a
                // request.
                val childView = scrollView.getChildAt(scrollView.childCount - 1)
                val diff = childView.bottom - (scrollView.height + scrollView.scrollY)
                if (diff == 0 && loading == null) {
                    // Page moves on only when the next page arrives, so a page that failed is
                    // asked for again at the next bottom hit. Bottom events while a page is on its
                    // way ask for nothing.
                    getData(Page + 1)
                }
            }
        }
        mScrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        // The first request uses the default page, 1.
        getData()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener sits on the window's observer, which outlives this view.
        activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
        try {
            if (activity is DashboardActivity) {
                (activity as DashboardActivity).selectTourTab()
            }
            if (activity != null && activity is DashboardActivity) {
                (activity as DashboardActivity).drawerLayout.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            if (activity != null && activity is DashboardActivity) {
                // Closing and then locking keeps the drawer from being swiped open while this
                // screen is paused. onResume unlocks it again.
                if ((activity as DashboardActivity).drawerLayout
                        .isDrawerOpen(androidx.core.view.GravityCompat.START)
                ) {
                    (activity as DashboardActivity).drawerLayout
                        .closeDrawer(androidx.core.view.GravityCompat.START)
                }
                (activity as DashboardActivity).drawerLayout.setDrawerLockMode(
                    androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This does nothing when the fragment is detached or the network check fails; no request is
     * queued and the spinner stays hidden. The request sends the given page with a fixed Limit
     * of 10.
     */
    private fun getData(page: Int = 1) {

        activity?.let {
            if (it.isNetworkAvailable()) {
                // The spinner is shown for each request. Only the callback of the current call
                // hides it.
                progressBar.visible()

                // The Call is stored in loading before it is enqueued, so its callback can
                // recognise itself. A later getData overwrites loading, and the older call's
                // callbacks then return early.
                RetrofitService.api().getTourSchdule(hashMapOf(Pair("Page", "$page"), Pair("Limit","10"))).also { call -> loading = call }.enqueue(
                    object : retrofit2.Callback<String> {
                    override fun onFailure(call: retrofit2.Call<String>, t: Throwable) {
                        // A stale call changes nothing, so the spinner and loading stay with the
                        // newer request.
                        if (call != loading) return
                        loading = null
                        progressBar.gone()
                        t.printStackTrace()
                    }

                    override fun onResponse(call: retrofit2.Call<String>, response: retrofit2.Response<String>) {
                        if (call != loading) return
                        loading = null
                        progressBar.gone()
                        response.body()?.let { body ->
                            val obj = try { JSONObject(body).jObject("response") } catch (e: JSONException) { e.printStackTrace(); return@let }
                            // Page is advanced only after a successful parse. The listener's Page
                            // + 1 therefore always follows the last page actually received.
                            Page = page
                            // A missing or non-numeric "count" reads as 0, and a missing latest-tour
                            // key as empty text.
                            count = obj.int("count")
                            val tours = obj.jArray("Items")
                            val latestTour = obj.jObject("LatestTour")
                            tvTourTitle.text = latestTour.string("Title")
                            tvTourDate.text = latestTour.string("DisplayDay")
                            tvTourDesc.text = latestTour.string("Location")
                            // The button's text decides whether the register button is shown. An
                            // empty or missing text hides it.
                            if(latestTour.string("ButtonTxt").isNotEmpty()) {
                                tvButtonRegister.visible()
                                tvButtonRegister.text = latestTour.string("ButtonTxt")
                            } else {
                                tvButtonRegister.gone()
                            }
                            // The listener captures this response's latestTour object, so each
                            // response replaces the link the button opens.
                            tvButtonRegister.setOnClickListener {
                                activity?.let {
                                    it.canOpenUrl(latestTour.string("DetailLink"))
                                }
                            }
                            imageQuotes.load(latestTour.string("Image"))
                            // An empty first page shows a BioAdapter built from "NoTourContent".
                            // After that, the scroll listener's TourAdapter check fails, so no
                            // further pages load. An empty later page leaves the tours shown.
                            if (tours.length() > 0) {
                                if (recyclerView1.adapter != null &&
                                    recyclerView1.adapter is TourAdapter
                                ) {
                                    val loadmoreAdapter = recyclerView1.adapter as TourAdapter
                                    // The new page is placed after the rows already held, and
                                    // setData redraws the whole list.
                                    loadmoreAdapter.setData(concatJsonArrays(loadmoreAdapter.data, tours))
                                } else {
                                    // The first non-empty page creates the adapter. Later pages
                                    // append to it.
                                    recyclerView1.adapter = TourAdapter(tours)
                                }
                            } else if (page == 1) {
                                // On an empty first page, the "NoTourContent" array is shown as
                                // text rows.
                                val noTourContent = obj.jArray("NoTourContent")
                                recyclerView1.adapter = BioAdapter(noTourContent)
                            }
                        }
                    }
                })

            }
        }
    }

    /**
     * Lists tours held in a JSONArray. setData replaces the whole array, and data lets the scroll
     * listener compare its size with count and build the appended array.
     */
    private inner class TourAdapter(
        var items: JSONArray
    ) : androidx.recyclerview.widget.RecyclerView.Adapter<TourAdapter.ViewHolder>() {

        fun setData(arr: JSONArray) {
            items = arr
            notifyDataSetChanged()
        }

        val data
            get() = items

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.item_tours_list))
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            // Month and day text is cleared when absent, so a recycled holder does not keep the
            // text from the row it showed before.
            val obj = items.jObject(position)
            // Title and location rows are hidden when they are missing or empty. Month and day
            // keep their place with empty text.
            if (obj.has("Title") && obj.string("Title").isNotEmpty()) {
                holder.tvTitle.visible()
                holder.tvTitle.text =
                    obj.string("Title")
            } else {
                holder.tvTitle.gone()
            }
            if (obj.has("Location") && obj.string("Location").isNotEmpty()) {
                holder.tvTourAddress.visible()
                holder.tvTourAddress.text =
                    obj.string("Location")
            } else {
                holder.tvTourAddress.gone()
            }
            if (obj.has("DisplayMonth") && obj.string("DisplayMonth").isNotEmpty()) {
                holder.tvMonth.text =
                    obj.getString("DisplayMonth")
            } else holder.tvMonth.text = ""
            if (obj.has("DisplayDay") && obj.string("DisplayDay").isNotEmpty()) {
                holder.tvDate.text =
                    obj.getString("DisplayDay")
            } else holder.tvDate.text = ""
            // The register button is hidden when the row has no button text.
            if (obj.has("ButtonTxt") && obj.string("ButtonTxt").isNotEmpty()) {
                holder.tvRegisterNow.visible()
                holder.tvRegisterNow.text =
                    obj.getString("ButtonTxt")
            } else {
                holder.tvRegisterNow.gone()
            }
            // The listener captures this row's obj. Each bind sets a new one, so a recycled row
            // opens the link of the tour it now shows. The listener is set even when the button is
            // hidden.
            holder.tvRegisterNow.setOnClickListener {
                activity?.canOpenUrl(
                    obj.string("DetailLink")
                )
            }

        }

        /**
         * The row count follows the current items array, so it grows after each setData append.
         */
        override fun getItemCount(): Int {
            return items.length()
        }

        inner class ViewHolder(v: View) :
            androidx.recyclerview.widget.RecyclerView.ViewHolder(v) {
            val tvMonth: TextView =
                v.findViewById(R.id.tv_month)
            val tvDate: TextView =
                v.findViewById(R.id.tv_date)
            val tvTitle: TextView =
                v.findViewById(R.id.tv_tour_title)
            val tvTourAddress: TextView =
                v.findViewById(R.id.tv_tour_address)
            val tvRegisterNow: TextView =
                v.findViewById(R.id.tv_register_now)

        }
    }

    /**
     * Shows each string of a JSONArray as a row of text. A string is rendered as HTML only when it
     * contains something shaped like a tag.
     */
    private inner class BioAdapter(
        private val articleModel: JSONArray
    ) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return articleModel.length()
        }

        /**
         * Matches a "<", then any run of quoted strings or characters other than quotes and ">",
         * then a ">". "<b>" matches, and so does "<a href='x>'>", because its inner ">" is inside
         * quotes. Plain text such as "1 < 2 > 0" also matches, since only the shape is checked.
         */
        private val HTML_PATTERN = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>"
        /**
         * The pattern is compiled once per adapter and reused for every bound row.
         */
        private val pattern: Pattern = Pattern.compile(HTML_PATTERN)
        override fun onCreateViewHolder(
            parent: ViewGroup,
            i: Int
        ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            return TextViewHolder(
                parent.inflate(R.layout.item_bio)
            )
        }

        override fun onBindViewHolder(
            viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
            position: Int
        ) {
            // The cast holds because onCreateViewHolder only creates TextViewHolder.
            val holder = viewHolder as TextViewHolder
            val text = articleModel.string(position)
            if (text.isNotEmpty()) {
                // An empty text hides its row, so a recycled row shows no stale text.
                holder.innerCaption.visible()
                // Text without tags is assigned as is, so characters like "&amp;" are not decoded
                // in that case.
                if (hasHTMLTags(text)) {
                    holder.innerCaption.text =
                        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else {
                    holder.innerCaption.text = text
                }
            } else {
                holder.innerCaption.gone()
            }
        }

        /**
         * find, unlike matches, needs only one tag anywhere in the text. For example, "Hello <br>
         * world" returns true.
         */
        private fun hasHTMLTags(text: String): Boolean {
            return try {
                val matcher: Matcher = pattern.matcher(text)
                matcher.find()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        /**
         * Holds the single caption view of an item_bio row. onBindViewHolder sets its text or
         * hides it.
         */
        inner class TextViewHolder(itemView: View) :
            androidx.recyclerview.widget.RecyclerView.ViewHolder(
                itemView
            ) {
            var innerCaption: TextView =
                itemView.findViewById(R.id.innerCaption)

        }
    }
}
