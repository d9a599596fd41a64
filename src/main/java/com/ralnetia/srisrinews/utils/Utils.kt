/*
 * Shared helpers for the app's activities and views: view visibility, image loading, moving
 * between screens with extras, network checks, opening links, sharing a snapshot of a view,
 * null-safe reads from org.json objects and arrays, and a favourites list kept as JSON in shared
 * preferences. Most helpers are extension functions, and several have a plain twin that takes the
 * receiver first and forwards to the extension. The navigation helpers pass their extras map
 * through addExtra, and store captures a view with getScreenShot before writing it to the cache
 * and sharing it. Most failures are caught and printed, and the JSON readers return an empty or
 * zero value instead of throwing.
 */
package com.ralnetia.srisrinews.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Parcelable
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import com.ralnetia.srisrinews.App
import com.ralnetia.srisrinews.R
import com.ralnetia.srisrinews.models.Models
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Type
import java.util.Date
import java.util.TimeZone
import kotlin.reflect.KClass
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads App.prefs once, on first access, and keeps it; reading before App.prefs is set throws a
 * NullPointerException.
 */
val prefs: Prefs by lazy {
    App.prefs!!
}

// Device time zone offset from UTC, in seconds
val deviceOffset: Int by lazy {
    // Computed once, on first use, from the current instant, so a later daylight saving change in
    // the same process is not seen; for example, UTC+5:30 gives 19800000 ms, which divides to
    // 19800.
    TimeZone.getDefault().getOffset(Date().time) / 1000
}
fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * INVISIBLE still keeps the view's space in the layout, while gone below frees that space.
 */
fun View.hidden() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

// Plain forms of the extensions, for callers that pass the receiver first; each hands on to its
// extension. Both forms compile to the same JVM signature, so the plain one takes another JVM name.
@JvmName("visibleView")
fun visible(view: View) = view.visible()

@JvmName("goneView")
fun gone(view: View) = view.gone()

fun Context.toast(message: CharSequence) =
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
/**
 * A null, empty or blank url leaves the view as it is; otherwise Picasso loads the image into this
 * view asynchronously.
 */
fun ImageView.load(url: String?) {
    url?.let {
        if (it.trim() != "")
            Picasso.get().load(it).into(this)
    }
}

fun ImageView.loadBlur(url: String?) {
    url?.let {
        if (it.trim() != "")
            Picasso.get().load(it).into(this)
    }
}

/**
 * Passing the parent with attachToRoot false lets the layout's root take its layout params from
 * this group without being added to it; the caller attaches the view.
 */
fun ViewGroup.inflate(layoutRes: Int): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

/**
 * The platform pattern must match the whole string, so text that only contains an address
 * somewhere inside it is rejected.
 */
fun String.isValidEmail(): Boolean =
    Patterns.EMAIL_ADDRESS.matcher(this).matches()


/**
 * Does nothing for a null or finishing activity. Each extra goes through addExtra, and when finish
 * is true the current activity is finished only after the new one has started; any exception, such
 * as a target missing from the manifest, is printed rather than thrown.
 */
