/*
 * Drives the rewarded-ad chapter unlock in the video player activity, from consent and ad SDK
 * start-up through counting watched ads to unlocking. A request enters through tryInitVideoAdvert
 * or loadAndShowAd, goes through initConsentAndAds, and then either gathers consent and starts the
 * SDK via onConsentResolved, or prepares a VideoRewardedAdManager when the SDK is already up.
 * Every ad state change is routed to onAdvertCallback. It counts finished views in completeAdCount
 * and either unlocks through the activity's view model once getAdCountLimit is reached or opens a
 * follow-up dialog. The five dialog fields are shared state: each is cleared when dismissed, and
 * all are dismissed before any new state is handled and on destroy.
 */
package com.norsavan.android.app.ui.module.player.manager

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.util.Log
import app.behavior.BehaviorUtils
import app.behavior2.ChapterAdBehavior
import dagger.hilt.android.qualifiers.ActivityContext
import logging.Logger2
import app.prefs.PrefsStore
import dagger.hilt.android.scopes.ActivityScoped
import stack.ActivityStack
import com.norsavan.android.app.ad.AdFloatingLayerManager
import com.norsavan.android.app.ad.ConsentManager
import com.norsavan.android.app.ad.RewardedAdCloseListener
import com.norsavan.android.app.ad.RewardedAdCloseView
import com.norsavan.android.app.ad.RewardedAdState
import com.norsavan.android.app.ad.RewardedAdStateListener
import com.norsavan.android.app.ad.VideoRewardedAdManager
import com.norsavan.android.app.application.Initializer
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.ui.module.base.lifecycle.BaseLifecycleObserver
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.widget.dialog.BaseContentFragmentDialog
import com.norsavan.android.app.ui.module.widget.dialog.ad.AdCloseRemainDialog
import com.norsavan.android.app.ui.module.widget.dialog.ad.AdCountDownLoadingFragmentDialog
import com.norsavan.android.app.ui.module.widget.dialog.ad.AdLoadingTimeOutFragmentDialog
import com.norsavan.android.app.ui.module.widget.dialog.ad.AdNoRewardFragmentDialog
import com.norsavan.android.app.ui.module.widget.dialog.ad.AdProgressFragmentDialog
import com.applovin.mediation.MaxAd
import com.google.android.ump.FormError
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * 激励广告管理器 <br/>
 * 负责处理视频播放过程中的激励广告逻辑，包括广告的加载、展示、回调处理以及与视频播放流程的协调 <br/>
 * 主要职责包括：Google 合规同意、手动触发激励广告、跟踪广告状态变化（加载成功/失败、显示、完成等）、
 * 管理各种关联弹窗（广告加载中、进度条、无奖励、关闭剩余等） <br/>
 * @see VideoManager
 * @see VideoRewardedAdManager
 */
