/*
 * Builds the ServiceProvider API once and shares it. The first call to api() reads the retrofit
 * getter, which sets up an OkHttp client with 180-second timeouts, a 10 MiB disk cache and an
 * interceptor that adds device and app query parameters to every request. The getter dereferences
 * App.appContext with !!, so that context must be set before the first api() call. The two private
 * helpers are separate: bodyToString turns a request body into text, and getQueryString turns a
 * JSON object into a query string.
 */
package com.ralnetia.srisrinews.retrofit

import android.util.Log
import com.ralnetia.srisrinews.App
import com.ralnetia.srisrinews.utils.NativeUtils
import com.ralnetia.srisrinews.utils.deviceOffset
import com.ralnetia.srisrinews.utils.prefs
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.File

object RetrofitService {

    /**
     * Stays null until the first api() call, then holds the one instance that every later call
     * returns.
     */
    private var serviceProvider: ServiceProvider? = null

    @JvmStatic
    fun api(): ServiceProvider {
        if (serviceProvider == null) {
            serviceProvider = retrofit.create(ServiceProvider::class.java)
        }
        return serviceProvider!!
    }

    @JvmStatic
    private val retrofit: Retrofit
        get() {
            // This is a getter, not a stored value, so every read builds a new client, cache and
            // Retrofit. Only api()'s single read keeps it to one instance.
            val httpClient = OkHttpClient.Builder()
            httpClient.connectTimeout(180, TimeUnit.SECONDS)
            httpClient.readTimeout(180, TimeUnit.SECONDS)
            httpClient.addInterceptor { chain: Interceptor.Chain ->
                val original = chain.request()
                val originalHttpUrl =
                    original.url
                // addQueryParameter appends after any existing parameters, so
                // dashboard/getquotes?x=1 becomes
                // getquotes?x=1&DeviceOffset=…&AppVersion=9.0.6&Platform=Android&PushToken=…, and
                // so on. PushToken is sent with an empty value until a device token is stored in
                // Prefs.
                val url = originalHttpUrl.newBuilder()
                    .addQueryParameter("DeviceOffset", deviceOffset.toString())
                    .addQueryParameter("AppVersion", "9.0.6").addQueryParameter("Platform", "Android")
                    .addQueryParameter("PushToken", prefs.deviceToken)
                    .addQueryParameter("DeviceId", NativeUtils.getAndroidID())
                    .addQueryParameter("AdvertiserId", NativeUtils.GOOGLE_ADID)
                    .build()
                val requestBuilder = original.newBuilder().url(url)
                val request = requestBuilder.build()
                val response = chain.proceed(request)
                // The Exception is only attached to the log entry and is never thrown. The
                // response is passed on unchanged whether the call succeeded or failed.
                if (response.isSuccessful) Log.d("url", "API Success..") else Log.d(
                    "url",
                    "API Failed",
                    Exception("Oops! Something went wrong. Please try again later.")
                )
                response
            }
            val appContext = App.appContext
            // The cache lives in its own subfolder of the app cache directory and is capped at 10
            // * 1024 * 1024 = 10,485,760 bytes.
            val cacheDirectory = File(appContext!!.cacheDir, "responses_2")
            val cache = Cache(cacheDirectory, 10 * 1024 * 1024)
            httpClient.cache(cache)
            return retrofit(httpClient)
        }

    @JvmStatic
    private fun bodyToString(request: RequestBody?): String {
        // Writes the body into an in-memory buffer and reads it back as UTF-8. A null body and an
        // IOException each return a fixed marker string instead of throwing.
        return try {
            val buffer = Buffer()
            if (request != null) {
                request.writeTo(buffer)
                buffer.readUtf8()
            } else "SUCCESS :: NO_BODY ====>> MAYBE THIS IS >> GET << METHOD"
        } catch (e: IOException) {
            "ERROR :: NO_BODY ====>> MAYBE THIS IS >> GET << METHOD"
        }
    }

    /**
     * For {"a":1,"b":"x"} this gives "?a=1&b=x&", keeping the trailing "&", with no URL encoding
     * and in JSONObject's key order. An empty object gives "?". Text that is not valid JSON
     * returns an error string instead of throwing.
     */
    @JvmStatic
    private fun getQueryString(jsonObject: String): String {
        return try {
            val stringBuilder = StringBuilder()
            //parse json
            val jsonObj = JSONObject(jsonObject)
            val keys = jsonObj.keys()
            stringBuilder.append("?")
            //append the json parsed parameters to string
            while (keys.hasNext()) {
                val key = keys.next()
                stringBuilder.append(key)
                stringBuilder.append("=")
                stringBuilder.append(jsonObj[key])
                stringBuilder.append("&")
            }
            stringBuilder.toString()
        } catch (e: Exception) {
            "ERROR :: API.kt >> getQueryString() >> " + e.message
        }
    }

    /**
     * The client is built from the builder passed in, so the interceptor and cache must already be
     * added to it before this call.
     */
    @JvmStatic
    private fun retrofit(httpClient: OkHttpClient.Builder): Retrofit {
        // Scalars comes before Gson, so Call<String> responses arrive as the raw body text rather
        // than parsed JSON. The system property srisrinews.baseUrl, read once here, names another
        // server (the stand-in in stubs/).
        return Retrofit.Builder()
            .baseUrl(System.getProperty("srisrinews.baseUrl", "https://api.quotesapp.example/v1/public/"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
            .build()
    }
}
