/*
 * Shows the splash layout, captures the "type" and "content" launch extras and calls GetGAID.
 * After 2000 ms it calls gotoActivityClearAll for DashboardActivity with a one-entry map of type
 * to content.
 */
package com.ralnetia.srisrinews.activities

import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import com.ralnetia.srisrinews.R
import com.ralnetia.srisrinews.utils.GetGAID
import com.ralnetia.srisrinews.utils.gotoActivityClearAll

class SplashActivity : AppCompatActivity() {
    /**
     * Unless both extras are present, the map sent on is "dummy_type" to "dummy_content".
     */
    var type: String = "dummy_type"
    var content: String = "dummy_content"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (intent != null && intent.hasExtra("type") && intent.hasExtra("content")) {
            type = intent.getStringExtra("type") ?: ""
            content = intent.getStringExtra("content") ?: ""
        }
        // A failure here is only logged, so the delayed navigation still runs.
        try {
            GetGAID()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Handler().postDelayed({
            gotoActivityClearAll(this, DashboardActivity::class, mapOf(type to content))
        }, 2000)
    }
}
