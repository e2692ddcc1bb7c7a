/*
 * Plays one drama as a vertical pager of episode videos and keeps the reading record, controls,
 * unlocks and recommendations in step with the page shown. initView reads the intent and wires the
 * event buses and loading observers. initData waits for the application view model to map the
 * drama id to a sku, and startOpenDrama then prepares VideoManager, binds the layer manager and
 * subscribes to page, unlock and price events. The episode list loads once the first layout is
 * ready. Each settled page updates chapterIndex, unlock and price requests, and saves progress to
 * the local book record, which is synced when the user is logged in. Taps drive the control-layer
 * state machine (states 6 to 10) together with a 3-second hide timer on mainHandler.
 */
package com.norsavan.android.app.ui.module.player

import app.account.UserSession
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import viewext.click as debouncedClick
import com.norsavan.android.app.R
import com.norsavan.android.app.application.Initializer
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.application.viewmodel.verifyBookIdBlock
import com.norsavan.android.app.common.util.ActivityUtils
import com.norsavan.android.app.common.util.AnalyticsReporter
import com.norsavan.android.app.common.util.AppExecutors
import com.norsavan.android.app.common.util.CommonUtils
import com.norsavan.android.app.common.util.DateUtil
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.component.behavior.BehaviorOnlineManager
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.bean.DiscoverBookBean
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.data.db.repository.ChapterExposureSource
import com.norsavan.android.app.data.db.repository.ReadingSplitDataSource
import com.norsavan.android.app.databinding.ActivityPlayer2Binding
import com.norsavan.android.app.ui.module.base.recharge.FloatViewManager
import com.norsavan.android.app.ui.module.login.LoginActivity
import com.norsavan.android.app.ui.module.login.UserSessionManager
import com.norsavan.android.app.ui.module.player.delegate.VideoPlayerActivityDelegate
import com.norsavan.android.app.ui.module.player.dialog.ChapterEndDialog
import com.norsavan.android.app.ui.module.player.dialog.MightLikeDialog
import com.norsavan.android.app.ui.module.player.dialog.VideoAutoUnlockDialog
import com.norsavan.android.app.ui.module.player.dialog.VideoSelectDramaDialog
import com.norsavan.android.app.ui.module.player.manager.ReadingSplitTimeManager
import com.norsavan.android.app.ui.module.player.manager.VideoAdvertManager
import com.norsavan.android.app.ui.module.player.manager.VideoLayerManager
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import com.norsavan.android.app.ui.module.player.receiver.HeadsetReceiver
import com.norsavan.android.app.ui.module.player.viewmodel.ImageCache
import com.norsavan.android.app.ui.module.player.viewmodel.PlayerVideoViewModel
import com.norsavan.android.app.ui.module.player.viewmodel.showRecommendBook
import com.norsavan.android.app.ui.module.player.work.UnlockParams
import com.norsavan.android.app.ui.module.web.H5PayActivity
import com.norsavan.android.app.ui.module.widget.dialog.BaseContentFragmentDialog
import com.norsavan.android.app.ui.module.widget.dialog.CommentErrorDialog
import com.norsavan.android.app.ui.module.widget.dialog.ad.AdUnlockFailureFragmentDialog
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
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.Insetter
import analytics.BDBehaviorUtils
import app.behavior.BehaviorUtils
import app.behavior.PageSourceTracker
import app.behavior2.BookBehavior
import app.drama.PageClick
import app.drama.PlaybackEvent
import playback.PageChange
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2 as LogUtils
import app.prefs.PrefsStore as SpUtils
import launcher.ActivityLauncher as Navigator
import shelf.ShelfSync
import stack.ActivityStack
import app.toast.ToastUtils

/**
 * Also listens to the shared preferences from SpUtils, so a change to the VIP state key reloads
 * the episode list; the listener is registered in initDelegate and removed in onDestroy.
 */
