/*
 * Wraps one private SharedPreferences file, "News_Prefs", and exposes each stored value as a
 * property. Each getter reads its key with a default, and each setter writes with apply(), which
 * updates memory at once and saves to disk in the background. String getters turn a null into "",
 * so callers never get null. Some keys differ in case from their property names: aWSBucketName,
 * for example, is stored under "AWSBucketName". All Prefs instances share the same data, because
 * they all open the same file name.
 */
package com.ralnetia.srisrinews.utils

import android.content.Context
import android.content.SharedPreferences

class Prefs(context: Context) {
    /**
     * This is set in init. The properties above it have only accessors and read prefs only when
     * called, so declaring them first does no harm.
     */
    val prefs: SharedPreferences
    var urlBlog: String
        get() = prefs.getString("urlBlog", "") ?: ""
        set(urlBlog) {
            prefs.edit().putString("urlBlog", urlBlog).apply()
        }
    var urlInstagram: String
        get() = prefs.getString("urlInstagram", "") ?: ""
        set(urlInstagram) {
            prefs.edit().putString("urlInstagram", urlInstagram).apply()
        }
    var urlYoutube: String
        get() = prefs.getString("urlYoutube", "") ?: ""
        set(urlYoutube) {
            prefs.edit().putString("urlYoutube", urlYoutube).apply()
        }
    var urlFaceBook: String
        get() = prefs.getString("urlFaceBook", "") ?: ""
        set(urlFaceBook) {
            prefs.edit().putString("urlFaceBook", urlFaceBook).apply()
        }
    var urlTwitter: String
        get() = prefs.getString("urlTwitter", "") ?: ""
        set(urlTwitter) {
            prefs.edit().putString("urlTwitter", urlTwitter).apply()
        }
    /**
     * Reads true when the value was never saved.
     */
    var isNotificationEnabled: Boolean
        get() = prefs.getBoolean("isNotificationEnabled", true)
        set(isNotificationEnabled) {
            prefs.edit().putBoolean("isNotificationEnabled", isNotificationEnabled).apply()
        }
    /**
     * Reads 3 when the value was never saved.
     */
    var selectedNotificationCount: Int
        get() = prefs.getInt("selectedNotificationCount", 3)
        set(selectedNotificationCount) {
            prefs.edit().putInt("selectedNotificationCount", selectedNotificationCount).apply()
        }
    /**
     * Reads 0 when no timestamp was ever saved.
     */
    var notificationUpdateTimeStamp: Long
        get() = prefs.getLong("notificationUpdateTimeStamp", 0)
        set(timeStamp) {
            prefs.edit().putLong("notificationUpdateTimeStamp", timeStamp).apply()
        }
    var notificationData: String
        get() = prefs.getString("notificationData", "") ?: ""
        set(data) {
            prefs.edit().putString("notificationData", data).apply()
        }
    var aWSBucketName: String
        get() = prefs.getString("AWSBucketName", "") ?: ""
        set(value) {
            prefs.edit().putString("AWSBucketName", value).apply()
        }
    var aWSAccessKey: String
        get() = prefs.getString("AWSAccessKey", "") ?: ""
        set(value) {
            prefs.edit().putString("AWSAccessKey", value).apply()
        }
    var aWSSecretKey: String
        get() = prefs.getString("AWSSecretKey", "") ?: ""
        set(value) {
            prefs.edit().putString("AWSSecretKey", value).apply()
        }
    /**
     * RetrofitService's interceptor reads this as PushToken on every request, and it stays ""
     * until something is saved here.
     */
    var deviceToken: String
        get() = prefs.getString("DeviceToken", "") ?: ""
        set(value) {
            prefs.edit().putString("DeviceToken", value).apply()
        }

    init {
        prefs = context.getSharedPreferences("News_Prefs", Context.MODE_PRIVATE)
    }
}