@ActivityScoped
class VideoAdvertManager @Inject constructor(
    @ActivityContext private val context: Context,
    private val videoManager: VideoManager
) : BaseLifecycleObserver() {
    /**
     * The injected context must be a VideoPlayer2Activity, since this cast throws
     * ClassCastException during construction otherwise; its viewModel is used to unlock the
     * chapter.
     */
    private val activity = context as VideoPlayer2Activity
    /**
     * Latched once by onConsentResolved with getAndSet, so the loading dialog and
     * Initializer.initAds run at most once per manager, even when the consent failure callback and
     * the immediate canRequestAds check both fire; nothing here resets it.
     */
    private val showRequested = AtomicBoolean(false)

    /**
     * Google 合规同意管理器 <br/>
     */
    private var consentManager: ConsentManager? = null

    /**
     * 激励广告管理器 <br/>
     * 负责激励广告的加载与展示 <br/>
     */
    private var adController: VideoRewardedAdManager? = null
    /**
     * Each dialog field holds the dialog of its kind that is currently shown, or null; the dismiss
     * helpers null them, so dismissing twice does nothing.
     */
    private var adCountDownDialog: AdCountDownLoadingFragmentDialog? = null
    private var adLoadingTimeOutDialog: AdLoadingTimeOutFragmentDialog? = null
    private var adProgressDialog: AdProgressFragmentDialog? = null
    private var adNoRewardDialog: AdNoRewardFragmentDialog? = null
    private var adCloseRemainDialog: AdCloseRemainDialog? = null
    /**
     * Views counted toward the current unlock, compared with getAdCountLimit; it drops back to 0
     * when the user closes an ad before its countdown ends.
     */
    private var completeAdCount = 0
    /**
     * Set by tryInitVideoAdvert so its start-up runs at most once.
     */
    private var initStarted = false

    /** 广告状态回调 <br/>
     * 根据激励广告的状态变化推进观看流程并显示对应弹窗
     */
    private   fun onAdvertCallback(state: RewardedAdState, ad: MaxAd?) {
        Logger2.log(TAG, "Advert call back state: $state, completeAdCount: $completeAdCount")
        // Runs before any branch so a loading or timeout dialog from the previous step never stays
        // under the next one; because dismissLoadingDialog clears adCountDownDialog first,
        // onAdLoadingDismissed returns early here.
        dismissAllDialogs()
        when (state) {
            // For the stage label, with completeAdCount 1 and a limit of 3 the label reads "2/3",
            // the ad now being shown.
            RewardedAdState.DISPLAYED -> {
                // 激励广告素材展示成功
                Initializer.promotionCode = ActivityStack.getInstance().getCurrentActivity()?.javaClass?.getCanonicalName()
                // 显示广告观看进度
                adController?.setStage("${completeAdCount + 1}/${getAdCountLimit()}")

                // The floating close layer is added only when a rule has a non-empty
                // advertisePlatform equal to the ad's network name; find takes the first match,
                // and with no match or a null ad no layer is shown.
                val campaignRuleList = MyApplication.globalContext.mMyApplicationViewModel.advertiseBlanketRules
                if (campaignRuleList.isNotEmpty() && ad != null) {
                    campaignRuleList.find { campaignRule ->
                        !TextUtils.isEmpty(campaignRule.advertisePlatform) &&
                                campaignRule.advertisePlatform == ad.getNetworkName()
                    }?.let { campaignRule ->
                        AdFloatingLayerManager.instance.showAdFloatingLayer(campaignRule, object : RewardedAdCloseListener {
                            override fun onClose(hostActivity: Activity?, rewardedAdCloseView: RewardedAdCloseView) {
                                // Closing after the countdown ends counts as a completed view,
                                // just like COMPLETE: with a limit of 2 and completeAdCount 1, it
                                // becomes 2 and the chapter unlocks.
                                if (rewardedAdCloseView.countDownFinished) {
                                    adController?.clearListener()
                                    hostActivity?.takeIf { !it.isDestroyed }?.finish() // 关闭广告页面

                                    completeAdCount++
                                    if (completeAdCount >= getAdCountLimit()) {
                                        activity.viewModel.advertUnlockChapter() // 已看满所需广告次数
                                    } else {
                                        showProgressDialog() // 查看广告进度条
                                    }
                                } else {
                                    // Closing early on the first ad offers the watch-again choice;
                                    // after at least one completed view it shows the no-reward
                                    // dialog, which states how many ads remain.
                                    if (0 == completeAdCount) {
                                        // 激励广告倒计时未结束, 再次观看选择
                                        showCloseRemainDialog(hostActivity, rewardedAdCloseView)
                                    } else {
                                        // 广告无法获取奖励 入口
                                        showNoRewardDialog(hostActivity, rewardedAdCloseView)
                                    }
                                }
                            }
                        })
                    }
                }
            }

            RewardedAdState.COMPLETE -> {
                // 激励视频广告播放完成（需要奖励）
                adController?.clearListener()

                // With a limit of 3, a count going from 2 to 3 unlocks, while going from 0 to 1
                // opens the progress dialog showing 1 of 3.
                completeAdCount++
                if (completeAdCount >= getAdCountLimit()) {
                    activity.viewModel.advertUnlockChapter() // 已看满所需广告次数
                } else {
                    showProgressDialog() // 查看广告进度条
                }
            }

            // Load and display failures both end in the timeout dialog, whose retry calls
            // loadAndShowAd again.
            RewardedAdState.LOAD_FAILED -> {
                // 激励视频广告加载失败
                adController?.clearListener()

                showLoadingTimeOutDialog()
            }

            // A loaded ad is shown at once, over the player activity.
            RewardedAdState.LOADED -> {
                // 激励视频广告已加载
                adController?.showAd(activity)
            }

            RewardedAdState.DISPLAY_FAILED -> {
                // 激励广告素材展示失败
                adController?.clearListener()

                showLoadingTimeOutDialog()
            }

            else -> {

            }

        }
    }

    /**
     * 初始化广告控制器 <br/>
     */
    private fun initAdController() {
        adController = VideoRewardedAdManager()
        val namespace = "is_requested_google_ump"
        // The first time the preference key is false, it is set to true and the ad is prepared
        // with a listener routed to onAdvertCallback; on later calls prepare is used with no
        // listener.
        if (!PrefsStore.getBooleanDefault(namespace)) {
            // 首次请求：准备广告并监听状态回调
            PrefsStore.putValue(namespace, true)
            adController?.prepareAndTrack(context as Activity, getPlacementId(), videoManager.bookSkuId, videoManager.currentChapterNum,
                object :RewardedAdStateListener{

                    override fun onStateChanged(
                        state: RewardedAdState,
                        ad: MaxAd?
                    ) {
                        onAdvertCallback(state,ad)
                    }
                }
                )
        } else {
            adController?.prepare(context as Activity, getPlacementId(), videoManager.bookSkuId, videoManager.currentChapterNum)
        }
    }

    /**
     * 启动视频广告初始化 <br/>
     */
    fun tryInitVideoAdvert() {
        // Start-up needs all three: not started yet, no VIP access, and ad unlocking enabled
        // app-wide.
        if (!initStarted && !videoManager.isVipAccessible() && MyApplication.globalContext.mMyApplicationViewModel.isAdvertUnlockEnabled()) {
            val unlockBean = videoManager.advertUnlock
            // A missing unlock bean or auct counts as 0, which skips start-up.
            if ((unlockBean?.auct ?: 0) > 0) {
                // 观看广告可用
                val namespace = "is_requested_google_ump"
                // Only when the preference key is already true, which in the code shown happens
                // only in initAdController; false is passed so no loading dialog appears.
                if (PrefsStore.getBooleanDefault(namespace)) {
                    // 已请求过 Google UMP
                    Logger2.log(TAG,  "Video advert init.")
                    initStarted = true
                    initConsentAndAds(false)
                }
            }
        }
    }

    private fun onConsentResolved(showLoading: Boolean) {
        // getAndSet returns the old value, so any second call sees true and returns.
        if (showRequested.getAndSet(true)) {
            return
        }
        if (showLoading) {
            showLoadingDialog()
        }
        Initializer.initAds()
    }

    fun dismissAllDialogs() {
        // Dismissal runs in this order; if one dismiss throws, the stack trace is printed and the
        // rest are skipped.
        try {
            dismissLoadingDialog()
            dismissTimeOutDialog()
            dismissProgressDialog()
            dismissNoRewardDialog()
            dismissCloseRemainDialog()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun showLoadingDialog() {

        // Each call replaces the field with a new dialog; its dismiss listener decides what comes
        // after loading.
        adCountDownDialog = AdCountDownLoadingFragmentDialog()
        adCountDownDialog!!.setDismissListener { dialog: DialogInterface? -> onAdLoadingDismissed( dialog) }
        adCountDownDialog!!.showDialog(context)
    }

    private fun onAdLoadingDismissed( dialog: DialogInterface?) {
        Logger2.log(TAG, "Ad loading dismiss, isReady: " + adController?.isAdReady())
        // A loading dialog closed through dismissLoadingDialog is already cleared, and the caller
        // decides what follows.
        if (adCountDownDialog == null) {
            return
        }
        // This is reached only when the dialog closed on its own; if the ad is still not ready, a
        // finished countdown means a timeout, and otherwise the completion count picks which
        // dialog to show.
        if (adController?.isAdReady()!=true) {
            // 广告未获取成功
            adController?.clearListener()

            if (adCountDownDialog?.isFinished()==true) {
                // 广告超过加载时长
                showLoadingTimeOutDialog() // 广告加载超时
            } else {
                // 网络原因（未知）
                if (completeAdCount > 0) {
                    showNoRewardDialogDefault() // 广告无法获取奖励
                } else {
                    showCloseRemainDialogDefault() // 激励广告再次观看选择
                }
            }
        }
    }

    private fun showCloseRemainDialog(hostActivity: Activity?, rewardedAdCloseView: RewardedAdCloseView?){
        // hostActivity is null when opened from the loading-dismiss path, so the dialog falls back
        // to the player context.
        adCloseRemainDialog = AdCloseRemainDialog(hostActivity ?: context)
        adCloseRemainDialog!!.setListener(object : BaseContentFragmentDialog.ContentCallback {

            // With an ad activity still present, retry resumes its countdown so the user keeps
            // watching; without one, a new ad is loaded.
            override fun onRetry() {
                if (hostActivity != null) {
                    rewardedAdCloseView?.countDownTimerResume()
                    dismissCloseRemainDialog()
                } else {
                    dismissCloseRemainDialog()
                    loadAndShowAd()
                }
            }
            override fun onClose() {
                adController?.clearListener()
                // A finished countdown counts as a completed view; otherwise progress is reset to
                // 0 and the ad activity is closed.
                if (rewardedAdCloseView?.countDownFinished == true) {
                    dismissCloseRemainDialog()
                    hostActivity?.takeIf { !it.isDestroyed }?.finish() // 关闭广告页面

                    // The prefix increment counts before comparing: with a limit of 2 and a count
                    // of 1, it becomes 2 and unlocks.
                    if (++completeAdCount >= getAdCountLimit()) {
                        activity.viewModel.advertUnlockChapter() // 已看满所需广告次数
                    } else {
                        showProgressDialog() // 查看广告进度条
                    }
                } else {
                    resetCompleteAdCount()
                    dismissCloseRemainDialog()
                    hostActivity?.takeIf { !it.isDestroyed }?.finish() // 关闭广告页面
                }
            }
        })
        adCloseRemainDialog!!.setOnShowListener { di: DialogInterface? -> onCloseRemainShown(rewardedAdCloseView, di) }
        adCloseRemainDialog!!.show()
    }

    private fun showCloseRemainDialogDefault() {
        showCloseRemainDialog(null, null)
    }

    private fun onCloseRemainShown(view: RewardedAdCloseView?, dialog: DialogInterface?) {
        // Pauses the ad's countdown while the dialog is visible; onRetry resumes it.
        view?.pause()
    }

    private fun showNoRewardDialog(hostActivity: Activity?, rewardedAdCloseView: RewardedAdCloseView?){
        adNoRewardDialog = AdNoRewardFragmentDialog(hostActivity?: context)
        // The remaining count, for example a limit of 3 with 1 completed gives 2.
        adNoRewardDialog!!.setLessAdCount(getAdCountLimit() - completeAdCount)
        adNoRewardDialog!!.setListener(object : BaseContentFragmentDialog.ContentCallback {

            override fun onRetry() {
                if (hostActivity != null) {
                    rewardedAdCloseView?.countDownTimerResume()
                    dismissNoRewardDialog()
                } else {
                    dismissNoRewardDialog()

                    // 广告点击打点
                    VideoManager.instance.advertUnlock?.let { session ->
                        BehaviorUtils.trackChapterAdClick(
                            ChapterAdBehavior(
                                "$completeAdCount/${session.aucn}",
                                session.si,
                                session.sn
                            )
                        )
                    }
                    loadAndShowAd()
                }
            }

            override fun onClose() {
                adController?.clearListener()
                if (rewardedAdCloseView?.countDownFinished==true) {
                    dismissNoRewardDialog()
                    hostActivity?.takeIf { !it.isDestroyed }?.finish() // 关闭广告页面

                    if (++completeAdCount >= getAdCountLimit()) {
                        activity.viewModel.advertUnlockChapter() // 已看满所需广告次数
                    } else {
                        showProgressDialog() // 查看广告进度条
                    }
                } else {
                    resetCompleteAdCount()
                    dismissNoRewardDialog()
                    hostActivity?.takeIf { !it.isDestroyed }?.finish() // 关闭广告页面
                }
            }
        })
        adNoRewardDialog!!.setOnShowListener { di: DialogInterface? -> onNoRewardShown(rewardedAdCloseView, di) }
        adNoRewardDialog!!.show()
    }

    private fun showNoRewardDialogDefault() {
        showNoRewardDialog(null, null )
    }

    private fun onNoRewardShown(view: RewardedAdCloseView?, dialog: DialogInterface?) {
        view?.pause()
    }

    private fun showProgressDialog() {
        adProgressDialog = AdProgressFragmentDialog()
        // The progress dialog gets the limit and the completed count, for example 3 and 1.
        adProgressDialog!!.setProgress(getAdCountLimit(), completeAdCount)
        adProgressDialog!!.setListener(object : BaseContentFragmentDialog.ContentCallback {
            override fun onRetry() {
                // 再次观看广告
                dismissProgressDialog()

                // 广告点击打点
                VideoManager.instance.advertUnlock?.let { session ->BehaviorUtils.trackChapterAdClick(ChapterAdBehavior(
                    "$completeAdCount/${session.aucn}", session.si, session.sn))
                }
                loadAndShowAd()
            }

            // Closing the progress dialog does not leave the flow; it moves on to the no-reward
            // dialog.
            override fun onClose() {
                dismissProgressDialog()
                showNoRewardDialogDefault() // 激励广告进度条关闭, 不再领取广告入口
            }
        })

        // 进度弹窗曝光打点
        VideoManager.instance.advertUnlock?.let { session ->BehaviorUtils.trackChapterAdView(ChapterAdBehavior(
            "$completeAdCount/${session.aucn}", session.si, session.sn)
        )
        }
        adProgressDialog!!.showDialog(context)
    }

    private fun showLoadingTimeOutDialog() {
        adLoadingTimeOutDialog = AdLoadingTimeOutFragmentDialog()
        adLoadingTimeOutDialog!!.setListener(object : BaseContentFragmentDialog.ContentCallback {
            override fun onRetry() {
                // 广告加载失败
                dismissTimeOutDialog()
                loadAndShowAd()
            }

            // With no completed views, closing just dismisses; otherwise it returns to the
            // progress dialog.
            override fun onClose() {
                // 广告加载失败
                dismissTimeOutDialog()
                // 已看过广告则回到进度弹窗
                if (completeAdCount>0) {
                    showProgressDialog()
                }
            }
        })
        adLoadingTimeOutDialog!!.showDialog(context)
    }

    /**
     * Dialogs are dismissed before the controller is destroyed and dropped, so later calls see a
     * null adController.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissAllDialogs()

        adController?.destroy()
        adController = null
    }

    fun loadAndShowAd() {
        // 尝试加载并展示激励视频广告
        if ((adController?.isAdReady()!=true) && PrefsStore.getBooleanDefault("is_requested_google_ump")) {
            showLoadingDialog()
        }
        // When adController is null, or the call yields null, the elvis falls back to consent and
        // SDK start-up with a loading dialog.
        adController?.showWithListener(
            getPlacementId(),
            videoManager.bookSkuId,
            videoManager.currentChapterNum,
            activity,
            object: RewardedAdStateListener{
                // 广告回调结果
                override fun onStateChanged(
                    state: RewardedAdState,
                    ad: MaxAd?
                ) {
                    onAdvertCallback(state,ad)
                }
            }
        ) ?: initConsentAndAds(true)
    }

    private fun dismissCloseRemainDialog() {
        if (adCloseRemainDialog != null) {
            adCloseRemainDialog!!.dismiss()
            adCloseRemainDialog = null
        }
    }

    /**
     * The field is cleared before dismissing so onAdLoadingDismissed sees null and returns without
     * opening another dialog.
     */
    private fun dismissLoadingDialog() {
        if (adCountDownDialog != null) {
            val dialog = adCountDownDialog!!
            adCountDownDialog = null
            dialog.dismissAllowingStateLoss()
        }
    }

    private fun dismissNoRewardDialog() {
        if (adNoRewardDialog != null) {
            adNoRewardDialog!!.dismiss()
            adNoRewardDialog = null
        }
    }

    private fun dismissProgressDialog() {
        if (adProgressDialog != null) {
            // The fragment-based dialogs close with dismissAllowingStateLoss, while the
            // close-remain and no-reward dialogs use dismiss.
            adProgressDialog!!.dismissAllowingStateLoss()
            adProgressDialog = null
        }
    }

    private fun dismissTimeOutDialog() {
        if (adLoadingTimeOutDialog != null) {
            adLoadingTimeOutDialog!!.dismissAllowingStateLoss()
            adLoadingTimeOutDialog = null
        }
    }
                
    private fun initConsentAndAds(showLoading: Boolean) {
        // Consent is gathered only while AppLovin is not initialized; otherwise the ad controller
        // is prepared directly.
        if (!Initializer.isAppLovinInitialized) {
            // 初始化 Google 合规同意
            consentManager = ConsentManager.getInstance(context)
            consentManager?.gatherConsent(context as Activity, object : ConsentManager.ConsentListener {
                override fun onConsentInfoUpdateSuccess() {

                }

                // On a failed consent info update the error code and message are logged, yet ads
                // still proceed if consent allows requests.
                override fun onConsentInfoUpdateFailure(error: FormError?) {
                    error?.let {
                        val logMsg = it.let { String.format("%s: %s", it.errorCode, it.message) }
                        Log.w(TAG, logMsg)
                    }
                    if (consentManager?.canRequestAds()==true) {
                        onConsentResolved(showLoading)
                    }
                }
            })

            // Covers consent that is already enough; if the failure callback also resolves,
            // showRequested keeps it to one run.
            if (consentManager?.canRequestAds()==true) {
                // 已可请求广告
                onConsentResolved(showLoading)
            }
        } else {
            // 广告 SDK 已初始化, 直接准备广告
            initAdController()
        }
    }

    /**
     * Used when the user gives up on an ad before its countdown ends, so the next attempt starts
     * from 0.
     */
    fun resetCompleteAdCount() {
        this.completeAdCount = 0
    }

    fun getPlacementId(): String {
        // The placement id passed to the ad controller is the current trace id from
        // BehaviorBookSource.
        return BehaviorBookSource.currentTraceId
    }

    private fun getAdCountLimit(): Int {
        // With no unlock data the limit is 0, so the first completed view already satisfies count
        // ≥ limit and unlocks.
        return videoManager.advertUnlock?.aucn ?: 0
    }

    companion object {
        const val TAG = "VideoAdvertManager"
    }
}
