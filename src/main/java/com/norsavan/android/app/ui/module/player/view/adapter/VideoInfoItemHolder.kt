/*
 * Drives one page of a vertical video player. bindVideo takes the page's index, title and cover
 * from a VideoPlaySource, and bindPlayer attaches a PlayerWrapper. Player callbacks (progress,
 * begin, end, errors, raw events) become overlay changes and PageClick messages posted to
 * pageClickLive. Commands also arrive the other way, as PlaybackEvent items collected from
 * viewStateFlow, and these act fully only when their index matches this holder's pageIndex. A
 * second coroutine, restarted on each bind, observes the Book row to refresh the favorite button.
 * Calls on the player are skipped while no wrapper is bound, and resetPlayer detaches this holder
 * as listener again.
 */
package com.norsavan.android.app.ui.module.player.view.adapter

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import app.drama.DramaInfo
import app.drama.PageClick
import app.drama.PlaybackEvent
import app.behavior.BehaviorUtils
import app.behavior2.AppErrorBehavior
import app.behavior2.BookBehavior
import app.toast.ToastUtils
import com.norsavan.android.app.R
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.CommonUtils
import com.norsavan.android.app.common.util.FavoriteAnimHelper
import com.norsavan.android.app.common.util.NumberFormatUtil
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.databinding.LayoutVideoInfoBinding
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import com.norsavan.android.app.ui.module.player.repo.VideoPlaySource
import com.norsavan.android.app.ui.module.player.view.wrapper.PlayerWrapper
import com.norsavan.android.app.ui.module.player.viewmodel.ImageCache
import com.norsavan.android.app.ui.module.player.viewmodel.CoverLoader
import com.norsavan.android.app.ui.module.player.widget.BottomSeekBarLayer
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource
import com.tencent.rtmp.TXVodPlayer
import logging.Logger2
import analytics.BDBehaviorUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import viewext.click
import errorcode.PlayAddressErrors

