/*
 * Runs the short-drama player screen: it loads a drama's chapter directory and the user's
 * unlocked-chapter list, merges them, and publishes playable sources and unlock results to the UI.
 * loadVideoList first serves a merged copy from the in-memory BookDirCache or the disk
 * NetWorkCache. It then fetches book details, purchases and the directory in parallel and emits
 * the merged network result. Unlocking goes through dramaPurchase, which checks login and balance,
 * calls the unlock API and, with auto-unlock on, also unlocks the next chapter. VideoManager,
 * BookDirCache and the disk cache all hold chapter state, and saveUnlockedChapters updates all
 * three after a purchase.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import app.account.UserSession
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.R
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.DateUtil as DateTimeUtils
import com.norsavan.android.app.common.util.DensityUtils
import com.norsavan.android.app.common.util.JsonUtils
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.common.util.AnalyticsReporter
import com.norsavan.android.app.data.bean.BookDetailBean
import com.norsavan.android.app.data.bean.ChapterPriceResponseBean
import com.norsavan.android.app.data.bean.ChapterUnlockBean
import com.norsavan.android.app.data.bean.TOCListModel
import com.norsavan.android.app.data.bean.UnlockList as UnlockBean
import com.norsavan.android.app.data.cache.BookDirCache
import com.norsavan.android.app.data.db.repository.AutoUnlockSource
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.NetWorkCache
import com.norsavan.android.app.data.network.NetWorkCacheFactory
import com.norsavan.android.app.data.network.api.ChapterService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.data.network.getCode
import com.norsavan.android.app.data.network.getMessage
import com.norsavan.android.app.data.network.getStrData
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import com.norsavan.android.app.ui.module.login.LoginActivity
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import com.norsavan.android.app.ui.module.player.work.BookKey
import com.norsavan.android.app.ui.module.player.work.UnlockParams
import com.norsavan.android.app.ui.module.reader2.manager.ReaderChapterPriceManager
import com.norsavan.android.app.ui.module.web.H5PayActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource
import dagger.hilt.android.lifecycle.HiltViewModel
import helper.DramaHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import app.state.PageState as LoadingState
import logging.Logger2 as AppLogger
import stack.ActivityStack as AppManager
import shelf.BookShelfEvents
import app.toast.ToastUtils
import app.drama.PlaybackState as DramaUnlockState
import javax.inject.Inject

/**
 * 短剧播放器视图模型类
 * 管理视频播放、解锁、内容加载和用户交互的核心逻辑
 */
