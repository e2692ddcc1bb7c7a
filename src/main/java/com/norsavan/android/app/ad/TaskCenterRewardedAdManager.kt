/*
 * Manages one shared rewarded MAX ad for the task center. initAd picks the ad unit from the app
 * config, creates the MaxRewardedAd, registers this object as its listener and starts the first
 * load. The MAX callbacks pass state changes to the single registered RewardedAdStateListener and
 * send request, fill, show, click and close events to two analytics trackers. A new load starts
 * after the ad is hidden or fails to display. Load failures get one delayed retry on mainHandler,
 * and the loading and retryCount flags stop preloadAd from starting overlapping loads. destroyAd
 * tears everything down, so initAd must run again before any further load.
 */
package com.norsavan.android.app.ad

import analytics.BDBehaviorUtils
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.behavior.BehaviorUtils
import app.behavior2.AdBehavior
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.AnalyticsReporter
import com.norsavan.android.app.data.bean.ConfigBean
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * 任务中心激励视频广告管理器
 */
class TaskCenterRewardedAdManager private constructor() : MaxRewardedAdListener {
    /**
     * This is 0 normally and 1 while a delayed retry is pending after a first consecutive load
     * failure.
     */
    private var retryCount: Int = 0
    private var rewardedAd: MaxRewardedAd? = null
    private var listener: RewardedAdStateListener? = null
    private var adUnitId = "YOUR_REWARDED_AD_UNIT_ID"
    private val adType = "reward"
    private val adPosition = "task_ad"
    private val adTitle = "福利社广告"
    /**
     * Retries are posted here, on the looper of the thread that first creates the singleton, or on
     * the main looper if that thread has none.
     */
    private val mainHandler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    /**
     * A value of 0 means no load is being timed; loadDuration holds the last measured load time
     * and is attached to later click, show and close events.
     */
    private var loadStartTime = 0L
    private var loadDuration = 0L
    private var displayTime = 0L
    /**
     * Set true by loadAd and cleared by both load callbacks, so preloadAd does not start a second
     * load while one is in flight.
     */
    private var loading: Boolean = false

    companion object {
        const val TAG = "TaskCenterRewardedAdManager"
        /**
         * The JvmName gives the lazy property's getter its own JVM name, so it does not clash with
         * the public getInstance() below.
         */
        @get:JvmName("lazyInstance")
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TaskCenterRewardedAdManager()
        }

