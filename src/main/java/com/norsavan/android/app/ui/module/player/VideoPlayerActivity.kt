/*
 * Hosts the short-drama video player screen. It reads the intent extras, then waits until the
 * application view model publishes a sku id for the requested drama id. Once that arrives, it
 * prepares VideoManager, attaches VideoLayerManager to the short video view and loads the episode
 * list after the first draw. Layer events come in as PageClick values on pageClickLive and are
 * dispatched in handleLayerEvent, which drives pause and resume, loading indicators, covers,
 * dialogs and unlock requests. Page changes come in on dramaChangeLive and update the page
 * indices, title and pricing. A playMode state machine with a 3-second uiHandler runnable decides
 * when the bars hide, and reading progress is saved on pause and on large progress jumps.
 */
package com.norsavan.android.app.ui.module.player

import stack.ActivityStack as ActivityStackManager
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSmoothScroller
import com.norsavan.android.app.R
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.application.viewmodel.verifyBookIdBlock
import com.norsavan.android.app.common.util.ActivityUtils
import com.norsavan.android.app.common.util.AppExecutors
import com.norsavan.android.app.common.util.DateUtil as DateTimeUtils
import com.norsavan.android.app.common.util.DensityUtils
import com.norsavan.android.app.common.util.ScreenUtils
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.databinding.ActivityPlayerBinding
import com.norsavan.android.app.ui.module.player.delegate.VideoPlayerActivityDelegate
import com.norsavan.android.app.ui.module.player.dialog.VideoAutoUnlockDialog
import com.norsavan.android.app.ui.module.player.dialog.VideoSelectDramaDialog
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import com.norsavan.android.app.ui.module.player.manager.ReadingSplitTimeManager
import com.norsavan.android.app.ui.module.player.manager.VideoLayerManager
import com.norsavan.android.app.ui.module.player.receiver.HeadsetReceiver
import com.norsavan.android.app.ui.module.player.viewmodel.PlayVideoViewModel
import com.norsavan.android.app.ui.module.player.viewmodel.ImageCache
import com.norsavan.android.app.ui.module.player.work.UnlockParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource
import com.tencent.rtmp.downloader.TXVodPreloadManager
import com.tencent.thumbplayer.tcmedia.core.downloadproxy.apiinner.TPListenerManager
import config.PlayerConfig
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.Insetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import logging.Logger2 as AppLogger
import app.drama.PageClick
import app.drama.PlaybackEvent
import app.prefs.PrefsStore
import playback.PageChange
import shelf.ShelfSync
import app.toast.ToastUtils
import viewext.click
import java.util.ArrayList
import javax.inject.Inject

@AndroidEntryPoint
class VideoPlayerActivity : Hilt_VideoPlayerActivity<ActivityPlayerBinding, PlayVideoViewModel>() {

    companion object {
        const val DRAMA_ID = "dramaId"
        const val DRAMA_SKU_ID = "dramaSkuId"
        const val EXTRA_VIDEO_NUMBER = "videoNumber"
        const val EXTRA_CURRENT_TIME = "currentTime"
        const val DEEPLINK = "deepLink"
        const val EXTRA_IS_CHECK_HISTORY = "isCheckHistory"
        const val EXTRA_IS_RECOMMEND_BOOK = "isRecommendBook"
        /**
         * Used by onPlayProgress: progress is saved once playback has moved more than 10 s past
         * the last saved position, e.g. last saved 5000 ms and position 15001 ms triggers a save.
         */
        const val PROGRESS_JUMP_THRESHOLD_MS = 10_000L
        const val NO_TIME = 0L
        /**
         * Default delay passed to showLoading by showDelayLoading.
         */
        const val DEFAULT_LOADING_DELAY_MS = 500L
        const val LOADING_SHOW_DELAY_MS = 300L
        const val TAG = "VideoPlayerActivity"

        /** Starts the player from the current activity; opens VideoPlayer2Activity when the config flag is on. */
        @JvmStatic
        @JvmOverloads
        fun launch(
            dramaId: String?,
            dramaSkuId: String? = "",
            videoNumber: Int = 1,
            currentTime: Int = 0,
            deepLink: String = "",
            isCheckHistory: Boolean = true,
        ) {
            // Without a current activity on the stack nothing is launched. The extras written
            // below are the ones parseIntent reads back; EXTRA_IS_RECOMMEND_BOOK is not written,
            // so it reads as false there.
            val activity = ActivityStackManager.getInstance().currentActivity<Activity>() ?: return
            val cls = if (PlayerConfig.useNewPlayer()) {
                VideoPlayer2Activity::class.java
            } else {
                VideoPlayerActivity::class.java
            }
            val intent = Intent(activity, cls).apply {
                putExtra(DRAMA_ID, dramaId)
                putExtra(DRAMA_SKU_ID, dramaSkuId)
                putExtra(EXTRA_VIDEO_NUMBER, videoNumber)
                putExtra(EXTRA_CURRENT_TIME, currentTime)
                putExtra(DEEPLINK, deepLink)
                putExtra(EXTRA_IS_CHECK_HISTORY, isCheckHistory)
            }
            ActivityLauncher.getInstance().start(activity, intent)
        }

    }

    // ---------- Injected dependencies ----------
    @Inject lateinit var videoManager: VideoManager
    @Inject lateinit var videoLayerManager: VideoLayerManager
    @Inject lateinit var videoPlayerDelegate: VideoPlayerActivityDelegate
    @Inject lateinit var splitTimeManager: ReadingSplitTimeManager
    @Inject lateinit var behaviorManager: ReaderBehaviorManager