@HiltViewModel
class PlayVideoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val bookDataSource: BookDataSource, // 书籍数据源，用于获取书籍相关信息
    val behaviorManager: ReaderBehaviorManager // 用户行为管理器，用于跟踪和记录用户行为
) : BaseViewModel() { // 继承自基础ViewModel，提供共享功能
    /**
     * Field-injected after the constructor runs, so it is not available to constructor code; holds
     * the drama sku, book id, chapter list, current chapter and loading flag that every purchase
     * path reads.
     */
    @Inject
    lateinit var videoManager: VideoManager // 视频管理器，负责视频播放相关操作

    /**
     * Per-chapter prices, filled by dramaPrice and by failed unlock responses, read by
     * validPurchaseDrama, and cleared in onCleared.
     */
    @Inject
    lateinit var priceManager: ReaderChapterPriceManager // 价格管理器，负责章节价格相关操作

    /**
     * Disk cache handle for the directory JSON, created on first use by getChapterListCache and
     * kept in this field.
     */
    private var chapterListCache: NetWorkCache? = null // 章节列表缓存，用于存储章节列表数据
    private var unlockedListCache: NetWorkCache? = null // 已解锁列表缓存，用于存储已解锁章节数据

    /**
     * Created with no replay, so emit suspends until current collectors receive the list and a
     * list emitted with no collector is dropped; loadVideoList can emit twice, cache first and
     * network second.
     */
    private val _videoSources = MutableSharedFlow<List<TUIPlaySource>>() // 可变的视频源流，用于通知视频源变化
    val videoSources: SharedFlow<List<TUIPlaySource>> get() = _videoSources // 只读的视频源流，用于订阅视频源变化

    /**
     * Carries one state per unlock attempt, from requestDramaPurchase or the balance check in
     * validPurchaseDrama.
     */
    private val _unlockState = MutableSharedFlow<DramaUnlockState>() // 可变的解锁状态流，用于通知解锁状态变化
    val unlockState: SharedFlow<DramaUnlockState> get() = _unlockState // 只读的解锁状态流，用于订阅解锁状态变化

    /**
     * 购买成功侦听
     */
    val purchaseSuccess: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() } // 延迟初始化的购买成功侦听器，用于通知购买成功事件

    /**
     * Read through isAutoUnlockEnabled; flowAutoUnlockSwitch overwrites it with the stored setting
     * when one exists.
     */
    internal var mAutoUnlockSwitch = true // 自动解锁开关状态，控制是否自动解锁内容，默认为开启

    /**
     * 价格获取
     */
    private suspend fun dramaPrice(dramaNum: Int) {
        // Skips the request for viewable chapters and known prices, e.g. once chapter 5 has a
        // stored price, later calls for 5 return at once.
        if (videoManager.isChapterViewable(dramaNum) || priceManager.hasPrice(dramaNum)) return // 如果章节已解锁或已有价格信息，不再获取价格
        val priceResult = getSuspendDramaPrice(dramaNum) // 获取章节价格
        // A failed request stores nothing, so the next call for that chapter tries again.
        if (priceResult.isSuccess) priceManager.putPrice(dramaNum, priceResult.getOrNull()) // 将价格信息存入价格管理器
    }

    /**
     * Takes the stored setting right away, then keeps following changes; a null record or null
     * lockSwitch keeps the current value.
     */
    fun flowAutoUnlockSwitch(dramaSkuId: String) {
        val autoUnlock = AutoUnlockSource.instance.getUnlock()
        mAutoUnlockSwitch = autoUnlock?.lockSwitch ?: mAutoUnlockSwitch
        launch {
            AutoUnlockSource.instance.observeUnlock().collect { unlock ->
                mAutoUnlockSwitch = unlock?.lockSwitch ?: mAutoUnlockSwitch
            }
        }
    }

    /**
     * 根据 skuId 从内存缓存或磁盘缓存获取目录数据
     * @param skuId 短剧 skuId
     * @return 目录数据，如果缓存不存在则返回 null
     */
    fun getCachedToc(skuId: String?): TOCListModel? {
        // Lookup order is memory, then disk; a disk hit is parsed and promoted to memory so later
        // calls skip parsing.
        if (skuId == null) return null
        // 先检查内存缓存
        BookDirCache.instance.getTocModel(BookKey(skuId))?.let { return it }
        // 内存缓存不存在，检查磁盘缓存
        val cache = getChapterListCache(skuId)
        // The disk entry is keyed by the same API path that saveUnlockedChapters writes under.
        val cacheModel = cache.get(chapterListPath(skuId))
        if (cacheModel != null) {
            val json = cacheModel.value
            try {
                val type = object : TypeToken<TOCListModel>() {}.type
                val toc = Gson().fromJson<TOCListModel>(json, type)
                if (toc != null) {
                    // 立即保存到内存缓存
                    BookDirCache.instance.putToc(BookKey(skuId), toc)
                    return toc
                }
            } catch (e: Exception) {
                // Unparseable JSON is only printed and the method falls through to return null,
                // the same as a cache miss.
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * 根据 skuId 从内存缓存或磁盘缓存获取已解锁列表数据
     * @param skuId 短剧 skuId
     * @return 已解锁列表数据，如果缓存不存在则返回 null
     */
    fun getCachedUnlockList(skuId: String): MutableList<UnlockBean>? {
        // 先检查内存缓存
        val memoryCache = BookDirCache.instance.getUnlockList(BookKey(skuId))
        // Returns the cached mutable list itself, so saveUnlockedChapters can append to it in
        // place.
        if (memoryCache != null) return memoryCache
        // 内存缓存不存在，检查磁盘缓存
        val cache = getUnlockedListCache(skuId)
        // Keyed by the unlocked-list API path, matching the key saveUnlockedChapters writes.
        val cacheModel = cache.get(unlockedListPath(skuId))
        if (cacheModel != null) {
            val json = cacheModel.value
            try {
                val type = object : TypeToken<MutableList<UnlockBean>>() {}.type
                val unlockList = Gson().fromJson<MutableList<UnlockBean>>(json, type)
                if (unlockList != null) {
                    // 立即保存到内存缓存
                    BookDirCache.instance.putUnlockList(BookKey(skuId), unlockList)
                    return unlockList
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * 获取章节列表缓存
     * @param skuId 短剧 skuId
     * @return 章节列表缓存对象
     */
    private fun getChapterListCache(skuId: String): NetWorkCache {
        // Created on the first call and stored, so later calls return the same object.
        return chapterListCache ?: run {
            NetWorkCacheFactory.getCache(2, skuId)
                .also { chapterListCache = it }
        }
    }

    /**
     * 获取已解锁列表缓存
     * @param skuId 短剧 skuId
     * @return 已解锁列表缓存对象
     */
    private fun getUnlockedListCache(skuId: String): NetWorkCache {
        return unlockedListCache ?: run {
            NetWorkCacheFactory.getCache(2, skuId)
                .also { unlockedListCache = it }
        }
    }

    /**
     * 常量与缓存路径生成
     */
    companion object ApiPaths {
        /**
         * Log tag shared by every AppLogger call in the class.
         */
        const val TAG = "PlayVideoViewModel"
        /**
         * onRechargeResult acts only when it receives this code.
         */
        const val RECHARGE_REQUEST_CODE = 101 // 充值请求代码，用于标识充值操作的请求码

        /** 章节列表 API 路径 */
        @JvmStatic
        fun chapterListPath(bookSkuId: String): String {
            // Besides naming the endpoint, the returned string is the disk cache key for the
            // directory.
            return "/api/v1/chapterapp/book/$bookSkuId/chapter/list"
        }

        /** 已解锁列表 API 路径 */
        @JvmStatic
        fun unlockedListPath(bookSkuId: String?): String {
            // Also serves as the disk cache key for the unlocked list.
            return "/api/v1/userapp/book/chapter/unlocked/list?bookSkuId=$bookSkuId"
        }
    }

    /**
     * 获取短剧的价格信息（挂起函数）
     *
     * @param chapterNumber 从第几集后开始计算价格
     * @param count 需要计算价格的总集数，默认为 1
     * @param isRemaining 是否为剩余集数的计算，默认为 false
     * @return Result<ChapterPriceResponseBean> 包含短剧价格响应对象的结果
     */
    private suspend fun getSuspendDramaPrice(
        chapterNumber: Int,
        count: Int = 1,
        isRemaining: Boolean = false
    ) : Result<ChapterPriceResponseBean> {
        // The drama sku comes from videoManager, so prices are always for the drama currently
        // loaded there.
        AppLogger.info(TAG, "Start get drama price chapter number: $chapterNumber")
        return ApiFactory.getInstance().execute {
            create(ChapterService::class.java).getChapterPrice(
                bookSkuId = videoManager.getDramaSkuId(),
                startOrder = chapterNumber,
                count = count,
                isRemaining = isRemaining
            )
        }
    }

    /**
     * Emits cached sources right away when the merged cache is valid. It then fetches book
     * details, purchases and the directory concurrently and emits the merged network directory.
     * loadingState gets numeric PageState codes at set points.
     */
    fun loadVideoList(dramaSkuId: String, loadingState: (LoadingState) -> Unit = {}) {
        flowAutoUnlockSwitch(dramaSkuId)
        val cache = loadTocWithUnlocks(dramaSkuId)
        val isCacheValid = cache?.validTime() == true
        // Valid cache means merged content exists and validTime() returned true; only then is it
        // shown before the network answers.
        if (isCacheValid) launch {
            videoManager.updateChapters(cache.chapters)
            _videoSources.emit(PlayerSourceConvert.toTUIPlaySources(cache.chapters, videoManager.bookId, dramaSkuId).filterNotNull())
        }
        // The caller sees this state only when no usable cache was emitted.
        if (!isCacheValid) loadingState(LoadingState(10003))
        launch {
            // All three requests start together; the awaits below only fix the order in which
            // results are used, not the order in which they run.
            val deferredBookDetail = async { fetchVideoInfo(dramaSkuId) }
            val deferredPurchaseDrama = async { requestPurchase(dramaSkuId)}
            val deferredTocList = async { requestDirectory(dramaSkuId) }
            val purchaseDramaResult = deferredPurchaseDrama.await()
            val tocResult = deferredTocList.await()
            val bookDetailResult = deferredBookDetail.await()
            handleBookDetail(bookDetailResult)
            // A successful purchase list replaces the in-memory unlock list before merging, even
            // if the directory request failed.
            if (purchaseDramaResult.isSuccess) onDramaPurchaseList(purchaseDramaResult.getOrNull(), dramaSkuId)
            loadingState(LoadingState(10005))
            // A failed directory request reports an error state only when no valid cache was
            // shown; otherwise the cached list stays on screen.
            if (!tocResult.isSuccess) if (!isCacheValid) loadingState(LoadingState(10002))
            if (tocResult.isSuccess) {
                // Merging writes the fresh directory and unlock list to memory only; the disk copy
                // changes only in saveUnlockedChapters.
                val toc = mergeUnlocksIntoToc(
                    skuId = dramaSkuId,
                    toc = tocResult.getOrNull(),
                    unlocked = purchaseDramaResult.getOrNull()
                )
                if (toc != null) {
                    videoManager.updateChapters(toc.chapters)
                    _videoSources.emit(PlayerSourceConvert.toTUIPlaySources(toc.chapters, videoManager.bookId, dramaSkuId).filterNotNull())
                    // Posted after each successful network merge so observers refresh
                    // unlock-dependent UI.
                    purchaseSuccess.postValue(true)
                }
            }
        }
    }

    /**
     * 合并目录和解锁列表
     * 同时更新内存缓存
     */
    private fun mergeUnlocksIntoToc(
        skuId: String,
        toc: TOCListModel?,
        unlocked: MutableList<UnlockBean>?
    ): TOCListModel? {
        // 保存到内存缓存（不写入磁盘，先只在内存中）
        BookDirCache.instance.putToc(BookKey(skuId), toc)
        // Stores both inputs even when null, then numbers chapters and marks unlocked ones; toc is
        // changed in place and returned.
        BookDirCache.instance.putUnlockList(BookKey(skuId), unlocked)
        // Keyed by chapter order; if two entries share an order, the later one wins.
        val mapData = unlocked?.associateBy { it.chapterOrder }
        toc?.chapters?.forEachIndexed { index, chapterBean ->
            chapterBean.chapterNumber = index + 1
            chapterBean.bookSkuId = skuId
            // Matched chapters become unlocked with the purchased play URL; unmatched chapters
            // keep their current flags and are never reset to locked.
            if (mapData?.containsKey(chapterBean.chapterNumber) == true) {
                chapterBean.isUnlock = true
                chapterBean.playUrl = mapData[chapterBean.chapterNumber]?.playerUrl
            }
        }
        return toc
    }

    /**
     * 发射播放器UI的解锁状态
     * 创建包含解锁结果和用户行为信息的状态对象，并通过SharedFlow发射
     *
     * @param dramaNum 短剧集数序号
     * @param isSuccess 解锁问题是否成功
     * @param resultCode 操作结果代码
     * @param autoToRecharge 是否需要跳转充值操作
     */
    private suspend fun emitDramaState(
        dramaNum: Int,
        isSuccess: Boolean,
        resultCode: Int,
        autoToRecharge: Boolean = true
    ) {
        // The result maps onto PlaybackState fields: loaded is success, position is the result
        // code, enabled is the recharge flag.
        val newState = DramaUnlockState(dramaNum)
        newState.loaded = isSuccess
        newState.position = resultCode
        newState.enabled = autoToRecharge
        _unlockState.emit(newState)
    }

    /**
     * 请求短剧章节解锁
     * @param param 短剧章节解锁参数
     * @return 是否解锁成功
     */
    private suspend fun requestDramaPurchase(
        param: UnlockParams
    ) : Boolean {
        // Always emits an unlock state and returns whether the API call succeeded.
        val result = suspendChapterUnlock(param)
        // Cleared before the result is handled, so the next dramaPurchase pass can set it again.
        videoManager.loading = false
        if (result.isSuccess) {
            val unlockBean = result.getOrNull()
            // Success updates the player, memory and disk caches; the event type sent is 1 for
            // lock type 1 and 2 otherwise.
            saveUnlockedChapters(unlockBean?.chapterList)
            DramaHelper.reportDramaEvent(videoManager.bookId, videoManager.getDramaSkuId(), videoManager.getBookName2(), if (!param.isLockType1) 2 else 1)
        } else {
            runCatching {
                // For result code 602 the response body is parsed as a ChapterUnlockBean and its
                // priceData stored for this chapter, so later balance checks use the server's
                // price; parse errors are printed and ignored.
                if (result.getCode() == 602) {
                    val strToObj = result.getStrData()
                    if (strToObj != null) {
                        val unlockBean = JsonUtils.fromJson(strToObj.toString(), ChapterUnlockBean::class.java) as ChapterUnlockBean
                        priceManager.putPrice(param.chapterNumber, unlockBean.priceData)
                    }
                }
            }.onFailure { error ->
                error.printStackTrace()
            }
            // Failures also log an unlock page view with the chapter's real price and the scope
            // label.
            AnalyticsReporter.trackUnlockPageView(mapOf<String, Any>(
                "unlockChapterPrice" to priceManager.getChapterRealPrice(param.chapterNumber),
                "unlockChapterCountTip" to param.scopeLabel()
            ))
        }
        AppLogger.info(TAG, "purchase number: ${param.chapterNumber}, autoToRecharge: ${param.needNotify}")
        // Passes the API result code on as the state's position value, whether success or failure.
        emitDramaState(param.chapterNumber, result.isSuccess, result.getCode(), param.needNotify)
        return result.isSuccess
    }

    /**
     * 从书架中移除短剧
     */
    fun removeFromShelf(bookVisibility: Int, bId: String, skuId: String) {
        // Clears per-drama data, marks the book with the given visibility, refreshes the shelf,
        // toasts, records the behavior, and finishes the current activity last, so the toast still
        // has an activity to use.
        ImageCache.clearCache(skuId)
        BookDataSource.instance.updateBookType(bookVisibility, bId)
        BookShelfEvents.refresh()
        ToastUtils.show(AppManager.getAppManager().currentActivity(), R.string.removed_from_the_shelf)
        ReaderBehaviorManager.getInstance().combineWithBookFields(bId, "自动")
        AppManager.getAppManager().finishActivity()
    }

    /**
     * 对指定章节进行解锁操作
     * 调用解锁API，并处理解锁结果，同时记录行为
     *
     * @param param 短剧章节解锁参数
     * @return 包含解锁结果的Result对象
     */
    private suspend fun suspendChapterUnlock(
        param: UnlockParams,
        isRemaining: Boolean = false,
        count: Int = 1,
        extraParam: String = ""
    ): Result<ChapterUnlockBean> {
        // Loading is shown and the error code kept for every unlock, while error toasts appear
        // only for lock type 1. The outcome is recorded in behaviorManager, with "message-code"
        // text on failure.
        AppLogger.info(TAG, "Drama start unlock chapter: ${param.chapterNumber}")
        // Every unlock shows a loading indicator and keeps the error code; manual ones also toast errors.
        return ApiFactory.getInstance().execute(showLoading = true, showErrorToast = param.isLockType1, needErrorCode = true) {
            suspendChapterUnlockResult(
                factory = this,
                unlockParams = param,
                count = count,
                isRemaining = isRemaining,
                discountId = extraParam
            )
        }.also { result ->
            if (result.isSuccess) behaviorManager.getCurrentPlayStatus(true, number = param.chapterNumber)
            else behaviorManager.getCurrentPlayStatus(false, "${result.getMessage()}-${result.getCode()}", param.chapterNumber)
        }
    }

    /**
     * 保存已解锁的章节信息
     * 更新视频管理器内的播放地址和章节解锁状态，并更新内存和磁盘缓存
     *
     * @param chapters 解锁的章节列表
     */
    fun saveUnlockedChapters(chapters: List<ChapterUnlockBean.ChapterOrder>?) {
        val bookSkuId = videoManager.getDramaSkuId()
        // For each unlocked chapter, order N updates list index N-1 in videoManager and chapter N
        // in BookDirCache, then appends to the cached unlock list when one exists.
        chapters?.forEach { chapter ->
            videoManager.chapters?.get(chapter.order - 1)?.let {
                it.isUnlock = true
                it.playUrl = chapter.playerUrl
            }
            // The memory copy is updated separately so a later merge or disk write holds the
            // unlocked state.
            BookDirCache.instance.getChapter(BookKey(bookSkuId), chapter.order)?.let {
                it.isUnlock = true
                it.playUrl = chapter.playerUrl
            }
            // Appending only when a list is already cached means no list is created here.
            val currentUnlock = BookDirCache.instance.getUnlockList(BookKey(bookSkuId))
            if (currentUnlock != null) {
                currentUnlock.add(UnlockBean(
                    chapterOrder = chapter.order,
                    chapterTitle = null,
                    createTime = DensityUtils.currentTime().toString(),
                    secret = chapter.secret,
                    playerUrl = chapter.playerUrl,
                    purchasedKind = null
                ))
            }
            // Writes the whole directory and unlock list back to disk on each pass, so
            // getCachedToc and getCachedUnlockList see the purchase after a restart.
            NetWorkCacheFactory.getCache(2, bookSkuId).put(
                key = chapterListPath(bookSkuId),
                value = JsonUtils.toJson2(BookDirCache.instance.getTocModel(BookKey(bookSkuId)))
            )
            NetWorkCacheFactory.getCache(2, bookSkuId).put(
                key = unlockedListPath(bookSkuId),
                value = JsonUtils.toJson2(BookDirCache.instance.getUnlockList(BookKey(bookSkuId)))
            )
        }
        // Posted even when chapters is null or empty.
        purchaseSuccess.postValue(true)
    }

    override fun onCleared() {
        super.onCleared()
        // Prices are dropped when the screen's ViewModel is cleared, so another drama starts with
        // none.
        priceManager.clearAll()
    }

    /**
     * 验证购买短剧的有效性
     * 检查用户登录状态、钱包余额等条件
     *
     * @param param 短剧章节解锁参数
     * @return 是否可以继续购买
     */
    private suspend fun validPurchaseDrama(param: UnlockParams) : Boolean {
        // Not logged in always blocks the purchase; only lock type 1 opens the login screen.
        if (!UserSession.getInstance().isLoggedIn()) {
            AppLogger.info(TAG, "User not login.")
            if (param.isLockType1) LoginActivity.start(AppManager.getAppManager().currentActivity(), "播放器")
            return false
        }
        // An unknown wallet does not block: a balance refresh is started and the purchase goes
        // ahead.
        val wallet = MyApplication.globalContext.mMyApplicationViewModel.currentWalletInfo
        if (wallet == null) {
            AppLogger.info(TAG, "Wallet balance is empty.")
            refreshWalletState()
            return true
        }
        AppLogger.info(TAG, "Wallet balance verify.")
        val price = priceManager.getChapterRealPrice(param.chapterNumber)
        // A price of -1.0 also lets the purchase go ahead.
        if (price == -1.0) return true
        AppLogger.info(TAG, "Drama balance verify.")
        // Example: balance 5 and price 8 fails, while balance 8 and price 8 passes because the
        // test is strictly less.
        if (wallet.balance < price) {
            AppLogger.info(TAG, "Drama balance less price.")
            // The recharge state is sent only when notifying is on, the unlock is lock type 1 or
            // for the chapter being played, and the top activity is not H5PayActivity.
            if (param.needNotify && (param.isLockType1 || param.chapterNumber == videoManager.currentChapterNum)
                && AppManager.getAppManager().topActivity !is H5PayActivity) {
                AppLogger.info(TAG, "Drama balance recharge.")
                AnalyticsReporter.trackUnlockPageView(mapOf<String, Any>(
                    "unlockChapterPrice" to price,
                    "unlockChapterCountTip" to param.scopeLabel()
                ))
                // This uses the same code 602 the server path uses, so collectors handle both
                // alike.
                emitDramaState(param.chapterNumber, false, 602, param.needNotify)
            }
            // Marked on the params object that callers passed in, so they can read it after the
            // call.
            param.balanceInsufficient = true
            return false
        }
        return true
    }

    /**
     * After recharge, refreshes user info and wallet, then retries the current chapter; lock type
     * is 1 with auto-unlock off and 0 with it on.
     */
    fun onRechargeResult(requestCode: Int) {
        if (requestCode == RECHARGE_REQUEST_CODE) {
            launch {
                MyApplication.globalContext.mMyApplicationViewModel.getSuspendUserInfo()
                MyApplication.globalContext.mMyApplicationViewModel.getWalletBalance()
                val param = UnlockParams()
                param.balanceInsufficient = false
                param.bookId = videoManager.bookId
                param.bookSkuId = videoManager.getDramaSkuId()
                param.chapterNumber = videoManager.currentChapterNum
                param.lockType = if (!isAutoUnlockEnabled(videoManager.getDramaSkuId())) 1 else 0
                dramaPurchase(param)
            }
        }
    }

    suspend fun refreshWalletState(): Boolean = MyApplication.globalContext.mMyApplicationViewModel.getWalletBalance()

    /**
     * Prefetches prices for the given chapter and the next one, one after the other, e.g. 7 then
     * 8.
     */
    fun toDramaPrice(dramaNum: Int, isLoadMore: Boolean) {
        launch {
            dramaPrice(dramaNum)
            dramaPrice(dramaNum + 1)
        }
    }

    /**
     * 处理章节解锁请求和自动解锁逻辑
     * 1. 验证购买有效性
     * 2. 如果章节未解锁，发送解锁请求
     * 3. 如果开启了自动解锁，继续解锁后续章节
     *
     * @param param 短剧章节解锁参数
     */
    fun dramaPurchase(param: UnlockParams) {
        // Checks first, then unlocks the chapter if it exists and is locked. With auto-unlock on,
        // it also unlocks the next chapter.
        launch {
            if (!validPurchaseDrama(param)) {
                // Loading is dismissed only when the rejected chapter is the one playing.
                if (videoManager.currentChapterNum == param.chapterNumber) dismissLoading()
                return@launch
            }
            // Stays true when no unlock was needed, so an already viewable chapter can still
            // trigger the next chapter's auto-unlock.
            var purchase = true
            if (videoManager.hasChapter(param.chapterNumber) && !videoManager.isChapterViewable(param.chapterNumber)) {
                showLoading()
                videoManager.loading = true
                purchase = requestDramaPurchase(param)
            }
            // Example: chapter 4 locked, auto-unlock on and chapter 5 locked unlocks 4 and then 5;
            // if 4 fails, 5 is not tried.
            if (purchase && isAutoUnlockEnabled(param.bookSkuId) && videoManager.hasChapter(param.chapterNumber + 1) && !videoManager.isChapterViewable(param.chapterNumber + 1)) {
                param.lockType = 0
                // The caller's param now points at the next chapter with lock type 0, and this
                // unlock goes straight to requestDramaPurchase without another validPurchaseDrama
                // check.
                param.chapterNumber = param.chapterNumber + 1
                requestDramaPurchase(param)
            }
        }
    }

    /**
     * 检查是否启用了自动解锁功能
     */
    fun isAutoUnlockEnabled(dramaSkuId: String): Boolean {
        // The answer comes only from the shared switch field.
        return mAutoUnlockSwitch
    }

    /**
     * 加载目录并合并解锁列表
     * 从缓存中获取，如果缓存不存在则返回 null
     * 
     * @param skuId 短剧 skuId
     * @return 合并后的目录数据
     */
    fun loadTocWithUnlocks(skuId: String): TOCListModel? {
        // 先尝试从缓存加载
        val cachedToc = getCachedToc(skuId)
        // Both lookups may return null; the merge then returns a null or unmarked directory and
        // still writes what it got to memory.
        val cachedUnlock = getCachedUnlockList(skuId)
        
        // 合并缓存中的目录和解锁列表
        return mergeUnlocksIntoToc(skuId, cachedToc, cachedUnlock)
    }

    /**
     * 将已购买列表写入内存缓存
     */
    private fun onDramaPurchaseList(list: MutableList<UnlockBean>?, skuId: String) {
        // Replaces the memory list, possibly with null, before the directory merge.
        BookDirCache.instance.putUnlockList(BookKey(skuId), list)
    }

    /**
     * 处理短剧详情：下架时移出书架，否则更新本地书籍记录
     */
    private fun handleBookDetail(result: Result<BookDetailBean>) {
        // Status 2 removes the book with visibility 2; otherwise the local record is updated. A
        // failure with code 601 or 404 removes it with visibility 0.
        if (result.isSuccess) {
            val detail = result.getOrNull() ?: return
            if (detail.book.bookStatus == 2) {
                removeFromShelf(2, videoManager.bookId, videoManager.getDramaSkuId())
            } else {
                val book = DramaHelper.toBook(detail) ?: return
                book.bookId = videoManager.bookId
                book.latestOpenBookTime = DateTimeUtils.Local2UTC()
                book.isOpenedReader = true
                // An existing record keeps its other fields and takes only name, open time, opened
                // flag, status, cover and resource type; without one, the converted book is saved.
                val localBook = bookDataSource.getBookDetail(videoManager.getDramaSkuId())
                if (localBook != null) {
                    localBook.bookName = book.bookName
                    localBook.latestOpenBookTime = book.latestOpenBookTime
                    localBook.isOpenedReader = true
                    localBook.bookStatus = book.bookStatus
                    localBook.cover = book.cover
                    localBook.resourceType = book.resourceType
                }
                bookDataSource.saveBook(localBook ?: book)
                // The open event, type 3, is reported only when a behavior source key is set.
                if (BehaviorBookSource.currentSourceKey.isNotEmpty()) {
                    DramaHelper.reportDramaEvent(book.bookId, book.bookSkuId, book.bookName, 3)
                }
            }
        } else if (result.getCode() == 601 || result.getCode() == 404) {
            // 短剧不存在时移出书架
            removeFromShelf(0, videoManager.bookId, videoManager.getDramaSkuId())
        }
    }
}
