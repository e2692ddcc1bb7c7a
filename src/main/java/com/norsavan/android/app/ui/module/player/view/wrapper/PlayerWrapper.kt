/*
 * Wraps one TXVodPlayer, built on construction with a preferred resolution read from stored
 * preferences, and keeps its own coarse playback status beside it. prepareSource or loadUrl stops
 * the player and starts the URL with auto-play off, so the video loads without playing. resume
 * then resumes a prepared or paused player, restarts a stopped or ended one, or, while still
 * loading, sets pendingResume so that the PREPARED event starts playback. Player events update
 * that status and go to the optional PlayerEventListener, and negative event codes are also
 * reported as errors.
 */
package com.norsavan.android.app.ui.module.player.view.wrapper

import android.os.Bundle
import app.prefs.PrefsStore
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.data.bean.VideoModel
import com.norsavan.android.app.ui.module.player.repo.ImgPlaySource
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXBitrateItem
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import logging.Logger2

class PlayerWrapper<T> : ITXVodPlayListener {

    companion object {
        const val TAG = "PlayerWrapper"
    }

    enum class TxVodStatus {
        TX_VIDEO_PLAYER_STATUS_UNLOAD,
        TX_VIDEO_PLAYER_STATUS_PREPARED,
        TX_VIDEO_PLAYER_STATUS_LOADING,
        TX_VIDEO_PLAYER_STATUS_PLAYING,
        TX_VIDEO_PLAYER_STATUS_PAUSED,
        TX_VIDEO_PLAYER_STATUS_ENDED,
        TX_VIDEO_PLAYER_STATUS_STOPPED,
    }

    /**
     * onPlayEnd defaults isEnded to true, and onPlayEvent receives every event, including those
     * also delivered through the more specific callbacks.
     */
    interface PlayerEventListener {
        fun onPlayEnd(isEnded: Boolean = true)
        fun onPlayError(errorCode: Int)

        fun onPlayEvent(player: TXVodPlayer?, event: Int, bundle: Bundle?)
        fun onFirstFrame()

        fun onPlayBegin()

        fun onPlayPrepare()
        fun onPlayProgress(durationMs: Int, progressMs: Int, loadedMs: Int)
    }

    var listener: PlayerEventListener? = null
    /**
     * Tracked locally from calls and events, not read back from the player; resume picks its
     * branch from this value.
     */
    private var status: TxVodStatus = TxVodStatus.TX_VIDEO_PLAYER_STATUS_UNLOAD
    var url: String? = ""
        private set
    /**
     * Set when resume is called before the PREPARED event arrives. It is cleared by prepareSource,
     * loadUrl and pause, and once it is consumed in onPlayEvent.
     */
    private var pendingResume = false

    var player: TXVodPlayer? = null

    init {
        initPlayer()
    }