    // ---------- Dialogs ----------
    private var autoUnlockDialog: VideoAutoUnlockDialog? = null
    private var selectDramaDialog: VideoSelectDramaDialog? = null

    // ---------- Playback state ----------
    private var wasPaused = false
    /**
     * Start position from the intent. saveReadingProgress also uses it as the chapter offset while
     * chapterOffset is still -1.
     */
    var currentTime = 0                  // start position from the intent
    /**
     * Last position reported by the layer manager, in ms. It gates updateControlsIfReady and
     * decides in takeSnapshot whether a snapshot is taken.
     */
    private var progressMs = 0           // current playback position
    /**
     * Zero means no baseline yet. onPlayProgress sets it from the next reported position.
     */
    private var lastSavedProgressMs = 0  // progress at the last save
    var isRecommendBook = false
    private var headsetReceiver: HeadsetReceiver? = null
    private var errorView: View? = null
    /**
     * Lets startOpenDrama run only once per sku, because the same conversion can arrive both from
     * the replay cache and from the live collector in initData.
     */
    private var openedSkuId: String? = null

    // ---------- ViewBinding & ViewModel ----------
    override val binding: ActivityPlayerBinding by viewBinding(ActivityPlayerBinding::inflate)
    override val viewModel: PlayVideoViewModel by viewModels()

    // ---------- Intent extras ----------
    var dramaId: String = ""
    var dramaSkuId: String = ""
    var videoNumber: Int = 1
    var deepLink: String = ""

    // ---------- Player UI state (6..10, see reportPlayState for the tracked name of each) ----------
    private var playMode = 6

    // ---------- UI timing ----------
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Posted with a 3000 ms delay from several paths. Each path removes it first, so at most one
     * copy is pending.
     */
    private val autoFullScreenRunnable = Runnable { autoShowFullScreen() }

    // ---------- Data lists ----------
    private val playSources = ArrayList<TUIPlaySource>()

    // ---------- Book info ----------
    private var bookName: String = ""
    private var shortBookName: String = ""

    // ---------- Page tracking ----------
    private var previousPageIndex = -1
    /**
     * Zero-based page index; the chapter number written to VideoManager and the book is this value
     * plus one.
     */
    private var currentPageIndex = -1
    /**
     * -1 means no offset has been reported yet (event 24 sets it); resetPlayProgress sets it to 0
     * on each page change.
     */
    private var chapterOffset = -1
    /**
     * Overwritten with the current index on every page change, so it holds the previous page
     * rather than a running maximum. isPageBeyondMax is therefore true only when moving forward,
     * e.g. from index 3 to 4 but not from 4 to 2.
     */
    private var maxPageIndex = -1

    // ---------- Computed properties ----------
    private val currentDataCount: Int get() = binding.videoShortView.dataManager.getCurrentDataCount()
    private val currentDataIndex: Int get() = binding.videoShortView.dataManager.getCurrentIndex()
    private val lastDataIndex: Int get() = currentDataCount - 1
    /**
     * Compares the one-based chapter number with the item count, e.g. chapter 20 of 20 loaded
     * items is the last page.
     */
    private val isLastPage: Boolean get() = videoManager.currentChapterNum == currentDataCount
    /**
     * While VideoManager reports loading, hideLoading, showDelayLoading and hideDelayLoading do
     * nothing.
     */
    private val isLoadingBlocked: Boolean
        get() {
            return videoManager.loading
        }

    private fun shownVisibility(): Int = View.VISIBLE

    private fun hiddenVisibility(): Int = View.GONE

    private fun isPageBeyondMax(beyond: Int): Boolean {
        return beyond > maxPageIndex
    }

    // ---------- Glide ----------
    private val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate().dontTransform().skipMemoryCache(false).centerCrop()
        .format(DecodeFormat.PREFER_RGB_565)

    // ---------- Lifecycle ----------

    private fun onAutoUnlockDismissed(di: DialogInterface) {
        // Restarts the 3-second full-screen timer and drops the reference, so the next show builds
        // a new dialog.
        scheduleAutoHide(false)
        autoUnlockDialog = null
    }

    private fun onSelectDramaDismissed(di: DialogInterface) {
        scheduleAutoHide(false)
        selectDramaDialog = null
    }

    /**
     * Runs from autoFullScreenRunnable, and only while VideoManager reports playing. It picks
     * immersive-paused (10) or immersive-playing (8) depending on the pause flag, then hides the
     * bars.
     */
    private fun autoShowFullScreen() {
        if (videoManager.isPlaying()) {
            playMode = if (videoManager.isPaused()) 10 else 8
            showFullScreen()
        }
    }

