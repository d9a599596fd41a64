package com.ralnetia.srisrinews

import android.app.Application
import android.content.Context
import com.ralnetia.srisrinews.utils.Prefs

/**
 * The Application. Its companion holds the app, its context and the preferences, set when the
 * app is created, for the code that has no context of its own.
 */
class App : Application() {

    companion object {
        var app: App? = null
        var appContext: Context? = null
        /**
         * Set in onCreate, not at construction: anything that runs earlier, content providers
         * included, reads null.
         */
        var prefs: Prefs? = null
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        appContext = applicationContext
        prefs = Prefs(applicationContext)
    }
}
