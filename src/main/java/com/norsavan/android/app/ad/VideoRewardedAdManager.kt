/*
 * Drives one rewarded video placement for unlocking reader chapters through the AppLovin MAX SDK,
 * and acts as its own MaxRewardedAdListener. A caller first runs prepare or prepareAndTrack, which
 * pick the ad unit, fetch the MaxRewardedAd and start a load. showWithListener or showAd then
 * display the ad, and the SDK callbacks report each stage to a RewardedAdStateListener. Each
 * request, fill, show, click and close event is sent twice, first to BDBehaviorUtils and then to
 * BehaviorUtils, with the trace, book and chapter context stored by the latest prepare or show
 * call. After a hide or a display failure the next ad loads at once, while a failed load is
 * retried once after a delay.
 */
package com.norsavan.android.app.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import analytics.BDBehaviorUtils
import com.norsavan.android.app.application.MyApplication
import app.behavior.BehaviorUtils
import app.behavior2.AdBehavior
import com.norsavan.android.app.common.util.AnalyticsReporter
import com.norsavan.android.app.data.bean.ConfigBean
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class VideoRewardedAdManager : MaxRewardedAdListener {

    // Default ad unit, used when the config provides no usable rewarded unit.
    private var adUnitId: String = "YOUR_MAX_REWARDED_AD_UNIT_ID"
    private val adType: String = "reward"
    private val adPosition: String = "chapter_unlock"

    private var rewardedAd: MaxRewardedAd? = null
    /**
     * Counts automatic retries after a load failure. A value of 1 means a delayed retry is
     * scheduled or running, and the next failure resets it to 0 and stops retrying.
     */
    private var retryCount = 0
    /**
     * True from loadAd until onAdLoaded or onAdLoadFailed, so reloadIfNeeded can avoid starting a
     * second request while one is in flight.
     */
    private var loading = false
    private var listener: RewardedAdStateListener? = null

    /**
     * Bound to the looper of the thread that builds this object, or to the main looper when that
     * thread has none. Its only use is the delayed retry, which destroy cancels.
     */
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

    /**
     * Context copied into every analytics event; each prepare or show call overwrites it, so
     * events carry the values of the latest call.
     */
    private var traceId: String = ""
    private var bookId: String = ""
    private var chapterNum: Int = 0
    private var stage: String = ""
    private var loadStartTime: Long = 0L
    /**
     * Set in onAdDisplayed and read in onAdHidden to measure how long the ad stayed on screen.
     */
    private var displayTime: Long = 0L
    /**
     * Set by onUserRewarded and reset on display and on hide, so COMPLETE is sent only when a
     * reward arrived during the current showing.
     */
    private var rewarded: Boolean = false

    companion object {
        const val TAG = "VideoRewardedAdManager"
        const val READER_UNLOCK_LABEL = "阅读器解锁章节"
    }

    private fun resolveAdUnitId() {
        // Use the configured rewarded ad unit if one is present; otherwise keep the default.
        val viewModel = MyApplication.getInstance().appViewModel
        val ads = viewModel.advertiseSpaces
        if (ads.isEmpty()) return

        // Takes the first entry whose advertiseType and advertiseSpaceType are both 1 and whose id
        // is non-empty. If none matches, adUnitId keeps the value it already held, which may have
        // been set by an earlier call.
        val first = ads.firstOrNull { it.advertiseType == 1 && it.advertiseSpaceType == 1 && !TextUtils.isEmpty(it.advertiseSpaceId) }
        val id = first?.advertiseSpaceId
        if (!TextUtils.isEmpty(id)) {
            adUnitId = id!!
        }
    }

    /**
     * Returns without doing anything when the activity is null, finishing or destroyed. Otherwise
     * it stores the context and starts a load but leaves the listener unchanged, so a listener set
     * earlier still receives callbacks.
     */
    fun prepare(activity: Activity?, traceId: String, bookId: String, chapterNum: Int) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        resolveAdUnitId()

        this.traceId = traceId
        this.bookId = bookId
        this.chapterNum = chapterNum

        rewardedAd = MaxRewardedAd.getInstance(adUnitId, MyApplication.getInstance())
        rewardedAd?.setListener(this)
        loadAd()
    }

    fun prepareAndTrack(
        activity: Activity?,
        traceId: String,
        bookId: String,
        chapterNum: Int,
        listener: RewardedAdStateListener
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        resolveAdUnitId()

        this.traceId = traceId
        this.bookId = bookId
        this.chapterNum = chapterNum
        this.listener = listener

        // Track should-show before load/show.
        val props = HashMap<String, Any>()
        props["ad_position"] = adPosition
        props["ad_type"] = adType
        props["ad_unit"] = adUnitId
        // Read before rewardedAd is replaced below, so is_cache describes the instance from the
        // previous prepare. On the first call rewardedAd is null and the value is false.
        props["is_cache"] = isAdReady()
        props["trace_id"] = traceId
        props["book_id"] = bookId
        props["book_chapter_num"] = chapterNum
        AnalyticsReporter.trackAdsShouldShow(props)

        rewardedAd = MaxRewardedAd.getInstance(adUnitId, MyApplication.getInstance())
        rewardedAd?.setListener(this)
        loadAd()
    }

    fun isAdReady(): Boolean {
        return rewardedAd?.isReady == true
    }

    fun hasListener(): Boolean {
        return listener != null
    }

    fun clearListener() {
        listener = null
    }

    fun setStage(stage: String) {
        this.stage = stage
    }

    /**
     * Does nothing once destroy has cleared rewardedAd. Both reporters get the same AdBehavior
     * object, and page_id is switched only after BDBehaviorUtils has been called, so that call
     * gets the reader label and BehaviorUtils gets adPosition.
     */
    private fun loadAd() {
        val ad = rewardedAd ?: return
        loadStartTime = System.currentTimeMillis()
        loading = true
        ad.loadAd()

        val behavior = AdBehavior().apply {
            ad_type = adType
            ad_unit = adUnitId
            trace_id = traceId
            book_id = bookId
            book_chapter_num = chapterNum
            page_id = READER_UNLOCK_LABEL
        }
        BDBehaviorUtils.trackAdsRequest(behavior)
        behavior.page_id = adPosition
        BehaviorUtils.trackAdsRequest(behavior)
    }

    fun reloadIfNeeded() {
        // Skips the load while a delayed retry is pending, while a request is in flight, or when
        // an ad is already cached.
        if (retryCount != 0) return
        if (loading) return
        if (isAdReady()) return
        loadAd()
    }

    fun destroy() {
        // Cancels any pending retry first so it cannot call loadAd later, then detaches this
        // object from the SDK. After this, loadAd returns at once until prepare creates a new
        // instance.
        handler.removeCallbacksAndMessages(null)
        rewardedAd?.setListener(null)
        rewardedAd?.setRevenueListener(null)
        rewardedAd?.destroy()
        rewardedAd = null
        listener = null
    }

    private fun retryLoad() {
        loadAd()
    }

    fun showAd(activity: Activity?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        rewardedAd?.showAd(activity)
    }

    /**
     * Does not create the MaxRewardedAd itself, so prepare or prepareAndTrack must run first.
     * Without that, isAdReady is false and reloadIfNeeded ends in a loadAd that returns
     * immediately. When no ad is cached, nothing is shown now.
     */
    fun showWithListener(
        traceId: String,
        bookId: String,
        chapterNum: Int,
        activity: Activity?,
        listener: RewardedAdStateListener
    ) {
        this.traceId = traceId
        this.bookId = bookId
        this.chapterNum = chapterNum
        this.listener = listener

        // Track should-show before show.
        val props = HashMap<String, Any>()
        props["ad_position"] = adPosition
        props["ad_type"] = adType
        props["ad_unit"] = adUnitId
        props["is_cache"] = isAdReady()
        props["trace_id"] = traceId
        props["book_id"] = bookId
        props["book_chapter_num"] = chapterNum
        AnalyticsReporter.trackAdsShouldShow(props)

        if (isAdReady()) {
            rewardedAd?.showAd(activity)
        } else {
            reloadIfNeeded()
        }
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        loading = false
        Log.d(TAG, "onAdLoaded:$maxAd")

        // A loadStartTime of 0 means no start was recorded, and the duration falls back to 0
        // instead of the time since the epoch.
        val loadDuration = if (loadStartTime != 0L) System.currentTimeMillis() - loadStartTime else 0L

        val behavior = AdBehavior().apply {
            ad_type = adType
            ad_unit = adUnitId
            duration = loadDuration
            ad_network_name = maxAd.networkName
            ad_network_placement = maxAd.networkPlacement
            ad_revenue = maxAd.revenue.toString()
            trace_id = traceId
            book_id = bookId
            book_chapter_num = chapterNum
            is_success = true
            page_id = READER_UNLOCK_LABEL
        }
        BDBehaviorUtils.trackAdsFill(behavior)
        behavior.page_id = adPosition
        BehaviorUtils.trackAdsFill(behavior)

        listener?.onStateChanged(RewardedAdState.LOADED, maxAd)
        // Reset after a successful load so that a later failure again gets its one delayed retry.
        retryCount = 0
    }

    override fun onAdClicked(maxAd: MaxAd) {
        Log.d(TAG, "onAdClicked:$maxAd")

        val behavior = AdBehavior().apply {
            ad_type = adType
            ad_unit = adUnitId
            ad_network_name = maxAd.networkName
            ad_network_placement = maxAd.networkPlacement
            ad_revenue = maxAd.revenue.toString()
            trace_id = traceId
            book_id = bookId
            book_chapter_num = chapterNum
            page_id = READER_UNLOCK_LABEL
        }
        BDBehaviorUtils.trackAdsClick(behavior)
        behavior.page_id = adPosition
        BehaviorUtils.trackAdsClick(behavior)
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
        Log.d(TAG, "onAdDisplayFailed:$maxError")

        val behavior = AdBehavior().apply {
            ad_type = adType
            ad_unit = adUnitId
            ad_network_name = maxAd.networkName
            ad_network_placement = maxAd.networkPlacement
            ad_revenue = maxAd.revenue.toString()
            trace_id = traceId
            book_id = bookId
            book_chapter_num = chapterNum
            is_success = false
            ad_server_error = formatError(maxError)
            page_id = READER_UNLOCK_LABEL
        }
        BDBehaviorUtils.trackAdsShow(behavior)
        behavior.page_id = adPosition
        BehaviorUtils.trackAdsShow(behavior)

        listener?.onStateChanged(RewardedAdState.DISPLAY_FAILED, maxAd)
        // A failed display reloads straight away and leaves retryCount unchanged.
        loadAd()
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        Log.d(TAG, "onAdDisplayed:$maxAd")

        displayTime = System.currentTimeMillis()
        // Cleared here so that a reward left over from an earlier showing cannot mark this one
        // complete.
        rewarded = false

        val behavior = AdBehavior().apply {
            ad_type = adType
            ad_unit = adUnitId
            ad_network_name = maxAd.networkName
            ad_network_placement = maxAd.networkPlacement
            ad_revenue = maxAd.revenue.toString()
            trace_id = traceId
            book_id = bookId
            book_chapter_num = chapterNum
            is_success = true
            page_id = READER_UNLOCK_LABEL
        }
        BDBehaviorUtils.trackAdsShow(behavior)
        behavior.page_id = adPosition
        BehaviorUtils.trackAdsShow(behavior)

        listener?.onStateChanged(RewardedAdState.DISPLAYED, maxAd)
    }

    override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
        // The reward is recorded here; completion is reported from onAdHidden.
        rewarded = true
    }

    override fun onAdHidden(maxAd: MaxAd) {
        Log.d(TAG, "onAdHidden:$maxAd")

        val stayDuration = System.currentTimeMillis() - displayTime

        val behavior = AdBehavior().apply {
            ad_type = adType
            ad_unit = adUnitId
            duration = stayDuration
            ad_network_name = maxAd.networkName
            ad_network_placement = maxAd.networkPlacement
            ad_revenue = maxAd.revenue.toString()
            trace_id = traceId
            book_id = bookId
            book_chapter_num = chapterNum
            // Carries whatever setStage stored. stage is cleared only after this close event, so
            // each showing reports the stage that was set for it.
            ad_tag = stage
            page_id = READER_UNLOCK_LABEL
        }
        BDBehaviorUtils.trackAdsClose(behavior)
        behavior.page_id = adPosition
        BehaviorUtils.trackAdsClose(behavior)

        if (rewarded) {
            listener?.onStateChanged(RewardedAdState.COMPLETE, maxAd)
        }
        rewarded = false
        // Preloads the next ad so that a later showWithListener can find one ready.
        loadAd()

        stage=""
    }

    override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {
        loading = false
        Log.d(TAG, "onAdLoadFailed:$maxError")

        var loadDuration = 0L
        if (loadStartTime != 0L) {
            loadDuration = System.currentTimeMillis() - loadStartTime
            loadStartTime = 0L
        }

        val behavior = AdBehavior().apply {
            ad_type = adType
            // Qualified because the callback parameter of the same name shadows the field. The
            // event reports the field's value, not the SDK's argument.
            ad_unit = this@VideoRewardedAdManager.adUnitId
            duration = loadDuration
            ad_server_error = formatError(maxError)
            trace_id = traceId
            book_id = bookId
            book_chapter_num = chapterNum
            is_success = false
            page_id = READER_UNLOCK_LABEL
        }
        BDBehaviorUtils.trackAdsFill(behavior)
        behavior.page_id = adPosition
        BehaviorUtils.trackAdsFill(behavior)

        listener?.onStateChanged(RewardedAdState.LOAD_FAILED, null)

        // Allows at most one automatic retry per run of failures. On the first failure retryCount
        // goes from 0 to 1 and retryLoad is scheduled. If that retry fails too, retryCount is 1,
        // so it is reset to 0 and no further retry is posted.
        if (retryCount == 1) {
            retryCount = 0
            return
        }
        retryCount++
        val delayMs = TimeUnit.SECONDS.toMillis(2.0.pow(5.0).toLong())
        handler.postDelayed({ retryLoad() }, delayMs)
    }

    /**
     * A null error compares as code 0 and prints its fields as null. Only code -5001 appends the
     * waterfall after a second --> separator.
     */
    private fun formatError(error: MaxError?): String {
        if ((error?.code ?: 0) == -5001) {
            return "${error?.code}-->${error?.message}-->${error?.waterfall?.toString()}"
        }
        return "${error?.code}-->${error?.message}"
    }
}
