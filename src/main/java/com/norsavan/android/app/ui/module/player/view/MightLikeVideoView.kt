/*
 * Shows one recommended video as a cover image, a title and a sound toggle over a video surface,
 * and forwards playback and exposure events to a Listener. bind() sets up the model and listener,
 * and setPlayer() attaches the player to the surface. startPlay() registers this view for player
 * events and starts playback, and onPlayBegin() then fades the cover out. stopPlay(), pause() and
 * release() wind this down, with release() also dropping the player reference. The mute choice
 * lives in PrefsStore under one key, which both the sound button and startPlay() read, defaulting
 * to muted.
 */
package com.norsavan.android.app.ui.module.player.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import app.prefs.PrefsStore
import com.norsavan.android.app.R
import com.norsavan.android.app.data.bean.VideoModel
import com.norsavan.android.app.databinding.ViewBannerVideoBinding
import com.norsavan.android.app.ui.module.player.view.wrapper.PlayerWrapper
import com.norsavan.android.app.ui.module.widget.exposure.ExposureCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.tencent.rtmp.TXVodPlayer

class MightLikeVideoView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet), PlayerWrapper.PlayerEventListener {

    val binding: ViewBannerVideoBinding =
        ViewBannerVideoBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: Listener? = null

    private var player: PlayerWrapper<VideoModel>? = null

    fun setPlayer(player: PlayerWrapper<VideoModel>?) {
        this.player = player
        this.player?.setVideoView(binding.videoView)
    }

    private var animator: ViewPropertyAnimator? = null

    /**
     * Resets the cover to fully opaque and visible and hides the sound button, so a view that
     * already played starts again with the cover shown until playback begins.
     */
    fun bind(bean: VideoModel, listener: Listener) {
        this.listener = listener
        binding.imgCover.alpha = 1f
        binding.imgCover.visibility = View.VISIBLE
        binding.imgCover.apply {
            // Requests the cover with a resize query appended, at immediate priority, showing the
            // placeholder until the image arrives.
            Glide.with(this).load("${bean.getCover()}?x-oss-process=image/resize,h_600")
                .placeholder(R.drawable.ic_discover_book_placeholder)
                .priority(Priority.IMMEDIATE)
                .into(this)
        }
        binding.tvTitle.text = bean.getTitle()
        binding.imgSound.visibility = View.GONE
        binding.imgSound.setOnClickListener {
            // Flips the stored flag, for example from the default true to false, applies the new
            // value to the player and picks the icon for that value, so the next startPlay() uses
            // it too.
            val mute = PrefsStore.getBoolean("banner_video_is_mute", true)
            PrefsStore.setValue("banner_video_is_mute", !mute)
            player?.setMute(!mute)
            binding.imgSound.setImageResource(if (!mute) R.drawable.ic_sound_close else R.drawable.ic_sound_on)
        }
        binding.layoutExposure.setExposureCallback(object : ExposureCallback {
            override fun show() {
                // The qualified this is needed because a plain this here would be the
                // ExposureCallback object.
                this@MightLikeVideoView.listener?.onExposed()
            }
        })
        binding.videoView.setOnClickListener {
            this.listener?.onClick()
        }
    }

    override fun onPlayBegin() {
        // Keeps the animator so cancelAnimation() can stop this 300 ms fade.
        animator = binding.imgCover.animate()
        animator?.alpha(0f)?.setDuration(300)?.start()
        binding.imgSound.visibility = View.VISIBLE
        listener?.onPlayBegin()
    }

    fun startPlay() {
        // Does nothing when no player has been set.
        player?.let { wrapper ->
            wrapper.setPlayerListener(this)
            val mute = PrefsStore.getBoolean("banner_video_is_mute", true)
            binding.imgSound.setImageResource(if (mute) R.drawable.ic_sound_close else R.drawable.ic_sound_on)
            wrapper.setMute(mute)
            wrapper.setLoop(false)
            wrapper.play()
            Log.i(TAG, "[startPlay] PlayerWrapper.url ${wrapper.url}")
        }
    }

    fun stopPlay() {
        this.player?.stop()
        // Clearing the listener after stopping keeps later player events from reaching this view.
        this.player?.setPlayerListener(null)
    }

    fun cancelAnimation() {
        animator?.cancel()
    }

    fun pause() {
        this.player?.pause()
    }

    override fun onPlayEvent(player: TXVodPlayer?, event: Int, bundle: Bundle?) {

    }

    override fun onPlayPrepare() {

    }

    override fun onPlayError(errorCode: Int) {
    }

    override fun onFirstFrame() {

    }

    /**
     * Only the progress in milliseconds is passed on, and the duration and loaded values are
     * dropped.
     */
    override fun onPlayProgress(durationMs: Int, progressMs: Int, loadedMs: Int) {
        listener?.onProgress(progressMs)
    }

    override fun onPlayEnd(ended: Boolean) {
        listener?.onPlayEnd()
    }

    interface Listener {
        fun onPlayBegin()
        fun onPlayEnd()
        fun onClick()
        fun onExposed()
        fun onProgress(progress: Int)
    }

    companion object {
        const val TAG = "MightLikeVideoView"
    }


    /**
     * Stops the attached player and drops it, so the view keeps no player once its dialog closes.
     */
    fun release() {
        // Cancels the fade first, so it no longer runs on the cover after the player is dropped.
        cancelAnimation()
        stopPlay()
        player = null
    }
}
