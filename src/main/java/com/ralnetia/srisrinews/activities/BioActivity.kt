/*
 * Shows a biography screen: a header image, a title and a list of description paragraphs fetched
 * from the bio endpoint. onCreate wires the close button and a vertical list, then calls getData.
 * getData shows a spinner while the request runs, and both callbacks hide it. A successful body is
 * parsed as JSON, and its "response" object supplies the image, the title and a "Description"
 * array. BioAdapter turns that array into one text row per entry.
 */
package com.ralnetia.srisrinews.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnetia.srisrinews.R
import com.ralnetia.srisrinews.databinding.ActivityBioBinding
import com.ralnetia.srisrinews.retrofit.RetrofitService
import com.ralnetia.srisrinews.utils.gone
import com.ralnetia.srisrinews.utils.inflate
import com.ralnetia.srisrinews.utils.isNetworkAvailable
import com.ralnetia.srisrinews.utils.jArray
import com.ralnetia.srisrinews.utils.jObject
import com.ralnetia.srisrinews.utils.load
import com.ralnetia.srisrinews.utils.string
import com.ralnetia.srisrinews.utils.visible

import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BioActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBioBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBioBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imageClose.setOnClickListener { onBackPressed() }
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(this@BioActivity.binding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
        getData()
    }

    private fun getData() {
        // Without a connection nothing is requested, and the screen stays empty with no spinner or
        // message.
        if (isNetworkAvailable(this)) {
            binding.progressBar.visible()
            RetrofitService.api().getBio().enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    binding.progressBar.gone()
                    // A null body, such as on an error status, or one that is not JSON, leaves the
                    // screen empty with the spinner already hidden.
                    response.body()?.let {
                        // A JSONException from parsing the body or from the jObject lookup ends
                        // this callback before any view is touched.
                        val jObject = try { jObject(JSONObject(it), "response") } catch (e: JSONException) { e.printStackTrace(); return@let }
                        val jArray = jArray(jObject, "Description")
                        binding.imageQuotes.load(string(jObject, "Image"))
                        binding.tvDescription.text = string(jObject, "Title")
                        binding.recyclerView.adapter = BioAdapter(jArray)
                    }
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                    binding.progressBar.gone()
                    t.printStackTrace()
                }
            })
        }
    }

    /**
     * Reads each entry from the JSONArray at bind time, and the row count equals the array length.
     */
    class BioAdapter(private val articleModel: JSONArray) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = articleModel.length()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return TextViewHolder(parent.inflate(R.layout.item_bio))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder creates only TextViewHolder rows.
            val viewHolder = holder as TextViewHolder
            val item: String = articleModel.string(position)
            println(":// item val $item")
            // Inserts two tab characters after each <li> opening tag, so "<li>Meditation" becomes
            // "<li>\t\tMeditation".
            val spanned = item.replace("<li>", "<li>\t\t")
            // Rows are recycled, so a row hidden for an empty entry must be shown again here when
            // it is reused for a non-empty one.
            if (spanned.isNotEmpty()) {
                viewHolder.innerCaption.visible()
                if (spanned.hasHTMLTags())
                    viewHolder.innerCaption.text = HtmlCompat.fromHtml(spanned, HtmlCompat.FROM_HTML_MODE_COMPACT)
                else
                    viewHolder.innerCaption.text = spanned
            } else viewHolder.innerCaption.gone()
        }

        class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var innerCaption: TextView = itemView.findViewById(R.id.innerCaption)
        }

        // Matches any markup tag, so captions with tags are rendered as HTML
        private val HTML_PATTERN = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>"
        /**
         * The pattern needs a "<", then any run of quoted text or characters other than quotes and
         * ">", then a closing ">". So "a < b" stays plain text while "<b>x</b>" matches.
         */
        private val pattern: Pattern = Pattern.compile(HTML_PATTERN)

        /**
         * Any exception from matching is logged and treated as no tags, so the caption falls back
         * to plain text.
         */
        private fun String.hasHTMLTags(): Boolean {
            return try {
                pattern.matcher(this).find()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }
}
