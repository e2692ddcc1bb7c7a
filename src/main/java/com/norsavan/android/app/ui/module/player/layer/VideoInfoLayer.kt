/*
 * Drives an overlay on a short-video player page: episode info, a play icon, a seek bar, a cover
 * image and a pulsing loading indicator, with user and playback actions reported through
 * trackEvent. onBindData rewrites the bound source from VideoManager's chapter list at its index
 * and loads the cover. The player then calls the controller, progress, event and error callbacks,
 * which switch the loading indicator and seek bar on and off. A shared view-state flow, collected
 * from init, changes visibility and play state from outside, and a book observer keeps the
 * favorite button in step. createView must run before any callback reaches binding, because
 * binding is lateinit and every view access goes through it.
 */
package com.norsavan.android.app.ui.module.player.layer

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.core.view.marginTop
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.isContextAlive
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.databinding.LayoutVideoInfoBinding
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import com.norsavan.android.app.ui.module.player.repo.VideoPlaySource
import com.norsavan.android.app.ui.module.player.viewmodel.ImageCache
import com.norsavan.android.app.ui.module.player.viewmodel.PlayerSourceConvert
import com.norsavan.android.app.ui.module.player.widget.BottomSeekBarLayer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIBaseVideoView
import errorcode.PlayAddressErrors
import app.behavior.BehaviorUtils
import app.behavior2.AppErrorBehavior
import viewext.click as singleClick
import logging.Logger2 as AppLogger
import app.drama.PageClick
import app.drama.DramaInfo
import app.drama.PlaybackEvent as ViewState
import app.toast.ToastUtils
import app.account.UserSession
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * addedToShelf is changed later by observeBook, and playProgress keeps a seek time that
 * onPlayPrepare uses once. onProgressListener receives each new playback position in milliseconds.
 */
