/*
 * Shows a paged list of videos fetched from the server and opens a player for the tapped item.
 * onCreateView wires the views and asks for page 1, and a scroll listener asks for the following
 * page once the scroll view reaches its bottom. getData merges each answer into the single adapter
 * and replaces count, NextPageToken and Page. Only the call held in loading may change that state,
 * so answers to earlier calls are dropped. onResume and onPause unlock and lock the host's drawer
 * when the host is a DashboardActivity.
 */
package com.ralnetia.srisrinews.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnetia.srisrinews.R
import com.ralnetia.srisrinews.activities.DashboardActivity
import com.ralnetia.srisrinews.activities.YoutubePlayerActivity
import com.ralnetia.srisrinews.retrofit.RetrofitService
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
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideosFragment : Fragment() {
    private lateinit var mScrollView: NestedScrollView
    private lateinit var progressBar: ProgressBar
    private lateinit var recyclerView1: androidx.recyclerview.widget.RecyclerView
    private lateinit var layoutCategory: LinearLayout
    /**
     * Sent with any request past page 1 while not empty, and replaced from each answer that
     * parses.
     */
    private var NextPageToken: String = ""
    /** The last page shown, 1-based. A new view starts again at page 1. */
    private var Page = 1
    /**
     * Item total reported by the last parsed answer. The listener keeps asking while the adapter's
     * length differs from it: with count 25 and 20 items shown, it asks again; at 25 it stops.
     */
    private var count = 0
    /** The request on its way, if any; the answer to any other one is stale and dropped. */
    private var loading: Call<String>? = null
    private lateinit var scrollListener: ViewTreeObserver.OnScrollChangedListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view1 = inflater.inflate(R.layout.fragment_videos, container, false)
        val imageMenu = view1.findViewById<ImageView>(R.id.imageMenu)
        // onPause leaves the drawer locked closed, so it is unlocked before it is opened from the
        // start edge.
        imageMenu.setOnClickListener {
            try {
                if (activity != null) {
                    if (activity is DashboardActivity) {
                        (activity as DashboardActivity).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                        (activity as DashboardActivity).drawerLayout.openDrawer(Gravity.START)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        mScrollView = view1.findViewById(R.id.mScrollView)
        progressBar = view1.findViewById(R.id.progressBar)
        layoutCategory = view1.findViewById(R.id.layoutCategory)
        recyclerView1 = view1.findViewById(R.id.recyclerView1)
        // With nested scrolling off, the NestedScrollView does the scrolling. The end of the list
        // is therefore detected from mScrollView's position, not from the recycler.
        recyclerView1.isNestedScrollingEnabled = false
        recyclerView1.layoutManager = LinearLayoutManager(recyclerView1.context, LinearLayoutManager.VERTICAL, false)
        // Load the next page once the scroll view reaches its bottom and more items remain
        scrollListener = ViewTreeObserver.OnScrollChangedListener {
            if (recyclerView1.adapter != null) {
                val adapter = recyclerView1.adapter as VideosAdapter
                if (count != adapter.getData().length()) {
                    // diff is the last child's bottom minus the lower edge of the visible area, so
                    // 0 means fully scrolled down. For example, a bottom of 2400 with height 1800
                    // and scrollY 600 gives 0.
                    val view = mScrollView.getChildAt(mScrollView.childCount - 1)
                    val diff = view.bottom - (mScrollView.height + mScrollView.scrollY)
                    // Requiring loading to be null keeps at most one page request in flight from
                    // scrolling.
                    if (diff == 0 && loading == null) {
                        // Page moves on only when the next page arrives, so a page that failed,
                        // or was not asked for offline, is asked for again on the next scroll.
                        getData(Page + 1)
                    }
                }
            }
        }
        mScrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        // Uses the default argument, so this asks for page 1 without a token.
        getData()
        return view1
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
                (activity as DashboardActivity).selectVideoTab()
            }
            // The drawer is usable only while this fragment is resumed, because onPause locks it
            // closed again.
            if (activity != null) {
                if (activity is DashboardActivity) {
                    (activity as DashboardActivity).drawerLayout
                        .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            if (activity != null) {
                if (activity is DashboardActivity) {
                    // An open drawer is closed before locking, since a lock alone would not hide
                    // it.
                    if ((activity as DashboardActivity).drawerLayout.isDrawerOpen(Gravity.START)) {
                        (activity as DashboardActivity).drawerLayout.closeDrawer(Gravity.START)
                    }
                    (activity as DashboardActivity).drawerLayout.setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when detached or offline; the progress bar stays hidden in that case and Page
     * is not changed.
     */
    private fun getData(page: Int = 1) {
        if (activity != null) {
            if (requireActivity().isNetworkAvailable()) {
                progressBar.visible()
                val params: HashMap<String, String> = HashMap()
                // The server is asked for pages of ten items, numbered from 1.
                params["Page"] = page.toString()
                params["Limit"] = "10"

                // The token leads on from the last page shown; the first page takes none.
                if (NextPageToken.isNotEmpty() && page > 1) {
                    params["NextPageToken"] = NextPageToken
                }

                // The call is stored in loading before it is enqueued, so both callbacks can
                // compare against it. A later getData call replaces it, and answers to the
                // replaced call are then ignored.
                RetrofitService.api()
                    .getVideos(params)
                    .also { loading = it }
                    .enqueue(object :
                        Callback<String> {
                        override fun onFailure(call: Call<String>, t: Throwable) {
                            // A stale answer returns before touching the progress bar, because the
                            // newer call owns that bar.
                            if (call != loading) return
                            loading = null
                            progressBar.gone()
                            t.printStackTrace()
                        }

                        override fun onResponse(call: Call<String>, response: Response<String>) {
                            if (call != loading) return
                            loading = null
                            progressBar.gone()
                            // A null body, e.g. from an unsuccessful HTTP status, or one that is
                            // not JSON, leaves the list and count unchanged.
                            val jsonString = response.body()
                            if (jsonString != null) {
                                // On a parse failure, loading is already cleared and the bar
                                // hidden, while Page stays the same. The next scroll to the bottom
                                // therefore asks for the same page again.
                                val json = try { JSONObject(jsonString).jObject("response") } catch (e: JSONException) { e.printStackTrace(); return }
                                // Page advances only after the answer parses, so it always names
                                // the last page actually merged.
                                Page = page
                                // A missing or non-numeric "count" reads as 0.
                                count = json.int("count")
                                NextPageToken = json.string("NextPageToken")
                                val jArray = json.jArray("Items")
                                layoutCategory.visible()
                                // The first answer creates the adapter. Later answers give it the
                                // combined array of the items shown so far and the new ones.
                                if (recyclerView1.adapter != null) {
                                    val adapter = recyclerView1.adapter as VideosAdapter
                                    adapter.setData(concatJsonArrays(adapter.getData(), jArray))
                                } else {
                                    recyclerView1.adapter = VideosAdapter(jArray)
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Holds the whole item list as one JSONArray. setData swaps the array and redraws every row.
     */
    private inner class VideosAdapter(private var items: JSONArray) :
        androidx.recyclerview.widget.RecyclerView.Adapter<VideosAdapter.ViewHolder>() {

        fun setData(data: JSONArray) {
            this.items = data
            notifyDataSetChanged()
        }

        fun getData(): JSONArray {
            return items
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.item_videos))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val json = items.jObject(position)

            // The title row is hidden when Title is missing or empty, so a recycled row keeps no
            // old text.
            if (json.has("Title") && json.string("Title").isNotEmpty()) {
                holder.tvTitle.visible()
                holder.tvTitle.text = json.string("Title")
            } else {
                holder.tvTitle.gone()
            }

            // Without a non-empty Image, the image is cleared by setting resource 0, so a recycled
            // row shows no old picture.
            if (json.has("Image") && json.string("Image").isNotEmpty()) {
                holder.imageView.load(json.string("Image"))
            } else {
                holder.imageView.setImageResource(0)
            }

            // The listener captures the json bound here, so each rebind points the click at the
            // row's current item. The item's Id is passed to the player under the key Url.
            holder.itemView.setOnClickListener {
                if (activity != null) {
                    val hashMap = HashMap<String, String>()
                    hashMap["Url"] = json.string("Id")
                    requireActivity().gotoActivity(YoutubePlayerActivity::class, hashMap)
                }
            }

            // The divider is hidden only on the last row. Because setData redraws every row, the
            // former last row gets its divider back after a page is appended.
            if (items.length() - 1 == position) {
                holder.tvDivider.gone()
            } else {
                holder.tvDivider.visible()
            }
        }

        override fun getItemCount(): Int {
            return items.length()
        }

        /**
         * Cleans each holder as it leaves the screen, before it can be bound to another item.
         */
        override fun onViewRecycled(holder: ViewHolder) {
            super.onViewRecycled(holder)
            holder.cleanup()
        }

        inner class ViewHolder(v: View) :
            androidx.recyclerview.widget.RecyclerView.ViewHolder(v) {
            val imageView: ImageView = v.findViewById(R.id.imageView)
            val tvTitle: TextView = v.findViewById(R.id.tvTitle)
            val tvDivider: TextView = v.findViewById(R.id.tvDivider)

            /**
             * A pending Picasso load is cancelled so a late image cannot land in a holder reused
             * for another item, and then the drawable is cleared.
             */
            fun cleanup() {
                Picasso.get().cancelRequest(imageView)
                imageView.setImageDrawable(null)
            }
        }
    }

}