class VideoInfoItemHolder(
    val binding: LayoutVideoInfoBinding,
    showFavorite: Boolean,
    dramaInfo: DramaInfo?,
    pageClickLive: MutableLiveData<PageClick>,
    viewStateFlow: SharedFlow<PlaybackEvent>,
    lifecycleScope: LifecycleCoroutineScope,
    onProgress: ((Long) -> Unit)?
) : BaseVideoHolder(binding, showFavorite, dramaInfo, pageClickLive, viewStateFlow, lifecycleScope, onProgress), PlayerWrapper.PlayerEventListener {

    private var playerWrapper: PlayerWrapper<TUIPlaySource>? = null
    private var pageIndex: Int = 0
    /**
     * Counts consecutive progress callbacks whose position equals the seekbar's stored position;
     * it is reset to zero as soon as the position moves.
     */
    private var stallCount = 0
    /**
     * Taken from Book.addShelfCount and shown, formatted, as the favorite button text.
     */
    private var shelfCount = 0

    private val handler: Handler = Handler(Looper.getMainLooper())
    private var bookName: String? = ""
    /**
     * Ellipsized title, computed only while empty and then reused, so later titles only change the
     * episode suffix.
     */
    private var shortBookName = ""
    /**
     * Book observer coroutine; it is cancelled before each relaunch so a holder keeps one
     * collector at a time.
     */
    private var bookJob: Job? = null

    // 延迟闪现加载视图，避免快速短时间内闪现
    private val loadingRunnable = Runnable {
        // Scales X from 0.3 to 1 with Y fixed, pivoting at the view's center, while fading alpha
        // from 1 to 0.2. Both repeat forever with a 500 ms duration until stopLoading clears the
        // animation; the seekbar is hidden for as long as loading shows.
        val ScaleAnimation = ScaleAnimation(0.3f, 1.0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        val alphaAnimation = AlphaAnimation(1.0f, 0.2f)
        ScaleAnimation.repeatCount = Animation.INFINITE
        alphaAnimation.repeatCount = Animation.INFINITE
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(ScaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.duration = 500
        binding.loadingView.startAnimation(animationSet)
        binding.loadingView.visibility = shownState()
        binding.seekbarLayer.visibility = hiddenState()
    }

    /**
     * Runs for the whole life of lifecycleScope and receives the events for every page, not only
     * this one, so each handler filters on pageIndex.
     */
    init {
        lifecycleScope.launch {
            viewStateFlow.collect(ViewStateCollector(this, this@VideoInfoItemHolder))
        }
    }

    private class ViewStateCollector(
        private val scope: CoroutineScope,
        private val holder: VideoInfoItemHolder,
    ) :
        FlowCollector<PlaybackEvent> {
        override suspend fun emit(value: PlaybackEvent) {
            handleViewState(value)
        }

        /**
         * runCatching keeps an exception from escaping emit, which would otherwise end the
         * collection started in init; an out-of-range chapters index at the progress reset is one
         * such case.
         */
        private suspend fun handleViewState(event: PlaybackEvent) {
            runCatching {
                // Event types not listed below do nothing for the matching page.
                if (event.index == holder.pageIndex) {
                    when (event.type) {
                        1, 2 -> { // 显示或隐藏
                            holder.binding.tvVideoGroup.visibility =
                                if (event.type == 1) holder.shownState() else holder.hiddenState()
                            holder.binding.ivPlay.visibility =
                                if (event.type == 1) holder.shownState() else holder.hiddenState()
                            holder.updateProgressVisibility()
                        }
                        3 -> { // 抓拍快照
                            holder.releasePlayer()
                        }
                        5 -> { // 暂停/播放
                            // 仅该Item是当前章节时才有效
                            if (holder.pageIndex + 1 == VideoManager.Companion.instance.currentChapterNum) {
                                holder.togglePlayPause()
                            }
                        }
                        6 -> { // 立即播放
                            holder.playerWrapper?.play()
                            holder.binding.tvVideoGroup.visibility = holder.shownState()
                            holder.updateProgressVisibility()
                            holder.binding.ivPlay.visibility = holder.hiddenState()
                        }
                        7 -> { // 正在播放
                            holder.binding.tvVideoGroup.visibility = holder.shownState()
                            holder.updateProgressVisibility()
                            // The play icon is shown only if the player still reports playing.
                            if (!holder.isPaused()) {
                                holder.binding.ivPlay.visibility = holder.shownState()
                            }
                            holder.binding.ivPlay.isSelected = false // 播放中
                        }
                        8 -> {
                            holder.binding.tvVideoGroup.visibility = holder.hiddenState()
                            holder.binding.ivPlay.visibility = holder.hiddenState()
                            holder.updateProgressVisibility()
                        }
                        9 -> { // 立即暂停
                            holder.playerWrapper?.pause()
                            holder.binding.tvVideoGroup.visibility = holder.shownState()
                            holder.updateProgressVisibility()
                            if (!holder.isPaused()) {
                                holder.binding.ivPlay.visibility = holder.shownState()
                            }
                            holder.binding.ivPlay.isSelected = true // 暂停
                        }
                        10 -> { // 立即隐藏
                            holder.binding.tvVideoGroup.visibility = holder.hiddenState()
                            holder.binding.ivPlay.visibility = holder.hiddenState()
                            holder.updateProgressVisibility()
                        }
                    }
                } else if (3 != event.type) {
                    // 取消聚焦
                    holder.binding.ivPlay.visibility = holder.hiddenState()
                    holder.binding.ivCover.visibility = holder.shownState() // 显示占位图
                    holder.binding.tvVideoGroup.visibility = holder.shownState()
                    holder.updateProgressVisibility()
                    holder.binding.seekbarLayer.setPlaybackProgress(0f, (VideoManager.Companion.instance.chapters?.get(holder.
                    pageIndex)?.seconds ?: 0).toLong() * 1000)
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    private class BookCollector(
        private val holder: VideoInfoItemHolder,
    ) : FlowCollector<Book?> {
        override suspend fun emit(value: Book?) {
            handleBook(value)
        }

        private suspend fun handleBook(book: Book?) {
            // A null Book keeps the previous count and autoPlay state and still refreshes the
            // button.
            holder.shelfCount = if (book != null) book.addShelfCount else holder.shelfCount
            // Here autoPlay mirrors isAddBookShelf, and updateFavoriteView turns it into the
            // button's selected state.
            holder.autoPlay = if (book != null) book.isAddBookShelf else holder.autoPlay
            holder.updateFavoriteView()
        }
    }

    /** Sends a click of the given type to the page; index is the page the click is about. */
    fun dispatch(type: Int, value: Long = 0L, index: Int = 0, flag: Boolean = false) {
        // PageClick.index always carries this holder's pageIndex; the index argument goes into
        // number and flag goes into extra. LiveData's value setter must be called on the main
        // thread and notifies active observers before it returns.
        pageClickLive.value = PageClick(type).apply {
            this.index = pageIndex
            this.value = value
            this.number = index
            this.extra = flag
        }
    }

    /** Visibility of a shown view; hidden views keep their space (INVISIBLE, not GONE). */
    fun shownState(): Int = View.VISIBLE

    fun hiddenState(): Int = View.INVISIBLE

    /** Playback is paused when the bound player is not playing. */
    fun isPaused(): Boolean = playerWrapper?.isPlaying() != true

    /**
     * initScope runs first so a fresh Book collector is in place; initView then paints the
     * favorite button from the values held now.
     */
    fun initViews() {
        initScope()
        initView()
        initViewClick()
    }

    fun initView() {
        updateFavoriteView()
        binding.seekbarLayer.setOnSeekListener(object : BottomSeekBarLayer.OnSeekListener {
            // Clearing VideoManager autoPlay re-arms the one-time completion report in
            // onPlayProgress. toPosition is divided by 1000 for seekTo, so 65000 seeks to 65.0. A
            // stopped player is restarted after click 5 is sent.
            override fun onSeekStop(fromPosition: Long, toPosition: Long) {
                dispatch(12)
                dispatch(25)
                playerWrapper?.let { wrapper ->
                    VideoManager.Companion.instance.autoPlay = false
                    wrapper.seekTo(toPosition / 1000f)
                    if (!wrapper.isPlaying()) {
                        dispatch(5)
                        wrapper.play()
                    }
                }
            }
            override fun onSeekStart(position: Long) {
                dispatch(11)
            }
            override fun onProgressChanged(position: Long) {
            }
        })
        // The listener registered here forwards the slider value, truncated to Long, as click 24,
        // with pageIndex as number.
        binding.seekbarLayer.binding.slider.P0 { _, value, _ ->
            dispatch(24, value.toLong(), pageIndex)
        }
        // 布局完成后再计算剧名宽度
        binding.dramaName.post { updateEpisodeTitle(pageIndex + 1) }
    }

    fun initViewClick() {
        // 点击切换播放
        binding.root.click {
            // isPlaying is true only at the end of the video, so a tap there sends end click 9
            // with flag false; otherwise click 27 is sent.
            if (isPlaying()) {
                onPlayEnd(false)
            } else {
                dispatch(27)
            }
        }
        // 点击播放/暂停
        binding.ivPlay.click {
            val playing = isPlaying()
            if (playing) {
                onPlayEnd(false)
            } else {
                // Sends click 6 while the wrapper reports playing and click 5 otherwise.
                dispatch(if (playerWrapper?.isPlaying() == true) 6 else 5)
            }
        }
        // 点击打开选集
        binding.ivSeries.click(500) {
            dispatch(2)
        }
        // 点击添加、取消加入追剧
        binding.ivFavorite.click {
            FavoriteAnimHelper.playCollectAnimation(binding.ivFavorite) // 添加或取消追剧动画
            dispatch(1)
        }
    }

    // 播放进度已到达视频末尾时返回 true
    private fun isPlaying(): Boolean {
        // With no wrapper the values are 0 and Float.MAX_VALUE, which yields false. Both values
        // must be positive: 30.0 of 30.0 gives true, but 0 of 0 gives false.
        val currentPlaybackTime = playerWrapper?.player?.currentPlaybackTime ?: 0f
        val duration = playerWrapper?.player?.duration ?: Float.MAX_VALUE
        return currentPlaybackTime >= duration && currentPlaybackTime > 0f && duration > 0f
    }

    /**
     * Uses the same unit as its arguments. For duration 60000 and position 55000 the gap is 5000,
     * which counts as nearly finished.
     */
    private fun isNearlyFinished(position: Int, duration: Int): Boolean {
        // 5秒差值判断
        return duration - position <= 5000
    }

    // 延迟闪现
    fun showLoadingDelayed(remove: Boolean = false) {
        // Acts only while loading is hidden and the player reports playing. Removing the pending
        // runnable first leaves at most one queued; remove=true delays it 500 ms, false posts it
        // at once.
        if (binding.loadingView.visibility == hiddenState() && !isPaused()) {
            Logger2.info("startLoading.")
            handler.removeCallbacks(loadingRunnable)
            handler.postDelayed(loadingRunnable, if (remove) 500L else 0L)
        }
    }

    // 停止加载
    fun stopLoading() {
        // Clears every pending message on this handler, including a delayed loadingRunnable, so a
        // late post cannot show loading after it has stopped.
        handler.removeCallbacksAndMessages(null)
        if (binding.loadingView.visibility == shownState()) {
            binding.loadingView.clearAnimation() // 清除动画
            binding.loadingView.visibility = hiddenState()
            // The seekbar comes back only with the info group, the same rule
            // updateProgressVisibility applies.
            if (binding.tvVideoGroup.visibility == shownState()) {
                binding.seekbarLayer.visibility = shownState()
            }
        }
    }

    /**
     * While loading shows, the seekbar stays hidden; otherwise it follows tvVideoGroup.
     */
    private fun updateProgressVisibility() {
        if (binding.loadingView.visibility == shownState()) {
            binding.seekbarLayer.visibility = hiddenState()
        } else {
            binding.seekbarLayer.visibility = binding.tvVideoGroup.visibility
        }
    }

    override fun onPlayProgress(duration: Int, current: Int, playableDuration: Int) {
        Logger2.log(
            describe(), "Video player progress, current: " + current + ", duration: " + duration
            + ", playableDuration: " + playableDuration + ", pageIndex: " + pageIndex
        )
        val playTime = current.toLong()
        // 进度未变化时累计卡顿次数
        if (playTime == binding.seekbarLayer.getCurrentDuration()) {
            stallCount++
        }
        if (playTime != binding.seekbarLayer.getCurrentDuration()) {
            stallCount = 0
            onProgressChange?.invoke(playTime)
            stopLoading()
        } else {
            // 连续多次进度未变化，显示加载视图
            if (current > 0 && stallCount > 2 && (playTime == binding.seekbarLayer.getCurrentDuration()) && !isPaused()) {
                showLoadingDelayed()
            }
        }
        // Stores the new values after the comparison so the next callback compares against this
        // one.
        binding.seekbarLayer.setDuration(duration.toLong())
        binding.seekbarLayer.setCurrentPosition(playTime)
        // End handling needs current to equal duration exactly and the cover to be hidden; the
        // cover is hidden below by the first callback with current > 0.
        if (duration == current && current > 0 && duration > 0) {
            if (binding.ivCover.visibility == hiddenState()) {
                Logger2.log(describe(), "onPlayEnd onPlayProgress, pageIndex: " + pageIndex + ", duration: " + duration + ", current: " + current)
                onPlayEnd()
            }
        }
        if (current > 0 && binding.ivCover.visibility == shownState()) {
            binding.ivCover.visibility = hiddenState()
        }

        // 接近播放结束时上报一次
        if (isNearlyFinished(current, duration)) {
            // VideoManager autoPlay serves as a once-per-playback guard: the report fires the
            // first time the page nears its end and again only after a seek clears the flag.
            if (!VideoManager.Companion.instance.autoPlay) {
                BDBehaviorUtils.trackContentViewCompleted(BookBehavior())
                VideoManager.Companion.instance.autoPlay = true
            }
        }
    }

    override fun onFirstFrame() {
    }

    // 播放结束，暂停播放
    override fun onPlayEnd(isEnded: Boolean) {
        Logger2.log(describe(), "onPlayEnd, pageIndex: " + pageIndex)
        // isEnded travels as the PageClick extra of click 9.
        dispatch(9, flag = isEnded)
    }

    override val pageType: Int
        get() = 1

    // 开始播放
    override fun onPlayBegin() {
        Logger2.log(describe(), "onPlayBegin, pageIndex: " + pageIndex)
        // The icon is hidden before click 7 is sent. Because observers run during dispatch, click
        // 16 follows only if something handling click 7 made the icon visible again.
        binding.ivPlay.visibility = hiddenState()
        dispatch(7)
        if (binding.ivPlay.visibility == shownState()) {
            dispatch(16)
        }
    }

    // 绑定视频源
    override fun bindVideo(videoSource: TUIPlaySource) {
        // Any other TUIPlaySource type is ignored: index, title and cover stay as they were.
        if (videoSource is VideoPlaySource) {
            pageIndex = videoSource.index
            bookName = videoSource.bookName
            // pageIndex and bookName are set first because the slider listener, the posted title
            // and the cover load all read them.
            initViews()
            // 视频预览图
            CoverLoader.loadCover(videoSource.coverPictureUrl, pageIndex, binding.ivCover)
        }
    }

    fun notifyPageLoaded() {
        dispatch(22, index = pageIndex)
    }

    fun notifyPageSelected() {
        dispatch(23, index = pageIndex)
    }

    // 绑定播放器
    fun bindPlayer(playerWrapper: PlayerWrapper<TUIPlaySource>) {
        // Resetting the seekbar position to 0 lets stall counting start fresh for the newly bound
        // player.
        binding.tvVideoGroup.visibility = shownState()
        updateProgressVisibility()
        binding.seekbarLayer.setCurrentPosition(0)
        this.playerWrapper = playerWrapper
        playerWrapper.setVideoView(binding.ivVideo)
    }

    // 开始播放当前页
    fun startPlay() {
        // The loading indicator is requested with a 500 ms delay and passes the playing check only
        // if the wrapper already reports playing at this point.
        showLoadingDelayed(true)
        Logger2.info("Holder: " + pageIndex)
        // The listener is set before play so that the first callbacks reach this holder.
        playerWrapper?.setPlayerListener(this)
        binding.ivPlay.visibility = hiddenState()
        resumePlay()
    }

    fun pausePlay() {
        playerWrapper?.pause()
    }

    fun resumePlay() {
        playerWrapper?.play()
    }

    // 准备播放
    override fun onPlayPrepare() {
        Logger2.log(describe(), "onPlayPrepare, pageIndex: " + pageIndex)
        // The stored seek time from customLayer is used once and then reset to 0, so a later
        // prepare does not seek again.
        customLayer?.let { drama->
            if (drama.getSeekTimeValue() > 0f) {
                val seekTime = drama.getSeekTimeValue()
                playerWrapper?.seekTo(seekTime)
                drama.setSeekTimeValue(0f)
            }
        }
    }

    // 播放出错
    override fun onPlayError(errCode: Int) {
        val strErrCode = errCode.toString()
        Logger2.log(describe(), "Video player error, code: " + errCode + ", pageIndex: " + pageIndex)
        // Clicks 16 and 21 are sent for every error and click 14 only for codes PlayAddressErrors
        // recognizes. The error is reported only while the seekbar position is still 0, and the
        // toast appears every time.
        dispatch(16)
        dispatch(21)
        if (PlayAddressErrors.isErrorCode(errCode)) {
            dispatch(14)
        }
        if (binding.seekbarLayer.getCurrentDuration() == 0L) {
            reportPlayError(strErrCode)
        }
        BehaviorUtils.trackAppError(AppErrorBehavior(errorCode = errCode.toString(), errorReason = "", sdkName = "liteav"))
        ToastUtils.show(MyApplication.Companion.globalContext, R.string.loading_failed)
    }

    private fun reportPlayError(strErrCode: String = "") {
        // canPlay is a one-shot flag: only the first report in that state tracks a read start,
        // while content view and chapter are tracked on every call. Calls from onPlayEvent pass an
        // empty reason.
        if (VideoManager.Companion.instance.canPlay) {
            VideoManager.Companion.instance.canPlay = false
            val bookBehavior = BookBehavior()
            bookBehavior.errorReason = strErrCode
            BehaviorUtils.trackBookReadStart(bookBehavior)
        }
        val bookBehavior = BookBehavior()
        bookBehavior.errorReason = strErrCode
        BDBehaviorUtils.trackContentView(bookBehavior)
        BehaviorUtils.trackBookReadChapter(bookBehavior)
    }

    // 抓拍视图快照
    override fun releasePlayer() {
        // Requests a player snapshot; the callback saves a non-null bitmap to ImageCache under
        // customLayer's skuId, and a null bitmap is dropped.
        playerWrapper?.player?.snapshot { bitmap: Bitmap? ->
            Logger2.log(describe(), "Player start snapshot, pageIndex: " + pageIndex + ".")
            bitmap?.let { ImageCache.saveImage(it, customLayer?.getSkuId()) }
        }
    }

    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
        // 进度事件过于频繁，不记录
        if (event == 2005) {
            return
        }
        Logger2.log(describe(), "Video player event, eventCode: " + event
            + ", pageIndex: " + pageIndex + ", width: " + player?.width + ", height: " + player?.height)
        // Event 2003 reports without an error code, 2007 requests delayed loading only while the
        // play icon is hidden, and 2014 stops loading; any negative event code also sends click
        // 16.
        when (event) {
            2003 -> {
                reportPlayError()
            }
            2007 -> {
                if (binding.ivPlay.visibility == hiddenState()) {
                    showLoadingDelayed(true)
                }
            }
            2014 -> {
                stopLoading()
            }
        }
        if (event < 0) {
            dispatch(16)
        }
    }

    // 切换暂停/播放
    private fun togglePlayPause() {
        // While playing, a hidden icon means pausing: click 8 is sent, the overlay and icon are
        // shown, and the player pauses. A visible icon sends click 5, hides it and plays. While
        // paused, only a hidden info group is restored, with click 26; playback is not started.
        // Without a wrapper nothing happens.
        playerWrapper?.let { wrapper ->
            val playing = !isPaused()
            if (playing) {
                val visible = binding.ivPlay.visibility == hiddenState()
                dispatch(if (visible) 8 else 5)
                if (visible) {
                    binding.tvVideoGroup.visibility = shownState()
                    binding.ivPlay.visibility = shownState()
                    updateProgressVisibility()

                    wrapper.pause()
                } else {
                    binding.ivPlay.visibility = hiddenState()
                    wrapper.play()
                }
            } else {
                if (binding.tvVideoGroup.visibility == hiddenState()) {
                    binding.tvVideoGroup.visibility = shownState()
                    updateProgressVisibility()
                    dispatch(26)
                }
            }
        }
    }

    // 停止并重置播放器
    fun resetPlayer() {
        playerWrapper?.stop()
        // GONE removes the cover from layout, unlike hiddenState. Clearing the listener keeps
        // later callbacks from a reused wrapper away from this holder.
        binding.ivCover.visibility = View.GONE
        playerWrapper?.setPlayerListener(null)
    }

    private fun initScope() {
        bookJob?.cancel()
        bookJob = lifecycleScope.launch {
            // Observes the Book for customLayer's id, which is passed as is even when null.
            BookDataSource.Companion.getInstance().observeBook(customLayer?.getId()).collect(BookCollector(this@VideoInfoItemHolder))
        }
    }

    // 更新追剧状态
    private fun updateFavoriteView() {
        runCatching {
            // runCatching keeps a formatting failure from breaking the bind.
            binding.ivFavorite.isSelected = autoPlay
            binding.ivFavorite.text = NumberFormatUtil.formatSavings(binding.root.context, shelfCount.toDouble())
        }.onFailure {
            it.printStackTrace()
        }
    }

    // 更新剧名
    fun updateEpisodeTitle(index: Int) {
        if (!TextUtils.isEmpty(bookName)) {
            if (shortBookName.length == 0) {
                val textPaint = TextPaint()
                textPaint.textSize = binding.dramaName.textSize
                // Usable width is the view width minus horizontal padding, and 50 dp more is kept
                // for the episode text. Example: a 600 px view with no padding at 3x density
                // leaves 450 px for the title, then "Name EP.3" is shown for index 3. An empty or
                // null bookName leaves the text unchanged.
                val maxLines = binding.dramaName.width - binding.dramaName.paddingLeft - binding.dramaName.paddingRight
                // 为集数文字预留宽度
                val dipToPx = CommonUtils.dipToPx(50f).toFloat()
                shortBookName = TextUtils.ellipsize(bookName, textPaint, maxLines.toFloat() - dipToPx, TextUtils.TruncateAt.END).toString()
            }
            val name = "$shortBookName EP.$index"
            binding.dramaName.text = name
        }
    }

}