@AndroidEntryPoint
class VideoPlayer2Activity : Hilt_VideoPlayer2Activity<ActivityPlayer2Binding, PlayerVideoViewModel>(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Intent extra keys and static entry points; every entry point ends in launch, so the extras
     * always come from one place.
     */
    companion object {
        const val TAG = "VideoPlayer2Activity"

        /**
         * Each key is written by launch and read back in parseIntentToLocalParams; renaming one
         * side alone makes the reader fall back to its default.
         */
        const val DRAMA_ID = "dramaId"
        const val DRAMA_SKU_ID = "dramaSkuId"
        const val VIDEO_NUMBER = "videoNumber"
        const val CURRENT_TIME = "currentTime"
        const val DEEPLINK = "deepLink"
        const val IS_CHECK_HISTORY = "isCheckHistory"
        const val IS_RECOMMEND_BOOK = "isRecommendBook" // 是否是推荐进入
        const val IS_SHOW_DRAMA_DIALOG = "isShowDramaDialog" // 是否展示追剧弹窗
        const val LEVEL_SOURCE = "levelSource"
        const val AUTO_ADD_SHELF = "autoAddShelf" // 是否自动添加书架

        /**
         * Copied as given into VideoManager.instance.playStatus when the intent is parsed.
         */
        const val INTO_STATE = "intoState"

        /**
         * updateProgress saves reading progress once playback has moved further than this from the
         * last saved position.
         */
        const val PROGRESS_SAVE_THRESHOLD_MS = 30000L //30s

        /**
         * Used by resetProgressState to zero the three progress fields.
         */
        const val ZERO_TIME_MS = 0L

        const val SEEK_DELAY_MS = 500L

        const val LOADING_DELAY_MS = 300L

        /**
         * Builds the intent from its arguments and starts it from whichever activity is on top of
         * ActivityStack, not from the caller. openBook uses this to start another player for a
         * different drama; videoNumber is the 1-based episode and currentTime the start offset.
         */
        @JvmStatic
        @JvmOverloads
        fun launch(
            dramaId: String?,
            dramaSkuId: String? = "",
            videoNumber: Int = 1,
            currentTime: Int = 0,
            deepLink: String = "",
            isCheckHistory: Boolean = true,
            isShowDramaDialog: Boolean = false,
            levelSource: Int = 0,
            autoAddShelf: Boolean = false,
            intoState: Int = 1,
            isRecommend: Boolean = false
        ) {
            // Does nothing when ActivityStack has no current activity.
            ActivityStack.getInstance().currentActivity<Activity>()?.let { act ->
                val intent = Intent(act, VideoPlayer2Activity::class.java).apply {
                    putExtra(DRAMA_ID, dramaId)
                    putExtra(DRAMA_SKU_ID, dramaSkuId)
                    putExtra(VIDEO_NUMBER, videoNumber)
                    putExtra(CURRENT_TIME, currentTime)
                    putExtra(DEEPLINK, deepLink)
                    putExtra(IS_CHECK_HISTORY, isCheckHistory)
                    putExtra(IS_SHOW_DRAMA_DIALOG, isShowDramaDialog)
                    putExtra(LEVEL_SOURCE, levelSource)
                    putExtra(AUTO_ADD_SHELF, autoAddShelf)
                    putExtra(INTO_STATE, intoState)
                    putExtra(IS_RECOMMEND_BOOK, isRecommend)
                }
                // Navigator starts the intent; flags and launch mode are left to it.
                Navigator.getInstance().start(act, intent)
            }
        }

        /** The callers' other names for [launch]. */
        @JvmStatic
        @JvmOverloads
        fun startPlayer(
            dramaId: String?, dramaSkuId: String? = "", videoNumber: Int = 1, currentTime: Int = 0,
            deepLink: String = "", isCheckHistory: Boolean = true, isShowDramaDialog: Boolean = false,
            levelSource: Int = 0
        ) = launch(dramaId, dramaSkuId, videoNumber, currentTime, deepLink, isCheckHistory, isShowDramaDialog, levelSource)

        /**
         * Java callers must pass all eight arguments; the shelf, entry-state and recommend
         * parameters of launch keep their defaults.
         */
        @JvmStatic
        fun openPlayer(
            dramaId: String?, dramaSkuId: String?, videoNumber: Int, currentTime: Int, deepLink: String,
            isCheckHistory: Boolean, isShowDramaDialog: Boolean, levelSource: Int
        ) = launch(dramaId, dramaSkuId, videoNumber, currentTime, deepLink, isCheckHistory, isShowDramaDialog, levelSource)

        /** From the lists and the shorts feed: [from] is the entry state (1 preview, 2 preview played to its end). */
        @JvmStatic
        @JvmOverloads
        fun start(
            dramaId: String?, dramaSkuId: String? = "", from: Int = 1, currentTime: Int = 0,
            isForceOpen: Boolean = false
        ) = launch(dramaId, dramaSkuId, currentTime = currentTime, intoState = from)
    }

    /**
     * Created and registered by externalReceiver when a drama opens, and unregistered in
     * onDestroy.
     */
    private var headsetReceiver: HeadsetReceiver? = null

    /**
     * 缺省页
     */
    private var errorView: View? = null

    /**
     * 自动解锁弹窗
     */
    private var autoUnlockDialog: VideoAutoUnlockDialog? = null
    /**
     * 选择剧集弹窗
     */
    private var selectDramaDialog: VideoSelectDramaDialog? = null

    // 回到页面时是否需要恢复播放
    private var pendingResume = false
    // 当前播放进度
    private var currentPositionMs = 0
    // 上次保存进度时的播放进度
    private var lastReportPositionMs = 0
    // 进入阅读器的来源
    private var levelSource = 0

    // 是否展示追剧弹窗
    var showDramaDialog = false

    /**
     * Each is non-null only from its show call until its dismiss listener runs, which is what lets
     * the lifecycle methods pause and resume the dialog's own player.
     */
    private var mightLikeDialog: MightLikeDialog? = null
    private var chapterEndDialog: ChapterEndDialog? = null

    /**
     * Set by the first back press and never cleared, so onStop then reports an active exit rather
     * than "home".
     */
    private var backPressed = false

    // 已打开的剧集 sku，避免同一剧集重复绑定
    private var openedDramaSku: String? = null

    /**
     * The activity reads chapters, the current 1-based chapter number, pause and ready state and
     * the auto-unlock flag from here.
     */
    @Inject
    lateinit var videoManager: VideoManager

    /**
     * Carries page-click events, page-change events and PlaybackEvent emissions between the video
     * view and this activity.
     */
    @Inject
    lateinit var videoLayerManager: VideoLayerManager

    /**
     * Told of every page move through pageChangeDelegate and added as a lifecycle observer in
     * initDelegate.
     */
    @Inject
    lateinit var videoPlayerDelegate: VideoPlayerActivityDelegate

    /**
     * Started in initDelegate; its status goes true on each progress tick and false when playback
     * pauses or a page changes before the player is ready; openBook ends its session.
     */
    @Inject
    lateinit var splitTimeManager: ReadingSplitTimeManager

    @Inject
    lateinit var behaviorManager: ReaderBehaviorManager

    /**
     * Driven by methodState codes 2 and 3, the ad SDK initialization event and the ad-failure
     * dialog's close button.
     */
    @Inject
    lateinit var advertManager: VideoAdvertManager

    /**
     * Inflated on first access; the synchronized lazy guarantees one instance even if first
     * touched from two threads.
     */
    override val binding: ActivityPlayer2Binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityPlayer2Binding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity through the viewModels() delegate, so it survives configuration
     * changes.
     */
    override val viewModel: PlayerVideoViewModel by viewModels()

    /**
     * Compared against every item of bookConvertFlow to find the sku that belongs to this drama.
     */
    var dramaId = ""

    /**
     * Empty until a sku is known; while empty, initView and initDelegate show loading at once.
     */
    var dramaSkuId = ""

    var videoNumber = 1 // 进入阅读器需要定位到的剧集

    /**
     * The intent's start offset; persistReadingProgress saves it as the chapter offset until a
     * page change sets resumeOffset.
     */
    var startTime = 0

    var deepLink = ""

    /**
     * Starts true so the handleFullScreen(false) call in initView really flips it and shows the
     * bars; handleFullScreen acts only when the requested value differs.
     */
    private var isFullScreen = true

    // 控制层状态：6 唤起(非按钮)，7 唤起(按钮)，8 沉浸播放，9 暂停，10 沉浸暂停
    var state = 6
    // 是否是推荐进入
    var isRecommendBook = false
    // 是否自动添加书架
    var autoAddShelf = false

    /**
     * Holds the hide timer and delayed hideLoading posts; onDestroy removes every callback and
     * message on it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * When the 3-second timer fires with the player ready, the layer moves to immersive state, 10
     * if paused and 8 otherwise, and the bars hide; when the player isn't ready, state stays as it
     * was.
     */
    val hideControlsRunnable = Runnable {
        if (videoManager.isPlayerReady()) {
            state = if (videoManager.isPaused()) 10 else 8
            showFullScreen()
        }
    }

    /**
     * The list handed to the pager by setModels; it is cleared and refilled together with that
     * call so the view and list match.
     */
    val playSources = ArrayList<TUIPlaySource>()

    /**
     * Taken from the local book record in initDrama; while empty, setEpisodeTitle leaves the title
     * unchanged.
     */
    var bookName = ""
    // 缓存ellipsize后的书名，避免重复计算
    private var ellipsizedBookName = ""

    /**
     * The 0-based page last settled in onPageChanged, or -1 before initDrama; it becomes the old
     * index passed to pageChangeDelegate.
     */
    private var previousChapterIndex = -1
    /**
     * The 0-based current page, e.g. episode 3 gives 2; initDrama sets it from
     * videoManager.currentChapterNum minus one.
     */
    private var chapterIndex = -1
    /**
     * -1 means no page change has happened yet, so persistReadingProgress saves startTime instead;
     * resetProgressState and silent page picks set it to 0.
     */
    var resumeOffset: Int = -1
    /**
     * onPageChanged sets it to every settled page, so isNewPage compares against the page last
     * settled: going from page 5 back to 4 makes 5 count as new again.
     */
    private var furthestPageIndex = -1

    /**
     * Filled from recommendBookLiveData; while it is non-empty a back press opens MightLikeDialog
     * instead of leaving.
     */
    private val mightLikeBooks = mutableListOf<DiscoverBookBean>()
    /**
     * Filled from recommendBookData for the chapter-end dialog; when it is empty at the last
     * chapter, onChapterFinished requests it.
     */
    private val endBooks = mutableListOf<DiscoverBookBean>()

    /**
     * Used only for non-silent cover loads; PREFER_RGB_565 takes 2 bytes per pixel instead of
     * ARGB_8888's 4, halving the bitmap's memory.
     */
    private val glideOptions: RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .dontAnimate()
        .dontTransform()
        .skipMemoryCache(false)
        .centerCrop()
        .format(DecodeFormat.PREFER_RGB_565)

    /**
     * The speed shown in the more dialog; it is passed as the old speed to the view before being
     * replaced with the new one.
     */
    private var playbackRate = 1.0f

    /**
     * When the network returns and no chapter list has been loaded, the error page is shown again
     * so its image and text switch to the online variant.
     */
    override fun onNetworkChanged(available: Boolean) {
        super.onNetworkChanged(available)
        if (available && videoManager.chapters == null) {
            showError()
        }
    }

    /**
     * The intent is parsed first, because the attribution log, the loading decision and
     * initDelegate all read the fields it sets.
     */
    override fun initView() {
        parseIntentToLocalParams(intent)
        val initEndTime = System.currentTimeMillis()
        // Reports the time elapsed since Initializer.startTime together with the launch source and
        // deep link.
        AnalyticsReporter.reportAttributionLog(
            "6、打开播放器", Initializer.launchSource, deepLink, initEndTime - Initializer.startTime,
            0L, initEndTime, Initializer.getSessionId()
        )
        // Without a sku nothing can play until bookConvertFlow delivers one, so loading shows with
        // no delay.
        if (dramaSkuId.isEmpty()) {
            showLoading(delayMs = 0L, dimBackground = false, minShowMs = 300L)
        }
        setupInsets()
        initDelegate()

        // 充值页关闭
        LiveEventBus.get("rechargePageClose", Int::class.java).observe(this) {
            val layerState = videoLayerManager.getPageClickLiveData()
            val closeState = PageClick(20)
            closeState.setType(20)
            layerState.value = closeState
        }
        // Goes through the overridden hideLoading, so nothing hides while videoManager.loading is
        // true.
        LiveEventBus.get("playerLoadingHide", Boolean::class.java).observe(this) {
            hideLoading()
        }
        // Code 1 opens the ad-unlock failure dialog, 2 resets the completed-ad count, 3 closes all
        // ad dialogs; other codes are ignored.
        viewModel.methodState.observe(this) { action ->
            when (action.methodType) {
                1 -> showAdUnlockFailureDialog()
                2 -> advertManager.resetCompleteAdCount()
                3 -> advertManager.dismissAllDialogs()
            }
        }

        // Video ads are set up only once the event reports true.
        LiveEventBus.get("applovin_sdk_initialized", Boolean::class.java).observe(this) { hasInit ->
            if (hasInit) advertManager.tryInitVideoAdvert()
        }

        // isFullScreen starts true, so this shows the status bar and top bar at start.
        handleFullScreen(false)

        // Deletes the cached snapshot bitmap for this sku before leaving, so a later cover load
        // won't reuse it; onBackPressed may still show the recommendation dialog.
        binding.iconBack.debouncedClick(500L) {
            ImageCache.deleteImage(videoManager.bookSkuId)
            behaviorManager.linkCurrentBookPageClick("阅读器-返回")
            onBackPressed()
        }
        // Opens the more dialog with speed, quality and auto-unlock.
        binding.icMore.debouncedClick(500L) {
            autoLockSwitch()
        }

        // Code 10003 shows a dimmed loader only while online; code 10005 hides loading after a
        // delay taken from loadState.timestamp, in milliseconds.
        viewModel.getPageStateLiveData().observe(this) { loadState ->
            when (loadState.code) {
                10003 -> {
                    LogUtils.d(TAG, "show loading " + CommonUtils.getCallerTrace())
                    if (isConnectedToNetwork()) {
                        showLoading(dimBackground = true, minShowMs = 300L)
                    }
                }
                10005 -> mainHandler.postDelayed({ hideLoading() }, loadState.timestamp)
            }
        }
    }

    /**
     * The sku can arrive two ways: from the flow's replay cache or from a later emission;
     * startOpenDrama ignores a sku it has already opened, so getting the same one from both is
     * harmless.
     */
    override fun initData() {
        val convertList = MyApplication.globalContext.mMyApplicationViewModel.bookConvertFlow.replayCache
        if (convertList != null) {
            LogUtils.d(TAG, "DramaIdFlow reader dramaId: $dramaId, dramaSkuId: $dramaSkuId")
            // Only the first cached item is checked against dramaId.
            if (convertList.isNotEmpty() && convertList[0].bookId == dramaId) {
                LogUtils.d(
                    TAG,
                    "DramaIdFlow reader openBook dramaId: $dramaId, convert dramaSkuId: ${convertList[0].bookSkuId}"
                )
                startOpenDrama(convertList[0].bookSkuId)
            }
        }

        // The collection runs for as long as lifecycleScope; each emission with this dramaId goes
        // to startOpenDrama.
        lifecycleScope.launch {
            MyApplication.globalContext.mMyApplicationViewModel.bookConvertFlow.collect {
                if (it.bookId == dramaId) {
                    startOpenDrama(it.bookSkuId)
                }
            }
        }
        // The drama id of the intent is converted (or taken with its sku) into bookConvertFlow.
        lifecycleScope.launch {
            MyApplication.globalContext.mMyApplicationViewModel.verifyBookIdBlock(false, dramaSkuId, dramaId)
        }

        // The list is replaced wholesale on each update; a null list leaves it empty.
        viewModel.recommendBookLiveData.observe(this) {
            mightLikeBooks.clear()
            it?.bookList?.let { books -> mightLikeBooks.addAll(books) }
        }
        viewModel.recommendBookData.observe(this) {
            endBooks.clear()
            it?.bookList?.let { books ->
                endBooks.addAll(books)
            }
        }
    }

    /**
     * Swiping is turned back on here after openRechargePage disabled it; the main video resumes
     * only when neither dialog is showing, since each dialog plays its own video.
     */
    override fun onResume() {
        super.onResume()
        binding.videoShortView.setUserInputEnabled(true)
        mightLikeDialog?.activatePlayback()
        chapterEndDialog?.playCurrentVideo()
        if (mightLikeDialog?.isShowing != true && chapterEndDialog?.isShowing != true) resumeVideoIfNeeded()
    }

    /**
     * pendingResume is set before pausing so onResume knows to restart playback; snapshot runs
     * first, while the current page and position are still the ones being left.
     */
    override fun onPause() {
        super.onPause()
        pendingResume = true
        snapshot()
        pausePlayback()
        mightLikeDialog?.pausePlayer()
        chapterEndDialog?.pauseCurrentVideo()
    }

    /**
     * Progress is saved on every stop, and the exit reason is "主动退出阅读" only after a back press,
     * otherwise "home".
     */
    override fun onStop() {
        super.onStop()
        pausePlayback()
        persistReadingProgress(false)
        mightLikeDialog?.pausePlayer()
        chapterEndDialog?.pauseCurrentVideo()
        // 上报阅读器退出埋点
        val exitParams = BookBehavior()
        exitParams.errorReason = if (backPressed) "主动退出阅读" else "home"
        BehaviorUtils.trackBookReadExit(exitParams)
        BDBehaviorUtils.trackContentViewExit(exitParams)
    }

    /**
     * Releases the pager's player, stops preloading and removes the player SDK's play and preload
     * listeners so nothing calls back into this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        pausePlayback()
        // 释放所有播放器
        binding.videoShortView.releaseCurrent()
        TXVodPreloadManager.getInstance(this).stopPreload(-1)
        // 删除所有回调
        TPListenerManager.getInstance().removeAllPlayListener()
        TPListenerManager.getInstance().removeAllPreLoadListener()
        // 释放推荐书的数据
        mightLikeBooks.clear()
        endBooks.clear()
        mightLikeDialog = null
        chapterEndDialog = null

        headsetReceiver?.let { unregisterReceiver(it) }

        SpUtils.getNorsavanPrefs().unregisterOnSharedPreferenceChangeListener(this)

        mainHandler.removeCallbacks(hideControlsRunnable)
        // Removing with a null token drops every pending post on mainHandler, including the
        // delayed hideLoading calls.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * With recommendations loaded, back opens MightLikeDialog, whose finish callback ends the
     * activity; otherwise the default back handling runs.
     */
    override fun onBackPressed() {
        backPressed = true
        if (mightLikeBooks.isNotEmpty()) {
            showMightLikeDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 初始化剧集
     */
    private fun initDrama(sku: String) {
        // prepare may settle on a different episode than videoNumber, so chapterIndex is taken
        // from the manager afterwards, e.g. currentChapterNum 4 gives page 3.
        dramaSkuId = sku
        videoManager.prepare(dramaId, sku, videoNumber, startTime)
        chapterIndex = videoManager.currentChapterNum - 1
        previousChapterIndex = chapterIndex
        // A book missing from the local store leaves the name empty, and the title stays
        // unchanged.
        bookName = BookDataSource.getInstance().getBookById(videoManager.bookId)?.bookName
            ?: ""
        setEpisodeTitle(videoManager.currentChapterNum)

        setVideoView()

        // Called with each playback position: it pauses when the app is in the background or
        // MightLikeDialog is showing, then records the position.
        videoLayerManager.bindVideoPlayer(binding.videoShortView) { position ->
            if (!MyApplication.isForeground) {
                pausePlayback()
                mightLikeDialog?.pausePlayer()
                chapterEndDialog?.pauseCurrentVideo()
            }
            if (mightLikeDialog?.isShowing == true) {
                pausePlayback()
            }
            updateProgress(position)
        }
    }

    /**
     * 打开剧集并绑定播放相关的监听
     */
    private fun startOpenDrama(sku: String) {
        // Both the replay cache and the live flow in initData can deliver the same sku, and this
        // guard keeps its observers from being registered twice.
        if (openedDramaSku == sku) return
        openedDramaSku = sku
        initDrama(sku)
        externalReceiver()

        videoLayerManager.getPageClickLiveData().observe(this) { layerState ->
            handleLayerState(sku, layerState)
        }

        // Silent events come from the episode picker: only the index, offset and title change,
        // with no unlock, price or progress work. Other events run the full sequence in
        // runCatching, so a throw skips the remaining steps and is printed.
        videoLayerManager.dramaChangeLive.observe(this) { event ->
            // 选集弹窗选择剧集
            if (event.isSilent) {
                // The current video pauses only when the picked page differs from the one shown.
                if (event.getIndex() != chapterIndex) {
                    binding.videoShortView.pauseCurrent()
                    chapterIndex = event.getIndex()
                    resumeOffset = 0
                    hideLoading()
                    onPageSwitched(event)
                }
                return@observe
            }

            kotlin.runCatching {
                LogUtils.d(TAG, "page change: ${event.getIndex()}")
                onPageSwitched(event)
                onPageChanged(event)
                onChapterFinished(event.getIndex())
                // Saved on the IO dispatcher so the database write stays off the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    persistReadingProgress(false)
                }
            }.onFailure {
                it.printStackTrace()
            }
        }

        // Both collectors run in lifecycleScope until the activity is destroyed.
        lifecycleScope.launch {
            viewModel.unlockStateFlow.collect(PlaySourceCollector(this@VideoPlayer2Activity))
        }

        lifecycleScope.launch {
            viewModel.priceStateFlow.collect(PlaybackStateCollector(this@VideoPlayer2Activity))
        }

        // Runs onLayoutReady once, just before the first draw after this call, so the list loads
        // once views are measured.
        OneShotPreDrawListener.add(window.decorView) { onLayoutReady() }
    }

    /**
     * A new handler is built for each event and invoked at once with it.
     */
    private fun handleLayerState(sku: String, layerState: PageClick) {
        DramaPageClickHandler(sku, this)(layerState)
    }

    /**
     * Clears and refills playSources, then hands the same list to the pager.
     */
    private fun collectPlaySources(sources: List<TUIPlaySource>) {
        playSources.clear()
        playSources.addAll(sources)
        binding.videoShortView.setModels(playSources)
    }

    private fun handleChapterEvent(event: Any) {
    }

    /**
     * The reports and clean-up wait 2 seconds so they don't compete with the first video load.
     */
    private fun onLayoutReady() {
        loadVideoList()
        window.decorView.postDelayed({ reportDelayedEvents() }, 2000L)
    }

    /**
     * Requests the "ExitBook" recommendations for the current chapter, clears all chapter exposure
     * records and deletes expired reading splits.
     */
    private fun reportDelayedEvents() {
        BehaviorOnlineManager.instance.reportCollectInfoEvents()
        lifecycleScope.launch {
            viewModel.showRecommendBook("ExitBook", videoManager.bookSkuId, videoManager.currentChapterNum)
        }
        ChapterExposureSource.getInstance().clearAll()
        ReadingSplitDataSource.getInstance().deleteExpired()
    }

    /**
     * A null intent leaves every field at its current value.
     */
    private fun parseIntentToLocalParams(intent: Intent?) {
        intent?.let {
            dramaId = it.getStringExtra(DRAMA_ID) ?: ""
            dramaSkuId = it.getStringExtra(DRAMA_SKU_ID) ?: ""
            videoNumber = it.getIntExtra(VIDEO_NUMBER, 1)
            startTime = it.getIntExtra(CURRENT_TIME, 0)
            deepLink = it.getStringExtra(DEEPLINK) ?: ""
            // Without a deep link or a sku, the drama id is used as the sku.
            if (TextUtils.isEmpty(deepLink) && TextUtils.isEmpty(dramaSkuId)) {
                dramaSkuId = dramaId
            }
            isRecommendBook = it.getBooleanExtra(IS_RECOMMEND_BOOK, false)
            showDramaDialog = it.getBooleanExtra(IS_SHOW_DRAMA_DIALOG, false)
            // Defaults to the field's current value, 0 on first parse.
            levelSource = it.getIntExtra(LEVEL_SOURCE, levelSource)

            autoAddShelf = it.getBooleanExtra(AUTO_ADD_SHELF, false)

            // Written to the static VideoManager.instance, not the injected manager.
            VideoManager.instance.playStatus = it.getIntExtra(INTO_STATE, 1)
        }
    }

    /**
     * The top bar's top padding is the system-bar inset plus 10 dp, e.g. a 72 px inset at 3x
     * density gives 72 + 30 = 102 px.
     */
    private fun setupInsets() {
        val bind = binding
        Insetter.builder().setOnApplyInsetsListener { _, windowInsets, _ ->
            val status = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            bind.topBar.setPadding(0, status.top + CommonUtils.dp2px(10f), 0, 0)
        }.applyToView(bind.root)
    }

    fun pausePlayback() {
        binding.videoShortView.pause()
    }

    /**
     * Loading stays up while videoManager.loading is true.
     */
    override fun hideLoading() {
        if (!isLoadingHeld()) {
            super.hideLoading()
        }
    }

    /**
     * Calls the base hide only when the manager isn't holding loading and isLoading() reports
     * false; pageIndex is used only for logging.
     */
    fun hideDelayLoading(pageIndex: Int) {
        if (!isLoadingHeld()) {
            LogUtils.d("VideoPlayer2Activity", "hideDelayLoading pageIndex: $pageIndex")
            if (!isLoading()) {
                super.hideLoading()
            }
        }
    }

    /**
     * Shows only when the player is ready and loading isn't held; the showLoading override then
     * also skips it while paused.
     */
    fun showDelayLoading(pageIndex: Int, delay: Long = 500L) {
        if (!isLoadingHeld()) {
            LogUtils.d("VideoPlayer2Activity", "showDelayLoading pageIndex: $pageIndex")
            if (videoManager.isPlayerReady()) {
                showLoading(delayMs = delay, dimBackground = false, minShowMs = 300L)
            }
        }
    }

    /**
     * Progress fields go back to zero, the page's reading time pauses if the player isn't ready,
     * PlaybackEvent(4) carries the new index to the layer, and the delegate gets both indices.
     */
    fun pageChangeDelegate(oldIndex: Int, pageIndex: Int) {
        resetProgressState()
        if (!videoManager.isPlayerReady()) splitTimeManager.setStatus(false)
        lifecycleScope.launch {
            val event = PlaybackEvent(4)
            event.setIndex(pageIndex)
            videoLayerManager.mEvents.emit(event)
        }
        videoPlayerDelegate.onPageChanged(oldIndex, pageIndex)
    }

    /**
     * Zeroing lastReportPositionMs makes the next progress tick seed a fresh base for the
     * 30-second save check.
     */
    private fun resetProgressState() {
        lastReportPositionMs = ZERO_TIME_MS.toInt()
        currentPositionMs = ZERO_TIME_MS.toInt()
        resumeOffset = ZERO_TIME_MS.toInt()
    }

    /**
     * Posted so the title view is laid out and its width known. The ellipsized name is computed
     * once and reused, and currentIndex is shown as is, so callers pass the 1-based episode.
     */
    private fun setEpisodeTitle(currentIndex: Int) {
        binding.tvTitle.post {
            if (!TextUtils.isEmpty(this.bookName)) {
                if (this.ellipsizedBookName.isEmpty()) {
                    val paint = TextPaint().apply {
                        textSize = this@VideoPlayer2Activity.binding.tvTitle.textSize
                    }
                    // Available width is the view width minus both paddings minus 40 dp, e.g. 600
                    // − 20 − 20 − 120 = 440 px at 3x density.
                    val textWidth = (this@VideoPlayer2Activity.binding.tvTitle.width -
                        this@VideoPlayer2Activity.binding.tvTitle.paddingLeft -
                        this@VideoPlayer2Activity.binding.tvTitle.paddingRight).toFloat() -
                        CommonUtils.dp2px(40f)
                    this.ellipsizedBookName = TextUtils.ellipsize(
                        this.bookName,
                        paint,
                        textWidth,
                        TextUtils.TruncateAt.END
                    ).toString()
                }
                this@VideoPlayer2Activity.binding.tvTitle.text = "${this.ellipsizedBookName} EP.$currentIndex"
            }
        }
    }

    /**
     * At most one dialog exists at a time. Playback pauses before show and again when the dialog
     * is shown, and the dismiss listener clears the field so the next back press can create it
     * again.
     */
    private fun showMightLikeDialog() {
        if (mightLikeDialog == null) {
            pausePlayback()
            // The callback's arguments come as drama id then sku, but openBook takes the sku
            // first, so they are passed in swapped order.
            val dialog = MightLikeDialog(
                this,
                mightLikeBooks,
                { finish() },
                { dramaId, dramaSkuId, videoNumber, currentTime ->
                    openBook(dramaSkuId, dramaId, videoNumber, currentTime)
                }
            )
            dialog.setOnDismissListener { mightLikeDialog = null }
            dialog.setOnShowListener { pausePlayback() }
            dialog.show()
            mightLikeDialog = dialog
        }
    }

    /**
     * Like MightLikeDialog, but with two callbacks that post the go2Discover or go2Library bus
     * event before finishing, and one that just finishes.
     */
    fun showChapterEndDialog() {
        if (chapterEndDialog == null) {
            pausePlayback()
            val dialog = ChapterEndDialog(
                this,
                endBooks,
                {
                    LiveEventBus.get<Any>("go2Discover").post("go2Discover")
                    finish()
                },
                {
                    LiveEventBus.get("go2Library", String::class.java).post("go2Library")
                    finish()
                },
                { finish() },
                { dramaId, dramaSkuId, videoNumber, currentTime ->
                    openBook(dramaSkuId, dramaId, videoNumber, currentTime)
                }
            )
            dialog.setOnDismissListener { chapterEndDialog = null }
            dialog.setOnShowListener { pausePlayback() }
            dialog.show()
            chapterEndDialog = dialog
        }
    }

    /**
     * A missing chapter list makes the !! throw inside the try, so no dialog is shown and the
     * error is only printed.
     */
    fun showSelectDramaDialog() {
        try {
            if (selectDramaDialog == null) {
                val bookId = videoManager.bookId
                val chapters = videoManager.chapters!!
                val currentPosition = chapterIndex

                // Picking a page hides the cover and seek bar at once, sets playStatus to 2 and
                // scrolls the pager, which then sends the page-change event.
                val dialog = VideoSelectDramaDialog(
                    this, bookId, chapters, currentPosition
                ) { pageIndex ->
                    refreshControlsVisibility(true)
                    videoManager.playStatus = 2
                    binding.videoShortView.scrollToIndex(pageIndex)
                }
                // On dismiss, the hide timer restarts in hide mode and the field clears so the
                // dialog can open again.
                dialog.setOnDismissListener {
                    restartHideTimer(false)
                    selectDramaDialog = null
                }
                dialog.show()
                selectDramaDialog = dialog

                // 显示选集弹窗时取消自动隐藏
                if (!videoManager.isPaused()) {
                    // The controls stay up while the picker is open during playback.
                    mainHandler.removeCallbacks(hideControlsRunnable)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Retry asks the view model to try the ad unlock again; close resets the completed-ad count.
     */
    private fun showAdUnlockFailureDialog() {
        val dialog = AdUnlockFailureFragmentDialog()
        dialog.setListener(object : BaseContentFragmentDialog.ContentCallback {
            override fun onRetry() {
                viewModel.advertUnlockChapter()
            }

            override fun onClose() {
                advertManager.resetCompleteAdCount()
            }
        })
        dialog.showDialog(this)
    }

    /**
     * Maps the control state, and for states 7 and 9 whether a button was used, to a behavior
     * label; unknown states report nothing.
     */
    fun reportControlEvent(byButton: Boolean) {
        val event = when (state) {
            6 -> "唤起非按钮"
            7 -> if (byButton) "唤起按钮" else "唤起非按钮"
            8 -> "沉浸播放"
            9 -> if (byButton) "暂停按钮" else "暂停非按钮"
            10 -> "沉浸暂停"
            else -> ""
        }
        if (event.isNotEmpty()) {
            ReaderBehaviorManager.getInstance().linkCurrentEventFields(event)
        }
    }

    /**
     * 点击播放区域时切换控制层状态
     */
    fun switchControlState(byButton: Boolean) {
        // Transitions: 6→8 and 7 by tap→8 hide the bars; 8→7 and 9 by tap→6 show them and hide
        // after 3 seconds; 7 by button→9 and 10→9 show them without a timer; 9 by button→10 hides
        // them. Example: playing with controls shown (7), the button gives 9 with bars visible.
        when (state) {
            6 -> {
                state = 8
                showFullScreen()
            }

            7 -> {
                if (byButton) {
                    state = 9
                    hideFullScreen()
                } else {
                    state = 8
                    showFullScreen()
                }
            }

            8 -> {
                state = 7
                showDelayFullScreen()
            }

            9 -> {
                if (byButton) {
                    state = 10
                    showFullScreen()
                } else {
                    state = 6
                    showDelayFullScreen()
                }
            }

            10 -> {
                state = 9
                hideFullScreen()
            }

            else -> {}
        }
    }

    /**
     * Cancels any pending hide before hiding the bars, so a timer can't fire on the new state.
     */
    private fun showFullScreen() {
        mainHandler.removeCallbacks(hideControlsRunnable)
        handleFullScreen(true)
        binding.ivPlay.visibility = viewGone()
        emitLayerState()
    }

    /**
     * Bars show now and hide after 3 seconds unless another transition cancels the timer first.
     */
    private fun showDelayFullScreen() {
        mainHandler.removeCallbacks(hideControlsRunnable)
        handleFullScreen(false)
        binding.ivPlay.visibility = viewGone()
        emitLayerState()
        mainHandler.postDelayed(hideControlsRunnable, 3000L)
    }

    /**
     * Shows the bars with no timer, so they stay until the next transition.
     */
    private fun hideFullScreen() {
        mainHandler.removeCallbacks(hideControlsRunnable)
        handleFullScreen(false)
        emitLayerState()
    }

    /**
     * Sends the current state code with the current page through mEvents; emit may suspend, so it
     * runs in a coroutine.
     */
    private fun emitLayerState() {
        lifecycleScope.launch {
            val event = PlaybackEvent(state)
            event.setIndex(chapterIndex)
            videoLayerManager.mEvents.emit(event)
        }
    }

    /**
     * Only one more dialog exists at a time. Quality is read from preferences (720 if absent), and
     * restartHideTimer(true) keeps the bars visible with no timer while the dialog is open.
     */
    private fun autoLockSwitch() {
        if (autoUnlockDialog == null) {
            val quality = SpUtils.getLong("quality", 720L)
            val dialog = VideoAutoUnlockDialog(
                this,
                playbackRate,
                quality,
                { speed ->
                    setPlaySpeed(playbackRate, speed)
                    // The old speed is passed to setPlaySpeed before the field takes the new
                    // value.
                    playbackRate = speed
                },
                { newQuality -> setQuality(quality, newQuality) })
            autoUnlockDialog = dialog
            dialog.autoUnlockOn = videoManager.autoUnlock
            dialog.setOnDismissListener {
                restartHideTimer(false)
                autoUnlockDialog = null
            }
            dialog.label = videoManager.bookSkuId
            dialog.show()
            restartHideTimer(true)
            behaviorManager.linkCurrentBookPageClick("阅读器-更多")
        }
    }

    private fun setPlaySpeed(oldSpeed: Float, newSpeed: Float) {
        binding.videoShortView.setSpeed(oldSpeed, newSpeed)
    }

    private fun setQuality(oldQuality: Long, newQuality: Long) {
        binding.videoShortView.setQuality(oldQuality, newQuality)
    }

    private fun viewVisible(): Int = View.VISIBLE

    private fun viewGone(): Int = View.GONE

    fun getVideoCount(): Int {
        return binding.videoShortView.getItemCount()
    }

    fun getCurrentPage(): Int {
        return binding.videoShortView.getCurrentPosition()
    }

    /** The page to play (0-based): the intent's episode until a page settles, then the page shown. */
    fun getPlayPosition(): Int = chapterIndex

    /**
     * -1 when the pager has no items.
     */
    fun getLastIndex(): Int {
        return getVideoCount() - 1
    }

    /**
     * Compares the 1-based chapter number with the item count, e.g. chapter 20 of 20 items is the
     * last page.
     */
    fun isLastPage(): Boolean {
        return videoManager.currentChapterNum == getVideoCount()
    }

    /**
     * While true, hideLoading, hideDelayLoading and showDelayLoading do nothing.
     */
    fun isLoadingHeld(): Boolean {
        return videoManager.loading
    }

    /**
     * With a pay URL, shows loading for the 0-based page, requests the price, blocks swiping until
     * onResume, copies the wallet balance (0 if unknown) into the manager and opens the H5 pay
     * page unless the login page is on top. Without a URL, loading hides and, if showRetry, a
     * retry dialog calls this again.
     */
    fun openRechargePage(dramaNum: Int, showRetry: Boolean) {
        val payUrl = MyApplication.globalContext.mMyApplicationViewModel.getWebUrl(0)
        LogUtils.d(TAG, "to recharge page, $dramaNum, payUrl: $payUrl")
        if (!payUrl.isNullOrEmpty()) {
            lifecycleScope.launch {
                showDelayLoading(dramaNum - 1, 300L)
                viewModel.dramaPrice(dramaNum)
                // Swiping stays off until onResume turns it back on after the pay page closes.
                binding.videoShortView.setUserInputEnabled(false)
                val walletInfoBean = MyApplication.globalContext.mMyApplicationViewModel.currentWalletInfo
                // 更新player钱包数据
                videoManager.setBalance(walletInfoBean?.balance ?: 0)
                PageSourceTracker.setSources(PageSourceTracker.READ)
                val topActivity = ActivityStack.getInstance().currentActivity<Activity>()
                // The pay page opens only when an activity is on top and it isn't LoginActivity.
                if (topActivity != null && topActivity !is LoginActivity) {
                    H5PayActivity.start(
                        this@VideoPlayer2Activity,
                        payUrl,
                        recharge = true,
                        canAutoUnlock = true,
                        bookId = videoManager.bookId,
                        playerLoading = !isLoading(),
                        autoUnlock = videoManager.autoUnlock
                    )
                }
            }
        } else {
            hideLoading()
            if (showRetry) {
                try {
                    val dialog = CommentErrorDialog(this)
                    dialog.setListener(object : BaseContentFragmentDialog.ContentCallback {
                        override fun onRetry() {
                            openRechargePage(dramaNum, true)
                        }

                        override fun onClose() {}
                    })
                    dialog.show()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }
    }

    /**
     * At page 0 with position 0 the cached image for the sku is cleared instead, and no event is
     * sent.
     */
    private fun snapshot() {
        if (chapterIndex == 0 && currentPositionMs == 0) {
            ImageCache.clearCache(videoManager.bookSkuId)
            return
        }
        // Otherwise PlaybackEvent(3) for the current page goes through mEvents.
        lifecycleScope.launch {
            val event = PlaybackEvent(3)
            event.setIndex(chapterIndex)
            videoLayerManager.mEvents.emit(event)
        }
    }

    /**
     * Playing schedules the 3-second hide; paused cancels it and shows the bars. The reading-time
     * status follows the playing state either way.
     */
    fun onPlayStateChanged() {
        if (!videoManager.isPaused()) {
            mainHandler.postDelayed(hideControlsRunnable, 3000L)
        } else {
            mainHandler.removeCallbacks(hideControlsRunnable)
            handleFullScreen(false)
        }
        splitTimeManager.setStatus(!videoManager.isPaused())
    }

    /**
     * 是否是第一次到达该页
     * @param pageIndex 基于 0 的索引
     */
    private fun isNewPage(pageIndex: Int): Boolean = pageIndex > furthestPageIndex

    /**
     * Logged-out users get a tourist login.
     */
    private fun checkLogin() {
        if (UserSession.getInstance().isLoggedIn()) return
        UserSessionManager.touristLogin2()
    }

    /**
     * Shows the VIP-expired toast once: the preference flag is cleared right after the toast, and
     * nothing shows for unlimited users or non-VIP books.
     */
    private fun showVipExpiredToast() {
        // 会员到期提示
        val remainedToast = SpUtils.getBoolean("user_vip_expired_toast_b_u_id", false)
        if (remainedToast && !UserSession.getInstance().isUnlimited()) {
            val book = videoManager.getBook()
            if (book != null && book.vipBook()) {
                SpUtils.put("user_vip_expired_toast_b_u_id", false)
                ToastUtils.show(ActivityStack.getInstance().currentActivity(), R.string.vip_expired_reader_remain)
            }
        }
    }

    /**
     * Sends a purchase request for the current book, sku and 1-based chapter with the given lock
     * type.
     */
    private fun scheduleReadingWork(lockType: Int) {
        val work = UnlockParams()
        work.bookId = videoManager.bookId
        work.bookSkuId = videoManager.bookSkuId
        work.chapterNumber = videoManager.currentChapterNum
        work.lockType = lockType
        viewModel.dramaPurchase(work)
    }

    /**
     * The first tick after a reset seeds lastReportPositionMs, and a save happens when playback
     * has moved more than 30 s either way; e.g. base 10 000 and position 41 000 differ by 31 000,
     * so progress saves and 41 000 becomes the base.
     */
    private fun updateProgress(position: Long) {
        currentPositionMs = position.toInt()
        refreshControlsVisibility()
        hideLoading()
        if (lastReportPositionMs == 0) {
            lastReportPositionMs = currentPositionMs
        }
        val lastPosition = lastReportPositionMs
        if (lastPosition > 0 && abs(currentPositionMs - lastPosition) > PROGRESS_SAVE_THRESHOLD_MS) {
            lastReportPositionMs = currentPositionMs
            persistReadingProgress(true)
        }
        // Every tick marks the reading time as running.
        splitTimeManager.setStatus(true)
    }

    /**
     * Runs for both silent and full page changes: the float view and bars show and the title gets
     * the 1-based episode.
     */
    private fun onPageSwitched(event: PageChange) {
        binding
        // 隐藏浮窗
        FloatViewManager.hideFloatView()

        handleFullScreen(false)

        // 更新顶部标题
        setEpisodeTitle(event.getIndex() + 1)

        // 自动隐藏工具条
        mainHandler.removeCallbacks(hideControlsRunnable)
        // With the player ready the layer goes to state 8 and hides after 3 seconds; otherwise the
        // timer stays cancelled.
        if (videoManager.isPlayerReady()) {
            state = 8
            mainHandler.postDelayed(hideControlsRunnable, 3000L)
        }

        // For non-silent changes the timer is rescheduled again through restartHideTimer, which
        // also checks that no dialog is open.
        if (!event.isSilent) {
            restartHideTimer(false)
        }

        // Pages other than the intent's episode hide the cover mask and seek bar immediately,
        // since their saved cover position doesn't apply.
        if (event.getIndex() + 1 != videoNumber) {
            refreshControlsVisibility(true)
        }
    }

    /**
     * 刷新封面层和进度条的可见性
     */
    fun refreshControlsVisibility(immediate: Boolean = false) {
        // The mask and seek bar hide once the position is more than 100 ms from the reference,
        // which is the start position plus 100 when one is set. Example: start 5000 gives 5100; at
        // 5150 they stay, at 5300 they hide. With immediate they hide whenever either view is
        // visible.
        val startPosition = if (videoManager.getStartPosition() > 0L) {
            100 + videoManager.getStartPosition()
        } else ZERO_TIME_MS
        if ((binding.ivCover.visibility == viewVisible() ||
                binding.coverMask.visibility == viewVisible()) &&
            (abs(currentPositionMs - startPosition) > 100L || immediate)
        ) {
            binding.coverMask.visibility = viewGone()
            binding.bottomSeekBar.visibility = viewGone()
        }
    }

    /**
     * 页面切换回调
     */
    private fun onPageChanged(event: PageChange) {
        // Computed before furthestPageIndex is updated, so the comparison uses the previous page.
        val isNewPage = isNewPage(event.getIndex())

        chapterIndex = event.getIndex()
        furthestPageIndex = chapterIndex
        // The manager holds the 1-based number, e.g. page 4 gives chapter 5.
        videoManager.currentChapterNum = chapterIndex + 1
        // A move to another page goes through the page-change delegate: progress state reset, the
        // pages told which one has focus, the lock page's exposure and the reading time reported.
        // previousChapterIndex is the page last settled on here, since a swipe's settling snapshot
        // has already moved chapterIndex.
        if (previousChapterIndex != chapterIndex) pageChangeDelegate(previousChapterIndex, chapterIndex)
        previousChapterIndex = chapterIndex

        // An automatic unlock (lock type 0) is queued for each new page, or for every page while
        // an auto-unlock is pending, and only while auto-unlock is switched on or VIP applies.
        if ((isNewPage || videoManager.autoUnlock) &&
            viewModel.isVipOrLocked()
        ) scheduleReadingWork(0)

        // The price is fetched only on arrival at a new page, using the 1-based number.
        if (isNewPage) {
            viewModel.toDramaPrice(videoManager.currentChapterNum)
        }

        // When the chapter can't be viewed, the cover mask hides.
        if (!videoManager.isChapterViewable(videoManager.currentChapterNum)) {
            binding.coverMask.visibility = viewGone()
        }
        onPlayerIdle()
    }

    /**
     * 剧集切换后的处理
     */
    private fun onChapterFinished(pageIndex: Int) {
        // Keeps the episode picker's highlight on the page now shown, when the picker is open.
        selectDramaDialog?.currentIndex = pageIndex

        // Requests the chapter-end recommendations once, on reaching the last chapter with none
        // loaded.
        if (videoManager.isCurrentLastChapter() && endBooks.isEmpty()) {
            lifecycleScope.launch {
                viewModel.showRecommendBook(
                    "EndBook",
                    videoManager.bookSkuId,
                    videoManager.currentChapterNum
                )
            }
        }
        // Cleared on the static VideoManager.instance after each full page change.
        VideoManager.instance.setPageSwitching(false)
    }

    /**
     * Order matters: exposure parameters are linked and the manager is reset before login and
     * source attribution run. The sources are saved under this activity's hashCode, which
     * persistReadingProgress reads back later.
     */
    fun initDelegate() {
        ReaderBehaviorManager.getInstance().linkExposureParams("播放器", dramaSkuId)
        resetBookState()
        // 拉起登录
        checkLogin()
        if (deepLink.isNotEmpty()) {
            // levelSource 8 marks a push entry and takes the default source fields.
            if (levelSource == 8) {
                BehaviorBookSource.applyBookSourcesDefault(
                    dramaId,
                    dramaSkuId,
                    -1,
                    "recommend",
                    "push"
                )
            } else {
                BehaviorBookSource.applyBookSources(
                    dramaId,
                    dramaSkuId,
                    -1,
                    false,
                    false,
                    "recommend",
                    "站外推书",
                    "深链"
                )
            }
        }
        BehaviorBookSource.saveSourceForKey(
            hashCode(),
            dramaId
        )

        if (dramaSkuId.isEmpty()) {
            showLoading(delayMs = 0L, dimBackground = false, minShowMs = 300L)
        }

        // Both observers follow this activity's lifecycle from here on.
        addLifecycleObserver(videoPlayerDelegate)
        addLifecycleObserver(splitTimeManager)

        videoManager.setDeepLink(deepLink)

        // Reading-time tracking starts here, before any video plays, and the preference listener
        // begins receiving VIP changes.
        splitTimeManager.start()
        SpUtils.getNorsavanPrefs().registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Does nothing unless the requested value differs from isFullScreen. true hides the status bar
     * and the top bar, false shows both; failures from ImmersionBar are printed.
     */
    fun handleFullScreen(fullScreen: Boolean) {
        if (isFullScreen != fullScreen) {
            isFullScreen = !isFullScreen
            kotlin.runCatching {
                if (fullScreen) {
                    ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
                    binding.topBar.visibility = viewGone()
                } else {
                    ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init()
                    binding.topBar.visibility = viewVisible()
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * Clears the manager and the view model's cached video result so nothing from the previous
     * book carries over.
     */
    private fun resetBookState() {
        LogUtils.i("VideoPlayer2Activity", "书籍发生变化，重置相关数据")
        FloatViewManager.hideFloatView()
        videoManager.reset()
        viewModel.clearCachedVideoResult()
    }

    /**
     * Code 10002 shows the error page and tracks a network error only when the pager is still
     * empty; code 10003 shows loading.
     */
    fun loadVideoList() {
        viewModel.loadVideoList(videoManager.bookSkuId, loadingState = { loadState ->
            when (loadState.code) {
                10002 -> if (binding.videoShortView.getItemCount() == 0) {
                    showError()
                    val errorParams = BookBehavior()
                    errorParams.errorReason = "网络错误"
                    BDBehaviorUtils.trackContentView(errorParams)
                }

                10003 -> showLoading()
            }
        })
    }

    /**
     * 显示error页面
     */
    private fun showError() {
        // The stub inflates at most once; if inflation throws, errorView stays null and only the
        // stub's visibility changes.
        if (errorView == null) {
            try {
                val view = binding.errorStub.inflate()
                errorView = view
                // Retry does nothing offline. Online, it re-verifies the drama id when no sku is
                // known, so the convert flow can open it, and otherwise reloads the list.
                view?.findViewById<View>(R.id.chapter_error_retry)?.debouncedClick {
                    if (isConnectedToNetwork()) {
                        showLoading(dimBackground = false)
                        if (videoManager.bookSkuId.isNullOrEmpty()) {
                            MyApplication.globalContext.mMyApplicationViewModel.verifyBookId(dramaId)
                        } else {
                            loadVideoList()
                        }
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        // Loading hides first so the error page isn't covered.
        hideLoading()
        // The image and text are chosen on every call by current connectivity, so showError
        // refreshes a page already shown.
        errorView?.let { emptyView ->
            val image = if (isConnectedToNetwork())
                R.drawable.ic_empty_bg
            else
                R.drawable.ic_network_error_bg

            val imageView = emptyView.findViewById<ImageView?>(R.id.no_data_top)
            imageView?.setImageResource(image)

            val text = if (isConnectedToNetwork())
                R.string.loading_failed_please_retry
            else
                R.string.network_error_hint
            emptyView.findViewById<TextView>(R.id.error_remain).setText(text)
        }
        binding.errorStub.visibility = viewVisible()
    }

    /**
     * Finishes the activity below this one, then posts go2Discover on the bus.
     */
    fun goToDiscover() {
        ActivityStack.getInstance().previousActivity()?.finish()
        LiveEventBus.get("go2Discover", String::class.java).post("go2Discover")
    }

    /**
     * Ends the reading session and clears book state, recommendation lists, dialogs and the pager
     * before starting another player for the chosen drama with entry state 2.
     */
    private fun openBook(
        sku: String, drama: String, pos: Int, timeMs: Int
    ) {
        // The split session ends before resetBookState so it closes against the book being left.
        splitTimeManager.endSession()
        resetBookState()
        bookName = ""
        mightLikeDialog = null
        chapterEndDialog = null
        playSources.clear()
        binding.videoShortView.setModels(playSources)
        mightLikeBooks.clear()
        endBooks.clear()
        binding.videoShortView.releaseCurrent()
        pendingResume = true
        if (sku.isEmpty()) {
            showLoading(delayMs = 0L, dimBackground = false, minShowMs = 300L)
        }
        // The companion launch, started from the top activity with intoState 2.
        launch(drama, sku, pos, timeMs, intoState = 2)
    }

    /**
     * Suppressed entirely while paused; touches are never blocked, whatever blockTouch asks for.
     */
    override fun showLoading(
        delayMs: Long,
        cancelable: Boolean,
        dimBackground: Boolean,
        minShowMs: Long,
        blockTouch: Boolean
    ) {
        if (!videoManager.isPaused()) {
            super.showLoading(delayMs, cancelable, dimBackground, minShowMs, false)
        }
    }

    /**
     * Works only while playing with a current source. true cancels the timer and shows the bars;
     * false schedules the 3-second hide unless the episode picker or more dialog is showing.
     */
    fun restartHideTimer(showBars: Boolean = true) {
        if (!videoManager.isPaused() && binding.videoShortView.getCurrentSource() != null) {
            mainHandler.removeCallbacks(hideControlsRunnable)
            if (showBars) {
                handleFullScreen(false)
            } else if (selectDramaDialog?.isShowing != true && autoUnlockDialog?.isShowing != true) {
                mainHandler.postDelayed(hideControlsRunnable, 3000L)
            }
        }
    }

    /**
     * Resumes only when a pause was recorded and the manager isn't paused; the flag clears either
     * way, so a second onResume won't resume again.
     */
    private fun resumeVideoIfNeeded() {
        if (pendingResume && !videoManager.isPaused()) {
            binding.videoShortView.resume()
        }
        pendingResume = false
    }

    private fun onPlayerIdle() {}

    /**
     * The favorite icon starts from the local book's shelf flag; tapping flips only the icon's
     * selected state.
     */
    private fun setVideoView() {
        val bind = binding
        val book = BookDataSource.getInstance().getBookById(videoManager.bookId)
        bind.ivFavorite.isSelected = book?.isAddBookShelf ?: false
        bind.ivSeries.debouncedClick(500L) {
            showSelectDramaDialog()
        }
        bind.ivFavorite.debouncedClick {
            bind.ivFavorite.isSelected = !bind.ivFavorite.isSelected
        }
    }

    /**
     * A VIP state change may show the expiry toast and reloads the episode list with true for the
     * current sku.
     */
    override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {
        if (key == "user_vip_state_b_u_id") {
            showVipExpiredToast()
            viewModel.loadVideoList(
                videoManager.bookSkuId,
                true
            )
        }
    }

    /**
     * 耳机插拔状态监听
     */
    private fun externalReceiver() {
        // Registration failures are printed and the drama still opens.
        try {
            // Pauses only when the video is playing and the player is ready; other broadcasts are
            // ignored.
            headsetReceiver = HeadsetReceiver {
                if (!videoManager.isPaused() && videoManager.isPlayerReady()) {
                    lifecycleScope.launch {
                        pausePlayback()
                    }
                }
            }
            // The same receiver listens for both wired headset and Bluetooth connection changes.
            IntentFilter("android.intent.action.HEADSET_PLUG").let {
                registerReceiver(headsetReceiver, it)
            }
            IntentFilter("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED").let {
                registerReceiver(headsetReceiver, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The shelf flag parses as a || (b && c) || d: it turns true when the book is already on the
     * shelf, when a source is set and the entry isn't a push, or when autoAddShelf is set.
     * updateProgress passes true, so periodic saves skip updateBook.
     */
    private fun persistReadingProgress(changeDrama: Boolean) {
        try {
            LogUtils.d(TAG, "Player video progress, is drama change: $changeDrama")
            videoManager.getBook()?.let {
                it.isOpenedReader = true
                // levelSource == 8 的时候是PUSH
                it.isAddBookShelf = it.isAddBookShelf || videoManager.getSource()
                    .isNotEmpty() && levelSource != 8 || autoAddShelf
                it.latestOpenBookTime = DateUtil.Local2UTC()
                it.chapterNumber = chapterIndex + 1
                // Before any page change resumeOffset is -1 and the intent's startTime is kept.
                it.offsetForChapter = if (resumeOffset == -1) startTime else resumeOffset
                // A book status of -1 from the view model leaves the stored status unchanged.
                if (viewModel.getBookStatus() != -1) {
                    it.bookStatus = viewModel.getBookStatus()
                }
                it.resourceType = 2
                it.bookSources = BehaviorBookSource.getSourcesForKey(hashCode())
                it.traceId = BehaviorBookSource.getSourceKeyForHash(hashCode())
                val chapters = videoManager.chapters
                // An empty or missing chapter list keeps the stored count.
                if ((chapters?.size ?: 0) > 0) {
                    it.chapterCount = videoManager.chapters?.size ?: 0
                }
                // Records without a book id are neither saved nor synced.
                if (!TextUtils.isEmpty(it.bookId)) {
                    BookDataSource.getInstance().saveBook(it)
                    // 同步书籍到服务端
                    if (UserSession.getInstance().isLoggedIn()) {
                        ShelfSync.refresh()
                        ShelfSync.uploadLatest()
                        // Only saves from onStop or page changes, for books on the shelf, push the
                        // book update.
                        if (!changeDrama && it.isAddBookShelf) {
                            ShelfSync.updateBook(videoManager.getBook())
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * 显示封面层、播放按钮和进度条
     */
    private fun showCoverControls() {
        // The mask and play icon always show; the seek bar shows only when the player is ready and
        // a seek time is known.
        binding.coverMask.visibility = viewVisible()
        binding.ivPlay.visibility = viewVisible()
        try {
            val progress = videoLayerManager.playInfo?.getSeekTimeValue() ?: 0f
            if (videoManager.isPlayerReady() && progress > 0f) {
                val seekBar = binding.bottomSeekBar
                // The seek value is in seconds, e.g. 12.5 s becomes 12 500 ms.
                val current = (videoLayerManager.playInfo?.getSeekTimeValue() ?: 0f) * 1000f
                var seconds = 0f
                val chapters = VideoManager.instance.chapters
                if (chapters != null) {
                    // The duration comes from the intent's episode at videoNumber − 1, e.g. a
                    // 90-second chapter gives 90 000 ms; an index outside the list throws into the
                    // catch and the bar state stays as it was.
                    val chapter = chapters[videoNumber - 1]
                    if (chapter != null) {
                        seconds = chapter.seconds.toFloat()
                    }
                }
                seekBar.setPlaybackProgress(current, (seconds * 1000f).toLong())
                binding.bottomSeekBar.visibility = viewVisible()
            } else {
                binding.bottomSeekBar.visibility = viewGone()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * A cached snapshot for the sku wins and skips the network. Glide loads only while the cover
     * is visible, the URL is non-empty and the activity is alive; silent loads are sized to the
     * cover view.
     */
    fun loadCoverImage(url: String?, silent: Boolean = false) {
        showCoverControls()

        val bitmap = ImageCache.loadImage(videoManager.bookSkuId)
        if (bitmap != null) {
            binding.ivCover.setImageBitmap(bitmap)
            return
        }
        if (binding.ivCover.visibility == viewVisible() && !TextUtils.isEmpty(url) && ActivityUtils.isAlive(this)) {
            if (silent) {
                val targetView = binding.ivCover
                Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .override(targetView.width, targetView.height)
                    .into(CoverTarget(targetView, url))
            } else {
                Glide.with(this)
                    .asBitmap()
                    .apply(glideOptions)
                    .load(url)
                    .into(BlurCoverTarget(url))
            }
        }
    }

    /**
     * Static nested target bound to one view, so it holds no reference to the activity.
     */
    private class CoverTarget(
        private val imageView: ImageView,
        private val coverUrl: String?
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            imageView.setImageBitmap(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    /**
     * Inner class, so it reaches the activity's binding and always draws into ivCover.
     */
    private inner class BlurCoverTarget(
        private val coverUrl: String?
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            binding.ivCover.setImageBitmap(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }
}