class VideoInfoLayer(
    private var addedToShelf: Boolean,
    private var playProgress: DramaInfo?,
    pageClickLive: MutableLiveData<PageClick>,
    viewStateFlow: SharedFlow<ViewState>,
    val lifecycleScope: LifecycleCoroutineScope,
    val onProgressListener: ((Long) -> Unit)?,
) : BaseLayer(pageClickLive) {

    /**
     * Index of the source last bound in onBindData. It is compared with VideoManager's
     * currentChapterNum minus one, so index 4 matches chapter 5.
     */
    private var pageIndex: Int = 0

    /**
     * Bound to the main looper so the loading runnable runs on the UI thread; stopLoading clears
     * every pending post on it.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    lateinit var binding: LayoutVideoInfoBinding

    private val loadingRunnable: Runnable = Runnable {
        // Pulses the loading view: a horizontal scale from 0.3 to 1 about its centre, combined
        // with a fade from 1 to 0.2.
        val controlScale = ScaleAnimation(
            0.3f,
            1.0f,
            1.0f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        val controlAlpha = AlphaAnimation(1.0f, 0.2f)
        controlScale.repeatCount = Animation.INFINITE
        controlAlpha.repeatCount = Animation.INFINITE
        val animationSet = AnimationSet(true).apply {
            addAnimation(controlScale)
            addAnimation(controlAlpha)
            // A duration set on the AnimationSet applies to both child animations, so each repeat
            // cycle takes 500 ms.
            duration = 500L
        }
        binding.loadingView.startAnimation(animationSet)
        // The seek bar is hidden while loading shows, matching the rule in
        // updateBottomBarVisibility.
        binding.loadingView.visibility = showVisibility()
        binding.seekbarLayer.visibility = hideVisibility()
    }

    init {
        // The flow is collected for as long as lifecycleScope lives. Each item is handled inside
        // runCatching, so an exception, for example from binding before createView, is printed and
        // collection goes on.
        lifecycleScope.launch {
            viewStateFlow.collect { viewState ->
                runCatching {
                    when (viewState.type) {
                        // Type 1 shows the info group and play icon, and type 2 hides both; the
                        // seek bar then follows the group.
                        1, 2 -> {
                            binding.tvVideoGroup.visibility =
                                if (viewState.type == 1) showVisibility() else hideVisibility()
                            binding.ivPlay.visibility =
                                if (viewState.type == 1) showVisibility() else hideVisibility()
                            updateBottomBarVisibility()
                        }

                        3 -> {
                            captureSnapshot()
                        }

                        5 -> {
                            // Only the page whose index matches the current chapter toggles, even
                            // though every layer receives the event.
                            if (pageIndex + 1 == VideoManager.instance.currentChapterNum) {
                                togglePlayPause()
                            }
                        }

                        6 -> {
                            getPlayer()?.resumePlay()
                            binding.tvVideoGroup.visibility = showVisibility()
                            updateBottomBarVisibility()
                            binding.ivPlay.visibility = hideVisibility()
                        }

                        // Type 7 leaves the player running and clears the icon's selected state.
                        // Type 9 pauses the player and sets it. In both cases unlimited users get
                        // no play icon.
                        7 -> {
                            binding.tvVideoGroup.visibility = showVisibility()
                            updateBottomBarVisibility()
                            if (!isVipUser()) {
                                binding.ivPlay.visibility = showVisibility()
                            }
                            binding.ivPlay.isSelected = false
                        }

                        8 -> {
                            binding.tvVideoGroup.visibility = hideVisibility()
                            binding.ivPlay.visibility = hideVisibility()
                            updateBottomBarVisibility()
                        }

                        9 -> {
                            getPlayer()?.pause()
                            binding.tvVideoGroup.visibility = showVisibility()
                            updateBottomBarVisibility()
                            if (!isVipUser()) {
                                binding.ivPlay.visibility = showVisibility()
                            }
                            binding.ivPlay.isSelected = true
                        }

                        10 -> {
                            binding.tvVideoGroup.visibility = hideVisibility()
                            binding.ivPlay.visibility = hideVisibility()
                            updateBottomBarVisibility()
                        }

                        else -> {}
                    }
                }.onFailure { it.printStackTrace() }
            }
        }
    }

    /**
     * Shared base options, cloned in loadCoverPicture before use. RGB_565 uses half the memory per
     * pixel of ARGB_8888.
     */
    private val requestOptions: RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .dontAnimate()
        .dontTransform()
        .skipMemoryCache(false)
        .centerCrop()
        .format(DecodeFormat.PREFER_RGB_565)

    override fun onBindData(videoSource: TUIVideoSource?) {
        runCatching {
            // Only VideoPlaySource is rewritten. Its fields are replaced by those converted from
            // the chapter at the same index; a failure is printed and binding continues with the
            // source as it was.
            if (videoSource is VideoPlaySource) {
                AppLogger.debug(tag(), "Video source index: ${videoSource.index}")
                // pageIndex is taken before index is overwritten by the converted source's value.
                pageIndex = videoSource.index
                val chapters = VideoManager.instance.chapters
                val source = PlayerSourceConvert.toVideoPlaySource(chapters?.get(videoSource.index))
                videoSource.index = source.index
                videoSource.coverPictureUrl = source.coverPictureUrl
                videoSource.duration = source.duration
                videoSource.videoURL = source.videoURL
            }
        }.onFailure { it.printStackTrace() }
        super.onBindData(videoSource)
        loadCoverPicture(videoSource)
    }

    override fun onControllerBind(controller: TUIPlayerController?) {
        // Delayed by 500 ms, so the indicator appears only if no progress or buffering-finished
        // event stops it first.
        startLoading(delayed = true)
        show()
        runCatching {
            var supportResolution = ""
            // Builds a log string such as "720*1280,1080*1920," from the supported resolutions.
            getPlayer()?.supportResolution?.onEach {
                supportResolution += "${it.width}*${it.height},"
            }
            AppLogger.debug(
                tag(),
                "onControllerBind, pageIndex: $pageIndex, video width: ${getPlayer()?.width}, height: ${getPlayer()?.height}, supportResolution: $supportResolution, bitrateIndex: ${getPlayer()?.bitrateIndex}"
            )
            controller?.model?.let { model ->
                if (model is VideoPlaySource) {
                    // Resets the seek bar to zero with the model's duration before the first
                    // progress callback.
                    binding.seekbarLayer.setCurrentPosition(0L)
                    binding.seekbarLayer.setDuration(model.duration)
                }
            }
        }.onFailure { it.printStackTrace() }
    }

    override fun onControllerUnBind(controller: TUIPlayerController?) {
        AppLogger.debug(tag(), "onControllerUnBind, pageIndex: $pageIndex")
        trackEvent(23)
        hidden()
    }

    override fun onError(code: Int, msg: String?, extraInfo: Bundle?) {
        super.onError(code, msg, extraInfo)
        val errorMessage = "$msg-$code"
        AppLogger.debug(tag(), "Video player error, code: $code, msg: $msg, pageIndex: $pageIndex")
        trackEvent(16)
        trackEvent(21)
        if (PlayAddressErrors.isErrorCode(code)) {
            trackEvent(14)
        }
        // A position still at zero means the error came before any progress, so the message,
        // formed as msg, a dash and code, is also passed to showToast.
        if (binding.seekbarLayer.getCurrentDuration() == 0L) {
            showToast(errorMessage)
        }
        BehaviorUtils.trackAppError(AppErrorBehavior(errorCode = code.toString(), errorReason = msg, sdkName = "liteav"))
        // The loading_failed toast is shown on every error, whatever the position.
        ToastUtils.show(getVideoView()?.context, R.string.loading_failed)
    }

    override fun onPlayBegin() {
        super.onPlayBegin()
        AppLogger.debug(tag(), "onPlayBegin, pageIndex: $pageIndex")
        // Playback start hides any play icon left from a pause.
        binding.ivPlay.visibility = hideVisibility()
        trackEvent(7)
        if (binding.ivPlay.visibility == showVisibility()) {
            trackEvent(16)
        }
    }

    override fun onPlayEnd() {
        super.onPlayEnd()
        AppLogger.debug(tag(), "onPlayEnd, pageIndex: $pageIndex")
        trackEvent(9)
    }

    override fun onPlayEvent(player: ITUIVodPlayer?, event: Int, extraInfo: Bundle?) {
        super.onPlayEvent(player, event, extraInfo)
        // 2005: playback progress, handled in onPlayProgress
        if (event == 2005) {
            return
        }
        AppLogger.debug(tag(), "Video player event, eventCode: $event, pageIndex: $pageIndex")
        when (event) {
            // 2007: buffering started
            2007 ->
                if (binding.ivPlay.visibility == hideVisibility()) {
                    startLoading(true)
                }

            // 2003: first video frame received
            2003 -> {
                showToast()
            }

            // 2014: buffering finished
            2014 -> {
                trackEvent(16)
                stopLoading()
            }
        }
        // Negative event codes are additionally reported as event 16.
        if (event < 0) {
            trackEvent(16)
        }
    }

    override fun onPlayPrepare() {
        super.onPlayPrepare()
        AppLogger.debug(tag(), "onPlayPrepare, pageIndex: $pageIndex")
        // The saved seek time is used once: the player seeks there, then the value is reset to 0
        // so a later prepare starts from the beginning.
        playProgress?.let {
            if (it.getSeekTimeValue() > 0f) { // Player恢复播放, 重新定位
                val seekTime = it.getSeekTimeValue()
                getPlayer()?.seekTo(seekTime)
                it.setSeekTimeValue(0f)
            }
        }
    }

    override fun onPlayProgress(current: Long, duration: Long, playableDuration: Long) {
        super.onPlayProgress(current, duration, playableDuration)
        // Progress is ignored while the layer is hidden, so the seek bar and listener only follow
        // the visible page.
        if (!isShowing()) {
            return
        }
        AppLogger.debug(
            tag(),
            "Video player progress, current: $current, duration: $duration, playableDuration: $playableDuration, pageIndex: $pageIndex"
        )
        // This compares against the seek bar's previous position before it is updated below. A new
        // position means playback is advancing, so the indicator stops. The same positive position
        // again, for example 3000 then 3000, with no play icon and a user without unlimited
        // access, counts as a stall and starts loading at once.
        if (current != binding.seekbarLayer.getCurrentDuration()) {
            onProgressListener?.invoke(current)
            stopLoading()
        } else if (current > 0 && binding.ivPlay.visibility == hideVisibility() &&
            current == binding.seekbarLayer.getCurrentDuration() && !isVipUser()
        ) {
            startLoading()
        }
        binding.seekbarLayer.setCurrentPosition(current)
        binding.seekbarLayer.setDuration(duration)
        // The cover stays until the first positive position, then reveals the video under it.
        if (current > 0 && binding.ivCover.visibility == showVisibility()) {
            binding.ivCover.visibility = hideVisibility()
        }
    }

    override fun onShortVideoDestroyed() {
        super.onShortVideoDestroyed()
        AppLogger.debug(tag(), "Player onShortVideoDestroyed, pageIndex: $pageIndex.")
    }

    override fun onViewRecycled(renderView: TUIBaseVideoView?) {
        super.onViewRecycled(renderView)
        AppLogger.debug(tag(), "Player onViewRecycled, pageIndex: $pageIndex.")
    }

    /**
     * Each show resets the layer to the info group visible and the play icon hidden.
     */
    override fun show() {
        super.show()
        AppLogger.debug(tag(), "show, pageIndex: $pageIndex")
        trackEvent(28)
        binding.tvVideoGroup.visibility = showVisibility()
        updateBottomBarVisibility()
        binding.ivPlay.visibility = hideVisibility()
    }

    override fun layerType(): Int = 1

    override fun createView(parent: ViewGroup?): View {
        // binding is assigned first, because observeBook, initView and initViewClick all read it.
        binding = LayoutVideoInfoBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        observeBook()
        initView()
        initViewClick()
        return binding.root
    }

    private fun initView() {
        updateFavoriteView()
        binding.seekbarLayer.adjustForNavigationBar()
        binding.seekbarLayer.setOnSeekListener(object : BottomSeekBarLayer.OnSeekListener {
            override fun onSeekStart(position: Long) {
                trackEvent(11)
            }

            override fun onSeekStop(startPosition: Long, endPosition: Long) {
                trackEvent(12)
                trackEvent(25)
                // Ends of seeks are reported and a paused player is resumed so the new position
                // plays.
                getPlayer()?.apply {
                    // The seek target is the end position converted to seconds, e.g. 90000 ms
                    // becomes 90.0; a paused player is resumed after the seek.
                    seekTo(endPosition / 1f / 1000)
                    if (!isPlaying()) {
                        trackEvent(5)
                        resumePlay()
                    }
                }
            }

            override fun onProgressChanged(currentPosition: Long) {
            }
        })
        binding.seekbarLayer.binding.slider.C0 { _, progress, _ ->
            trackEvent(24, progress.toLong())
        }
        // 调整loading布局位置
        binding.loadingView.apply {
            // The bottom margin becomes the view's own height plus the navigation bar height. For
            // example, 40 plus 48 gives 88, which lifts the indicator above the bar.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            val navigationBarHeight = ImmersionBar.getNavigationBarHeight(binding.root.context)
            params.setMargins(
                params.marginStart,
                this.marginTop,
                params.marginEnd,
                params.height + navigationBarHeight
            )
            layoutParams = params
        }
    }

    private fun initViewClick() {
        binding.root.singleClick {
            trackEvent(27)
        }
        binding.ivPlay.singleClick {
            if (getPlayer()?.isPlaying == true) {
                trackEvent(6)
            } else {
                trackEvent(5)
            }
        }
        binding.ivSeries.singleClick(200) {
            trackEvent(2)
        }
        binding.ivFavorite.singleClick {
            trackEvent(1)
        }
    }

    /**
     * Once the book is on the shelf the button is selected and disabled, so this view can add the
     * book but not remove it.
     */
    fun updateFavoriteView() {
        runCatching {
            binding.ivFavorite.isSelected = addedToShelf
            binding.ivFavorite.isEnabled = !addedToShelf
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Stops if the video view's context is no longer alive. The cover is shown only when the URL
     * is non-empty; otherwise ivCover keeps its previous visibility.
     */
    private fun loadCoverPicture(videoSource: TUIVideoSource?) {
        getVideoView()?.let { view ->
            if (!view.context.isContextAlive()) {
                return
            }
            videoSource?.let {
                val requestOptions = this.requestOptions.clone()
                if (!TextUtils.isEmpty(it.getCoverPictureUrl())) {
                    binding.ivCover.visibility = showVisibility()
                    Glide.with(view)
                        .load(it.getCoverPictureUrl())
                        .apply(requestOptions)
                        .centerCrop()
                        .into(binding.ivCover)
                }
            }
        }
    }

    private fun observeBook() {
        lifecycleScope.launch {
            // Watches the book with playProgress's id. A null book keeps the last known shelf flag
            // instead of clearing it.
            BookDataSource.getInstance().observeBook(playProgress?.getId())
                .collect {
                    addedToShelf = it?.isAddBookShelf ?: addedToShelf
                    updateFavoriteView()
                }
        }
    }

    /**
     * Unlimited users get neither the play icon on pause nor the loading indicator.
     */
    private fun isVipUser(): Boolean = UserSession.getInstance().isUnlimited()

    private fun showToast(msg: String = "") {
        ReaderBehaviorManager.getInstance().getChapterStartRates(msg)
    }

    private fun startLoading(delayed: Boolean = false) {
        // Posting only while the indicator is hidden, after removing any earlier post, keeps at
        // most one pending start.
        if (binding.loadingView.visibility == hideVisibility() && isVipUser().not()) {
            AppLogger.info("startLoading.")
            mainHandler.removeCallbacks(loadingRunnable)
            mainHandler.postDelayed(loadingRunnable, if (delayed) 500L else 0L)
        }
    }

    private fun stopLoading() {
        // Clearing with null drops every pending post on mainHandler, including a delayed loading
        // start not yet run.
        mainHandler.removeCallbacksAndMessages(null)
        if (binding.loadingView.visibility == showVisibility()) {
            binding.loadingView.clearAnimation()
            binding.loadingView.visibility = hideVisibility()
            // The seek bar comes back only if the info group is visible, so it never shows without
            // the group.
            if (binding.tvVideoGroup.visibility == showVisibility()) {
                binding.seekbarLayer.visibility = showVisibility()
            }
        }
    }

    private fun togglePlayPause() {
        // For unlimited users a toggle only reveals a hidden info group and never pauses. For
        // others a hidden play icon means playing: the player pauses and the group and icon show.
        // Otherwise the icon hides and playback resumes.
        getPlayer()?.let { player ->
            if (isVipUser()) {
                if (binding.tvVideoGroup.visibility == hideVisibility()) {
                    binding.tvVideoGroup.visibility = showVisibility()
                    updateBottomBarVisibility()
                    trackEvent(26)
                }
                return
            }
            val showPlayIcon = binding.ivPlay.visibility == hideVisibility()
            trackEvent(if (showPlayIcon) 8 else 5)
            if (showPlayIcon) {
                binding.tvVideoGroup.visibility = showVisibility()
                binding.ivPlay.visibility = showVisibility()
                updateBottomBarVisibility()
                player.pause()
            } else {
                binding.ivPlay.visibility = hideVisibility()
                player.resumePlay()
            }
        }
    }

    private fun updateBottomBarVisibility() {
        // The seek bar copies the info group's visibility except while loading shows, when it
        // stays hidden.
        if (binding.loadingView.visibility == showVisibility()) {
            binding.seekbarLayer.visibility = hideVisibility()
        } else {
            binding.seekbarLayer.visibility = binding.tvVideoGroup.visibility
        }
    }

    private fun captureSnapshot() {
        // Snapshots are taken only for the visible page. The image is stored in ImageCache under
        // playProgress's skuId.
        if (!isShowing()) return
        getPlayer()?.snapshot {
            AppLogger.debug(tag(), "Player start snapshot, pageIndex: $pageIndex.")
            // Snapshot for image cache
            ImageCache.saveImage(it, playProgress?.getSkuId())
        }
    }

}
