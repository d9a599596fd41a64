/*
 * Lets the user pick one of three notification counts and switch notifications on or off. Each
 * option tap writes the count to prefs at once, and updateCount redraws the three radio icons from
 * the stored value. Because of this, the chosen count persists even if the user then cancels.
 * Cancel disables notifications and leaves without setting a result, while Save enables them and
 * returns RESULT_OK.
 */
package com.ralnetia.srisrinews.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.ralnetia.srisrinews.R
import com.ralnetia.srisrinews.databinding.ActivityNotificationBinding
import com.ralnetia.srisrinews.utils.prefs

class NotificationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNotificationBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Draws the saved choice before any tap.
        updateCount()
        binding.layout1.setOnClickListener {
            prefs.selectedNotificationCount = 1
            updateCount()
        }
        binding.layout2.setOnClickListener {
            prefs.selectedNotificationCount = 2
            updateCount()
        }
        binding.layout3.setOnClickListener {
            prefs.selectedNotificationCount = 3
            updateCount()
        }
        // No result is set here, so a caller waiting for one receives RESULT_CANCELED.
        binding.cancel.setOnClickListener {
            prefs.isNotificationEnabled = false
            onBackPressed()
        }
        binding.save.setOnClickListener {
            prefs.isNotificationEnabled = true
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    private fun updateCount() {
        val count = prefs.selectedNotificationCount
        if (count == 1) {
            binding.noti1.setImageResource(R.drawable.ic_radio_on)
            binding.noti2.setImageResource(R.drawable.ic_radio_off)
            binding.noti3.setImageResource(R.drawable.ic_radio_off)
        } else if (count == 2) {
            binding.noti1.setImageResource(R.drawable.ic_radio_off)
            binding.noti2.setImageResource(R.drawable.ic_radio_on)
            binding.noti3.setImageResource(R.drawable.ic_radio_off)
        } else {
            binding.noti1.setImageResource(R.drawable.ic_radio_off)
            binding.noti2.setImageResource(R.drawable.ic_radio_off)
            binding.noti3.setImageResource(R.drawable.ic_radio_on)
        }
    }
}