    /**
     * Called once after the decor view's first pre-draw, so the list request starts after the
     * window is laid out.
     */
    private fun onDecorDrawn() {
        loadVideoList()
    }

    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat, initialState: Any?) {
        // The top bar is padded by the system-bar top inset plus 10 dp, e.g. a 24 dp status bar
        // gives 34 dp worth of pixels.
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.topView.setPadding(0, systemBars.top + DensityUtils.dp2px(10f), 0, 0)
    }

    private fun postRechargeEvent(status: Int) {
        // Turns a closed recharge page into layer event 20, which handleLayerEvent answers by
        // re-enabling paging and passing the recharge result to the view model.
        videoLayerManager.pageClickLive.value = PageClick(20).apply { value = 20 }
    }

    /**
     * Writes the current chapter, offset and open time to the VideoManager's book and saves it.
     * With sync enabled, the shelf is refreshed and the book is uploaded only when it is on the
     * shelf and this is not a drama change. Any throwable is printed and swallowed, so a failed
     * save does not break onPause or onPlayProgress.
     */
    private fun saveReadingProgress(isDramaChange: Boolean) {
        try {
            AppLogger.log(TAG, "Player video progress, is drama change: $isDramaChange")
            videoManager.getBook()?.let { book ->
                book.isOpenedReader = true
                // Once on the shelf the flag stays set; it is also set when VideoManager has a
                // non-empty source.
                book.isAddBookShelf = book.isAddBookShelf || videoManager.getSource().isNotEmpty()
                book.latestOpenBookTime = DateTimeUtils.Local2UTC()
                book.chapterNumber = currentPageIndex + 1
                // E.g. with no offset reported (chapterOffset -1) and currentTime 30 from the
                // intent, 30 is stored.
                book.offsetForChapter = if (chapterOffset == -1) currentTime else chapterOffset
                book.resourceType = 2
                BookDataSource.getInstance().saveBook(book)
                if (AppExecutors.isSyncEnabled()) {
                    ShelfSync.refresh()
                    if (!isDramaChange && book.isAddBookShelf) {
                        ShelfSync.upload(book)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * True hides the status bar and the top bar; false shows both. Either way, the navigation bar
     * stays transparent with 0.4 alpha.
     */
    private fun setFullScreenBars(fullScreen: Boolean) {
        try {
            if (fullScreen) {
                ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .transparentNavigationBar()
                    .navigationBarAlpha(0.4f)
                    .init()
                binding.topView.visibility = hiddenVisibility()
            } else {
                ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .transparentNavigationBar()
                    .navigationBarAlpha(0.4f)
                    .init()
                binding.topView.visibility = shownVisibility()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Maps playMode to the event name reported to behaviorManager. Modes 7 and 9 have separate
     * names for button and non-button triggers; any mode outside 6..10 gives an empty name and
     * nothing is reported.
     */
    private fun reportPlayState(byButton: Boolean) {
        val name = when (playMode) {
            6 -> "唤起非按钮"
            7 -> if (byButton) "唤起按钮" else "唤起非按钮"
            8 -> "沉浸播放"
            9 -> if (byButton) "暂停按钮" else "暂停非按钮"
            10 -> "沉浸暂停"
            else -> ""
        }
        if (name.isNotEmpty()) {
            behaviorManager.linkCurrentEventFields(name)
        }
    }

    /**
     * Transitions: 6 goes to 8 in full screen; 7 goes to 9 with bars shown when paused, otherwise
     * to 8 in full screen; 8 goes to 7 with bars shown and a 3 s timer back to full screen; 9 goes
     * to 10 in full screen when paused, otherwise to 6 with the delayed timer; 10 goes back to 9
     * with bars shown. E.g. a tap while playing immersively moves 8 to 7, and after 3 s
     * autoShowFullScreen sets 8 again.
     */
    private fun togglePlayMode(paused: Boolean) {
        when (playMode) {
            6 -> {
                playMode = 8
                showFullScreen()
            }
            7 -> {
                if (paused) {
                    playMode = 9
                    hideFullScreen()
                } else {
                    playMode = 8
                    showFullScreen()
                }
            }
            8 -> {
                playMode = 7
                showDelayFullScreen()
            }
            9 -> {
                if (paused) {
                    playMode = 10
                    showFullScreen()
                } else {
                    playMode = 6
                    showDelayFullScreen()
                }
            }
            10 -> {
                playMode = 9
                hideFullScreen()
            }
        }
    }

    /**
     * One receiver instance is registered for both headset-plug and Bluetooth connection-state
     * broadcasts; onDestroy unregisters it.
     */
    private fun registerHeadsetReceiver() {
        try {
            headsetReceiver = HeadsetReceiver {
                if (!videoManager.isPaused() && videoManager.isPlaying()) {
                    lifecycleScope.launch { }
                }
            }
            registerReceiver(headsetReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
            registerReceiver(headsetReceiver, IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The book name is ellipsized once, at the title's text size, to the screen width minus 160
     * dp. The result is cached in shortBookName, and each call then appends the episode number,
     * e.g. "Name… EP.3".
     */
    private fun updateTitle(chapterNum: Int) {
        if (bookName.isEmpty()) return
        if (bookName.isNotEmpty()) {
            if (shortBookName.isEmpty()) {
                val paint = TextPaint()
                paint.textSize = binding.dramaName.textSize
                val availWidth = ScreenUtils.screenWidth() - DensityUtils.dp2px(160f)
                shortBookName = TextUtils.ellipsize(bookName, paint, availWidth.toFloat(), TextUtils.TruncateAt.END).toString()
            }
            binding.dramaName.text = "$shortBookName EP.$chapterNum"
        }
    }

    private fun bindBookActions() {
        // The favourite button mirrors the stored shelf flag. Once the book is on the shelf the
        // button is disabled, so it cannot be added twice.
        val convertBook = BookDataSource.getInstance().getBookById(videoManager.getDramaSkuId())
        val isFavorite = convertBook?.isAddBookShelf ?: false
        binding.ivFavorite.isSelected = isFavorite
        if (isFavorite) binding.ivFavorite.isEnabled = false

        binding.ivSeries.click { onSeriesClicked() }
        binding.ivFavorite.click {
            // Routed through pageClickLive as event 1, whose handler shows the toast and reports
            // the manual shelf add.
            videoLayerManager.pageClickLive.value = PageClick(1).apply { value = 1 }
        }
    }

    private fun onSeriesClicked() {
        showSelectDramaDialog()
    }

    /**
     * Only one dialog exists at a time; the stored "quality" preference defaults to 720.
     * scheduleAutoHide(true) keeps the bars shown while the dialog is open.
     */
    private fun showAutoUnlockDialog() {
        if (autoUnlockDialog == null) {
            val dialog = VideoAutoUnlockDialog(this, 1f, PrefsStore.getLong("quality", 720L))
            autoUnlockDialog = dialog
            dialog.setOnDismissListener { di -> onAutoUnlockDismissed(di) }
            dialog.label = videoManager.getDramaSkuId()
            dialog.show()
            scheduleAutoHide(true)
            behaviorManager.linkCurrentBookPageClick("阅读器-更多")
        }
    }

    private fun showCoverViews() {
        binding.coverLayer.visibility = shownVisibility()
        binding.playerOverlay.visibility = shownVisibility()
    }

    /**
     * Shows the bars, hides the overlay, sends the current playMode to the layer manager and
     * re-arms the 3-second full-screen timer.
     */
    private fun showDelayFullScreen() {
        uiHandler.removeCallbacks(autoFullScreenRunnable)
        setFullScreenBars(false)
        binding.playerOverlay.visibility = hiddenVisibility()
        lifecycleScope.launch { videoLayerManager.mEvents.emit(PlaybackEvent(playMode)) }
        uiHandler.postDelayed(autoFullScreenRunnable, 3000L)
    }

    /**
     * Does nothing while loading is blocked. The indicator only appears when VideoManager reports
     * playing, after delayMs (500 ms by default) and for at least 300 ms.
     */
    private fun showDelayLoading(pageIndex: Int, delayMs: Long = DEFAULT_LOADING_DELAY_MS) {
        if (isLoadingBlocked) return
        AppLogger.log(TAG, "showDelayLoading pageIndex: $pageIndex")
        if (videoManager.isPlaying()) {
            showLoading(delayMs, transparent = false, minShowMs = 300L)
        }
    }

    /**
     * The error stub is inflated once. Its retry button, when the device is connected, shows
     * loading and then either re-verifies the drama id when no sku exists yet, so that
     * bookConvertFlow can trigger startOpenDrama, or reloads the list. The icon and message are
     * chosen on every call from the current connectivity.
     */
    private fun showErrorView() {
        if (errorView == null) {
            try {
                val view = binding.commErrorView.inflate()
                errorView = view
                view?.findViewById<View>(R.id.chapter_error_retry)?.click {
                    if (isConnectedToNetwork()) {
                        showLoading(transparent = false)
                        if (videoManager.getDramaSkuId().isNullOrEmpty()) {
                            MyApplication.globalContext.mMyApplicationViewModel.verifyBookId(dramaId)
                        } else {
                            loadVideoList()
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        hideLoading()
        errorView?.let { view ->
            val iconRes = if (isConnectedToNetwork()) R.drawable.ic_empty_bg else R.drawable.ic_network_error_bg
            view.findViewById<ImageView>(R.id.no_data_top)?.setImageResource(iconRes)
            val msgRes = if (isConnectedToNetwork()) R.string.no_content else R.string.network_error_hint
            view.findViewById<TextView>(R.id.error_remain).setText(msgRes)
        }
        binding.commErrorView.visibility = shownVisibility()
    }

    /**
     * Hides the bars and overlay, cancels the pending timer and sends the new playMode to the
     * layer manager.
     */
    private fun showFullScreen() {
        uiHandler.removeCallbacks(autoFullScreenRunnable)
        setFullScreenBars(true)
        binding.playerOverlay.visibility = hiddenVisibility()
        lifecycleScope.launch { videoLayerManager.mEvents.emit(PlaybackEvent(playMode)) }
    }

    /**
     * The dialog is created only when none is open. If chapters is null, the !! throws and the
     * catch swallows it, so no dialog appears.
     */
    private fun showSelectDramaDialog() {
        try {
            if (selectDramaDialog == null) {
                val bookId = videoManager.bookId
                val chapterList = videoManager.chapters!!
                val currentIdx = currentPageIndex
                // Picking an episode forces the cover layer hidden, updates VideoManager's play
                // status and starts playback at the chosen zero-based index.
                val dialog = VideoSelectDramaDialog(this, bookId, chapterList, currentIdx) { chapterIdx: Int ->
                    updateControlsIfReady(true)
                    videoManager.playStatus = 2
                    binding.videoShortView.startPlayIndex(chapterIdx)
                }
                dialog.setOnDismissListener(
                    DialogInterface.OnDismissListener { di ->
                        onSelectDramaDismissed(di)
                    },
                )
                dialog.show()
                selectDramaDialog = dialog
                scheduleAutoHide(true)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * A bitmap cached in ImageCache under the current sku (full image or thumbnail) is shown at
     * once. Otherwise Glide loads the URL, but only when the cover view is visible, the URL is
     * non-empty and the activity is alive. The full image is decoded at the view's size; the
     * thumbnail uses requestOptions.
     */
    private fun loadCoverImage(coverUrl: String, isFull: Boolean = false) {
        showCoverViews()
        val cachedBitmap = if (isFull) {
            ImageCache.loadImage(videoManager.getDramaSkuId())
        } else {
            ImageCache.loadThumb(videoManager.getDramaSkuId())
        }
        if (cachedBitmap != null) {
            binding.videoCover.setImageBitmap(cachedBitmap)
        } else if (binding.videoCover.visibility == shownVisibility() && !TextUtils.isEmpty(coverUrl) && ActivityUtils.isAlive(this)) {
            if (isFull) {
                val imageView = binding.videoCover
                Glide.with(this).asBitmap().load(coverUrl).override(imageView.width, imageView.height)
                    .into(FullCoverTarget(this, imageView, coverUrl))
            } else {
                Glide.with(this).asBitmap().apply(requestOptions).load(coverUrl).into(CoverTarget(coverUrl, this))
            }
        }
    }

    /**
     * At the very start of a drama (first page, zero progress) the cache for the sku is cleared
     * instead; otherwise PlaybackEvent 3 is sent to the layer manager.
     */
    private fun takeSnapshot() {
        if (currentPageIndex == 0 && progressMs == 0) {
            ImageCache.clearCache(videoManager.getDramaSkuId())
            return
        }
        lifecycleScope.launch {
            videoLayerManager.mEvents.emit(PlaybackEvent(3))
        }
    }

    /**
     * Order matters here. VideoManager is prepared first, because bindBookActions, initialChapter
     * and bookId read from it, and the observers are attached before the list loads on the first
     * pre-draw.
     */
    private fun startOpenDrama(skuId: String) {
        if (openedSkuId == skuId) return
        openedSkuId = skuId
        dramaSkuId = skuId
        videoManager.prepare(dramaId, skuId, videoNumber, currentTime)
        bindBookActions()
        registerHeadsetReceiver()
        videoLayerManager.attach(binding.videoShortView) { progress ->
            onPlayProgress(progress)
        }
        // initialChapter is one-based, e.g. chapter 3 gives page index 2.
        currentPageIndex = videoManager.initialChapter - 1
        val book = BookDataSource.getInstance().getBookById(videoManager.bookId)
        bookName = book?.bookName ?: ""
        updateTitle(videoManager.initialChapter)
        videoLayerManager.pageClickLive.observe(this) { event -> handleLayerEvent(event) }
        // For each page change the title and controls are updated first, then onPageChanged
        // records the previous and current indices. Only after that does the IO coroutine read
        // them for onPageChangeRequested.
        videoLayerManager.dramaChangeLive.observe(this) { pageChange ->
            try {
                AppLogger.log(TAG, "page change: ${pageChange.index}")
                onPageSelected(pageChange)
                updateSelectedEpisode(pageChange.index)
                onPageChanged(pageChange)
                lifecycleScope.launch(Dispatchers.IO) {
                    onPageChangeRequested(previousPageIndex, currentPageIndex)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        lifecycleScope.launch {
            viewModel.unlockState.collect { }
        }
        // The episodes go to the player kit's list, which first checks the kit's licence.
        lifecycleScope.launch { viewModel.videoSources.collect { binding.videoShortView.setModels(it) } }
        // Defers the list request until the decor view is about to draw for the first time.
        OneShotPreDrawListener.add(window.decorView) {
            onDecorDrawn()
        }
    }

    /**
     * Dispatches layer events by type; types not listed here are ignored.
     */
    private fun handleLayerEvent(event: PageClick) {
        when (event.type) {
            1 -> {
                ToastUtils.show(getString(R.string.added_successfully))
                behaviorManager.reportShelfUserInputParams(
                    ReaderBehaviorManager.ADD_TYPE_MANUAL,
                    ReaderBehaviorManager.PAGE_PLAYER,
                    "",
                    videoManager.bookId,
                )
                scheduleAutoHide(false)
            }
            2 -> showSelectDramaDialog()
            4 -> submitPlayWork(1)
            // Event 5 is a resume and event 6 a pause from a button. Reporting runs before
            // togglePlayMode, so the reported name reflects the mode before the transition.
            5 -> {
                videoManager.setPaused(false)
                splitTimeManager.setStatus(true)
                reportPlayState(true)
                togglePlayMode(false)
            }
            6 -> {
                videoManager.setPaused(true)
                splitTimeManager.setStatus(false)
                reportPlayState(true)
                togglePlayMode(true)
                hideLoading()
            }
            7 -> {
                videoManager.setPlaying(true)
                videoManager.setPaused(false)
                splitTimeManager.setStatus(true)
            }
            // A non-button pause first forces mode 7, so the report uses the mode-7 name and the
            // toggle always moves to 9 with bars shown.
            8 -> {
                videoManager.setPaused(true)
                splitTimeManager.setStatus(false)
                playMode = 7
                reportPlayState(false)
                togglePlayMode(true)
                hideLoading()
            }
            // Acts only when the current page is the last loaded item: progress is reset, the
            // stack returns to main and the discover request is posted.
            9 -> {
                val currentPage = videoLayerManager.dramaChangeLive.value
                if (currentPage != null && currentDataCount - 1 == currentPage.index) {
                    currentPageIndex = 0
                    resetPlayProgress()
                    ActivityStackManager.getInstance().backToMain()
                    LiveEventBus.get("go2Discover", String::class.java)
                        .post("go2Discover")
                }
            }
            10 -> submitPlayWork(0)
            11 -> scheduleAutoHide(true)
            12 -> scheduleAutoHide(false)
            14 -> loadVideoListIfNeeded()
            15 -> { showLoading(transparent = false, minShowMs = 300L) }
            16 -> hideLoading()
            // The event text carries the cover URL and extra selects the full-size image.
            17 -> loadCoverImage(event.text, event.extra)
            18 -> updateControlsIfReady(forceShow = false)
            // currentDataIndex + 1 is the current page's one-based chapter number, e.g. index 4
            // checks chapter 5.
            19 -> {
                hideLoading()
                if (!videoManager.isChapterViewable(currentDataIndex + 1)) {
                    updateControlsIfReady(forceShow = true)
                }
            }
            20 -> {
                binding.videoShortView.setUserInputEnabled(true)
                viewModel.onRechargeResult(PlayVideoViewModel.RECHARGE_REQUEST_CODE)
            }
            21 -> {
                updateControlsIfReady(forceShow = true)
            }
            22 -> {
                showDelayLoading(event.index)
            }
            23 -> {
                videoManager.setPlaying(false)
                hideDelayLoading(event.index)
            }
            24 -> {
                // Stored as the chapter offset saved by saveReadingProgress; toInt drops any
                // fractional part.
                chapterOffset = event.value.toInt()
            }
            25 -> videoManager.currentMillis = 0L
            // Shows the bars and re-arms the 3-second timer without changing playMode.
            26 -> {
                uiHandler.removeCallbacks(autoFullScreenRunnable)
                setFullScreenBars(false)
                uiHandler.postDelayed(autoFullScreenRunnable, 3000L)
            }
            27 -> {
                reportPlayState(false)
                togglePlayMode(videoManager.isPaused())
            }
            28 -> {
                playMode = 6
            }
            29 -> {
                uiHandler.removeCallbacks(autoFullScreenRunnable)
                setFullScreenBars(false)
            }
        }
    }

    /**
     * parseIntent runs first, because deepLink and the ids are read by later steps and by
     * initData. The loading indicator shows immediately, and the back button deletes the cached
     * full image while playing, otherwise the thumbnail.
     */
    override fun initView() {
        parseIntent(intent)
        ReaderBehaviorManager.getInstance().linkExposureParams("播放器")
        showLoading(0L, transparent = false, minShowMs = 300L)
        setupInsets()
        addLifecycleObserver(videoPlayerDelegate)
        addLifecycleObserver(splitTimeManager)
        videoManager.setDeepLink(deepLink)
        splitTimeManager.start()
        lifecycleScope.launch { }
        LiveEventBus.get("rechargePageClose", Int::class.java).observe(this) { status ->
            postRechargeEvent(status)
        }
        LiveEventBus.get("playerLoadingHide", Boolean::class.java).observe(this) {
            hideLoading()
        }
        setFullScreenBars(false)
        binding.videoShortView.setActivityLifecycle(lifecycle)
        binding.iconBack.click {
            if (videoManager.isPlaying()) {
                ImageCache.deleteImage(videoManager.getDramaSkuId())
            } else {
                ImageCache.deleteThumb(videoManager.getDramaSkuId())
            }
            behaviorManager.linkCurrentBookPageClick("阅读器-返回")
            finish()
        }
        binding.icMore.click { showAutoUnlockDialog() }

        // The paging scroll takes 10 ms per inch, e.g. at densityDpi 440 about 0.0227 ms per
        // pixel, so 1920 px scroll in about 44 ms. That is faster than LinearSmoothScroller's
        // default of 25 ms per inch.
        val scroller = object : LinearSmoothScroller(this) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return 10.0f / displayMetrics.densityDpi
            }
        }
        binding.videoShortView.setPageScroller(scroller)
        // Code 10003 shows a transparent loading indicator when connected, and 10005 hides it
        // after the event's timestamp as a delay; other codes are ignored.
        viewModel.getPageStateLiveData().observe(this) { loadingEvent ->
            val code = loadingEvent.code
            if (code != 10003) {
                if (code == 10005) {
                    uiHandler.postDelayed({ hideLoading() }, loadingEvent.timestamp)
                }
            } else {
                AppLogger.log(TAG, "show loading ${DensityUtils.timeStamp()}")
                if (isConnectedToNetwork()) {
                    showLoading(transparent = true, minShowMs = 300L)
                }
            }
        }
    }

    /**
     * Calls the base hideLoading directly, under the same loading check as the override.
     */
    private fun hideDelayLoading(pageIndex: Int) {
        if (isLoadingBlocked) return
        AppLogger.log(TAG, "hideDelayLoading pageIndex: $pageIndex")
        if (!isLoadingBlocked) {
            super.hideLoading()
        }
    }

    private fun toggleFullScreen() {
        if (videoManager.isPaused()) {
            uiHandler.removeCallbacks(autoFullScreenRunnable)
            setFullScreenBars(false)
        } else {
            uiHandler.postDelayed(autoFullScreenRunnable, 3000L)
        }
        splitTimeManager.setStatus(!videoManager.isPaused())
    }

    private fun hideFullScreen() {
        uiHandler.removeCallbacks(autoFullScreenRunnable)
        setFullScreenBars(false)
        lifecycleScope.launch { videoLayerManager.mEvents.emit(PlaybackEvent(playMode)) }
    }

    /**
     * Requests an unlock for the current chapter; lockType is 1 from event 4 and 0 from event 10
     * or auto-unlock.
     */
    private fun submitPlayWork(status: Int) {
        viewModel.dramaPurchase(UnlockParams().apply {
            bookId = videoManager.bookId
            bookSkuId = videoManager.getDramaSkuId()
            chapterNumber = videoManager.currentChapterNum
            lockType = status
        })
    }

    /**
     * The cover layer is hidden once progress passes the head duration plus 200 ms, or when
     * forced, and only while a cover is visible. E.g. a 3000 ms head gives a 3200 ms threshold, so
     * 3100 keeps the cover and 3300 hides it; with no head, the threshold is 0.
     */
    private fun updateControlsIfReady(forceShow: Boolean = false) {
        val adDelayMs = if (videoManager.headDuration() > 0L) 200 + videoManager.headDuration() else 0L
        if ((binding.videoCover.visibility == shownVisibility() ||
                binding.coverLayer.visibility == shownVisibility()) &&
            (progressMs >= adDelayMs || forceShow)
        ) {
            binding.coverLayer.visibility = hiddenVisibility()
        }
    }

    /**
     * E.g. the first tick at 1200 ms sets the baseline to 1200, and a tick at 11300 ms exceeds it
     * by 10100 ms, which saves the progress and moves the baseline to 11300.
     */
    private fun onPlayProgress(position: Long) {
        progressMs = position.toInt()
        updateControlsIfReady(forceShow = false)
        if (binding.videoCover.visibility == hiddenVisibility()) {
            hideLoading()
        }
        // A tick at 0 leaves the baseline at 0, so the next nonzero tick becomes the baseline.
        if (lastSavedProgressMs == 0) lastSavedProgressMs = progressMs
        if (lastSavedProgressMs > 0 && progressMs - lastSavedProgressMs > PROGRESS_JUMP_THRESHOLD_MS) {
            lastSavedProgressMs = progressMs
            saveReadingProgress(isDramaChange = true)
        }
        splitTimeManager.setStatus(true)
    }

    private fun loadVideoListIfNeeded() {
        if (!videoManager.isListComplete()) loadVideoList()
    }

    private fun setupInsets() {
        Insetter.builder().setOnApplyInsetsListener { view, insets, state -> applyWindowInsets(view, insets, state) }
            .applyToView(binding.root)
    }

    /**
     * Does nothing while paused or before a current model exists. With immediate, it shows the
     * bars and cancels the timer; otherwise it re-arms the 3-second timer unless one of the two
     * dialogs is showing.
     */
    private fun scheduleAutoHide(immediate: Boolean = true) {
        if (videoManager.isPaused() || binding.videoShortView.currentModel == null) return
        uiHandler.removeCallbacks(autoFullScreenRunnable)
        if (immediate) {
            setFullScreenBars(false)
        } else {
            val dialogShowing = (selectDramaDialog?.isShowing == true) || (autoUnlockDialog?.isShowing == true)
            if (!dialogShowing) uiHandler.postDelayed(autoFullScreenRunnable, 3000L)
        }
    }

    override fun onNetworkChanged(connected: Boolean) {
        super.onNetworkChanged(connected)
        // After reconnecting, the error view appears only if the chapter list has still not
        // loaded.
        if (connected && videoManager.chapters == null) showErrorView()
    }

    /**
     * The replay cache is checked first, so a conversion emitted before this screen started is
     * used. The collector then handles later emissions and the verify call triggers a new one;
     * openedSkuId makes repeated deliveries for the same sku harmless.
     */
    override fun initData() {
        MyApplication.globalContext.mMyApplicationViewModel.bookConvertFlow.replayCache.let {
            AppLogger.log(TAG, "DramaIdFlow reader dramaId: $dramaId, dramaSkuId: $dramaSkuId")
            if (it.isNotEmpty() && it[0].bookId == dramaId) {
                AppLogger.log(TAG, "DramaIdFlow reader openBook dramaId: $dramaId, convert dramaSkuId: ${it[0].bookSkuId}")
                startOpenDrama(it[0].bookSkuId)
            }
        }
        lifecycleScope.launch {
            MyApplication.globalContext.mMyApplicationViewModel.bookConvertFlow.collect { convert ->
                if (convert.bookId == dramaId) {
                    startOpenDrama(convert.bookSkuId)
                }
            }
        }
        // The drama id of the intent is converted (or taken with its sku) into bookConvertFlow.
        lifecycleScope.launch {
            MyApplication.globalContext.mMyApplicationViewModel.verifyBookIdBlock(false, dramaSkuId, dramaId)
        }
    }

    /**
     * With a null intent the field defaults stay in place; missing extras fall back to empty
     * strings, episode 1 and time 0.
     */
    private fun parseIntent(intent: Intent?) {
        intent?.let {
            dramaId = it.getStringExtra(DRAMA_ID) ?: ""
            dramaSkuId = it.getStringExtra(DRAMA_SKU_ID) ?: ""
            videoNumber = it.getIntExtra(EXTRA_VIDEO_NUMBER, 1)
            currentTime = it.getIntExtra(EXTRA_CURRENT_TIME, 0)
            deepLink = it.getStringExtra(DEEPLINK) ?: ""
            isRecommendBook = it.getBooleanExtra(EXTRA_IS_RECOMMEND_BOOK, false)
        }
    }

    // ---------- Overrides ----------

    override fun hideLoading() {
        // Skipped while VideoManager is loading, so the indicator stays up until loading ends.
        if (!isLoadingBlocked) super.hideLoading()
    }

    /**
     * Unregisters the receiver, clears all handler callbacks, resets VideoManager and releases the
     * view. It then stops preloading and removes every play and preload listener from
     * TPListenerManager.
     */
    override fun onDestroy() {
        super.onDestroy()
        headsetReceiver?.let { unregisterReceiver(it) }
        playSources.clear()
        videoManager.reset()
        uiHandler.removeCallbacks(autoFullScreenRunnable)
        uiHandler.removeCallbacksAndMessages(null)
        binding.videoShortView.release()
        TXVodPreloadManager.getInstance(this).stopPreload(-1)
        TPListenerManager.getInstance().removeAllPlayListener()
        TPListenerManager.getInstance().removeAllPreLoadListener()
    }

    override fun onPause() {
        super.onPause()
        // Marks the pause so onResume knows to resume playback and preloading; the progress save
        // passes false so a shelf upload can happen.
        wasPaused = true
        takeSnapshot()
        saveReadingProgress(isDramaChange = false)
    }

    override fun onResume() {
        super.onResume()
        binding.videoShortView.setUserInputEnabled(true)
        // Playback resumes only after a real pause and only if the user had not paused the video.
        if (wasPaused && !videoManager.isPaused()) {
            binding.videoShortView.resume()
            binding.videoShortView.resumePreload()
        }
        wasPaused = false
    }

    override fun onStop() {
        super.onStop()
        // Playback and preloading stop whenever the screen is no longer visible.
        binding.videoShortView.pause()
        binding.videoShortView.pausePreload()
    }

    private fun onPageChanged(pageChange: PageChange) {
        // Computed before maxPageIndex is overwritten, so it tells whether this change moved
        // forward.
        val changed = isPageBeyondMax(pageChange.index)
        previousPageIndex = currentPageIndex
        currentPageIndex = pageChange.index
        maxPageIndex = currentPageIndex
        videoManager.currentChapterNum = currentPageIndex + 1
        // Forward moves trigger auto-unlock when it is enabled for the sku, and always refresh the
        // price for the new chapter.
        if (changed && viewModel.isAutoUnlockEnabled(videoManager.getDramaSkuId())) submitPlayWork(0)
        if (changed) viewModel.toDramaPrice(videoManager.currentChapterNum, isLastPage)
        // The cover layer is hidden on chapters that are not viewable.
        if (!videoManager.isChapterViewable(videoManager.currentChapterNum)) binding.coverLayer.visibility = hiddenVisibility()
        loadVideoListIfNeeded()
    }

    /**
     * Silent changes do not re-arm the timer. Any page other than the intent's episode forces the
     * cover hidden, e.g. with videoNumber 3, index 2 keeps the cover and index 3 hides it.
     */
    private fun onPageSelected(pageChange: PageChange) {
        setFullScreenBars(false)
        updateTitle(pageChange.index + 1)
        uiHandler.removeCallbacks(autoFullScreenRunnable)
        if (!pageChange.isSilent) scheduleAutoHide(immediate = false)
        if (pageChange.index + 1 != videoNumber) updateControlsIfReady(forceShow = true)
    }

    private fun updateSelectedEpisode(pageIndex: Int) {
        selectDramaDialog?.refreshChapter(pageIndex)
    }

    /**
     * Runs from an IO coroutine. It clears the progress counters, stops the split timer when
     * nothing plays, sends PlaybackEvent 4 with the new index and hands both indices to the
     * delegate.
     */
    private fun onPageChangeRequested(fromIndex: Int, pageIndex: Int) {
        resetPlayProgress()
        if (!videoManager.isPlaying()) splitTimeManager.setStatus(false)
        lifecycleScope.launch {
            videoLayerManager.mEvents.emit(PlaybackEvent(4).also { it.index = pageIndex })
        }
        videoPlayerDelegate.onPageChanged(fromIndex, pageIndex)
    }

    private fun resetPlayProgress() {
        lastSavedProgressMs = 0
        progressMs = 0
        chapterOffset = 0
    }

    override fun showLoading(delayMs: Long, cancelable: Boolean, transparent: Boolean, minShowMs: Long, dimBackground: Boolean) {
        // Every loading indicator on this screen is shown with dimBackground forced to false.
        super.showLoading(delayMs, cancelable, transparent, minShowMs, false)
    }

    private fun loadVideoList() {
        // Only code 10002 from the list request shows the error view.
        viewModel.loadVideoList(videoManager.getDramaSkuId()) { loadingEvent ->
            if (loadingEvent.code == 10002) showErrorView()
        }
    }

    /** Shows the cover decoded at the view's own size in that view. */
    private class FullCoverTarget(
        private val activity: VideoPlayerActivity,
        private val imageView: ImageView,
        private val coverUrl: String,
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The bitmap is set only while the activity is alive, so a late result does not touch
            // a destroyed screen.
            if (ActivityUtils.isAlive(activity)) imageView.setImageBitmap(resource)
        }

        /**
         * No placeholder is set when Glide clears this target.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    /** Shows the cover in the page's cover view. */
    private class CoverTarget(
        private val coverUrl: String,
        private val activity: VideoPlayerActivity,
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // Writes to the activity's shared cover view rather than a captured view, and only
            // while the activity is alive.
            if (ActivityUtils.isAlive(activity)) activity.binding.videoCover.setImageBitmap(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }
}