fun Activity?.gotoActivity(cls: KClass<out Activity>, extras: Map<String, Any>? = null, finish: Boolean = false) {
    if (this == null) return
    try {
        if (!this.isFinishing) {
            val intent = Intent(this, cls.java)
            extras?.forEach {
                intent.addExtra(it.key, it.value)
            }
            startActivity(intent)
            if (finish)
                this.finish()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@JvmName("gotoActivityClearAllFrom")
fun gotoActivityClearAll(activity: Activity?, cls: KClass<out Activity>, extras: Map<String, Any>? = null) =
    activity.gotoActivityClearAll(cls, extras)

fun Activity?.gotoActivityClearAll(cls: KClass<out Activity>, extras: Map<String, Any>? = null) {
    if (this == null) return
    try {
        if (!this.isFinishing) {
            val intent = Intent(this, cls.java)
            extras?.forEach {
                intent.addExtra(it.key, it.value)
            }
            // This activity and all below it in the task with the same affinity are finished
            // before the target starts, which leaves the target alone on the stack, so Back does
            // not return to the old screens.
            finishAffinity()
            startActivity(intent)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Intent.addExtra(key: String, value: Any?) {
    // Only these types are stored; null and any other type, such as a list, add nothing to the
    // intent.
    when (value) {
        is Long -> putExtra(key, value)
        is String -> putExtra(key, value)
        is Boolean -> putExtra(key, value)
        is Float -> putExtra(key, value)
        is Double -> putExtra(key, value)
        is Int -> putExtra(key, value)
        is Parcelable -> putExtra(key, value)
    }
}

inline fun <reified T> Activity.getExtra(extra: String): T? {
    return if (intent.hasExtra(extra))
        // Returns null when the key is absent; because T is reified, a stored value of another
        // type makes this cast throw ClassCastException.
        intent.extras?.get(extra) as T?
    else
        null
}
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager: ConnectivityManager? =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    var state = false
    // True only when there is an active network whose state is CONNECTED or CONNECTING; no active
    // network, or any other state, gives false.
    if (connectivityManager!!.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.state != null
    ) {
        state = connectivityManager.activeNetworkInfo!!.state === NetworkInfo.State.CONNECTED || connectivityManager.activeNetworkInfo!!.state === NetworkInfo.State.CONNECTING
    }

    return state
}

@JvmName("isNetworkAvailableFor")
fun isNetworkAvailable(context: Context) = context.isNetworkAvailable()

// Opens the store page for the package when it is not installed
fun Activity.appInstalledOrNot(uri: String): Boolean {
    val pm = packageManager
    return try {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // sends control to the store fallback; if no app can show the market link, that failure is
        // printed and false is still returned.
        pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$uri")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        false
    }
}

@JvmName("canOpenUrlFrom")
fun canOpenUrl(activity: Activity, eventLink: String?) = activity.canOpenUrl(eventLink)

fun Activity.canOpenUrl(eventLink: String?) {
    try {
        // A null or empty link does nothing.
        if (eventLink.isNullOrEmpty())
            return

        when {
            eventLink.startsWith("sattva://") -> {
                if (appInstalledOrNot("com.meditation.tracker.android"))
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
            }
            eventLink.startsWith("cosmicinsight://") -> {
                if (appInstalledOrNot("gman.vedicastro"))
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
            }
            eventLink.startsWith("align27://") -> {
                if (appInstalledOrNot("com.dailyinsights"))
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
            }
            eventLink.startsWith("japa108://") -> {
                if (appInstalledOrNot("com.gman.japa"))
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
            }
            eventLink.startsWith("seven://") -> {
                if (appInstalledOrNot("aol.meditation.tracker.android"))
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
            }
            eventLink.startsWith("prajnayoga://") -> {
                if (appInstalledOrNot("com.gmanlabs.prajnayoga"))
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
            }
            else -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

private fun getScreenShot(view: View): Bitmap {
    // A view that has never been measured has no size, so it is measured at wrap content (no limit
    // from a parent) and laid out at the origin before drawing; without this the bitmap would have
    // zero width or height.
    val bitmap: Bitmap = if (view.measuredHeight <= 0) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val b = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas(b)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(c)
        b
    } else {
        // A view that is already laid out is drawn at its current size over its background, or
        // over white when it has none, so transparent areas are not left clear in the saved PNG.
        val b = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        if (view.background != null) {
            view.background.draw(c)
        } else {
            c.drawColor(Color.WHITE)
        }
        view.draw(c)
        b
    }
    return bitmap
}

@JvmName("storeFrom")
fun store(context: Context, view: View?, title: String, text: String) = context.store(view, title, text)

fun Context.store(view: View?, title: String, text: String) {
    // getScreenShot always returns a bitmap, so the retry toast at the end is shown only when view
    // is null.
    val bitmap: Bitmap? = view?.let { getScreenShot(it) }
    bitmap?.let {
        val cachePath = File(cacheDir, "images")
        cachePath.mkdirs() // don't forget to make the directory
        val stream =
            FileOutputStream("$cachePath/image.png") // overwrites this image every time

        // The quality value of 100 is ignored for lossless PNG. The stream is closed before the
        // URI is built, so the file is complete when the receiving app reads it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.close()

        val imagePath = File(cachePath, "image.png")
        // getUriForFile throws IllegalArgumentException when no FileProvider is registered for
        // this authority or when the file lies outside its configured paths.
        val fileUri: Uri = FileProvider.getUriForFile(
            this,
            getString(R.string.file_provider_authority),
            imagePath
        )
        val i = Intent()
        i.action = Intent.ACTION_SEND
        // The read grant lets the chosen app open the content URI without holding a storage
        // permission of its own.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        i.setDataAndType(fileUri, contentResolver.getType(fileUri))
        i.putExtra(Intent.EXTRA_STREAM, fileUri)
        i.putExtra(Intent.EXTRA_SUBJECT, title)
        i.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(i, "Choose an app"))
    } ?: Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show()
}
fun JSONObject.string(forKey: String): String {
    try {
        // A missing key gives an empty string; getString turns numbers and booleans into their
        // text, so 5 reads as "5".
        if (has(forKey)) {
            return getString(forKey)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

fun JSONObject.int(forKey: String): Int {
    try {
        // getInt accepts numbers and numeric strings, so "12" gives 12 and 3.9 gives 3; a value
        // such as "abc" throws JSONException, which is caught, so the result is 0.
        if (has(forKey)) {
            return getInt(forKey)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 0
}

fun JSONObject.bool(forKey: String): Boolean {
    try {
        // getBoolean also accepts the strings "true" and "false" in any case; any other value, or
        // a missing key, gives false.
        if (has(forKey)) {
            return getBoolean(forKey)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

@JvmName("stringOf")
fun string(obj: JSONObject, forKey: String) = obj.string(forKey)

fun JSONObject.jArray(forKey: String): JSONArray {
    try {
        if (has(forKey)) {
            // A key that holds something other than an array makes getJSONArray throw; both that
            // case and a missing key give a new empty array, so callers can loop over the result
            // without null checks.
            return getJSONArray(forKey)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return JSONArray()
}

@JvmName("jArrayOf")
fun jArray(obj: JSONObject, forKey: String) = obj.jArray(forKey)

fun JSONObject.jObject(forKey: String): JSONObject {
    try {
        if (has(forKey)) {
            // A missing key or a non-object value gives a new empty JSONObject that is detached
            // from this one, so writes to it are not seen here.
            return getJSONObject(forKey)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return JSONObject()
}

@JvmName("jObjectOf")
fun jObject(obj: JSONObject, forKey: String) = obj.jObject(forKey)

fun JSONArray.jObject(forIndex: Int): JSONObject {
    try {
        // Only the upper bound is checked; a negative index reaches getJSONObject, which throws,
        // and the exception is caught, so that case also yields an empty object.
        if (forIndex < length()) {
            return getJSONObject(forIndex)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return JSONObject()
}

@JvmName("jObjectAt")
fun jObject(array: JSONArray, forIndex: Int) = array.jObject(forIndex)

fun JSONArray.string(forIndex: Int): String {
    try {
        // An index past the end, or below zero, gives an empty string, the same result as a
        // missing value.
        if (forIndex < length()) {
            return getString(forIndex)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

@Throws(JSONException::class)
fun concatJsonArrays(arr1: JSONArray, arr2: JSONArray): JSONArray {
    // Elements of arr1 come first, then those of arr2; for example, lengths 2 and 3 give a
    // 5-element array. Items are added by reference, and neither input is changed.
    val out = JSONArray()
    var l1 = arr1.length()
    for (i in 0 until l1)
        out.put(arr1.get(i))
    l1 = arr2.length()
    for (i in 0 until l1)
        out.put(arr2.get(i))
    return out
}
fun setFavArrayList(
    list: ArrayList<Models.FavouriteListModel>?,
    key: String?,
    activity: Activity
) {
    // The list is saved as one JSON string under key in the default shared preferences; apply
    // writes to disk in the background, while later reads in this process see the new value at
    // once.
    val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
    val editor = prefs.edit()
    val gson = Gson()
    val json = gson.toJson(list)
    editor.putString(key, json)
    editor.apply()
}

fun getFavArrayList(
    key: String?,
    activity: Activity
): ArrayList<Models.FavouriteListModel> {
    val prefs: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(activity)
    val gson = Gson()
    // A key that was never saved gives null json, which Gson parses to null.
    val json = prefs.getString(key, null)
    val type: Type =
        object : TypeToken<ArrayList<Models.FavouriteListModel>>() {}.type
    // Nothing saved yet, or a saved null list, reads as an empty list.
    return gson.fromJson(json, type) ?: ArrayList()
}