    fun initPlayer() {
        player = TXVodPlayer(MyApplication.globalContext.applicationContext)
        player?.setVodListener(this)
        player?.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)
        val videoResolution = getPreferredResolution()
        val config = TXVodPlayConfig().apply {
            preferredResolution = videoResolution
            // Asks for progress events every 200 ms, which sets how often onPlayProgress fires.
            progressInterval = 200
            setSmoothSwitchBitrate(true)
        }
        player?.config = config
    }

    /**
     * Maps the stored "quality" height to a pixel count: 720 gives 1280*720 = 921600, and -1 also
     * maps to the 720p count. Any other stored value is returned unchanged as the pixel count.
     */
    fun getPreferredResolution(): Long {
        val quality = PrefsStore.getLong2("quality", 720)
        return when (quality) {
            480L -> 640L * 480L
            720L -> 1280L * 720L
            1080L -> 1920L * 1080L
            -1L -> 1280L * 720L
            else -> quality
        }
    }

    fun setPlayerListener(listener: PlayerEventListener?) {
        this.listener = listener
    }

    /**
     * Reads the URL from whichever of the three handled source types is passed; any other type
     * keeps the previous url. It then resets status and pendingResume and loads with auto-play
     * off, so the player waits after preparing until resume is called.
     */
    fun prepareSource(source: T) {
        Logger2.info(TAG, "preStartPlay")
        when (source) {
            is TUIVideoSource -> url = source.videoURL
            is VideoModel -> url = source.playUrl
            is ImgPlaySource -> url = source.videoUrl
        }
        status = TxVodStatus.TX_VIDEO_PLAYER_STATUS_UNLOAD
        pendingResume = false
        player?.apply {
            isLoop = false
            // Stops the previous video before the new URL starts.
            stopPlay(true)
            isAutoPlay = false
            startVodPlay(url)
        }
    }

    fun stop() {
        player?.stopPlay(true)
        status = TxVodStatus.TX_VIDEO_PLAYER_STATUS_STOPPED
    }

    /**
     * Starts the current url with auto-play on but leaves status alone; resume and replay set
     * PLAYING themselves.
     */
    fun play() {
        player?.isLoop = false
        player?.isAutoPlay = true
        player?.startVodPlay(url)
    }

    fun stopPlaying() {
        // Acts only when the tracked status is PLAYING, so a paused or loading player is left as
        // it is.
        if (status == TxVodStatus.TX_VIDEO_PLAYER_STATUS_PLAYING) {
            player?.stopPlay(false)
            status = TxVodStatus.TX_VIDEO_PLAYER_STATUS_STOPPED
        }
    }

    fun resume() {
        Logger2.info(TAG, "resumePlay")
        // UNLOAD, LOADING and PLAYING fall to the else branch and only set pendingResume, so a
        // resume during loading takes effect on the PREPARED event.
        when (status) {
            TxVodStatus.TX_VIDEO_PLAYER_STATUS_PREPARED, TxVodStatus.TX_VIDEO_PLAYER_STATUS_PAUSED -> {
                player?.resume()
                status = TxVodStatus.TX_VIDEO_PLAYER_STATUS_PLAYING
            }

            TxVodStatus.TX_VIDEO_PLAYER_STATUS_STOPPED, TxVodStatus.TX_VIDEO_PLAYER_STATUS_ENDED -> {
                play()
                status = TxVodStatus.TX_VIDEO_PLAYER_STATUS_PLAYING
            }

            else -> {
                pendingResume = true
            }
        }
    }

    /**
     * Sets PAUSED even if nothing has loaded yet and cancels any pending resume, so a later
     * PREPARED event leaves the video paused.
     */
    fun pause() {
        pendingResume = false
        status = TxVodStatus.TX_VIDEO_PLAYER_STATUS_PAUSED
        player?.pause()
    }

    fun replay() {
        play()
        status = TxVodStatus.TX_VIDEO_PLAYER_STATUS_PLAYING
    }

    /**
     * Clamps the target to the duration when the duration is known: with duration 30, a seekTime
     * of 45 seeks to 30, while a duration of 0 passes seekTime through. A player that is not
     * playing is then resumed, so seeking also starts playback; the tracked status is not updated
     * here.
     */
    fun seekTo(seekTime: Float) {
        val duration = player?.duration ?: 0f
        val targetTime = if (duration > 0 && seekTime > duration) duration else seekTime
        player?.seek(targetTime)
        if (player?.isPlaying != true) {
            Logger2.info(TAG, "seek")
            player?.resume()
        }
    }

    override fun onPlayEvent(vodPlayer: TXVodPlayer?, event: Int, bundle: Bundle?) {
        when (event) {
            TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> {
                status = TxVodStatus.TX_VIDEO_PLAYER_STATUS_PREPARED
                listener?.onPlayPrepare()

                // Consumes a resume that was requested while the video was still loading.
                if (pendingResume) {
                    Logger2.info(TAG, "onPlayEvent")
                    player?.resume()
                    pendingResume = false
                    status = TxVodStatus.TX_VIDEO_PLAYER_STATUS_PLAYING
                }
            }

            TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                // Missing bundle values default to 0.
                val progressMs = bundle?.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS) ?: 0
                val durationMs = bundle?.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS) ?: 0
                val playableMs = bundle?.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS) ?: 0

                listener?.onPlayProgress(durationMs, progressMs, playableMs)
            }

            TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {
                listener?.onFirstFrame()
            }

            TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                listener?.onPlayBegin()
            }

            // ENDED lets a later resume restart the video through play.
            TXLiveConstants.PLAY_EVT_PLAY_END -> {
                status = TxVodStatus.TX_VIDEO_PLAYER_STATUS_ENDED
                listener?.onPlayEnd()
            }

        }

        // Negative codes are reported as errors, and every event, handled above or not, is then
        // forwarded unchanged.
        if (event < 0) {
            listener?.onPlayError(event)
        }
        listener?.onPlayEvent(vodPlayer, event, bundle)
    }

    fun setVideoView(videoView: TXCloudVideoView?) {
        player?.setPlayerView(videoView)
        videoView?.requestLayout()
        Logger2.debug("[setTXVodPlayer] , PLAY_EVT_PLAY_PROGRESS，${player?.hashCode() ?: 0} url $url")
    }

    fun seekToPdt(targetTime: Long) {
        player?.seekToPdtTime(targetTime)
    }

    /**
     * -1 passes bitrate index -1 straight to the player. Otherwise an item whose width equals the
     * target is chosen, or else the widest item narrower than the target: a target of 720 with
     * widths 480 and 1080 picks 480. If nothing is narrower, the bitrate is left unchanged.
     */
    fun selectBitrate(targetHeight: Long) {
        if (targetHeight == -1L) {
            player?.setBitrateIndex(-1);
            return
        }
        val list = player?.supportedBitrates ?: return
        var bitItem = list.firstOrNull { it.width.toLong() == targetHeight }
        if (bitItem != null) {
            player?.setBitrateIndex(bitItem.index)
        } else {
            bitItem = list.filter { it.width < targetHeight }.maxByOrNull { it.width }
            bitItem?.let {
                player?.setBitrateIndex(it.index)
            }
        }
    }

    fun getCurrentTime(): Int {
        // Truncates the player's current time to an Int in the player's own units; unlike
        // getDuration, the value is not multiplied by 1000.
        return player?.currentPlaybackTime?.toInt() ?: 0
    }

    fun getDuration(): Int {
        // Truncates the duration before scaling, so 12.7 becomes 12 and then 12000.
        return (player?.duration?.toInt() ?: 0) * 1000
    }

    fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    override fun onNetStatus(vodPlayer: TXVodPlayer?, bundle: Bundle?) {
        val speed =  bundle?.getInt(TXLiveConstants.NET_STATUS_NET_SPEED)
    }

    fun setLoop(loop: Boolean) {
        player?.setLoop(loop)
    }

    fun setRate(speed: Float) {
        player?.setRate(speed)
    }

    fun setMute(mute: Boolean) {
        player?.setMute(mute)
    }

    /**
     * Runs the same load sequence as prepareSource with an explicit URL, leaving the player
     * waiting after preparation until resume.
     */
    fun loadUrl(url: String) {
        this.url = url
        status = TxVodStatus.TX_VIDEO_PLAYER_STATUS_UNLOAD
        pendingResume = false
        player?.apply {
            isLoop = false
            stopPlay(true)
            isAutoPlay = false
            startVodPlay(url)
        }
    }


    /**
     * Volume from 0 (silent) to 1 (full), as the player's playout volume of 0..100.
     */
    fun setVolume(volume: Float) {
        player?.setAudioPlayoutVolume((volume * 100).toInt())
    }
}
