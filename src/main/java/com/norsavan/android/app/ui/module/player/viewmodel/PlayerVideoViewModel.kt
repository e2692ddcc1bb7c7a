/*
 * Drives the drama video player: it loads a book's chapter list from memory, the directory cache
 * or the network cache, turns it into player sources, and fetches chapter prices and unlocks
 * through request helpers. Results leave through two shared flows, one for player source batches
 * and one for PlaybackState price events, and through LiveData for purchase outcomes and
 * recommendations. An unlock runs suspendChapterUnlock, then applyUnlockOrders writes the unlocked
 * state and play URL into videoManager's chapters and the BookDirCache copies, and
 * saveBookDirCache stores that result under cacheKey so the next loadVideoResult sees it.
 * validPurchaseDrama checks login state, VIP access and wallet balance before a purchase, and
 * onRechargeResult reruns the purchase of the current chapter after a recharge.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.drama.MethodState
import app.drama.PlaybackState
import app.account.AccountInfo
import app.account.UserSession
import app.book.shelf.BookShelfHelper
import logging.Logger2
import shelf.ShelfSync
import stack.ActivityStack
import app.state.PageState
import app.toast.ToastUtils
import com.norsavan.android.app.R
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.JsonUtils
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.bean.ChapterPriceResponseBean
import com.norsavan.android.app.data.bean.ChapterUnlockBean
import com.norsavan.android.app.data.bean.RecommendBookBean
import com.norsavan.android.app.data.bean.VideoResult
import com.norsavan.android.app.data.cache.BookDirCache
import com.norsavan.android.app.data.db.entity.Chapter
import com.norsavan.android.app.data.db.repository.AutoUnlockSource
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.NetWorkCache
import com.norsavan.android.app.data.network.NetWorkCacheFactory
import com.norsavan.android.app.data.network.api.ChapterService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.data.network.executeString
import com.norsavan.android.app.data.network.getCode
import com.norsavan.android.app.data.network.getMessage
import com.norsavan.android.app.data.network.getStrData
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import com.norsavan.android.app.ui.module.login.LoginActivity
import com.norsavan.android.app.ui.module.player.manager.VideoChapterPriceManager
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import com.norsavan.android.app.ui.module.player.view.wrapper.PlaySourceBatch
import com.norsavan.android.app.ui.module.player.work.BookKey as BookDirCacheKey
import com.norsavan.android.app.ui.module.player.work.UnlockParams
import com.norsavan.android.app.ui.module.web.H5PayActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import com.norsavan.android.app.ui.module.player.viewmodel.loadVideoListData as loadVideoListTask
import com.norsavan.android.app.ui.module.player.viewmodel.showRecommendBook as recommendBookTask

/**
 * Hilt builds the view model with the saved state, the book data source and the behavior manager;
 * videoManager and priceManager are field-injected, so they are only usable after injection has
 * finished.
 */
