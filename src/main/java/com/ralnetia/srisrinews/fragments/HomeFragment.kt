/*
 * Builds the home screen of a drawer-based dashboard from a single server response. onCreateView
 * wires the views and menu and share buttons, then calls getData. That call stores the account
 * settings and social links in prefs and adds one section per entry of the response's HomeScreen
 * array. Two nested adapters show the list sections: RecyclerAdapter for articles and videos, and
 * TwitterAdapter for tweets. onResume unlocks the dashboard's drawer and onPause locks it closed,
 * so the drawer is only usable while this fragment is in front.
 */
package com.ralnetia.srisrinews.fragments

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnetia.srisrinews.R
import com.ralnetia.srisrinews.activities.DashboardActivity
import com.ralnetia.srisrinews.activities.WisdomDetailActivity
import com.ralnetia.srisrinews.activities.YoutubePlayerActivity
import com.ralnetia.srisrinews.retrofit.RetrofitService
import com.ralnetia.srisrinews.utils.AWS
import com.ralnetia.srisrinews.utils.*
import com.squareup.picasso.Picasso
import java.net.URL
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeFragment : Fragment() {

    private lateinit var imageQuotesBG: ImageView
    private lateinit var imageQuotes: ImageView
    private lateinit var imageShareQuotesBG: ImageView
    private lateinit var imageShareQuotes: ImageView
    private lateinit var imageShare: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var layoutContainer: LinearLayout
    private lateinit var layoutQuotesShare: RelativeLayout
    private lateinit var txtWebsite: TextView
    /**
     * Filled from the first Details entry of a QUOTES section. Any later QUOTES entry in the same
     * response overwrites them, so the last one wins. The share button reads ShareTitle, ShareDesc
     * and ShareUrl at click time.
     */
    private var QuoteId = ""
    private var ShareTitle = ""
    private var ShareDesc = ""
    private var ShareUrl = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // The drawer is unlocked before opening because onPause of this or an earlier visit leaves
        // it locked closed. The cast only runs when the host is a DashboardActivity, and any
        // exception is only printed.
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
        layoutQuotesShare = view.findViewById(R.id.layoutQuotesShare)
        imageShareQuotesBG = view.findViewById(R.id.imageShareQuotesBG)
        imageShareQuotes = view.findViewById(R.id.imageShareQuotes)
        imageQuotesBG = view.findViewById(R.id.imageQuotesBG)
        imageQuotes = view.findViewById(R.id.imageQuotes)
        imageShare = view.findViewById(R.id.imageShare)
        progressBar = view.findViewById(R.id.progressBar)
        layoutContainer = view.findViewById(R.id.layoutContainer)
        txtWebsite = view.findViewById(R.id.txtWebsite)


        // Shares the layoutQuotesShare view together with a text built as description, a space, a
        // newline and then the URL. For example, ShareDesc "Be calm" and ShareUrl "u" give "Be
        // calm \nu". The button only becomes visible after a parsed response has filled these
        // fields.
        imageShare.setOnClickListener {
            activity?.let { act ->
                store(act, layoutQuotesShare, ShareTitle, "$ShareDesc \n$ShareUrl")
            }
        }

        // The home data is requested once per view creation. Nothing reloads it on resume.
        getData()
        return view
    }

    override fun onResume() {
        super.onResume()
        try {
            // Keeps the dashboard's tab selection in step when the user returns to this screen.
            // The drawer is also unlocked here, which undoes the lock set in onPause.
            if (activity is DashboardActivity) (activity as DashboardActivity).selectHomeTab()
            if (activity != null && activity is DashboardActivity) (activity as DashboardActivity).drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_UNLOCKED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            if (activity != null && activity is DashboardActivity) {
                // An open drawer is closed before locking, so the next screen never starts with
                // the drawer showing. After this, LOCK_MODE_LOCKED_CLOSED keeps it shut until
                // onResume or the menu button unlocks it.
                if ((activity as DashboardActivity).drawerLayout.isDrawerOpen(
                        GravityCompat.START
                    )
                ) (activity as DashboardActivity).drawerLayout.closeDrawer(
                    GravityCompat.START
                )
                (activity as DashboardActivity).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only requests when a network is found. Otherwise it returns without showing the progress bar
     * or changing the screen. The request runs asynchronously through Retrofit, and the callbacks
     * touch the fragment's views.
     */
    private fun getData() {
        activity?.let { act ->
            if( act.isNetworkAvailable()) {
                progressBar.visible()
                RetrofitService.api().getHome().enqueue(object : Callback<String> {
                    override fun onFailure(call: Call<String>, t: Throwable) {
                        // A failed request only hides the progress bar. Any sections built by an
                        // earlier response stay in place.
                        progressBar.gone()
                        t.printStackTrace()
                    }

                    // Only a non-null body is handled. A body that is not JSON leaves the screen and
                    // the stored settings as they were.
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        progressBar.gone()
                        response.body()?.let { res ->
                            val jResponse = try { JSONObject(res).jObject("response") } catch (e: JSONException) { e.printStackTrace(); return@let }
                            // These settings are written to prefs before the sections are built,
                            // so they are saved even if building a section later throws.
                            // TwitterAdapter reads prefs.urlTwitter at click time and so uses the
                            // value saved here.
                            prefs.aWSBucketName = jResponse.string("Bucket")
                            prefs.aWSAccessKey = jResponse.string("Accesskey")
                            prefs.aWSSecretKey = jResponse.string("SecretKey")

                            prefs.urlBlog = jResponse.string("Blog")
                            prefs.urlInstagram = jResponse.string("Instagram")
                            prefs.urlYoutube = jResponse.string("Youtube")
                            prefs.urlFaceBook = jResponse.string("Facebook")
                            prefs.urlTwitter = jResponse.string("Twitter")


                            val jHomeScreen = jResponse.jArray("HomeScreen")

                            imageShare.visible()
                            // Clearing the container first keeps a repeated response from adding a
                            // second copy of each section. The QUOTES views are not in this
                            // container and are simply overwritten.
                            layoutContainer.removeAllViews()

                            // Sections are added in the same order as the HomeScreen array. An
                            // entry whose Type matches none of the branches adds nothing.
                            for (i in 0 until jHomeScreen.length()) {
                                when (jHomeScreen.jObject(i).string("Type")) {
                                    "QUOTES" -> {
                                        // Only the first element of Details is used. The same
                                        // image URL feeds both the on-screen quote and the hidden
                                        // share layout, each with a blurred background copy.
                                        val jQuotes = jHomeScreen.jObject(i).jArray("Details")
                                            .jObject(0)
                                        val imageUrl = jQuotes.string("ServerImageUrl")
                                        txtWebsite.text = jQuotes.string("WebsiteUrl")
                                        imageQuotesBG.loadBlur(imageUrl)
                                        imageQuotes.load(imageUrl)
                                        imageShareQuotesBG.loadBlur(imageUrl)
                                        imageShareQuotes.load(imageUrl)

                                        QuoteId = jQuotes.string("QuoteId")
                                        ShareTitle = jQuotes.string("ShareTitle")
                                        ShareDesc = jQuotes.string("ShareDesc")
                                        ShareUrl = jQuotes.string("ShareUrl")
                                    }
                                    "PROMOTION" -> {
                                        // A promotion shows only its first detail's image and
                                        // link. The link is read again from jPromotions on each
                                        // click.
                                        val jPromotions =
                                            jHomeScreen.jObject(i).jArray("Details")
                                        val layout = layoutContainer.inflate(R.layout.item_home_promo)
                                        val image = layout.findViewById<ImageView>(R.id.imageView)
                                        image.load(jPromotions.jObject(0).string("Image"))
                                        layout.setOnClickListener {
                                            activity?.canOpenUrl(
                                                jPromotions.jObject(0).string("Link")
                                            )
                                        }
                                        layoutContainer.addView(layout)
                                    }
                                    "TWEETS"  ->{
                                        // Each tweet section is its own inflated layout with its
                                        // own adapter, titled from the section's Title field.
                                        val jTwitters =
                                            jHomeScreen.jObject(i).jArray("Details")
                                        val layout =
                                            layoutContainer.inflate(R.layout.item_home_tweets)
                                        layout.findViewById<TextView>(R.id.tvSelectedCategory)
                                            .text = jHomeScreen.jObject(i).string("Title")

                                        layout.findViewById<RecyclerView>(R.id.recyclerView3).apply {
                                            // Turning off nested scrolling means the inner list
                                            // does not take scroll events itself. Each list is
                                            // given its own LinearLayoutManager because a layout
                                            // manager cannot be shared between RecyclerViews.
                                            isNestedScrollingEnabled = false
                                            layoutManager = LinearLayoutManager(context)
                                            adapter = TwitterAdapter(jTwitters)
                                        }
                                        layoutContainer.addView(layout)
                                    }
                                    "ARTICLES" -> {
                                        val jArticles =
                                            jHomeScreen.jObject(i).jArray("Details")
                                        val layout =
                                            layoutContainer.inflate(R.layout.item_home_daily_reads)
                                        layout.findViewById<TextView>(R.id.tvSelectedCategory)
                                            .text = jHomeScreen.jObject(i).string("Title")

                                        layout.findViewById<RecyclerView>(R.id.recyclerView1).apply {
                                            isNestedScrollingEnabled = false
                                            layoutManager = LinearLayoutManager(context)
                                            // Passing true makes rows whose Type is neither
                                            // Youtube nor Facebook open WisdomDetailActivity
                                            // instead of the player.
                                            adapter = RecyclerAdapter(jArticles, true)
                                        }
                                        layoutContainer.addView(layout)
                                    }
                                    "LIVEVIDEOS" -> {
                                        // LIVEVIDEOS and VIDEOS build the same layout with the
                                        // same adapter settings, so both look and behave alike.
                                        val jVideos =
                                            jHomeScreen.jObject(i).jArray("Details")
                                        val layout = layoutContainer.inflate(R.layout.item_home_videos)
                                        layout.findViewById<TextView>(R.id.tvSelectedCategory)
                                            .text = jHomeScreen.jObject(i).string("Title")
                                        layout.findViewById<RecyclerView>(R.id.recyclerView2).apply {
                                            isNestedScrollingEnabled = false
                                            layoutManager = LinearLayoutManager(context)
                                            adapter = RecyclerAdapter(jVideos)
                                        }
                                        layoutContainer.addView(layout)
                                    }
                                    "VIDEOS" -> {
                                        val jVideos =
                                            jHomeScreen.jObject(i).jArray("Details")
                                        val layout = layoutContainer.inflate(R.layout.item_home_videos)
                                        layout.findViewById<TextView>(R.id.tvSelectedCategory)
                                            .text = jHomeScreen.jObject(i).string("Title")

                                        layout.findViewById<RecyclerView>(R.id.recyclerView2).apply {
                                            isNestedScrollingEnabled = false
                                            layoutManager = LinearLayoutManager(context)
                                            adapter = RecyclerAdapter(jVideos)
                                        }
                                        layoutContainer.addView(layout)
                                    }
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Turns a JSONArray into rows of title, subtitle and image, and chooses where a tap goes.
     * isWisdom only changes the default tap target.
     */
    private inner class RecyclerAdapter(val items: JSONArray, val isWisdom: Boolean = false) : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(parent.inflate(R.layout.item_daily_read))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Every view is explicitly shown or hidden in both branches because holders are
            // reused. Without this, a row would keep a title or image left over from an earlier
            // item.
            val jItem = items.jObject(position)
            if (jItem.has("Title") && jItem.string("Title").isNotEmpty()) {
                holder.tvTitle.visible()
                holder.tvTitle.text = jItem.string("Title")
            } else holder.tvTitle.gone()

            if (jItem.has("SubTitle") && jItem.string("SubTitle").isNotEmpty()) {
                holder.tvDescription.visible()
                holder.tvDescription.text = jItem.string("SubTitle")
            } else holder.tvDescription.gone()

            if (jItem.has("BannerImage") && jItem.string("BannerImage")
                    .isNotEmpty()
            ) {
                val url = AWS.getImageUrl(URL(jItem.string("BannerImage")).file)
                holder.imageView.load(url)
                holder.imageViewPlay.gone()
            } else if (jItem.has("Image") && jItem.string("Image")
                    .isNotEmpty()
            ) {
                holder.imageView.load(jItem.string("Image"))
                holder.imageViewPlay.visible()
            } else {
                // Resource 0 clears whatever image the reused view still held when the item has
                // neither BannerImage nor Image.
                holder.imageView.setImageResource(0)
                holder.imageViewPlay.gone()
            }

            holder.itemView.setOnClickListener {
                // Type is matched exactly and case-sensitively. Youtube opens the player with Id,
                // and Facebook opens FacebookVideoUrl. Any other Type falls through to the
                // isWisdom choice.
                if (jItem.string("Type") == "Youtube") activity?.gotoActivity(
                    YoutubePlayerActivity::class, mapOf("Url" to jItem.string("Id"))
                ) else if (jItem.string("Type") == "Facebook") activity?.canOpenUrl(
                    jItem.string("FacebookVideoUrl")
                ) else {
                    if (isWisdom) activity?.gotoActivity(
                        WisdomDetailActivity::class, mapOf("articleId" to jItem.string("Id"))
                    ) else activity?.gotoActivity(
                        YoutubePlayerActivity::class, mapOf("Url" to jItem.string("Id"))
                    )
                }
            }

            // The divider is hidden only under the last row. With 3 items, position 2 hides it and
            // positions 0 and 1 show it.
            if (items.length() - 1 == position) holder.tvDivider.gone() else holder.tvDivider.visible()
        }

        override fun getItemCount(): Int = items.length()

        override fun onViewRecycled(holder: ViewHolder) {
            super.onViewRecycled(holder)
            // Cancels any Picasso load still pending for this holder and clears its image. This
            // keeps a slow download for an old row from appearing on the row that reuses the view.
            holder.cleanup()
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val imageView: ImageView = v.findViewById(R.id.imageView)
            val imageViewPlay: ImageView = v.findViewById(R.id.imageViewPlay)
            val tvTitle: TextView = v.findViewById(R.id.tvTitle)
            val tvDescription: TextView = v.findViewById(R.id.tvDescription)
            val tvDivider: TextView = v.findViewById(R.id.tvDivider)

            fun cleanup() {
                Picasso.get().cancelRequest(imageView)
                imageView.setImageDrawable(null)
            }
        }
    }

    /**
     * Shows tweet messages and opens them in the Twitter app when it is installed. isWisdom is
     * accepted here but no branch reads it.
     */
    private inner class TwitterAdapter(val items: JSONArray, val isWisdom: Boolean = false) : RecyclerView.Adapter<TwitterAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(parent.inflate(R.layout.item_tweet))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val jItem = items.jObject(position)

            if (jItem.has("Message") && jItem.string("Message").isNotEmpty()) {
                holder.tvTitle.visible()
                holder.tvTitle.text = jItem.string("Message")
            } else holder.tvTitle.gone()

            holder.tvTitle .setOnClickListener {
                if (isTwitterInstalled()) {
                    activity?.canOpenUrl("twitter://status?status_id="+jItem.string("Id"))
                }else {
                    activity?.canOpenUrl(prefs.urlTwitter)
                }
            }

            // A tap anywhere else in the row opens the saved Twitter URL from prefs, not the
            // single tweet.
            holder.itemView.setOnClickListener {
                val urlTwitter = prefs.urlTwitter
                activity?.canOpenUrl(urlTwitter)
            }

            if (items.length() - 1 == position) holder.tvDivider.gone() else holder.tvDivider.visible()
        }

        /**
         * getPackageInfo throws when the package is not installed, and that exception is turned
         * into false. Any other return from the call counts as installed.
         */
        fun isTwitterInstalled(): Boolean {
            return try {
                activity?.packageManager?.getPackageInfo(
                    "com.twitter.android", PackageManager.GET_ACTIVITIES
                )
                true
            } catch (e: Exception) {
                false
            }
        }

        override fun getItemCount(): Int = items.length()

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val tvTitle: TextView = v.findViewById(R.id.tvTitle)
            val tvDivider: TextView = v.findViewById(R.id.tvDivider)
        }
    }

}
