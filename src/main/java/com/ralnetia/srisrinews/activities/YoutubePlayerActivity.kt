/*
 * Shows one video: onCreate inflates the layout and ties the player view to the activity
 * lifecycle. When the player reports it is ready, it loads the id from the "Url" extra from second
 * zero. A button flips the requested orientation between portrait and landscape.
 */
package com.ralnetia.srisrinews.activities

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.ralnetia.srisrinews.databinding.ActivityYoutubePlayerBinding

/**
 * Plays the YouTube video whose id arrives under "Url".
 */
class YoutubePlayerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityYoutubePlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty id, which is still handed to loadVideo once the player
        // is ready.
        val videoId = intent.getStringExtra("Url") ?: ""

        // The view pauses and releases the player with the activity.
        lifecycle.addObserver(binding.youtubePlayerView)
        binding.youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                youTubePlayer.loadVideo(videoId, 0f)
            }
        })

        // Reads the orientation now on screen rather than a stored flag, so each tap asks for the
        // opposite of what is showing.
        binding.imageViewRotate.setOnClickListener {
            requestedOrientation =
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
}