        fun getInstance(): TaskCenterRewardedAdManager = instance
    }

    /**
     * Returns without creating anything if the activity is null, finishing or destroyed, in which
     * case rewardedAd stays unset and loadAd does nothing.
     */
    fun initAd(context: Activity?) {
        if (context == null || context.isFinishing || context.isDestroyed) return

        val adSpaceList = MyApplication.getInstance().viewModel.advertiseSpaces
        if (adSpaceList.isNotEmpty()) {
            var advertiseSpaceBean: ConfigBean.AdvertiseSpaceBean? = null

            for (spaceBean in adSpaceList) {
                // The first space with advertiseType 1, advertiseSpaceType 2 and a non-empty ID
                // wins; if none matches, the adUnitId already held is kept.
                if (spaceBean.advertiseType == 1 && spaceBean.advertiseSpaceType == 2
                    && !TextUtils.isEmpty(spaceBean.advertiseSpaceId)
                ) {
                    advertiseSpaceBean = spaceBean
                    break
                }
            }
            val adUnitId = advertiseSpaceBean?.advertiseSpaceId ?: ""

            if (!TextUtils.isEmpty(adUnitId)) {
                this.adUnitId = adUnitId // 使用广告位ID
            }
        }

        // The listener must be attached before loadAd, so the load result reaches the callbacks
        // below.
        rewardedAd = MaxRewardedAd.getInstance(this.adUnitId, MyApplication.getInstance())
        rewardedAd?.setListener(this)

        loadAd()
    }

    /**
     * A null error takes the short branch, because its code defaults to 0, and yields
     * "null-->null".
     */
    fun formatError(error: MaxError?): String {
        // -5001: load failure, the waterfall details are appended
        return if ((error?.code ?: 0) == -5001) {
            "${error?.code}-->${error?.message}-->${error?.waterfall}"
        } else {
            "${error?.code}-->${error?.message}"
        }
    }

    fun loadAd() {
        // This is a no-op before initAd or after destroyAd, when no ad instance exists.
        if (rewardedAd != null) {
            loadStartTime = System.currentTimeMillis()
            loading = true
            rewardedAd?.loadAd()

            // The same behavior object goes to both trackers: the first receives it tagged with
            // adTitle, then it is re-tagged with adPosition for the second. Every event below
            // follows this order.
            val requestBehavior = AdBehavior().apply {
                setAdType(adType)
                setAdUnitId(adUnitId)
                setPlacement(adTitle)
            }
            BDBehaviorUtils.trackAdsRequest(requestBehavior) // 广告请求
            requestBehavior.setPlacement(adPosition)
            BehaviorUtils.trackAdsRequest(requestBehavior) // 广告请求
        }
    }

    fun preloadAd() {
        // A non-zero retryCount means a retry is already scheduled, so starting another load here
        // would overlap it.
        if (retryCount != 0) return
        if (loading || isReady()) return
        loadAd()
    }

    fun destroyAd() {
        // Drops any pending retry post, so a scheduled loadAd cannot run after teardown.
        mainHandler.removeCallbacksAndMessages(null)

        rewardedAd?.setListener(null)
        rewardedAd?.setRevenueListener(null)

        rewardedAd?.destroy()
        rewardedAd = null

        listener = null
    }

    fun showAd(context: Activity?) {
        if (context == null || context.isFinishing || context.isDestroyed) return

        rewardedAd?.showAd(context)
    }

    fun showAdWithListener(context: Activity?, listener: RewardedAdStateListener) {
        // This replaces any earlier listener, and only the latest caller receives state changes.
        this.listener = listener

        val map = HashMap<String, Any>()
        map["ad_position"] = adPosition
        map["ad_type"] = adType
        map["ad_unit"] = adUnitId
        // is_cache records whether an ad was already loaded when the show was requested.
        map["is_cache"] = isReady()

        AnalyticsReporter.trackAdsShouldShow(map)

        if (isReady()) {
            rewardedAd?.showAd(context)
        } else {
            // Nothing is shown automatically later; the listener gets LOADED, and the caller must
            // request the show again.
            preloadAd()
        }
    }

    override fun onAdClicked(ad: MaxAd) {
        Log.d(TAG, "onAdClicked:$ad")

        val clickBehavior = AdBehavior().apply {
            setAdType(adType)
            setAdUnitId(adUnitId)
            setLoadDuration(loadDuration)
            setNetworkName(ad.networkName)
            setNetworkPlacement(ad.networkPlacement)
            setRevenue(ad.revenue.toString())
            setPlacement(adTitle)
        }

        BDBehaviorUtils.trackAdsClick(clickBehavior) // 广告点击
        clickBehavior.setPlacement(adPosition)
        BehaviorUtils.trackAdsClick(clickBehavior) // 广告点击
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        Log.d(TAG, "onAdDisplayFailed:$error")

        listener?.onStateChanged(RewardedAdState.DISPLAY_FAILED, ad)

        val showBehavior = AdBehavior().apply {
            setAdType(adType)
            setAdUnitId(adUnitId)
            setLoadDuration(loadDuration)
            setNetworkName(ad.networkName)
            setNetworkPlacement(ad.networkPlacement)
            setRevenue(ad.revenue.toString())
            setSuccess(false)
            setErrorMessage(formatError(error))
            setPlacement(adTitle)
        }

        BDBehaviorUtils.trackAdsShow(showBehavior) // 广告展示
        showBehavior.setPlacement(adPosition)
        BehaviorUtils.trackAdsShow(showBehavior) // 广告展示

        // A failed display consumes the ad, so a fresh one is requested right away.
        loadAd()
    }

    override fun onAdDisplayed(ad: MaxAd) {
        Log.d(TAG, "onAdDisplayed:$ad")

        listener?.onStateChanged(RewardedAdState.DISPLAYED, ad)

        displayTime = System.currentTimeMillis()

        val showBehavior = AdBehavior().apply {
            setAdType(adType)
            setAdUnitId(adUnitId)
            setLoadDuration(loadDuration)
            setNetworkName(ad.networkName)
            setNetworkPlacement(ad.networkPlacement)
            setRevenue(ad.revenue.toString())
            setSuccess(true)
            setPlacement(adTitle)
        }

        BDBehaviorUtils.trackAdsShow(showBehavior) // 广告展示
        showBehavior.setPlacement(adPosition)
        BehaviorUtils.trackAdsShow(showBehavior) // 广告展示
    }

    override fun onAdHidden(ad: MaxAd) {
        Log.d(TAG, "onAdHidden:$ad")

        // The close of the ad is reported to the listener as COMPLETE.
        listener?.onStateChanged(RewardedAdState.COMPLETE, ad)

        val behavior = AdBehavior().apply {
            setAdType(adType)
            setAdUnitId(adUnitId)
            setLoadDuration(loadDuration)
            setNetworkName(ad.networkName)
            setNetworkPlacement(ad.networkPlacement)
            setRevenue(ad.revenue.toString())
            setPlacement(adTitle)
        }

        BDBehaviorUtils.trackAdsClose(behavior) // 广告关闭
        behavior.setPlacement(adPosition)
        BehaviorUtils.trackAdsClose(behavior) // 广告关闭

        // Starts loading the next ad as soon as this one closes, so the next show finds it ready.
        loadAd()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        loading = false

        Log.d(TAG, "onAdLoadFailed:$error")

        listener?.onStateChanged(RewardedAdState.LOAD_FAILED, null)

        // The duration is measured only if this load was timed, and loadStartTime is reset so a
        // stale start is not reused.
        if (loadStartTime != 0L) {
            loadDuration = System.currentTimeMillis() - loadStartTime
            loadStartTime = 0L
        }

        val adBehavior = AdBehavior().apply {
            setAdType(adType)
            setAdUnitId(this@TaskCenterRewardedAdManager.adUnitId)
            setLoadDuration(loadDuration)
            setSuccess(false)
            setErrorMessage(formatError(error))
            setPlacement(adTitle)
        }

        BDBehaviorUtils.trackAdsFill(adBehavior) // 广告填充
        adBehavior.setPlacement(adPosition)
        BehaviorUtils.trackAdsFill(adBehavior) // 广告填充

        // Retries once after a fixed delay, then gives up until the next load
        when (retryCount) {
            // After a second consecutive failure the counter is reset, so a later preloadAd or
            // show can try again.
            1 -> retryCount = 0
            else -> {
                // 2.0.pow(5.0) is 32, so the retry loadAd is posted 32 seconds (32000 ms) later.
                retryCount++
                val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(5.0).toLong())
                mainHandler.postDelayed({ this@TaskCenterRewardedAdManager.loadAd() }, delayMillis)
            }
        }
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {

    }

    override fun onAdLoaded(ad: MaxAd) {
        loading = false

        Log.d(TAG, "onAdLoaded:$ad")

        listener?.onStateChanged(RewardedAdState.LOADED, ad)

        loadDuration = if (loadStartTime != 0L) {
            System.currentTimeMillis() - loadStartTime
        } else {
            0
        }

        val behavior = AdBehavior().apply {
            // This placement is overwritten by adTitle below, so the first tracker still sees
            // adTitle, as in the other events.
            setPlacement(adPosition)
            setAdType(adType)
            setAdUnitId(adUnitId)
            setLoadDuration(loadDuration)
            setNetworkName(ad.networkName)
            setNetworkPlacement(ad.networkPlacement)
            setRevenue(ad.revenue.toString())
            setSuccess(true)
            setPlacement(adTitle)
        }

        BDBehaviorUtils.trackAdsFill(behavior) // 广告填充
        behavior.setPlacement(adPosition)
        BehaviorUtils.trackAdsFill(behavior) // 广告填充

        // A success clears any retry state, so a later failure again gets its one retry.
        retryCount = 0
    }

    fun clearListener() {
        listener = null
    }

    /**
     * Returns false when no ad instance exists, before initAd or after destroyAd.
     */
    fun isReady(): Boolean {
        return rewardedAd?.isReady ?: false
    }
}
