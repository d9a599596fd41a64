/*
 * Shows a quote fetched from the server on two matching cards, one on screen and one passed to
 * store for sharing, and lets the user choose a background theme from a horizontal list. onCreate
 * reads the QuoteId and FromPush extras, wires the buttons and calls getData. getData posts
 * QuoteId to getThemes and fills both cards from the response. On the first load it also sets the
 * theme images and the adapter. ThemeAdapter clicks rewrite SelectThemeId, which every bind
 * compares with each item's OrderFlag to decide which row shows its outline.
 */
package com.ralnetia.srisrinews.activities

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnetia.srisrinews.R
import com.ralnetia.srisrinews.databinding.ActivityShareBinding
import com.ralnetia.srisrinews.retrofit.RetrofitService
import com.ralnetia.srisrinews.utils.gone
import com.ralnetia.srisrinews.utils.inflate
import com.ralnetia.srisrinews.utils.isNetworkAvailable
import com.ralnetia.srisrinews.utils.jArray
import com.ralnetia.srisrinews.utils.jObject
import com.ralnetia.srisrinews.utils.load
import com.ralnetia.srisrinews.utils.store
import com.ralnetia.srisrinews.utils.string
import com.ralnetia.srisrinews.utils.visible
import com.squareup.picasso.Picasso
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShareActivity : AppCompatActivity() {
    private lateinit var binding: ActivityShareBinding

    /**
     * Sent as the "Id" parameter of getThemes; the refresh button clears it to an empty string
     * before reloading.
     */
    var QuoteId = ""
    /**
     * ShareTitle, ShareDesc and ShareUrl stay empty until a response is parsed, so sharing before
     * then passes an empty title and the text " \n".
     */
    var ShareTitle = ""
    var ShareDesc = ""
    var ShareUrl = ""
    /**
     * Holds the OrderFlag of the selected theme; "1" applies only until the first response
     * overwrites it.
     */
    var SelectThemeId = "1"

    /**
     * Set in onCreate from the FromPush extra and read by onBackPressed to choose where back
     * navigation goes.
     */
    private var isFromPush = false
    fun setFromPush(isFromPush: Boolean) {
        this.isFromPush = isFromPush
    }
    fun isFromPush(): Boolean = isFromPush

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityShareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra is read as a String; when it is absent the id falls back to an empty string.
        QuoteId = if (intent.hasExtra("QuoteId")) intent.extras?.get("QuoteId") as String? ?: "" else ""
        // Only the exact string "true" marks a push launch; a missing extra or any other text
        // leaves isFromPush false.
        val fromPush = if (intent.hasExtra("FromPush")) intent.extras?.get("FromPush") as String? ?: "" else ""
        isFromPush = fromPush == "true"

        binding.imageClose.setOnClickListener {
            onBackPressed()
        }

        binding.imageRefresh.setOnClickListener {
            // Passing false keeps the selected theme, the images and the existing adapter, so only
            // the quote text, author and share fields change.
            QuoteId = ""
            getData(false)
        }

        binding.imageShare.setOnClickListener {
            // The shared text is the description, a space, a newline and then the URL.
            store(this,binding.layoutShare, ShareTitle, "$ShareDesc \n$ShareUrl")
        }

        binding.recyclerView.isNestedScrollingEnabled = false
        // A horizontal list with no reversed layout, so theme thumbnails run left to right in
        // array order.
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, RecyclerView.HORIZONTAL, false)

        getData()
    }

    /**
     * Without a network connection nothing happens: no request is made and the progress bar stays
     * hidden. The request is asynchronous, and Retrofit delivers its callbacks on the main thread,
     * so they can touch views directly.
     */
    private fun getData(isFirstTime: Boolean = true) {
        if (isNetworkAvailable(this)) {
            visible(binding.progressBar)
            val param = HashMap<String, String>().apply {
                put("Id", QuoteId)
            }
            RetrofitService.api()
                .getThemes(param)
                .enqueue(object : Callback<String> {
                    override fun onFailure(call: Call<String>, t: Throwable) {
                        // A failed request only hides the progress bar; any previously shown quote
                        // and theme stay on screen.
                        gone(binding.progressBar)
                        t.printStackTrace()
                    }

                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        gone(binding.progressBar)
                        // A null body, or one that is not valid JSON, leaves the views unchanged.
                        response.body()?.let {
                            val json = try { JSONObject(it) } catch (e: JSONException) { e.printStackTrace(); return@let }
                            val responseObj = jObject(json, "response")

                            ShareTitle = string(responseObj, "ShareTitle")
                            ShareDesc = string(responseObj, "ShareDesc")
                            ShareUrl = string(responseObj, "ShareUrl")

                            binding.txtWebsite.text = string(responseObj, "WebsiteUrl")

                            val quotes = jObject(responseObj, "Quotes")
                            val items = jArray(responseObj, "Items")

                            visible(binding.layoutDetails)
                            // The first entry of Items supplies the default theme on a first load.
                            val obj = jObject(items, 0)

                            // Longer quotes get a smaller font so they fit the card
                            if(string(quotes, "SubDesc").length > 180) {
                                binding.tvSubDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                                binding.tvShareSubDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                            } else if(string(quotes, "SubDesc").length > 150){
                                binding.tvSubDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                                binding.tvShareSubDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                            } else if(string(quotes, "SubDesc").length > 125){
                                binding.tvSubDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
                                binding.tvShareSubDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
                            } else {
                                binding.tvSubDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                                binding.tvShareSubDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                            }

                            binding.tvSubDescription.text = string(quotes, "SubDesc")
                            binding.tvShareSubDescription.text = string(quotes, "SubDesc")

                            binding.tvAuthor.text = string(quotes, "Author")
                            binding.tvShareAuthor.text = string(quotes, "Author")

                            // When isFirstTime is false this block is skipped, so Items from a
                            // refresh response are parsed but neither shown nor given to the
                            // adapter.
                            if (isFirstTime) {
                                SelectThemeId = string(obj, "OrderFlag")
                                binding.imageQuotes.load(string(obj, "ServerImageUrl"))
                                binding.imageShareQuotes.load(string(obj, "ServerImageUrl"))

                                if (string(obj, "ProfileImage").isNotEmpty()) {
                                    visible(binding.imageProfile)
                                    visible(binding.imageShareProfile)

                                    binding.imageProfile.load(string(obj, "ProfileImage"))
                                    binding.imageShareProfile.load(string(obj, "ProfileImage"))
                                }
                                else{
                                    gone(binding.imageProfile)
                                    gone(binding.imageShareProfile)
                                }
                                // The adapter keeps this JSONArray, and later theme clicks read
                                // entries from it.
                                binding.recyclerView.adapter = ThemeAdapter(items)
                            }
                        }
                    }
                })
        }
    }

    override fun onBackPressed() {
        // A launch from a push has nothing behind it to return to, so back opens DashboardActivity
        // and finishes this screen; otherwise the normal back behaviour runs.
        if(isFromPush){
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        }
        else {
            super.onBackPressed()
        }
    }

    /**
     * Reads entries straight from the JSONArray by position, with no copy, so the item count is
     * the array length.
     */
    private inner class ThemeAdapter(val items: JSONArray) :
        RecyclerView.Adapter<ThemeAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.item_theme))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val obj = jObject(items, position)

            holder.tvTitle.text = string(obj, "Title")
            holder.imageView.load(string(obj, "Thumbnail"))
            // Repeats the first-load theme steps for the tapped entry and then rebinds every row.
            // The new SelectThemeId is then compared by the outline check below.
            holder.itemView.setOnClickListener {
                SelectThemeId = string(obj, "OrderFlag")
                binding.imageQuotes.load(string(obj, "ServerImageUrl"))
                binding.imageShareQuotes.load(string(obj, "ServerImageUrl"))

                if(string(obj, "ProfileImage").isNotEmpty()) {
                    visible(binding.imageProfile)
                    visible(binding.imageShareProfile)

                    binding.imageProfile.load(string(obj, "ProfileImage"))
                    binding.imageShareProfile.load(string(obj, "ProfileImage"))
                }
                else{
                    gone(binding.imageProfile)
                    gone(binding.imageShareProfile)
                }

                notifyDataSetChanged()
            }

            // Rows whose OrderFlag equals SelectThemeId show the outline. Entries that share an
            // OrderFlag are all outlined together.
            if(SelectThemeId == string(obj, "OrderFlag")){
                visible(holder.imageOutlineView)
            }
            else{
                gone(holder.imageOutlineView)
            }
        }

        override fun getItemCount(): Int {
            return items.length()
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val imageView: ImageView = v.findViewById(R.id.imageView)
            val imageOutlineView: ImageView = v.findViewById(R.id.imageViewOutline)
            val tvTitle: TextView = v.findViewById(R.id.tvTitle)

            /**
             * Cancelling the pending Picasso request keeps a slow load for an earlier position
             * from landing in this reused view; clearing the drawable removes the old thumbnail.
             */
            fun cleanup() {
                Picasso.get().cancelRequest(imageView)
                imageView.setImageDrawable(null)
            }
        }

        /**
         * RecyclerView calls this when a row leaves the screen and goes back to the pool, before
         * the row is bound to another position.
         */
        override fun onViewRecycled(holder: ViewHolder) {
            super.onViewRecycled(holder)
            holder.cleanup()
        }
    }
}