@HiltViewModel
class PlayerVideoViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    bookDataSource: BookDataSource,
    val behaviorManager: ReaderBehaviorManager
) : BaseViewModel() {

    companion object {
        const val TAG2 = "PlayVideoViewModel"
        const val RECHARGE_REQUEST_CODE = 101
        /**
         * Two minutes, 2 * 60 * 1000 = 120000 milliseconds.
         */
        const val DEFAULT_TIMEOUT_MS: Long = 2 * 60 * 1000

        @JvmStatic
        fun cacheKey(bookSkuId: String): String {
            return "/api/v1/mediaapp/book/$bookSkuId/chapter"
        }
    }

    @Inject
    lateinit var videoManager: VideoManager

    @Inject
    lateinit var priceManager: VideoChapterPriceManager

    val bookDataSource: BookDataSource = bookDataSource
    /**
     * Created lazily by getNetWorkCache for the first bookSkuId it is given, then reused.
     */
    private var netWorkCache: NetWorkCache? = null

    /**
     * MutableSharedFlow() has no replay and no buffer, so a batch emitted while nobody collects is
     * lost, and emit suspends until every current collector has taken it.
     */
    internal val _unlockStateFlow = MutableSharedFlow<PlaySourceBatch>()
    val unlockStateFlow: SharedFlow<PlaySourceBatch> = _unlockStateFlow
    /**
     * Same delivery rules as the unlock flow: a price state emitted with no collector is dropped.
     */
    private val _priceStateFlow = MutableSharedFlow<PlaybackState>()
    val priceStateFlow: SharedFlow<PlaybackState> = _priceStateFlow

    val purchaseSuccess by lazy { MutableLiveData<Boolean>() }
    val methodState by lazy { MutableLiveData<MethodState>() }

    /**
     * Starts as true and is replaced by the AutoUnlockSource value once flowAutoUnlockSwitch runs.
     */
    internal var lockSwitch = true
    var currentChapter = -1
    var recommendBookLiveData: MutableLiveData<RecommendBookBean> = MutableLiveData()
    var recommendBookData: MutableLiveData<RecommendBookBean> = MutableLiveData()

    /**
     * The checks run in a fixed order: account check, VIP access, missing wallet, then a price
     * comparison. For example, with a balance of 50 and a chapter price of 60 the method returns
     * false and sets balanceInsufficient.
     */
    suspend fun validPurchaseDrama(unlockParams: UnlockParams): Boolean {
        // When this check fails, the login screen is opened only for a user action; automatic
        // attempts just return false.
        if (!AccountInfo.isNewUser()) {
            Logger2.info(TAG2, "User not login.")
            if (unlockParams.isUserAction()) {
                LoginActivity.start(
                    ActivityStack.getAppManager().topActivity,
                    "播放器",
                    videoManager.bookSkuId,
                    videoManager.currentChapterNum
                )
            }
            return false
        }

        if (videoManager.isVipAccessible()) {
            return true
        }

        val walletInfo = MyApplication.globalContext.mMyApplicationViewModel.currentWalletInfo
        // With no wallet loaded yet it waits for a wallet refresh and then allows the purchase
        // without comparing the balance to the price.
        if (walletInfo == null) {
            Logger2.info(TAG2, "Wallet balance is empty.")
            awaitWalletRefresh()
            return true
        }

        Logger2.info(TAG2, "Wallet balance verify.")
        val price = priceManager.getChapterRealPrice(unlockParams.chapterNumber)
        Logger2.info(TAG2, "Drama balance verify.")

        // A zero balance fails even when the price is 0.
        if (walletInfo.getBalance() == 0 || (walletInfo.getBalance() < price)) {
            Logger2.info(TAG2, "Drama balance less price.")

            // The recharge price state is emitted only when auto-recharge is requested, the
            // chapter was chosen by the user or is the one playing, and the payment page is not
            // already on top, so repeated attempts don't open it again.
            if (unlockParams.isAutoToRecharge() &&
                (unlockParams.isUserAction() || unlockParams.chapterNumber == videoManager.currentChapterNum) &&
                ActivityStack.getAppManager().topActivity !is H5PayActivity
            ) {
                Logger2.info(TAG2, "Drama balance recharge.")
                emitPriceState(unlockParams.chapterNumber, false, 602,
                    unlockParams.isAutoToRecharge(), isBuffering = unlockParams.isUserAction())
            }
            unlockParams.balanceInsufficient = true
            return false
        }
        return true
    }

    /**
     * Codes below 600 show the generic failure toast; 602, 603 and 605 mark the account as
     * expired. Code 602 gets no toast but does mark the account as expired, and code 500 shows the
     * toast only.
     */
    fun handlePurchaseError(code: Int) {
        if (code < 600) {
            ToastUtils.show(ActivityStack.getAppManager().topActivity, R.string.vip_purchase_failed)
        }

        if (code == 602 || code == 603 || code == 605) {
            AccountInfo.markExpired()
        }
    }

    /**
     * Shows loading, then unlocks the current chapter with LOCK_TYPE_2 through dramaPurchase,
     * which launches its own coroutine.
     */
    fun advertUnlockChapter() {
        showLoading()

        launch {
            val params = UnlockParams()
            params.bookId = videoManager.bookId
            params.bookSkuId = videoManager.bookSkuId
            params.chapterNumber = videoManager.currentChapterNum
            params.lockType = UnlockParams.LOCK_TYPE_2
            dramaPurchase(params)
        }
    }

    /**
     * Does nothing when the chapter is already viewable, its price is already in priceManager or
     * the user is not logged in, so repeated calls for one chapter cost at most one request.
     */
    suspend fun dramaPrice(dramaNum: Int) {
        if (videoManager.isChapterViewable(dramaNum) || priceManager.hasPrice(dramaNum)) {
            return
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return
        }
        getSuspendDramaPrice(dramaNum).onSuccess {
            // The ad-unlock info first, as the 602 path does: the price's observers (the lock page)
            // read it to offer the ad.
            videoManager.advertUnlock = it?.getAuc()
            // 更新价格数据
            priceManager.updateChapterPrice(dramaNum, it)

            // Sets methodState through setValue, so this success path must complete on the main
            // thread.
            showPurchaseSuccess()
        }
    }

    /**
     * Copies the current switch value right away, then keeps it in step with later changes. Each
     * call starts another collector, and loadVideoList calls it on every load.
     */
    fun flowAutoUnlockSwitch() {
        AutoUnlockSource.getInstance().getUnlock()?.apply {
            this@PlayerVideoViewModel.lockSwitch = this.lockSwitch
        }

        launch {
            AutoUnlockSource.getInstance().observeUnlock().collect {
                it?.apply {
                    this@PlayerVideoViewModel.lockSwitch = this.lockSwitch
                }
            }
        }
    }

    private var cachedVideoResult: VideoResult? = null

    /**
     * Looks in three places in turn: the in-memory field, the BookDirCache entry, then the JSON
     * stored in the network cache, which Gson parses and writes back to both faster tiers. Once
     * the field is set, bookSkuId is only checked for null until clearCachedVideoResult resets it.
     */
    fun loadVideoResult(bookSkuId: String?): VideoResult? {
        if (bookSkuId == null) {
            return null
        }
        if (cachedVideoResult != null) {
            return cachedVideoResult
        }

        val cacheManager = BookDirCache.instance
        val videoResult = cacheManager.getVideoResult(BookDirCacheKey(bookSkuId))

        if (videoResult != null) {
            cachedVideoResult = videoResult
            return videoResult
        }

        // No stored JSON under cacheKey means nothing is cached, and null is returned.
        val model = getNetWorkCache(bookSkuId).get(cacheKey(bookSkuId)) ?: return null
        val result = model.value

        try {
            val type = object : TypeToken<VideoResult>() {}.type
            val gson = Gson()
            val videoResult1: VideoResult? = gson.fromJson<VideoResult>(result, type)

            if (videoResult1 != null) {
                cacheManager.putVideoResult(BookDirCacheKey(bookSkuId), videoResult1)
                cachedVideoResult = videoResult1
                return videoResult1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * bookSkuId must not be null on the first call, since the cache is built from it. Later calls
     * return that same instance whatever id they pass.
     */
    fun getNetWorkCache(bookSkuId: String?): NetWorkCache {
        if (netWorkCache == null) {
            netWorkCache = NetWorkCacheFactory.getCache(2, bookSkuId!!)
        }
        return netWorkCache!!
    }

    /**
     * Runs only when AccountInfo.isNewUser() is true, and stores the raw string response as
     * videoManager.playToken; a failed request leaves the token unchanged.
     */
    fun getProductList() {
        if (AccountInfo.isNewUser()) {
            launch {
                val resultResult = ApiFactory.getInstance().executeString {
                    productListRequest(this@PlayerVideoViewModel)
                }
                resultResult.getOrNull()?.let {
                    videoManager.playToken = it
                }
            }
        }
    }

    /**
     * A null or empty category skips the request; a null bookSkuId is sent as an empty string.
     */
    fun getRecommendBook(bookSkuId: String?, categoryId: String?, sort: Int) {
        if (TextUtils.isEmpty(categoryId)) {
            return
        }
        launch {
            recommendBookTask(categoryId ?: "", bookSkuId ?: "", sort)
        }
    }

    /**
     * Reads bookSkuId from videoManager when the request runs. count and isRemaining go to the
     * service unchanged; the defaults ask for one chapter.
     */
    suspend fun getSuspendDramaPrice(
        chapterNumber: Int, count: Int = 1, isRemaining: Boolean = false
    ): Result<ChapterPriceResponseBean> {
        Logger2.info(TAG2, "Start get drama price chapter number: $chapterNumber")

        return ApiFactory.getInstance().execute {
            val service = create(ChapterService::class.java)
            val bookSkuId = videoManager.bookSkuId

            return@execute service.getChapterPrice(bookSkuId, chapterNumber, count, isRemaining)
        }
    }

    /**
     * Returns null when no cached VideoResult exists; otherwise the chapters are marked by
     * prepareChapters.
     */
    private fun loadCachedChapters(bookSkuId: String): List<Chapter>? {
        val result = loadVideoResult(bookSkuId)
        return result?.let {
            prepareChapters(bookSkuId, it.getChapters())
        }
    }

    /**
     * Sets each chapter's bookSkuId and unlock flag from purchasedKind: 0 is locked, 3 is unlocked
     * only while VideoManager.instance has VIP access, and any other value is unlocked. bookSkuId
     * must not be null when the list has entries. The same list is returned after being changed in
     * place.
     */
    fun prepareChapters(bookSkuId: String?, dataResult: List<Chapter>?): List<Chapter>? {
        dataResult?.forEachIndexed { _, chapter ->
            chapter.bookSkuId = bookSkuId!!
            if (chapter.purchasedKind == 0) {
                chapter.isUnlock = false
            } else {
                // 普通用户VIP状态的剧集是不可以解锁的,根据章节purchaseType判断
                val vip = (chapter.purchasedKind == 3
                        && VideoManager.instance.isVipAccessible())
                chapter.isUnlock = (chapter.purchasedKind != 3) || vip
            }
        }
        return dataResult
    }

    @Suppress("unused")
    fun loadVideoList(
        dramaSkuId: String,
        onlyCache: Boolean = false,
        loadingState: (PageState) -> Unit = {}
    ) {
        // 监听自动解锁过更改
        flowAutoUnlockSwitch()

        // 从缓存中反序列化数据
        val cacheData = loadCachedChapters(dramaSkuId)
        // A cached list is sent to the player first so playback can start before the network
        // answer arrives.
        val cacheAvailable = (cacheData != null)
        if (cacheAvailable) {
            launch {
                // 刷新播放list
                videoManager.refreshChapters(cacheData)
                // 构建播放器源数据
                val playSourceBatch = PlaySourceBatch(
                    PlayerSourceConvert.toTUIPlaySources(
                        cacheData,
                        videoManager.getBookName2(),
                        dramaSkuId,
                        videoManager.isVipAccessible()
                    ).filterNotNull()
                )
                // The batch is marked enabled only for cache-only loads.
                playSourceBatch.enabled = onlyCache
                // 通知更新播放列表
                _unlockStateFlow.emit(playSourceBatch)
            }
        }

        // In cache-only mode no request is made. Otherwise the loading state is reported only when
        // there was nothing cached to show.
        if (onlyCache) {
            return
        } else {
            if (!cacheAvailable) {
                loadingState.invoke(PageState(10003))
            }
        }

        // 请求最新的数据
        launch {
            // The fresh request is launched after the cache emission, so coroutines started by the
            // launch calls are not guaranteed to finish in that order.
            loadVideoListTask(dramaSkuId, loadingState)
        }
    }

    /**
     * position carries a code, for example 602 from validPurchaseDrama or the unlock result code;
     * state carries the purchase kind, -1 when unknown. Collectors receive it only if they are
     * subscribed when it is emitted.
     */
    suspend fun emitPriceState(
        chapterNumber: Int,
        loaded: Boolean,
        position: Int,
        lockSwitch: Boolean = true,
        state: Int = -1,
        isBuffering: Boolean
    ) {
        // 通知刷新订阅数据源
        val priceState = PlaybackState(chapterNumber)
        priceState.loaded = loaded
        priceState.position = position
        priceState.enabled = lockSwitch
        priceState.state = state
        priceState.buffering = isBuffering
        _priceStateFlow.emit(priceState)
    }

    /**
     * 处理剧集购买操作
     * @param unlockParams 购买参数，包含章节信息等
     * @return 是否购买成功
     */
    internal suspend fun requestDramaPurchase(unlockParams: UnlockParams): Boolean {

        // 获取购买结果
        val dramaUnlock = suspendChapterUnlock(unlockParams)

        // Loading is cleared before the outcome is handled, whether the unlock succeeded or
        // failed.
        videoManager.loading = false

        var purchaseKind = -1

        if (dramaUnlock.isSuccess) {

            // 回写解锁数据
            purchaseKind = applyUnlockOrders(dramaUnlock.getOrNull()?.getChapterList())

            // 更新书架
            BookShelfHelper.addToShelf(
                videoManager.bookId,
                videoManager.bookSkuId,
                videoManager.getBookName2(),
                if (unlockParams.isUserAction()) 1 else 2,
                0, 0, true, false, "", 1, 1)

        } else {

            // Parsing the error data may throw; the exception is printed and the failure is still
            // reported below.
            try {
                // 错误码小于600的错误统一提示信息
                handlePurchaseError(dramaUnlock.getCode())

                // 错误码602时，同步更新解锁剩余次数和价格
                if (dramaUnlock.getCode() == 602) {
                    // The error body is parsed into a ChapterUnlockBean so the remaining ad count
                    // and chapter price can be refreshed.
                    dramaUnlock.getStrData()?.let {
                        val unlockBean = JsonUtils.fromJsonObject(
                            dramaUnlock.getStrData().toString(), ChapterUnlockBean::class.java
                        ) as ChapterUnlockBean

                        // 更新视频广告解锁剩余次数
                        videoManager.advertUnlock = unlockBean
                            .getPriceData()?.getAuc()

                        // 更新章节价格
                        priceManager
                            .updateChapterPrice(unlockParams.chapterNumber, unlockBean.getPriceData())

                        // 通知订阅者刷新
                        showPurchaseSuccess()
                    }
                }
            } catch (temp: Throwable) {
                temp.printStackTrace()
            }
        }

        // On success, purchaseKind becomes the kind of the first returned chapter, not the last
        // one used by applyUnlockOrders. For example, orders with kinds 1 and 3 report 1.
        if (dramaUnlock.isSuccess) {

            // 广告解锁成功后，更新解锁剩余次数
            if (unlockParams.isAdvert()) {

                // The ad-unlock count is read from the unlock result itself.
                videoManager.advertUnlock = dramaUnlock.getOrNull()?.getAuc()

                // 通知订阅者刷新
                showPurchaseRecharge()
            }

            dramaUnlock.getOrNull()?.let { beanResult ->
                if (!beanResult.getChapterList().isNullOrEmpty()) {
                    purchaseKind = beanResult.getChapterList()!![0].getPurchasedKind()
                }
            }

            behaviorManager.getCurrentPlayStatus(true, "", unlockParams.chapterNumber,
                purchaseKind == 3)

        } else {
            // 广告解锁失败，通知订阅者
            if (unlockParams.isAdvert()) {
                // 通知刷新订阅数据源
                showPurchaseFailure()
            }

            // 上报解锁失败
            val isAd = videoManager.isVipAccessible() && dramaUnlock.getCode() != 602

            // The failure report sends message and code joined by a dash, for example "msg-603",
            // and flags VIP access unless the code is 602.
            behaviorManager.getCurrentPlayStatus(false,
                "${dramaUnlock.getMessage()}-${dramaUnlock.getCode()}",
                unlockParams.chapterNumber,isAd)
        }

        Logger2.info(TAG2, "purchase number: "+unlockParams.chapterNumber+", autoToRecharge: "+unlockParams.isAutoToRecharge())

        // Sent in both cases, so price collectors always learn the outcome, with the result code
        // as position and purchaseKind as state.
        emitPriceState(unlockParams.chapterNumber, dramaUnlock.isSuccess, dramaUnlock.getCode(),
            unlockParams.isAutoToRecharge(), purchaseKind, unlockParams.isUserAction())

        return dramaUnlock.isSuccess
    }

    /**
     * Clears the chapter prices kept by priceManager when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()

        priceManager.clearAll()
    }

    @Suppress("unused")
    fun removeFromShelf(bookType: Int, bookId: String, skuId: String?) {
        currentChapter = bookType

        ImageCache.clearCache(skuId)

        BookDataSource.getInstance().updateBookType(bookType, bookId)

        ShelfSync.refresh()

        ToastUtils.show(ActivityStack.getAppManager().topActivity, R.string.removed_from_the_shelf)

        ReaderBehaviorManager.getInstance().combineWithBookFields(skuId, "自动")

        ActivityStack.getAppManager().finishActivity()
    }

    /**
     * buyType is 3 for an ad unlock, 2 with VIP access and 1 otherwise; an ad unlock wins even
     * when VIP access exists.
     */
    suspend fun suspendChapterUnlock(
        params: UnlockParams,
        cacheReady: Boolean = false,
        loadSource: Int = 1,
        deviceId: String = ""
    ): Result<ChapterUnlockBean> {
        Logger2.info(TAG2, "Drama start unlock chapter: ${params.chapterNumber}")

        // 是否是广告解锁
        val advert = params.isAdvert()

        val buyType = if (advert) {
            3
        } else if (videoManager.isVipAccessible()) {
            2
        } else {
            1
        }
        val unlockResult = ApiFactory.getInstance().execute(false,
            false, true, false) {
            suspendChapterUnlockRequest(
                buyType,
                params,
                loadSource,
                cacheReady,
                deviceId,
                this@PlayerVideoViewModel
                )
        }
        // The user asset is null on failure, and updateUserInfo is still called with that null.
        val asset = unlockResult.getOrNull()?.getUserAsset()
        updateUserInfo(asset)
        return unlockResult
    }

    /**
     * Skipped when VIP access is available.
     */
    fun toDramaPrice(chapterNumber: Int) {
        if (!videoManager.isVipAccessible()) {
            launch {
                toDramaPriceTask(chapterNumber, this@PlayerVideoViewModel)
            }
        }
    }

    /**
     * 根据解锁结果应用章节解锁状态以及视频播放URL，并更新相关缓存。
     *
     * 此函数负责接收来自服务器的解锁数据，并将这些数据应用到当前视频管理器以及其他缓存中。
     * 同时，它还会保存缓存，并通知订阅者购买成功。
     *
     * @param chapterList 包含解锁章节列表的对象，若为null则不处理任何解锁逻辑
     * @return Int 表示这些章节是如何被购买的类型。如果chapterList为null，
     * 则返回-1作为默认编码。
     */
    fun applyUnlockOrders(chapterList: List<ChapterUnlockBean.ChapterOrder>?): Int {
        val bookSkuId = videoManager.bookSkuId
        var purchaseKind = -1

        chapterList?.forEach { order ->

            purchaseKind = order.getPurchasedKind()

            // Apply the unlock status and playUrl to the video manager
            videoManager.chapters?.get(order.getOrder() - 1)?.apply {
                isUnlock = true
                isPurchase = true
                purchasedKind = purchaseKind
                playUrl = order.getPlayerUrl()
            }

            // The same fields are set in all three copies so playback, the chapter cache and the
            // stored result agree.
            val cacheManager = BookDirCache.instance

            // Apply the unlock status and playUrl to the chapter cache
            cacheManager.getChapter(
                BookDirCacheKey(bookSkuId), order.getOrder()
            )?.apply {
                isUnlock = true
                isPurchase = true
                purchasedKind = purchaseKind
                playUrl = order.getPlayerUrl()
            }

            // Apply the unlock status and playUrl to the video result
            cacheManager.getVideoResult(BookDirCacheKey(bookSkuId))?.apply {
                // Retrieve the chapter and apply the purchase status
                getChapters()?.firstOrNull {
                    it.chapterNumber == order.getOrder()
                }?.apply {
                    isUnlock = true
                    isPurchase = true
                    purchasedKind = purchaseKind
                    playUrl = order.getPlayerUrl()
                }
            }
        }

        // 保存最新设置完的缓存
        saveBookDirCache()

        // 通知订阅者 - 购买成功
        purchaseSuccess.postValue(true)

        // 返回购买类型
        return purchaseKind
    }

    /**
     * Writes the BookDirCache VideoResult as JSON under cacheKey, where loadVideoResult looks for
     * it on a later cold start. It gets the cache from the factory rather than the lazily built
     * field.
     */
    fun saveBookDirCache() {
        // 解锁成功后更新数据到磁盘
        val bookSkuId = videoManager.bookSkuId
        NetWorkCacheFactory.getCache(2, bookSkuId).put(
            cacheKey(bookSkuId), JsonUtils.toJson2(
                BookDirCache.instance.getVideoResult(BookDirCacheKey(bookSkuId))
            )
        )
    }

    fun updateUserInfo(asset: ChapterUnlockBean.UserAsset?) {
        launch {
            updateUserInfoTask(asset)
        }
    }

    fun dramaPurchase(unlockParams: UnlockParams) {
        launch {
            dramaPurchaseTask(unlockParams, this@PlayerVideoViewModel)
        }
    }

    /**
     * MethodState 3, 1 and 2 are set with setValue, so these helpers must be called on the main
     * thread.
     */
    fun showPurchaseSuccess() {
        methodState.value = MethodState(3)
    }

    fun showPurchaseFailure() {
        methodState.value = MethodState(1)
    }

    fun showPurchaseRecharge() {
        methodState.value = MethodState(2)
    }

    /**
     * @return true if auto unlock is switched on or VIP access is available
     */
    fun isVipOrLocked(): Boolean {
        // lockSwitch is true by default, so this returns true before the auto-unlock source has
        // given its value.
        return lockSwitch || videoManager.isVipAccessible()
    }

    /**
     * 处理充值成功后的逻辑
     * 包括刷新用户信息、更新钱包余额和解锁当前集数
     *
     * @param resultCode 充值结果码，RECHARGE_REQUEST_CODE表示充值成功
     */
    fun onRechargeResult(resultCode: Int) {
        // Only RECHARGE_REQUEST_CODE, 101, continues; any other result is ignored.
        if (resultCode != RECHARGE_REQUEST_CODE) {
            return
        }

        launch {
            // 获取用户信息和钱包信息
            MyApplication.globalContext.mMyApplicationViewModel.getSuspendUserInfo()
            val walletInfo = MyApplication.globalContext.mMyApplicationViewModel.currentWalletInfo

            // A missing wallet counts as balance 0. With an unlockCount of 0 and no subscription,
            // a null wallet takes the retention path.
            if ((walletInfo?.getBalance() ?: 0) == videoManager.unlockCount && !AccountInfo.isSubscribed()) {
                MyApplication.globalContext.mMyApplicationViewModel.refreshRechargeRetention(false)
            } else {
                // Otherwise the cached prices are dropped so the new balance is priced again for
                // the current chapter.
                priceManager.clearPriceCache()
                toDramaPrice(videoManager.currentChapterNum)
                viewModelScope.launch {
                    onRechargeResultDetail(this@PlayerVideoViewModel)
                }
            }

            // 自动解锁当前集数
            dramaPurchase(UnlockParams().apply {
                balanceInsufficient = false
                bookId = videoManager.bookId
                bookSkuId = videoManager.bookSkuId
                chapterNumber = videoManager.currentChapterNum
                // Whichever branch ran, the current chapter is purchased; lockType is 1 when
                // auto-unlock is off and there is no VIP access, and 0 otherwise.
                lockType = if (!isVipOrLocked()) 1 else 0
            })
        }
    }

    suspend fun awaitWalletRefresh(): Boolean {
        // Returns whatever the application view model returns; validPurchaseDrama ignores the
        // result.
        return MyApplication.globalContext.mMyApplicationViewModel.getWalletBalance()
    }

    /**
     * 清除缓存的视频结果
     */
    fun clearCachedVideoResult() {
        // Makes the next loadVideoResult read the directory or network cache again.
        cachedVideoResult = null
    }

    /**
     * Refreshes user info through the application-level view model.
     */
    fun refreshWallet() {
        MyApplication.globalContext.mMyApplicationViewModel.fetchUserInfo()
    }

    /** Posted true once a loaded chapter list has been sent to the player. */
    val videoLoading by lazy { MutableLiveData<Boolean>() }
    /** Recommendations for leaving the drama (scene "ExitBook"), shown on back. */
    fun exitBookRecommend(): MutableLiveData<RecommendBookBean> = recommendBookLiveData

    /** Recommendations after the last episode (scene "EndBook"). */
    fun endBookRecommend(): MutableLiveData<RecommendBookBean> = recommendBookData

    /** Status of the loaded drama from its chapter result, -1 while none is loaded. */
    fun getBookStatus(): Int = cachedVideoResult?.book?.bookStatus ?: -1
}
