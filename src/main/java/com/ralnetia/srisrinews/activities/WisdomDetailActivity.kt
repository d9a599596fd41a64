/*
 * Shows one article fetched by its id. The activity sends the id in a request, parses the JSON
 * reply and fills a header with an image, a title and tags, followed by a list of content blocks.
 * Data flows from getData's callback into the share fields, the header views and a new
 * ArticleDetailsAdapter built on the item's Content array. The adapter picks a row layout from
 * each block's type. Its bind steps share helpers that style text by a font key, bold highlighted
 * phrases, or turn HTML into text whose links are handled in the app. The share button reads the
 * three share fields at click time, so it sends whatever the last parsed reply set.
 */
package com.ralnetia.srisrinews.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnetia.srisrinews.R
import com.ralnetia.srisrinews.databinding.ActivityWisdomDetailBinding
import com.ralnetia.srisrinews.retrofit.RetrofitService
import com.ralnetia.srisrinews.utils.AWS
import com.ralnetia.srisrinews.utils.canOpenUrl
import com.ralnetia.srisrinews.utils.gone
import com.ralnetia.srisrinews.utils.inflate
import com.ralnetia.srisrinews.utils.isNetworkAvailable
import com.ralnetia.srisrinews.utils.jArray
import com.ralnetia.srisrinews.utils.jObject
import com.ralnetia.srisrinews.utils.load
import com.ralnetia.srisrinews.utils.string
import com.ralnetia.srisrinews.utils.visible
import com.google.android.material.button.MaterialButton
import java.net.MalformedURLException
import java.net.URL
import java.util.HashMap
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the parsed share strings between the network callback and the share click; articleId is
 * fixed in onCreate before getData runs.
 */
class WisdomDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWisdomDetailBinding
    /**
     * Sent as the request's Id parameter; stays empty when the launching intent has no articleId
     * extra.
     */
    private var articleId: String = ""
    /**
     * Share subject, body and link are empty until a reply is parsed. They are written by the
     * Retrofit callback and read by the share click.
     */
    var ShareTitle=""
    var ShareDesc=""
    var ShareUrl=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWisdomDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra and a null value both fall through the elvis to an empty string, so
        // articleId is never null when getData uses it.
        articleId = if (intent.hasExtra("articleId")) {
            intent?.extras?.get("articleId") as String?
        } else {
            null
        } ?: ""

        binding.imageClose.setOnClickListener {
            onBackPressed()
        }
        // The share text is built when tapped, so it uses the latest values from onResponse;
        // before any reply the subject and body hold nothing but the separator.
        binding.imageShare.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,ShareTitle)
            // Example: ShareDesc "Calm mind" and ShareUrl "u" give the body "Calm mind \nu".
            shareIntent.putExtra(Intent.EXTRA_TEXT,ShareDesc+" \n"+ShareUrl)
            shareIntent.type = "text/*"
            startActivity(Intent.createChooser(shareIntent, "Share"))
        }
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL, false
        )
        // The layout manager is in place before the request starts, so the list can lay out rows
        // as soon as the callback attaches an adapter.
        getData()
    }

    /**
     * Fetches the article once per call. With no network it returns without showing the progress
     * bar or sending anything, which leaves the screen empty.
     */
    private fun getData() {
        if (isNetworkAvailable(this)) {
            binding.progressBar.visible()
            // The API takes a map of parameters; only Id is sent.
            val params = HashMap<String, String>()
            params["Id"] = articleId

            // enqueue runs the request off the main thread, and Retrofit on Android delivers
            // onResponse or onFailure on the main thread, where views may be touched.
            RetrofitService.api().getArticles(params).enqueue(object : Callback<String> {
                override fun onResponse(
                    call: Call<String>,
                    response: Response<String>
                ) {
                    // Hidden first so it goes away on every response, including ones whose body
                    // cannot be used.
                    binding.progressBar.gone()
                    // A null body, such as on an error status, or one that is not JSON, leaves the
                    // screen as it is with the share button still hidden.
                    response.body()?.let {
                        val res = try { JSONObject(it) } catch (e: JSONException) { e.printStackTrace(); return@let }
                        // Path through the reply: the response object, then its Items array, then
                        // the first item, whose Content array holds the blocks that become list
                        // rows. The share fields come from the response object, not from the item.
                        val articlesModel = res.jObject("response")
                        val itemsModels = articlesModel.jArray("Items")
                        val itemModel = itemsModels.jObject(0)

                        val articleModel =
                            itemModel.jArray("Content")
                        // The image URL is rebuilt from its path and query via AWS.getImageUrl. An
                        // empty or malformed URL shows no image; the rest of the article still shows.
                        val image= try { AWS.getImageUrl(URL(itemModel.string("Image")).file) } catch (e: MalformedURLException) { "" }
                        binding.imageQuotes.load(image)
                        binding.tvTitle.text=itemModel.string("Title")
                        binding.tvDescription.text=itemModel.string("Tags")

                        ShareTitle=articlesModel.string("ShareTitle")
                        ShareDesc= articlesModel.string("ShareDesc")
                        ShareUrl= articlesModel.string("ShareUrl")
                        // Share appears only after the share fields have been filled from this
                        // reply.
                        binding.imageShare.visible()
                        // A fresh adapter is made for each reply and holds the Content array
                        // itself; it reads each block only when that row is bound.
                        binding.recyclerView.adapter = ArticleDetailsAdapter(
                            this@WisdomDetailActivity, articleModel
                        )
                    }
                }

                // A transport failure only hides the progress bar; no message or retry follows.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    binding.progressBar.gone()
                    t.printStackTrace()
                }

            })
        }
    }

    /**
     * Turns a JSON array of content blocks into rows. Each element is an object with a type key,
     * plus keys such as value, url, Index, value_font_family and HighlightText that the matching
     * bind branch reads.
     */
    class ArticleDetailsAdapter(
        private val activity: Activity,
        private val articleModel: JSONArray
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Type codes for the known block kinds; they differ from the default type 0, which marks
         * plain text.
         */
        private val LAYOUT_TYPE_IMAGE = 11
        private val LAYOUT_TYPE_BUTTON = 12
        private val LAYOUT_TYPE_LIST = 13
        private val LAYOUT_TYPE_LIST_NUMBERS = 14

        /**
         * Maps each block's type string to a code. Any other string, including a missing type,
         * returns the default from super, which is 0, so the block is bound as plain text.
         * Example: "LIST_NUMBERS" gives 14 and a ListNumberViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return when (articleModel.jObject(position).string("type")) {
                "IMAGE" -> LAYOUT_TYPE_IMAGE
                "BUTTON" -> LAYOUT_TYPE_BUTTON
                "LIST" -> LAYOUT_TYPE_LIST
                "LIST_NUMBERS" -> LAYOUT_TYPE_LIST_NUMBERS
                else -> super.getItemViewType(position)
            }
        }

        /**
         * One row per array element, empty blocks included; those rows are bound with their views
         * hidden.
         */
        override fun getItemCount(): Int {
            return articleModel.length()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Each code must map to the holder class that onBindViewHolder casts to for the same
            // code, or that cast fails.
            return when (viewType) {
                LAYOUT_TYPE_IMAGE -> ImageTypeViewHolder(parent.inflate(R.layout.item_article_detail_image))
                LAYOUT_TYPE_BUTTON -> ButtonViewHolder(parent.inflate(R.layout.item_article_detail_button))
                LAYOUT_TYPE_LIST -> ListViewHolder(parent.inflate(R.layout.item_article_detail_list_text))
                LAYOUT_TYPE_LIST_NUMBERS -> ListNumberViewHolder(parent.inflate(R.layout.item_article_detail_list_text_number))
                else -> TextViewHolder(parent.inflate(R.layout.item_article_detail_text))
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // Recomputed from the same block, this gives the code that chose the holder in
            // onCreateViewHolder, which is what lets each cast below succeed.
            when (getItemViewType(position)) {
                LAYOUT_TYPE_LIST_NUMBERS -> {
                    with(holder as ListNumberViewHolder) {
                        // This local shadows the adapter's array with the single block for this
                        // row.
                        val articleModel = articleModel.jObject(position)
                        // An empty value hides both the index and the caption, so a recycled row
                        // shows nothing of its earlier content.
                        if (articleModel.string("value").isNotEmpty()) {

                            // The index gets a trailing dot, so Index "3" shows as "3.", in the
                            // same font key as the caption.
                            if (articleModel.string("Index").isNotEmpty()) {
                                holder.innerIndex.visibility = View.VISIBLE
                                updateFont(
                                    holder.innerIndex,
                                    articleModel.string("value_font_family")
                                )
                                holder.innerIndex.text = articleModel.string("Index") + "."
                            } else {
                                holder.innerIndex.visibility = View.GONE
                            }
                            holder.innerCaption.visibility = View.VISIBLE
                            // Text with anything tag-like is rendered as HTML with clickable links
                            // and its HighlightText list is ignored; plain text gets bold
                            // highlights instead.
                            if (hasHTMLTags(articleModel.string("value"))) {
                                setTextViewHTML(
                                    holder.innerCaption,
                                    articleModel.string("value"),
                                )
                            } else {
                                holder.innerCaption.text =
                                    highLight(
                                        articleModel.string("value"),
                                        articleModel.jArray("HighlightText")
                                    )
                            }
                            // The font is applied after the text; it changes only typeface and
                            // size, not the spans.
                            updateFont(
                                holder.innerCaption,
                                articleModel.string("value_font_family")
                            )
                        } else {
                            holder.innerIndex.visibility = View.GONE
                            holder.innerCaption.visibility = View.GONE
                        }
                    }
                }
                LAYOUT_TYPE_LIST -> {
                    with(holder as ListViewHolder) {
                        val articleModel = articleModel.jObject(position)
                        if (articleModel.string("value").isNotEmpty()) {

                            holder.innerCaption.visibility = View.VISIBLE
                            if (hasHTMLTags(articleModel.string("value"))) {
                                setTextViewHTML(
                                    holder.innerCaption,
                                    articleModel.string("value"),
                                )
                            } else {
                                holder.innerCaption.text =
                                    highLight(
                                        articleModel.string("value"),
                                        articleModel.jArray("HighlightText")
                                    )
                            }
                            updateFont(
                                holder.innerCaption,
                                articleModel.string("value_font_family")
                            )
                        } else {
                            holder.innerCaption.visibility = View.GONE
                        }
                    }
                }
                LAYOUT_TYPE_BUTTON -> {
                    with(holder as ButtonViewHolder) {
                        val articleModel = articleModel.jObject(position)
                        // The button label gets bold highlights, but no HTML handling and no font
                        // key.
                        if (articleModel.string("value").isNotEmpty()) {
                            holder.innerButton.visibility = View.VISIBLE
                            holder.innerButton.text =
                                highLight(
                                    articleModel.string("value"),
                                    articleModel.jArray("HighlightText")
                                )
                        } else {
                            holder.innerButton.visibility = View.GONE
                        }
                        // The listener is set even when the button is hidden; it reads url from
                        // this row's block on each tap.
                        holder.innerButton.setOnClickListener {
                            activity.canOpenUrl(
                                articleModel.string("url")
                            )
                        }
                    }
                }

                LAYOUT_TYPE_IMAGE -> {
                    with(holder as ImageTypeViewHolder) {
                        val articleModel = articleModel.jObject(position)
                        // An empty url hides the image view.
                        if (articleModel.string("url").isNotEmpty()) {
                            holder.innerImage.visibility = View.VISIBLE
                            // URLs containing this host are rebuilt through AWS.getImageUrl from
                            // their path and query, as with the header image; all others are
                            // loaded as given.
                            if (articleModel.string("url")
                                    .contains("us-west-2.amazonaws.com")
                            ) {
                                val image = AWS.getImageUrl(
                                    URL(articleModel.string("url")).file
                                )
                                holder.innerImage.load(image)
                            } else {
                                holder.innerImage.load(articleModel.string("url"))
                            }
                        } else {
                            holder.innerImage.visibility = View.GONE
                        }
                    }
                }
                else -> {
                    with(holder as TextViewHolder) {
                        val articleModel = articleModel.jObject(position)
                        // Unknown or missing types land here and are handled like a list row
                        // without an index.
                        if (articleModel.string("value").isNotEmpty()) {
                            holder.innerCaption.visibility = View.VISIBLE
                            if (hasHTMLTags(articleModel.string("value"))) {
                                setTextViewHTML(
                                    holder.innerCaption,
                                    articleModel.string("value"),
                                )
                            } else {
                                holder.innerCaption.text =
                                    highLight(
                                        articleModel.string("value"),
                                        articleModel.jArray("HighlightText")
                                    )
                            }
                            updateFont(
                                holder.innerCaption,
                                articleModel.string("value_font_family")
                            )
                        } else {
                            holder.innerCaption.visibility = View.GONE
                        }
                    }
                }
            }
        }

        /**
         * Sets the typeface and the size in scaled pixels from a named style key; unknown or empty
         * keys fall back to poppins_regular at 16. Example: "Headline4" gives poppins_bold at 20.
         */
        private fun updateFont(textView: TextView, font: String) {
            when (font) {
                "Headline1" -> {
                    textView.typeface =
                        ResourcesCompat.getFont(activity, R.font.poppins_semi_bold)
                    textView.textSize = 26f
                }
                "Headline2" -> {
                    textView.typeface =
                        ResourcesCompat.getFont(activity, R.font.poppins_semi_bold)
                    textView.textSize = 24f
                }
                "Headline3" -> {
                    textView.typeface =
                        ResourcesCompat.getFont(activity, R.font.poppins_semi_bold)
                    textView.textSize = 22f
                }
                "Headline4" -> {
                    textView.typeface =
                        ResourcesCompat.getFont(activity, R.font.poppins_bold)
                    textView.textSize = 20f
                }
                "Headline5" -> {
                    textView.typeface =
                        ResourcesCompat.getFont(activity, R.font.poppins_bold)
                    textView.textSize = 18f
                }
                "Headline6" -> {
                    textView.typeface =
                        ResourcesCompat.getFont(activity, R.font.poppins_bold)
                    textView.textSize = 16f
                }

                "Subtitle1" -> {
                    textView.typeface =
                        ResourcesCompat.getFont(activity, R.font.poppins_bold)
                    textView.textSize = 22f
                }
                "Subtitle2" -> {
                    textView.typeface =
                        ResourcesCompat.getFont(activity, R.font.poppins_bold)
                    textView.textSize = 20f
                }
                "Body1" -> {
                    textView.typeface =
                        ResourcesCompat.getFont(activity, R.font.poppins_black)
                    textView.textSize = 18f
                }
                "Body2" -> {
                    textView.typeface =
                        ResourcesCompat.getFont(activity, R.font.poppins_black)
                    textView.textSize = 16f
                }

                "Caption" -> {
                    textView.typeface =
                        ResourcesCompat.getFont(activity, R.font.poppins_regular)
                    textView.textSize = 16f
                }
                "Overline" -> {
                    textView.typeface =
                        ResourcesCompat.getFont(activity, R.font.poppins_semi_bold)
                    textView.textSize = 18f
                }
                "Button" -> {
                    textView.typeface =
                        ResourcesCompat.getFont(activity, R.font.poppins_medium)
                    textView.textSize = 16f
                }
                else -> {
                    textView.typeface = ResourcesCompat.getFont(activity, R.font.poppins_regular)
                    textView.textSize = 16f
                }
            }
        }

        /**
         * Replaces one URLSpan with a ClickableSpan over the same start, end and flags, so a tap
         * goes to canOpenUrl instead of the span's default link handling.
         */
        fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan?) {
            val start = strBuilder.getSpanStart(span)
            val end = strBuilder.getSpanEnd(span)
            val flags = strBuilder.getSpanFlags(span)
            val clickable: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    activity.canOpenUrl(span?.url ?: "")
                }
            }
            strBuilder.setSpan(clickable, start, end, flags)
            strBuilder.removeSpan(span)
        }

        /**
         * Parses HTML into styled text and swaps every link span for the in-app handler. It then
         * sets LinkMovementMethod, without which taps on the clickable spans are not delivered.
         */
        fun setTextViewHTML(text: TextView, html: String?) {
            val sequence: CharSequence = Html.fromHtml(html)
            val strBuilder = SpannableStringBuilder(sequence)
            // The spans are collected before the loop, so replacing them during the loop does not
            // change the array being walked.
            val urls: Array<URLSpan> = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
            for (span in urls) {
                makeLinkClickable(strBuilder, span)
            }
            text.text = strBuilder
            text.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * Matches a '<', then any run of double-quoted, single-quoted or other non-'>' characters,
         * then '>'. Example: "a <b>x</b>" matches at "<b>", while "x < y" has no closing '>' and
         * does not match.
         */
        private val HTML_PATTERN = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>"

        private val pattern: Pattern = Pattern.compile(HTML_PATTERN)

        /**
         * One match anywhere in the text is enough, since find does not anchor to the start.
         * Exceptions are printed and count as no tags.
         */
        private fun hasHTMLTags(text: String?): Boolean {
            return try {
                val matcher = pattern.matcher(text)
                matcher.find()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        /**
         * Copies the text into a builder and bolds the first exact, case-sensitive occurrence of
         * each non-blank HighlightText entry. Example: text "Breathe and smile" with entry "smile"
         * gives x1 12 and x2 17, so characters 12 to 16 turn bold. An entry that is not found
         * gives x1 -1 and is skipped, and a repeated phrase is bolded only where it first appears.
         */
        private fun highLight(
            text: String,
            highlightTextModels: JSONArray
        ): SpannableStringBuilder {
            val mainSpannableStringBuilder = SpannableStringBuilder()

            mainSpannableStringBuilder.append(text)
            // Any error while reading entries is printed, and the builder is returned with
            // whatever spans were set so far.
            try {
                for (i in 0 until highlightTextModels.length()) {
                    val highlightTextModel: JSONObject =
                        highlightTextModels.jObject(i)
                    // The blank check trims, but the search below uses the untrimmed Text, so any
                    // surrounding spaces must match as well.
                    if (highlightTextModel.string("Text").trim().isNotEmpty()) {
                        val x1 = text.indexOf(
                            highlightTextModel.string("Text"),
                            0,
                            false
                        )
                        val x2 =
                            x1 + highlightTextModel.string("Text").length

                        if (x1 >= 0 && x2 >= 0) {
                            // Initialize a new span to display bold text
                            val bss = StyleSpan(Typeface.BOLD)
                            mainSpannableStringBuilder.setSpan(
                                bss,
                                x1,
                                x2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return mainSpannableStringBuilder
        }

        class ButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var innerButton: MaterialButton = itemView.findViewById(R.id.innerButton)
        }

        class ImageTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var innerImage: ImageView = itemView.findViewById(R.id.innerImage)
        }

        class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var innerDot: TextView = itemView.findViewById(R.id.innerDot)
            var innerCaption: TextView = itemView.findViewById(R.id.innerCaption)
        }

        /**
         * Numbered rows keep the index and caption views, and binding toggles each one's
         * visibility separately.
         */
        class ListNumberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var innerIndex: TextView = itemView.findViewById(R.id.innerIndex)
            var innerCaption: TextView = itemView.findViewById(R.id.innerCaption)
        }

        class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var innerCaption: TextView = itemView.findViewById(R.id.innerCaption)
        }
    }

}
