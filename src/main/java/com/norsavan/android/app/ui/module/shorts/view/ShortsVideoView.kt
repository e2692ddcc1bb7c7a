/*
 * Shows one shorts episode page and runs its playback through a PlayerWrapper, acting as that
 * wrapper's event listener. The host calls bind with the model and a callback, hands over a player
 * with setVodPlayer, then calls attachPlayer to start and detachPlayer to stop. Player callbacks
 * update the cover, seek bar and loading indicator and are passed on to the ShortsVideoListener.
 * Taps on favorite, series, catalog, video and seek bar also go out through that listener. The
 * model, player and page index are the mutable state these paths share.
 */
package com.norsavan.android.app.ui.module.shorts.view

import analytics.BDBehaviorUtils
import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.behavior.BehaviorUtils
import app.behavior2.BookBehavior
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.FavoriteAnimHelper
import com.norsavan.android.app.common.util.NumberFormatUtil
import com.norsavan.android.app.common.util.TextEllipsizer
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.component.behavior.ExportEventRecorder
import com.norsavan.android.app.data.bean.VideoModel
import com.norsavan.android.app.databinding.ItemShortsVideoBinding
import com.norsavan.android.app.ui.module.player.view.wrapper.PlayerWrapper
import com.norsavan.android.app.ui.module.player.widget.ShortsBottomSeekBarLayer
import com.norsavan.android.app.ui.module.widget.exposure.ExposureCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.tencent.rtmp.TXVodPlayer
import imageload.ImageLoadOptions
import logging.Logger2
import viewext.click as clickWithDelay

class ShortsVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
  PlayerWrapper.PlayerEventListener {
  var binding: ItemShortsVideoBinding =
    ItemShortsVideoBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * Null until bind is called; while it is null, bindPage only stores the index.
   */
  private var videoModel: VideoModel? = null
  /**
   * Set only by setVodPlayer; until then, every playback call is skipped by the safe calls.
   */
  private var playerWrapper: PlayerWrapper<VideoModel>? = null
  private var listener: ShortsVideoListener? = null
  /**
   * Zero-based; used in progress logging and, plus one, in the exposure source.
   */
  private var pageIndex = 0

  fun bind(data: VideoModel, pageIndex: Int, listener: ShortsVideoListener) {
    videoModel = data
    this.listener = listener
    bindPage(pageIndex = pageIndex)
  }

  override fun onPlayPrepare() {
  }

  /**
   * Playback has started, so the seek bar replaces the loading indicator that startPlayback
   * showed.
   */
  override fun onPlayBegin() {
    listener?.onPlayBegin()
    setProgressVisible(true)
  }


  /**
   * The cover loaded in bindPage stays over the video until the first frame renders.
   */
  override fun onFirstFrame() {
    binding.imgCover.isVisible = false
  }

  /**
   * Duration and position are pushed to the seek bar on every tick, so the bar follows duration
   * changes; the host gets the raw current value.
   */
  override fun onPlayProgress(duration: Int, current: Int, playable: Int) {
    Logger2.log("ShortsVideoView", "Video short progress, current: $current, duration: $duration, playableDuration: $playable, pageIndex: $pageIndex")
    binding.clSeekbar.setDuration(duration.toLong())
    binding.clSeekbar.setCurrentPosition(current.toLong())
    listener?.onProgress(current)
  }

  override fun onPlayError(errorCode: Int) {
    //  Do nothing
  }

  override fun onPlayEnd(isEnded: Boolean) {
    listener?.onPlayEnd()
  }

  /**
   * Only two event codes change the view; every other event is ignored.
   */
  override fun onPlayEvent(player: TXVodPlayer?, event: Int, params: Bundle?) {
    when (event) {
      // show the loading indicator instead of the seek bar
      2007 -> {
        binding.clSeekbar.binding.seekBar.isVisible = false
        binding.clSeekbar.binding.ivLoading.isVisible = true

      }

      // hide the loading indicator and show the seek bar again
      2014 -> {
        binding.clSeekbar.binding.ivLoading.isVisible = false
        binding.clSeekbar.binding.seekBar.isVisible = true
      }
    }
  }

  /**
   * Needs setVodPlayer first; without a wrapper, the listener and resume calls are skipped, but
   * the play icon is still hidden and the loading indicator shown.
   */
  fun attachPlayer() {
    playerWrapper?.setPlayerListener(this)
    startPlayback()
  }

  /**
   * Unlike pausePlayer, this hides the play icon, and it clears the listener so later player
   * events no longer reach this view.
   */
  fun detachPlayer() {
    playerWrapper?.stop()
    binding.imgPlay.isVisible= false
    playerWrapper?.setPlayerListener(null)
  }

  fun pausePlayer() {
    playerWrapper?.pause()
    binding.imgPlay.isVisible = true
  }

  /**
   * Can be called alone to refresh the page index. Each call reloads the cover and re-registers
   * the exposure, click and seek listeners, replacing the previous ones.
   */
  fun bindPage(pageIndex: Int) {
    this.pageIndex = pageIndex
    val videoModel = videoModel ?: return
    binding.imgCover.isVisible = true
    Glide.with(binding.imgCover)
      .load(videoModel.chapterCover)
      .format(DecodeFormat.PREFER_RGB_565)
      .apply(ImageLoadOptions.defaultOptions())
      .into(binding.imgCover)
    // reset the progress and load the loading animation
    binding.clSeekbar.setCurrentPosition(0L)
    // Loads the animated loading drawable, shown whenever setProgressVisible(false) runs.
    Glide.with(binding.clSeekbar.binding.ivLoading).asGif()
      .load(R.drawable.video_loading)
      .into(binding.clSeekbar.binding.ivLoading)
    // The callback captures this call's videoModel and pageIndex, so page 0 is reported as
    // position 1.
    binding.exposureLayout.setExposureCallback(object : ExposureCallback {
      override fun show() {
        ExportEventRecorder.recordAttributionKey(videoModel.key) {
          BehaviorBookSource.applyBookSourcesPersist(
            videoModel.dramaId,
            videoModel.dramaSkuId,
            pageIndex + 1,
            false,
            "shorts"
          )
          val behaviorBean = BookBehavior()
          behaviorBean.skuId = videoModel.dramaSkuId
          BDBehaviorUtils.trackContentExposure(behaviorBean)
          // autoClear is set after the first tracker call and before the second, so only
          // BehaviorUtils receives it.
          behaviorBean.autoClear = true
          BehaviorUtils.trackBookExposure(behaviorBean)
        }
      }
    })

    binding.tvFavorite.text = NumberFormatUtil.formatSavings(getContext(), videoModel.addBookShelfCount.toDouble())
    updateFavoriteState()

    // Unfavoriting only clears the flag. Favoriting plays both animations and sets the flag.
    // Either way the selected state is refreshed and the host is notified.
    binding.tvFavorite.clickWithDelay {
      if (this@ShortsVideoView.videoModel?.isAddBookShelf == true) {
        this@ShortsVideoView.videoModel?.isAddBookShelf = false
      } else {
        FavoriteAnimHelper.playCollectAnimation(binding.tvFavorite)
        val favoriteAnimation = binding.favoriteAnimation
        favoriteAnimation.isVisible = true
        // The listener removes itself when the animation ends, so repeated favorites don't pile up
        // listeners, and the animation view hides again.
        favoriteAnimation.addAnimatorListener(object : Animator.AnimatorListener {
          override fun onAnimationEnd(animation: Animator) {
            favoriteAnimation.isVisible = false
            favoriteAnimation.removeAnimatorListener(this)
          }

          override fun onAnimationStart(p0: Animator) {}
          override fun onAnimationCancel(p0: Animator) {}
          override fun onAnimationRepeat(p0: Animator) {}
        })
        favoriteAnimation.playAnimation()
        this@ShortsVideoView.videoModel?.isAddBookShelf = true
      }
      updateFavoriteState()
      listener?.onFavoriteChanged()
    }
    binding.tvSeries.clickWithDelay {
      listener?.onSeriesClick()
    }
    // If isPlaying is false, playback resumes. If it is true, or there is no wrapper, the pause
    // path runs and shows the play icon.
    binding.videoView.setOnClickListener {
      if (playerWrapper?.isPlaying() == false) {
        playerWrapper?.resume()
        binding.imgPlay.isVisible = false
        listener?.onPlayStateChanged(true)
      } else {
        pausePlayer()
        listener?.onPlayStateChanged(false)
      }
    }

    val name = videoModel.title
    // For order 7 this gives "  EP.7", with two leading spaces separating it from the name.
    val number = "  EP.${videoModel.order}"

    // Posted so the width is read after layout; before measuring, the width can be zero and leave
    // the ellipsizer no room.
    binding.tvEpName.post {
      updateEpisodeTitle(binding.tvEpName, name, number)
    }

    binding.watchAllText.setOnClickListener {
      listener?.onCatalogClick()
    }

    binding.clSeekbar.setOnSeekListener(object : ShortsBottomSeekBarLayer.SeekListener {
      override fun onSeekStart(position: Long) {
        listener?.onSeeking(true)
        // The bottom-right controls are hidden while seeking and shown again in onSeekStop.
        binding.clBottomRight.isVisible = false
        binding.imgPlay.isVisible = false
      }

      override fun onSeekChanged(progress: Long) {
      }

      override fun onSeekStop(startPosition: Long, endPosition: Long) {
        listener?.onSeeking(false)
        binding.clBottomRight.isVisible = true
        // The end position is divided by 1000 before seeking, so 12500 becomes 12.5f.
        seekTo(endPosition / 1000f)
      }
    })
  }


  /**
   * Binds the render surface; this must come before attachPlayer, which relies on the stored
   * wrapper.
   */
  fun setVodPlayer(player: PlayerWrapper<VideoModel>) {
    this.playerWrapper = player
    player.setVideoView(binding.videoView)
  }

  /**
   * Returns 0 when no player is set.
   */
  fun getCurrentPlaybackTime(): Int {
    return playerWrapper?.getCurrentTime() ?: 0
  }

  fun updateFavoriteState() {
    binding.tvFavorite.isSelected = videoModel?.isAddBookShelf ?: false
  }

  /**
   * The loading indicator stays up until onPlayBegin swaps in the seek bar.
   */
  fun startPlayback() {
    setProgressVisible(false)
    binding.imgPlay.isVisible = false
    playerWrapper?.resume()
  }

  fun isPlaying(): Boolean {
    return playerWrapper?.isPlaying() ?: false
  }

  fun seekTo(time: Float) {
    playerWrapper?.seekTo(time)
  }

  /**
   * Exactly one of the seek bar and the loading indicator is visible after each call.
   */
  private fun setProgressVisible(visible: Boolean) {
    binding.clSeekbar.binding.seekBar.isVisible = visible
    binding.clSeekbar.binding.ivLoading.isVisible = !visible
  }

  /**
   * Callbacks to the hosting page for playback, seeking and user taps.
   */
  interface ShortsVideoListener {
    fun onSeeking(seeking: Boolean)
    fun onPlayStateChanged(play: Boolean)
    fun onProgress(progress: Int)
    fun onSeriesClick()
    fun onCatalogClick()
    fun onFavoriteChanged()
    fun onPlayBegin()
    fun onPlayEnd()
  }

  companion object {
    const val TAG = "ShortsVideoView"
  }

  /**
   * Update episode title text by ellipsizing based on view width and line count constraints.
   */
  private fun updateEpisodeTitle(view: TextView, name: String, number: String) {
    // The content width excluding padding; the ellipsizer fits name and number into at most two
    // lines of it.
    val width = view.width - view.paddingLeft - view.paddingRight
    val maxLines = 2
    val processedText = TextEllipsizer.ellipsizeText(view, name, number, width, maxLines)
    view.text = processedText
  }
}
