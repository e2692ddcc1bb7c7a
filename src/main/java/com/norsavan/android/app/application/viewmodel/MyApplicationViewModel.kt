/*
 * Holds app-wide state as replayed flows and derives settings from the latest server config. A
 * config arrives either from fetchConfig, which also saves it as JSON under "config", or from
 * fromCache, which replays that saved copy; the init collector runs preloadPayHost for each one.
 * The config getters read configState.replayCache[0] and fall back to "", empty lists, 0 or false
 * until a config has been emitted. Wallet, user and reward calls check UserSession login, call
 * ApiFactory through execute, and publish to walletInfo, rewardBadge and balanceIncreased.
 * verifyBookId turns a book id into a BookConvertBean on bookConvert.
 */
package com.norsavan.android.app.application.viewmodel

import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.AccountInfo
import app.account.UserSession
import app.params.LanguageConstant
import app.params.RequestInfo
import app.prefs.PrefsStore
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.JsonUtils
import com.norsavan.android.app.data.bean.BookConvertBean
import com.norsavan.android.app.data.bean.ConfigBean
import com.norsavan.android.app.data.bean.RechargeRetentionBean
import com.norsavan.android.app.data.bean.UserBean
import com.norsavan.android.app.data.bean.WalletInfoBean
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.mylist.MyListViewModel
import com.norsavan.android.app.ui.module.widget.WebViewPreloader
import logging.Logger2 as Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MyApplicationViewModel(application: MyApplication) : AndroidViewModel(application) {
    /**
     * Replay 1 with DROP_OLDEST means emit never suspends and replayCache holds only the newest
     * value, which is why the getters below read replayCache[0] as the current config.
     */
    private var config = MutableSharedFlow<ConfigBean>(1, 0, BufferOverflow.DROP_OLDEST)
    val configState: SharedFlow<ConfigBean> = config

    /**
     * isShowRewardBadge reads false until the first value is emitted here.
     */
    private var rewardBadge = MutableSharedFlow<Boolean>(1, 0, BufferOverflow.DROP_OLDEST)
    val rewardBadgeFlow: SharedFlow<Boolean> = rewardBadge

    /**
     * Public and mutable, so code outside this class can emit wallet data as well; updateFlowUser
     * and getWalletBalance publish here and currentWalletInfo reads the latest value.
     */
    var walletInfo = MutableSharedFlow<WalletInfoBean>(1, 0, BufferOverflow.DROP_OLDEST)
    val walletInfoFlow: SharedFlow<WalletInfoBean> = walletInfo

    /**
     * Within this class only emitBookConvert publishes here.
     */
    internal var bookConvert = MutableSharedFlow<BookConvertBean>(1, 0, BufferOverflow.DROP_OLDEST)
    val bookConvertFlow: SharedFlow<BookConvertBean> = bookConvert

    /**
     * No replay and no buffer: a value emitted while nothing collects is dropped, and emit
     * suspends until the init collector has taken it.
     */
    var rechargeRetention = MutableSharedFlow<RechargeRetentionBean?>()
    val rechargeRetentionFlow: SharedFlow<RechargeRetentionBean?> = rechargeRetention

    // 余额增加或订阅用户时发送 true
    private val balanceIncreased = MutableSharedFlow<Boolean>()
    /**
     * With no replay, a subscriber only sees signals emitted after it subscribed; the init
     * collector only logs them.
     */
    val balanceIncreasedFlow: SharedFlow<Boolean> = balanceIncreased


    /**
     * These collectors start with the view model and run until viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch {
            configState.collect {
                // 缓存H5链接域名，用于WebView预加载
                preloadPayHost()
            }
        }
        viewModelScope.launch {
            // Each value is handled in its own child coroutine, so a slow
            // RechargeRetentionCollector does not hold up this collector or an emitter waiting on
            // it.
            rechargeRetentionFlow.collect { bean ->
                launch {
                    Logger.log("rechargeRetention collect: $bean")
                    RechargeRetentionCollector(this).emit(bean)
                }
            }
        }
        viewModelScope.launch {
            balanceIncreasedFlow.collect { result ->
                Logger.log("balanceIncreased collect: $result")
            }
        }
    }
    /**
     * isBackground is inverted before loadRechargeRetention, so the default call passes false.
     */
    fun refreshRechargeRetention(isBackground: Boolean = true) {
        viewModelScope.launch {
            loadRechargeRetention(!isBackground)
        }
    }

    /**
     * Example: a rewards URL ending in "/{language_code}/rewards" with language "en" becomes
     * ".../en/rewards". Any exception while reading or replacing is printed and "" is returned.
     */
    val rewardsUrl: String
        get() {
            if (configState.replayCache.isNotEmpty()) {
                try {
                    val configResponse = configState.replayCache[0]
                    var url = configResponse.getAPP_URL().rewards
                    url = url.replace(LANGUAGE_CODE_PLACEHOLDER, RequestInfo.getLanguage())
                    return url
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            return ""
        }
    /**
     * Only the exact code "en" picks the nested en deeplink; any other language uses the top-level
     * one, and a missing object or deeplink gives "".
     */
    val payDeeplink: String
        get() {
            if (!configState.replayCache.isEmpty()) {
                val configResponse = configState.replayCache[0]
                return if (RequestInfo.getLanguage() == "en") configResponse.getAPP_PAY_URL()?.en?.deeplink ?: "" else configResponse.getAPP_PAY_URL()?.deeplink ?: ""
            }
            return ""
        }
    /**
     * The default language list is used both before any config and when the config has no language
     * list.
     */
    val appLanguages: List<String>
        get() {
            if (!configState.replayCache.isEmpty()) {
                val configResponse = configState.replayCache[0]
                return configResponse.getAPP_LANGUAGES() ?: LanguageConstant.defaultLanguage()
            }
            return LanguageConstant.defaultLanguage()
        }
    /**
     * Does nothing when logged out; a failed request leaves user and wallet state unchanged, and a
     * success goes through updateFlowUser.
     */
    suspend fun getSuspendUserInfo() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return
        }
        val res = ApiFactory.getInstance().execute { requestUserInfo() }
        res.getOrNull()?.run { updateFlowUser(this) }
    }
    /**
     * Uses its own Main scope rather than viewModelScope, so the work is not cancelled when the
     * view model is cleared; the balance request completes before fetchUserInfo is launched.
     */
    fun refreshWalletBalance() {
        CoroutineScope(Dispatchers.Main).launch {
            getWalletBalance()
            fetchUserInfo()
        }
    }

    /**
     * Returns true only when the user is logged in and the request yields a value, which is
     * emitted to walletInfo before returning.
     */
    suspend fun getWalletBalance(): Boolean {
        if (!UserSession.getInstance().isLoggedIn()) {
            return false
        }
        val walletBalance = ApiFactory.getInstance().execute { requestWalletBalance() }
        walletBalance.getOrNull()?.run {
            walletInfo.emit(this)
            return true
        }
        return false
    }

    /**
     * A book stored locally overrides the passed SKU id with its own bookSkuId; a missing book, or
     * one whose bookSkuId is null, keeps the argument.
     */
    private suspend fun requestBookSkuId(bookId: String?, bookSkuId: String? = ""): Result<String> {
        val book = BookDataSource.instance.getBookById(bookId)
        val realBookSkuId = book?.bookSkuId ?: bookSkuId
        return ApiFactory.getInstance().execute { requestBookSkuId(bookId, realBookSkuId) }
    }

    /**
     * Launched because emit is a suspend call; with replay 1 and DROP_OLDEST the emit itself does
     * not wait.
     */
    fun emitRewardBadge(isBadge: Boolean) {
        viewModelScope.launch {
            rewardBadge.emit(isBadge)
        }
    }

    val isShowRewardBadge: Boolean
        get() = if (rewardBadgeFlow.replayCache.isNotEmpty()) rewardBadgeFlow.replayCache[0] else false

    /**
     * Returns the object held in the replay cache, so changing its fields changes what later
     * readers of the cache see.
     */
    val currentWalletInfo: WalletInfoBean?
        get() = if (walletInfoFlow.replayCache.isNotEmpty()) walletInfoFlow.replayCache[0] else null

    /**
     * 当前余额是否不高于阅读页余额不足的阈值
     */
    val isBalanceLow: Boolean
        get() = (currentWalletInfo?.balance ?: 0) <= readerLessBalance

    /**
     * Login is checked after the 500 ms delay, not when the call is made; a failed request or null
     * result leaves the badge unchanged.
     */
    fun fetchRewardStatus() {
        viewModelScope.launch {
            delay(500)
            if (!UserSession.getInstance().isLoggedIn()) {
                return@launch
            }
            val rewardStatusBean = ApiFactory.getInstance().execute { requestRewardStatus() }.getOrNull() ?: return@launch
            emitRewardBadge(rewardStatusBean.isReward)
        }
    }
    /**
     * Reads AccountInfo.totalCount before and after UserSession.updateUserInfo; true goes to
     * balanceIncreased if the count rose or the user is subscribed. Example: 100 before and 150
     * after emits true, while 100 and 100 for an unsubscribed user emits false.
     */
    fun updateFlowUser(ub: UserBean?) {
        ub ?: return
        val tempTotalCount = AccountInfo.totalCount
        // Patches the wallet object already in the replay cache at once, so synchronous readers
        // see the new bonus and coins before the bean below is emitted.
        MyApplication.globalContext.mMyApplicationViewModel.currentWalletInfo?.let {
            it.bonus = ub.balanceVouchers
            it.coins = ub.balanceCoins
        }
        viewModelScope.launch(Dispatchers.Main) {
            val walletInfoBean = WalletInfoBean()
            walletInfoBean.bonus = ub.balanceVouchers
            walletInfoBean.coins = ub.balanceCoins
            walletInfo.emit(walletInfoBean)
        }
        UserSession.getInstance().updateUserInfo(ub)
        val nowCount = AccountInfo.totalCount
        // Launched because balanceIncreased has no buffer: emit suspends until its collector takes
        // the value.
        viewModelScope.launch {
            // 订阅用户|| 充值金额
            balanceIncreased.emit(nowCount > tempTotalCount || AccountInfo.isSubscribed)
        }
    }
    /**
     * Skips an empty id, and an id equal to oldBookSkuId unless isTheSame is set. Example: id "A"
     * with old "A" emits nothing, but the same call with isTheSame true emits.
     */
    private suspend fun emitBookConvert(bookId: String?, oldBookSkuId: String?, isTheSame: Boolean = false) {
        Logger.log("DramaIdFlow network start.")
        Logger.log("DramaIdFlow network end bookId: $bookId, bookSkuId: $bookId, oldBookSkuId: $oldBookSkuId")
        if (TextUtils.isEmpty(bookId)) {
            return
        }
        if (bookId.equals(oldBookSkuId) && !isTheSame) {
            return
        }
        val bookConvertBean = BookConvertBean()
        bookConvertBean.bookId = bookId
        bookConvertBean.bookSkuId = bookId
        bookConvert.emit(bookConvertBean)
    }

    /**
     * A failed SKU request passes null to emitBookConvert, which then returns without emitting.
     */
    fun verifyBookId(bookId: String?, bookSkuId: String? = "", isTheSame: Boolean = false) {
        if (TextUtils.isEmpty(bookId)) {
            Logger.log("DramaIdFlow verifyBookId bookId is empty.")
            return
        }
        Logger.log("DramaIdFlow verifyBookId, bookId: $bookId, bookSkuId: $bookSkuId")
        viewModelScope.launch {
            val skuResult = requestBookSkuId(bookId, bookSkuId)
            emitBookConvert(skuResult.getOrNull(), bookSkuId, isTheSame)
        }
    }
    fun fetchUserInfo() {
        viewModelScope.launch {
            getSuspendUserInfo()
        }
    }
    ///////////////////////////////////////////////////////////////////////
    // Config

    val releaseVersion: String
        get() {
            // Gives "" before any config or when the Android config or its releaseVersion is
            // missing, which makes isReleaseVersionSupported false.
            if (!configState.replayCache.isEmpty()) {
                val configResponse = configState.replayCache[0]
                return configResponse.getANDROID_APP_CONFIG()?.releaseVersion ?: ""
            }
            return ""
        }

    val faqsUrl: String
        get() {
            if (!configState.replayCache.isEmpty()) {
                try {
                    val configResponse = configState.replayCache[0]
                    var url = configResponse.getAPP_URL().faqs
                    url = url.replace(LANGUAGE_CODE_PLACEHOLDER, RequestInfo.getLanguage())
                    return url
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            return ""
        }

    /**
     * 获取Web H5链接
     *
     * @param index 0 reader, 1 user-center
     * @return Web H5链接
     */
    fun getWebUrl(index: Int): String {
        // Index 0 selects the reader URL and any other value, not just 1, selects the user-center
        // URL. With no config yet, this call starts fetchConfig and returns "" at once; the URL is
        // only available after that config arrives.
        if (!configState.replayCache.isEmpty()) {
            val configResponse = configState.replayCache[0]
            return if (index == 0) {
                configResponse.getAPP_URL().reader.replace(LANGUAGE_CODE_PLACEHOLDER, RequestInfo.getLanguage())
            } else {
                configResponse.getAPP_URL().userCenter.replace(LANGUAGE_CODE_PLACEHOLDER, RequestInfo.getLanguage())
            }
        } else {
            fetchConfig()
        }
        return ""
    }

    /**
     * 阅读页余额不足的阈值
     *
     * @return 阅读页余额不足的阈值
     */
    val readerLessBalance: Int
        get() {
            // isBalanceLow compares against this value. Example: a balance of 5 with a threshold
            // of 10 is low. With no config the threshold is 0, so a missing wallet, whose balance
            // is read as 0, still counts as low.
            if (!configState.replayCache.isEmpty()) {
                val configResponse = configState.replayCache[0]
                return if (configResponse.getAD_INITIALIZE_TIME() != null) configResponse.getAD_INITIALIZE_TIME().reader_less_balance else 0
            }
            return 0
        }

    /**
     * 是否满足领取每日免费金币条件
     *
     * @return 是否满足领取每日免费金币条件
     */
    val isDailyBonusPullEnabled: Boolean
        get() {
            // Stays false before any config or when the config has no daily bonus section.
            var isPullEnabled = false
            if (!configState.replayCache.isEmpty()) {
                val configResponse = configState.replayCache[0]
                val dailyBonus = configResponse.getPULL_DAILY_BONUS()
                if (dailyBonus != null) {
                    isPullEnabled = dailyBonus.isPull_enable
                }
            }

            return isPullEnabled
        }

    /**
     * 获取是否命中广告空位的信息
     *
     * @return 是否命中广告空位的信息
     */
    val advertiseSpaces: List<ConfigBean.AdvertiseSpaceBean>
        get() {
            if (!configState.replayCache.isEmpty()) {
                val configResponse = configState.replayCache[0]
                return if (configResponse.getADVERTISE_SPACE() != null) configResponse.getADVERTISE_SPACE() else listOf()
            }
            return listOf()
        }

    /**
     * 配置信息-广告位规则获取
     *
     * @return 广告位规则
     */
    val advertiseBlanketRules: List<ConfigBean.AdvertiseBlanketRuleBean>
        get() {
            if (!configState.replayCache.isEmpty()) {
                val configResponse = configState.replayCache[0]
                return if (configResponse.getADVERTISE_BLANKET_RULE() != null) configResponse.getADVERTISE_BLANKET_RULE() else listOf()
            }
            return listOf()
        }

    /**
     * 请求配置信息
     */
    fun fetchConfig() {
        // A failed request or a null body changes nothing. On success the config is emitted first,
        // which sets off preloadPayHost through the init collector, and is then saved as JSON
        // under "config" for fromCache.
        viewModelScope.launch {
            val res = ApiFactory.getInstance().execute { requestConfig() }
            if (res.isSuccess) {
                val configBean = res.getOrNull()
                if (configBean != null) {
                    config.emit(configBean)
                    PrefsStore.putValue("config", JsonUtils.toJson2(configBean))
                }
            }
        }
    }

    /**
     * 从本地缓存读取配置信息
     */
    fun fromCache() {
        // Reads the JSON saved by fetchConfig; nothing is emitted unless a ConfigBean comes back,
        // and any exception while reading or parsing is printed and swallowed.
        try {
            val configBean: Any? = JsonUtils.fromJson(PrefsStore.getString("config", ""), ConfigBean::class.java)
            if (configBean != null && configBean is ConfigBean) {
                // The emit is launched, so the config may appear in replayCache only after this
                // coroutine runs, not when fromCache returns.
                viewModelScope.launch(Dispatchers.Main) {
                    config.emit(configBean)
                }
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * 判断reader的url是否匹配
     *
     * @param url 需要匹配的url
     * @return 是否匹配
     */
    fun matchesReaderUrl(url: String?): Boolean {
        // Uses exact string equality with the language-substituted reader URL, so a URL with
        // another language code or an added query does not match, and null never matches.
        if (!configState.replayCache.isEmpty()) {
            val configResponse = configState.replayCache[0]
            return getWebUrl(0) == url
        }
        return false
    }

    /**
     * Compares the dot-separated parts as integers one segment at a time, e.g. "1.10.0" is newer
     * than "1.2.0"; a missing part counts as 0. An empty or non-numeric releaseVersion throws
     * inside parseInt and yields false.
     */
    val isReleaseVersionSupported: Boolean
        get() {
            try {
                // 配置下发的版本
                val releaseVersionLocalVersion =
                    releaseVersion.split(".").map { Integer.parseInt(it) }
                // 需要达到的最低版本
                val releaseVersionOnlineVersion =
                    "1.2.0".split(".").map { Integer.parseInt(it) }
                // Example: "1.2" gives [1, 2] against [1, 2, 0]; the first two parts match, the
                // missing third part counts as 0 and equals 0, so the loop ends and the result is
                // true.
                for (i in 0 until maxOf(releaseVersionLocalVersion.size, releaseVersionOnlineVersion.size)) {
                    val local = releaseVersionLocalVersion.getOrElse(i) { 0 }
                    val online = releaseVersionOnlineVersion.getOrElse(i) { 0 }
                    if (local != online) return local > online
                }
                return true
            } catch (throwable: Throwable) {
                return false
            }
        }

    /** What a new config sets off (ConfigCollector). */
    internal fun updateConfig() = preloadPayHost()

    /**
     * The host is saved under "pay_host" only when the reader URL is non-empty, but
     * WebViewPreloader is updated every time, with "" when there is no URL or no host. getWebUrl
     * does not fetch here, because a config is already cached.
     */
    private fun preloadPayHost() {
        if (!configState.replayCache.isEmpty()) {
            val configResponse = configState.replayCache[0]
            try {
                val url = getWebUrl(0)
                val host = if (TextUtils.isEmpty(url)) "" else Uri.parse(url).host ?: ""
                if (!TextUtils.isEmpty(url)) {
                    PrefsStore.putValue("pay_host", host)
                }
                // 预加载_WebView_H5
                WebViewPreloader.getInstance().updateHost(host)
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }

    /**
     * The flag is read through MyApplication.globalContext's view model; when it is false, nothing
     * is launched.
     */
    fun claimDailyBonus() {
        // 是否满足领取每日免费金币条件
        if (!MyApplication.globalContext.mMyApplicationViewModel.isDailyBonusPullEnabled) return
        viewModelScope.launch {
            notifyDailyBonus()
        }
    }

    companion object {
        /**
         * Token in config URLs that getWebUrl, rewardsUrl and faqsUrl replace with
         * RequestInfo.getLanguage().
         */
        const val LANGUAGE_CODE_PLACEHOLDER = "{language_code}"
    }

    /** After a sign-in: wallet, user info and reward badge are fetched again for the new user. */
    fun refreshHome() {
        // refreshWalletBalance fetches user info after the wallet request, while fetchRewardStatus
        // runs alongside it after its own 500 ms delay.
        refreshWalletBalance()
        fetchRewardStatus()
    }
    /** The rewards page URL, once for each config that arrives (the latest one first). */
    val urlFlow: Flow<String?>
        get() = configState.map { rewardsUrl }

    /** Asks for the config again; its rewards URL then comes through urlFlow. */
    fun refreshUrl() = fetchConfig()

    /** Each time the home screen resumes, the reward badge status is asked for again. */
    fun onHomeResume() = fetchRewardStatus()

    /**
     * Created with an empty SavedStateHandle on the first loadReadingHistory call, then reused for
     * the life of this view model.
     */
    private val shelfLoader by lazy { MyListViewModel(SavedStateHandle()) }

    /**
     * Fetches the signed-in user's shelf with its reading progress into the local books; the
     * screens hear of it through BookKey.bookShelfChanged.
     */
    fun loadReadingHistory() = shelfLoader.fetchBookShelfBooks()
    /**
     * 章节广告解锁是否开启: the config names the rewarded ad space of the chapter unlock
     * (advertiseType 1, advertiseSpaceType 1, the one VideoRewardedAdManager loads).
     */
    fun isAdvertUnlockEnabled(): Boolean =
        advertiseSpaces.any { it.advertiseType == 1 && it.advertiseSpaceType == 1 && !TextUtils.isEmpty(it.advertiseSpaceId) }
}
