/*
 * Declares the GET endpoints, relative to RetrofitService's base URL, that api() turns into calls.
 * Each endpoint returns Call<String>, so the raw body text comes back unparsed. Entries in a
 * QueryMap are sent as query parameters next to the device parameters that the interceptor adds to
 * every request.
 */
package com.ralnetia.srisrinews.retrofit

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ServiceProvider {

    @GET("dashboard/getdashboard")
    fun getHome(): Call<String>

    @GET("dashboard/getvideos")
    fun getVideos(@QueryMap map: HashMap<String, String>): Call<String>

    @GET("dashboard/getquotesthemes")
    fun getThemes(@QueryMap map: HashMap<String, String>): Call<String>

    @GET("dashboard/getquotes")
    fun getQuotes(@QueryMap map: HashMap<String, String>): Call<String>

    @GET("app/addpushtoken")
    fun addPushToken(@QueryMap map: HashMap<String, String>): Call<String>

    @GET("dashboard/biography")
    fun getBio(): Call<String>

    @GET("dashboard/notificationquotes")
    fun getNotifications(): Call<String>

    @GET("dashboard/gettourschedule")
    fun getTourSchdule(@QueryMap map: HashMap<String, String>): Call<String>

    @GET("articles/getarticles")
    fun getArticles(@QueryMap map: HashMap<String, String>): Call<String>

}
