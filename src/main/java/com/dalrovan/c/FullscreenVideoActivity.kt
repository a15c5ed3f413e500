/*
 * Plays one video full screen in landscape with the system bars hidden. It streams the URL from
 * the "video_url" intent extra through an ExoPlayer attached to a PlayerView. Tapping the video
 * shows an exit button that hides itself again two seconds later.
 */
package com.dalrovan.c

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

class FullscreenVideoActivity : ComponentActivity() {

    private var player: ExoPlayer? = null
    private lateinit var playerView: PlayerView
    private lateinit var btnExitFullscreen: ImageButton

    /**
     * The handler is bound to the main looper, so the hide runnable runs on the UI thread, where
     * changing the button's visibility is allowed.
     */
    private val hideButtonHandler = Handler(Looper.getMainLooper())
    private val hideButtonRunnable = Runnable {
        btnExitFullscreen.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Force landscape orientation
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        // Hide all system UI
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        setContentView(R.layout.activity_full_screen_video)

        playerView = findViewById(R.id.playerView)
        btnExitFullscreen = findViewById(R.id.btn_exit_fullscreen)

        // Without the extra, the method returns here, so no player is created, no click listeners
        // are set and player stays null.
        val videoUrl = intent.getStringExtra("video_url") ?: return

        player = ExoPlayer.Builder(this).build().also {
            playerView.player = it
            val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
            it.setMediaItem(mediaItem)
            it.prepare()
            it.playWhenReady = true
        }

        playerView.setOnClickListener {
            showExitFullscreenButton()
        }

        btnExitFullscreen.setOnClickListener {
            finish()
        }
    }

    private fun showExitFullscreenButton() {
        btnExitFullscreen.visibility = View.VISIBLE
        // Removing the pending callback first restarts the timer, so repeated taps keep the button
        // visible for 2000 ms after the last tap rather than the first.
        hideButtonHandler.removeCallbacks(hideButtonRunnable)
        hideButtonHandler.postDelayed(hideButtonRunnable, 2000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers the case where no URL was given and no player exists. The pending
        // hide is removed so it cannot run after destruction.
        player?.release()
        player = null
        hideButtonHandler.removeCallbacks(hideButtonRunnable)
    }
}
