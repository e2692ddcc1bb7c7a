/*
 * Shows a banner that lays a cover image and title over a video whose playback is run by a
 * PlayerWrapper supplied from outside. The host calls bind to fill the cover, title and click
 * handlers, then setPlayer to attach the player to the embedded video view, then startPlay. When
 * playback begins, the cover fades out and the sound button appears. The mute choice is stored in
 * PrefsStore under one key that every instance reads.
 */
package com.norsavan.android.app.ui.module.discover.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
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

class BannerVideoView(context: Context, attributeSet: AttributeSet): ConstraintLayout(context, attributeSet), PlayerWrapper.PlayerEventListener {


    val binding = ViewBannerVideoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until setPlayer runs, and each player call below is skipped while it is null, so
     * startPlay does nothing before setPlayer.
     */
    private var player:PlayerWrapper<VideoModel> ?=null

    private var listener: BannerActionListener ?= null

    /**
     * Holds the cover fade started in onPlayBegin so that cancelAnimation can stop it.
     */
    private var animator:ViewPropertyAnimator ?=null

    fun bind(bean: VideoModel, listener: BannerActionListener) {
        this.listener = listener
        // Makes the cover opaque and visible again, since it may still be faded out from an
        // earlier play.
        binding.imgCover.alpha = 1f
        binding.imgCover.visibility = VISIBLE
        Glide.with(binding.imgCover)
            .load(
                bean.cover
                        + "?x-oss-process=image/resize,h_600"
            )
            .placeholder(R.drawable.ic_discover_book_placeholder)
            .priority(com.bumptech.glide.Priority.IMMEDIATE)
            .into(binding.imgCover)

        binding.tvTitle.text = bean.title
        // Stays hidden until onPlayBegin, so the mute button appears only once the video is
        // running.
        binding.imgSound.visibility = GONE
        binding.imgSound.setOnClickListener { toggleMute() }

        binding.videoView.setOnClickListener { onCoverClick() }
        binding.layoutExposure.setExposureCallback(object : ExposureCallback {
            override fun show() {
                this@BannerVideoView.listener?.onExposed()
            }

        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Any error thrown while tearing down the video view is swallowed, so detaching the banner
        // cannot crash.
        try {
            binding.videoView.onDestroy()
        }catch ( e: Throwable ){
        }
    }

    override fun onPlayBegin() {
        animator = binding.imgCover.animate()
        animator?.alpha(0f)?.setDuration(300)?.start()
        binding.imgSound.visibility = VISIBLE
    }

    override fun onPlayPrepare() {
    }

    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
    }

    override fun onPlayEnd(isEnded: Boolean) {
    }

    override fun onPlayError(errorCode: Int) {
    }

    override fun onPlayProgress(durationMs: Int, progressMs: Int, loadedMs: Int) {
    }

    override fun onFirstFrame() {
    }

    fun startPlay() {
        player?.let {
            it.setPlayerListener(this)
            // Defaults to muted when nothing is stored, and both the icon and the player are set
            // from this same value.
            val isMute = PrefsStore.getBoolean2("banner_video_is_mute", true)
            binding.imgSound.setImageResource(if(isMute)R.drawable.ic_sound_close else R.drawable.ic_sound_on)
            it.setMute(isMute)
            it.setLoop(true)
            it.play()
            Log.i(TAG, "[startPlay] PlayerWrapper.url "  + it.url)
        }

    }

    fun setPlayer(playerWrapper: PlayerWrapper<VideoModel>) {
        player = playerWrapper
        playerWrapper.setVideoView(binding.videoView)
    }

    fun getCurrentPlaybackTime(): Int{
        // Returns 0 when no player is attached, and onCoverClick passes this value to the
        // listener.
        return player?.getCurrentTime() ?:0
    }

    fun cancelAnimation(){
        animator?.cancel()
    }

    fun stopPlayback() {
        player?.stop()
    }

    private fun onCoverClick() {
        listener?.onCoverClicked(getCurrentPlaybackTime())
    }

    private fun toggleMute() {
        // Flips the stored value. For example, a stored true (muted) becomes false, the player is
        // unmuted, and the sound-on icon is shown.
        val isMute = PrefsStore.getBoolean2("banner_video_is_mute", true)
        PrefsStore.put("banner_video_is_mute", !isMute)
        player?.setMute(!isMute)
        binding.imgSound.setImageResource(if(!isMute)R.drawable.ic_sound_close else R.drawable.ic_sound_on)
    }

    companion object{
        const val TAG ="BannerVideoView"
    }

    interface BannerActionListener{
        /**
         * Both callbacks have empty default bodies, so an implementer overrides only the ones it
         * needs.
         */
        fun onExposed() {}
        fun onCoverClicked(progress: Int) {}
    }
}
