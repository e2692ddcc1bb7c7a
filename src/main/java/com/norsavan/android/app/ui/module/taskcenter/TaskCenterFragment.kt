/*
 * Hosts a web task page in a WebView and connects it to native features through a set of
 * JavaScript bridge objects. Each bridge reads a JSON payload with Gson, does native work such as
 * analytics, navigation, rewarded ads, Facebook email binding, ratings or sharing, and usually
 * replies by running `callback(undefined, result)` in the same WebView. initView configures the
 * WebView, registers the bridges and installs the clients. loadData loads the page, starts consent
 * gathering and watches the login state. The rewarded-ad path and the Facebook-binding path each
 * carry a callback name or the original request JSON from the page's call until the native result
 * is sent back. The fields webView, pageUrl, the dialog references and bindFbEmailCallback are the
 * state these paths share.
 */
package com.norsavan.android.app.ui.module.taskcenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.toast.ToastUtils
import com.norsavan.android.app.R
import com.norsavan.android.app.ad.AdFloatingLayerListener
import com.norsavan.android.app.ad.AdFloatingLayerManager
import com.norsavan.android.app.ad.ConsentManager
import com.norsavan.android.app.ad.RewardedAdCloseView
import com.norsavan.android.app.ad.RewardedAdState
import com.norsavan.android.app.ad.RewardedAdStateListener
import com.norsavan.android.app.ad.TaskCenterRewardedAdManager
import com.norsavan.android.app.application.Initializer
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.DisplayUtils
import com.norsavan.android.app.common.util.MimeTypeUtils
import com.norsavan.android.app.common.util.ShareHelper
import com.norsavan.android.app.common.util.StatusBarUtil2
import com.norsavan.android.app.common.util.SystemSecurityUtils
import com.norsavan.android.app.common.util.ThreadUtils as Utils
import com.norsavan.android.app.common.util.AcceptHeaderChecker
import com.norsavan.android.app.data.bean.AdResultCallbackBean
import com.norsavan.android.app.data.bean.BindFbEmailRequestBean
import com.norsavan.android.app.data.bean.BridgeBadge
import com.norsavan.android.app.data.bean.DeviceInfoBean
import com.norsavan.android.app.data.bean.H5Callback
import com.norsavan.android.app.data.bean.OpenPageBean
import com.norsavan.android.app.data.bean.PayUserInfoBean
import com.norsavan.android.app.data.bean.RewardsAdRequestBean
import com.norsavan.android.app.data.bean.RewardsRequestAdCallback
import com.norsavan.android.app.data.bean.SceneBookBean
import com.norsavan.android.app.data.bean.ShareTaskBean
import com.norsavan.android.app.data.bean.ToastCallback
import com.norsavan.android.app.data.bean.UserMergedBookBean
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.databinding.FragmentTaskCenterBinding
import com.norsavan.android.app.ui.module.widget.RatingDialog
import com.norsavan.android.app.ui.module.widget.dialog.BaseContentFragmentDialog
import com.norsavan.android.app.ui.module.widget.dialog.ad.AdCloseRemainDialog
import com.norsavan.android.app.ui.module.widget.dialog.ad.AdCountDownLoadingFragmentDialog
import com.norsavan.android.app.ui.module.widget.dialog.ad.AdLoadingTimeOutFragmentDialog
import com.applovin.mediation.MaxAd
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.ump.FormError
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import app.account.AccountInfo
import app.account.UserSession
import stack.ActivityStack
import app.behavior.BehaviorUtils
import app.behavior2.AppErrorBehavior
import cookie.CookieSync
import device.DeviceUtils
import logging.Logger2
import app.params.RequestInfo
import app.prefs.PrefsStore
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

@AndroidEntryPoint
class TaskCenterFragment : Hilt_TaskCenterFragment<FragmentTaskCenterBinding, TaskCenterViewModel>() {
    companion object {
        /**
         * Tag used by every Logger2 and Log call in this class.
         */
        const val LOG_TAG = "RewardsFragment"

        /**
         * Value of the request's type field that makes requestRewardAd call viewModel.signInAd
         * instead of viewModel.claimAd.
         */
        const val SIGN_IN_TYPE = "signin"

        @JvmStatic
        fun getInstance(): TaskCenterFragment = TaskCenterFragment()
    }

    /**
     * Kept only so onDestroy can remove its child views.
     */
    private var rootLayout: ConstraintLayout? = null

    /**
     * Nullable because onRenderProcessGone sets it to null after the renderer dies; every later
     * use goes through a safe call and then does nothing.
     */
    private var webView: WebView? = null

    override val binding: FragmentTaskCenterBinding by viewBinding(FragmentTaskCenterBinding::inflate)

    override val viewModel: TaskCenterViewModel by viewModels()

    /**
     * Sent as the source in reward and Facebook-bind requests, and compared against a fixed label
     * in the getTaskCenterOrigin bridge; setSource replaces the default.
     */
    private var source: String? = "任务中心"

    private val gson = Gson()

    /**
     * Set by onReceivedError for main-page failures, read by onPageFinished to show the error
     * overlay, then reset there for the next load.
     */
    private var hasPageError = false

    // 页面 URL
    private var pageUrl: String? = ""

    /**
     * Makes initUmpOnce run its body at most once per fragment instance, even when both consent
     * paths call it.
     */
    private val isRequested = AtomicBoolean(false)

    private var consentManager: ConsentManager? = null

    private var callbackManager: CallbackManager? = null

    /**
     * Name of the page's JavaScript function that receives the bind outcome; it is stored when the
     * bridge is called and reused by every later success or error path, and no status is sent
     * while it is null.
     */
    private var bindFbEmailCallback: String? = null

    /**
     * The three ad dialogs are held in fields so the dismiss methods can close them and drop the
     * references; dismissAllDialogs clears all three on each ad state change.
     */
    private var countDownDialog: AdCountDownLoadingFragmentDialog? = null
    private var loadingTimeoutDialog: AdLoadingTimeOutFragmentDialog? = null
    private var closeRemainDialog: AdCloseRemainDialog? = null

    /**
     * The value is read when each request is built, so a change affects only later requests.
     */
    fun setSource(source: String?) {
        this.source = source
    }

    /**
     * Sets up the WebView before anything is loaded: settings first, then the bridge objects, then
     * the clients. The page itself is loaded only through loadTaskCenterUrl.
     */
    override fun initView() {
        rootLayout = binding.rootView
        webView = binding.webView
        if (webView != null) {
            webView!!.setBackgroundColor(Color.TRANSPARENT)
        }

        StatusBarUtil2.setTranslucentStatusBarDefault(activity)
        // When offline, a tap does nothing and the error overlay stays. Otherwise
        // loadTaskCenterUrl runs again and reads the current URL again.
        binding.retryButton.setOnClickListener { v: View? ->
            if (!isConnectedToNetwork()) {
                return@setOnClickListener
            }
            loadTaskCenterUrl()
        }

        configureWebSettings()

        registerJsBridge()

        setupWebClients()
    }

    /**
     * 配置 WebView 设置
     */
    private fun configureWebSettings() {
        // JavaScript must be on for the bridges to work. DOM storage and the database keep page
        // state, and the fixed 100% text zoom keeps the system font scale from resizing the page.
        webView?.run {
            settings.run {
                javaScriptEnabled = true
                databaseEnabled = true
                domStorageEnabled = true
                setTextZoom(100)
                setGeolocationEnabled(true)
                setCacheMode(WebSettings.LOAD_DEFAULT)
                // The safe-browsing setter exists only from Android O, so it is guarded by a
                // version check.
                if (DisplayUtils.isAndroidOreoOrAbove()) {
                    safeBrowsingEnabled = true
                }
                if (DisplayUtils.isAllowedByDefault()) {
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
            }
        }
    }

    /**
     * 注册 WebView 的本地方法给 JS 调用
     */
    private fun registerJsBridge() {
        webView?.run {
            // Each bridge is exposed as a window object of the given name whose postMessage(json)
            // the page calls. WebView runs these methods on a background bridge thread, which is
            // why work that touches views or the WebView goes through Utils.runOnMain.
            addJavascriptInterface(object {
                @JavascriptInterface
                fun postMessage(json: String) {
                    Logger2.info(LOG_TAG, "open page $json")
                    // The payload's data gives the type and params. Navigation needs a live
                    // activity, so the call is dropped if the fragment is detached, and PageRouter
                    // receives a fixed source label.
                    val openPageBean = gson.fromJson(json, OpenPageBean::class.java)
                    val params = openPageBean.getData().getParams()

                    val activity = getActivity() ?: return

                    val type = openPageBean.getData().getType()

                    PageRouter.navigate(activity, type, "福利中心", params)
                }
            }, "jsBridge_openPage")

            addJavascriptInterface(object {
                @JavascriptInterface
                fun postMessage(json: String) {
                    Logger2.debug(LOG_TAG, "get user info $json")
                    // Logs the payload, then handleGetUserInfo builds the reply and sends it on
                    // the main thread.
                    handleGetUserInfo(json)

                }
            }, "jsBridge_getUserInfo")

            addJavascriptInterface(object {
                @JavascriptInterface
                fun postMessage(json: String) {
                    Logger2.debug(LOG_TAG, "getDeviceInfo $json")

                    handleGetDeviceInfo(json)
                }
            }, "jsBridge_getDeviceInfo")

            addJavascriptInterface(object {
                @JavascriptInterface
                fun postMessage(json: String) {
                    Logger2.debug(LOG_TAG, "getSensorsDetail $json")
                    handleGetSensorsDetail(json)
                }
            }, "jsBridge_getSensorsDetail")

            addJavascriptInterface(object {
                @JavascriptInterface
                fun postMessage(json: String) {
                    Logger2.debug(LOG_TAG, "logEvent $json")
                    trackAnalyticsEvent(json)
                }
            }, "jsBridge_logEvent")

            addJavascriptInterface(object {
                @JavascriptInterface
                fun postMessage(json: String) {
                    Logger2.debug(LOG_TAG, "webViewBack $json")
                    // The payload is only logged. The host activity is finished on the main
                    // thread, and nothing happens if the fragment has no activity.
                    Utils.runOnMain { finishActivity() }
                }

                private fun finishActivity() {
                    getActivity()?.let {
                        (it.finish())
                    }
                }
            }, "jsBridge_webViewBack")

            addJavascriptInterface(object {
                @JavascriptInterface
                fun postMessage(json: String) {
                    Logger2.info(LOG_TAG, "toast $json")
                    // Shows the text from the payload's data.text directly; no reply is sent to
                    // the page.
                    ToastUtils.show(
                        gson.fromJson(
                            json,
                            ToastCallback::class.java
                        ).getData().getText()
                    )
                }
            }, "jsBridge_toast")

            addJavascriptInterface(object {
                @JavascriptInterface
                fun postMessage(json: String) {
                    Logger2.info(LOG_TAG, "updateBadge $json")
                    try {
                        // A missing data object or flag counts as false. Any exception, including
                        // malformed JSON, is caught and printed, so it does not leave the bridge
                        // method.
                        val isReward =
                            gson.fromJson(json, BridgeBadge::class.java).data?.isReward ?: false

                        MyApplication.globalContext.mMyApplicationViewModel.emitRewardBadge(isReward)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }, "jsBridge_updateBadge")

            addJavascriptInterface(object {
                @JavascriptInterface
                fun postMessage(json: String) {
                    Logger2.info(LOG_TAG, "requestAd $json")
                    // The raw JSON is kept through the whole ad flow because it carries the task
                    // id, type, category and the callback used for the final status.
                    requestAdOnUi(json)
                }
            }, "jsBridge_requestAd")

            addJavascriptInterface(object {
                @JavascriptInterface
                fun postMessage(json: String) {
                    Logger2.info(LOG_TAG, "getTaskCenterOrigin $json")
                    // Only the callback name is read from the payload.
                    val callbackFunction = gson.fromJson(
                        json,
                        H5Callback::class.java
                    ).getData().getCallback()
                    Utils.runOnMain { sendOrigin(callbackFunction) }
                }

                // The reply's value is reader when source matches the player label and an empty
                // string for any other source, null included.
                private fun sendOrigin(callbackFunction: String) {
                    // 返回当前 Origin
                    val resultJson = if (source == "播放器") {
                        "{\"value\":\"reader\"}"
                    } else {
                        "{\"value\":\"\"}"
                    }
                    // All replies use one convention: undefined as the first argument and the
                    // result object literal as the second.
                    webView?.loadUrl("javascript:$callbackFunction(undefined,$resultJson)")
                }
            }, "jsBridge_getTaskCenterOrigin")

            addJavascriptInterface(object {
                @JavascriptInterface
                fun postMessage(json: String) {
                    Logger2.info(LOG_TAG, "bindFbEmail $json")
                    // The callback is stored before login starts because the login result arrives
                    // later, through onActivityResult and the registered Facebook callback.
                    bindFbEmailCallback =
                        gson.fromJson(
                            json,
                            H5Callback::class.java
                        ).getData().getCallback()
                    startFacebookLogin()
                }
            }, "jsBridge_bindFbEmail")

            addJavascriptInterface(object {
                @JavascriptInterface
                fun postMessage(json: String) {
                    Logger2.info(LOG_TAG, "goodReview $json")

                    Utils.runOnMain { showRating(json) }
                }

                // 显示评分对话框
                private fun showRating(json: String) {
                    // The dialog needs an attached fragment; requireContext throws if the fragment
                    // is detached.
                    val ratingDialog = RatingDialog(requireContext())
                    ratingDialog.listener = object : RatingDialog.ResultListener {
                        override fun onResult(result: String) {
                            // The payload is parsed only when the user has given a result, and
                            // then only for the callback name.
                            sendRating(json, result)
                        }
                    }
                    ratingDialog.show()
                }

                // 评分结果
                private fun sendRating(json: String, result: String) {
                    val callbackFunction = gson.fromJson(
                        json,
                        H5Callback::class.java
                    ).getData().getCallback()
                    // The result is placed as a string field, so a result of abc becomes
                    // {"result":"abc"}.
                    val resultJson = "{\"result\":\"$result\"}"
                    Utils.runOnMain { sendRatingResult(callbackFunction, resultJson) }
                }

                private fun sendRatingResult(callbackFunction: String, resultJson: String) {
                    webView?.loadUrl("javascript:$callbackFunction(undefined,$resultJson)")
                }
            }, "jsBridge_goodReview")

            addJavascriptInterface(object {
                @JavascriptInterface
                fun postMessage(json: String) {
                    Logger2.info(LOG_TAG, "getUserMergedBookList $json")
                    // Collects shelf, recent and recommended books and replies to the page's
                    // callback.
                    handleGetUserMergedBookList(
                        json
                    )
                }
            }, "jsBridge_getUserMergedBookList")

            // 触发分享操作
            addJavascriptInterface(object {
                @JavascriptInterface
                fun postMessage(json: String) {
                    Logger2.info(LOG_TAG, "share $json")
                    // Only the url and title from data are used; the platform share flow is
                    // started through ShareHelper.
                    val data = gson.fromJson(
                        json,
                        ShareTaskBean::class.java
                    ).getData()

                    ShareHelper.share(requireContext(), data.getUrl(), data.getTitle())
                }
            }, "jsBridge_share")
        }
    }

    /**
     * 设置 WebViewClient 和 WebChromeClient
     */
    private fun setupWebClients() {
        webView?.run {
            webViewClient = object : WebViewClient() {
                // Stops the loading indicator, then shows the error overlay if a main-page error
                // was flagged during this load or the device is offline. It resets the flag at the
                // end so the next load starts clean.
                override fun onPageFinished(view: WebView, url: String) {
                    Logger2.debug(LOG_TAG, "onPageFinished:$url")
                    //停止动画
                    stopLoadingAnimation()
                    super.onPageFinished(view, url)
                    //页面加载完成，判断是否断网
                    binding.run {
                        globalErrorRoot.visibility =
                            if (hasPageError || !this@TaskCenterFragment.isConnectedToNetwork()) View.VISIBLE else View.GONE
                        if (hasPageError || !this@TaskCenterFragment.isConnectedToNetwork()) {
                            // The network-error image and text are applied only in the failing
                            // case; after a success the overlay is just hidden.
                            imgError.setImageResource(R.drawable.ic_network_error_bg)
                            tvError.text = getString(R.string.network_error_hint)
                        }
                    }

                    //重置断网状态
                    hasPageError = false
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    Logger2.debug(LOG_TAG, "onPageStarted:$url")
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Called for every failed resource, not only the main page. Resources that
                    // MimeTypeUtils accepts and requests whose Accept header asks for images are
                    // ignored. Any other failure marks the page as failed and gives the WebView a
                    // white background. Exceptions are caught and printed.
                    super.onReceivedError(view, request, error)
                    try {
                        // 未知 Accept 请求不记为端侧页面错误断网
                        if (MimeTypeUtils.isSupported(view?.context, request?.url.toString())) {
                            return
                        }
                        var headers: Headers? = null
                        // Converts the request's header map to OkHttp Headers for
                        // AcceptHeaderChecker; it stays null when the request has no headers.
                        request?.requestHeaders?.let { headers = it.toHeaders() }

                        if (AcceptHeaderChecker.hasImageAccept(headers)) {
                            //图片请求不记为端侧页面错误断网
                            return
                        }
                        hasPageError = true
                        webView?.setBackgroundColor(Color.WHITE)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                // Returning true tells WebView the renderer crash was handled, so the app process
                // is not ended. The crashed view is detached and destroyed, the field is cleared,
                // and no new WebView is created here.
                override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail): Boolean {
                    if (view != null && view == webView) {
                        webView = null
                    }
                    (view?.parent as? ViewGroup)?.removeView(view)
                    view?.destroy()
                    return true
                }

                // Calls proceed only in debug mode and only when a handler is present; in every
                // other case the method returns without touching the handler.
                @SuppressLint("WebViewClientOnReceivedSslError")
                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    if (DeviceUtils.isDebugMode() && handler != null) {
                        handler.proceed()
                    }
                }
            }

            webChromeClient = object : WebChromeClient() {
                // Hides the loading indicator once progress reaches 85, before onPageFinished
                // does, so hide can run twice for one load.
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // webView加载进度变化的回调。
                    if (newProgress >= 85) {
                        this@TaskCenterFragment.stopLoadingAnimation()
                    }
                }

                // Replaces the page's alert with a non-cancelable native dialog on the WebView's
                // context. The only way out is OK, which confirms the JsResult; returning true
                // tells WebView the alert was handled.
                override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                    val builder = AlertDialog.Builder(this@run.context)
                    builder.setTitle("Alert")
                    builder.setMessage(message)
                    builder.setPositiveButton(android.R.string.ok) { dialog, which ->
                        confirmJs(result, dialog, which)
                    }
                    builder.setCancelable(false)
                    val dialog = builder.create()
                    dialog.show()
                    return true
                }

                override fun onJsPrompt(
                    view: WebView?,
                    url: String?,
                    message: String?,
                    defaultValue: String?,
                    result: JsPromptResult?
                ): Boolean {
                    // Prompts keep WebView's default handling.
                    return super.onJsPrompt(view, url, message, defaultValue, result)
                }

                private fun confirmJs(result: JsResult?, dialog: DialogInterface?, which: Int) {
                    result!!.confirm()
                }
            }
        }
    }

    /**
     * Sets up observers that last for the fragment's lifetime. The sticky AppLovin event delivers
     * an initialization result even if it was posted before this observer existed. View-model
     * results are sent back to the page, and the Facebook login callback is registered.
     */
    override fun initData() {
        super.initData()
        Log.e(LOG_TAG, "initData")
        LiveEventBus.get("applovin_sdk_initialized", Boolean::class.java)
            .observeSticky(this) { success -> onAppLovinInitialized(success) }
        // Each non-null JSON the view model emits is reported to that JSON's callback as
        // ads_complete with an empty message.
        viewModel.resultJson.observe(this) { json ->
            if (json != null) {
                sendAdStatus(json, "ads_complete", "")
            }
        }
        // True shows a success toast and sends complete. False shows a failure toast, sends error
        // and records an app error. Nothing is sent if no callback was stored.
        viewModel.bindResult.observe(this) { result ->
            result?.let {
                    if (it) {
                        ToastUtils.show(getString(R.string.binding_successful))
                        bindFbEmailCallback?.let {
                            sendBindStatus(it, "complete")
                        }
                    } else {
                        ToastUtils.show(getString(R.string.binding_failed))
                        bindFbEmailCallback?.let {
                            sendBindStatus(it, "error")
                        }
                        BehaviorUtils.trackAppError(AppErrorBehavior(errorType = "FacebookException", errorReason = "interface false"))
                    }
                }
        }
        // This manager must exist before a login result reaches onActivityResult; it routes that
        // result to the callback registered below on the shared LoginManager.
        callbackManager = CallbackManager.Factory.create()
        LoginManager
            .getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {

                // A cancelled login is recorded as an app error, shows the failure toast on the
                // main thread and reports error to the page.
                override fun onCancel() {

                    BehaviorUtils.trackAppError(AppErrorBehavior(errorType = "FacebookException", errorReason = "user cancel"))

                    Utils.runOnMain { showBindFailed() }
                    bindFbEmailCallback?.let {
                        sendBindStatus(it, "error")
                    }
                }

                override fun onError(error: FacebookException) {
                    val errorReason = error.toString();
                    BehaviorUtils.trackAppError(AppErrorBehavior(errorType = "FacebookException", errorReason = errorReason))

                    Utils.runOnMain { showBindFailed() }
                    bindFbEmailCallback?.let {
                        sendBindStatus(it, "error")
                    }
                }

                override fun onSuccess(result: LoginResult) {
                    // A successful login fetches only the id and email fields of the current user
                    // with an asynchronous Graph request; the reply goes to handleFacebookMe.
                    val request = GraphRequest.newMeRequest(result.accessToken) { `object`, response -> handleFacebookMe(`object`, response) }
                    val parameters = Bundle()
                    parameters.putString("fields", "id,email")
                    request.parameters = parameters
                    request.executeAsync()
                }

                private fun showBindFailed() {
                    ToastUtils.show(getString(R.string.binding_failed))
                }

                private fun showBindFailedAgain() {
                    ToastUtils.show(getString(R.string.binding_failed))
                }

                // org.json's getString throws when a field is missing. Because id is read first, a
                // reply with only an id leaves userId set and the catch block still binds with an
                // empty email. A reply with no id shows the failure toast and reports error. If
                // the JSON object itself is null, both values become empty strings without an
                // exception and the try path binds with them.
                private fun handleFacebookMe(`object`: JSONObject?, response: GraphResponse?) {
                    var userId = ""
                    var email = ""
                    try {
                        userId = `object`?.getString("id") ?: ""
                        email = `object`?.getString("email") ?: ""
                        val request = BindFbEmailRequestBean()
                        request.setFbUserId(userId)
                        request.setFbEmail(email)
                        request.setSource(source)
                        viewModel.bindFbEmail(request)
                    } catch (e: JSONException) {
                        val errorReason = e.toString();
                        BehaviorUtils.trackAppError(AppErrorBehavior(errorType = "FacebookException", errorReason = errorReason))

                        // 已取到用户 id 时仍按已有信息绑定
                        if (!TextUtils.isEmpty(userId)) {
                            val request = BindFbEmailRequestBean()
                            request.setFbUserId(userId)
                            request.setFbEmail(email)
                            request.setSource(source)
                            viewModel.bindFbEmail(request)
                        } else {
                            Utils.runOnMain { showBindFailedAgain() }
                            bindFbEmailCallback?.let {
                                sendBindStatus(it, "error")
                            }
                        }
                    }
                }
            })
    }



    /**
     * Reads the rewards URL from the application view model. When offline it shows the empty-state
     * overlay and stops. When the URL is empty it waits for a refreshed one from urlFlow.
     * Otherwise it hides the overlay, syncs cookies and loads the page.
     */
    private fun loadTaskCenterUrl() {
        pageUrl = MyApplication.globalContext.mMyApplicationViewModel.rewardsUrl
        //是否联网判断
        if (!this.isConnectedToNetwork()) {
            binding.run {
                globalErrorRoot.visibility = View.VISIBLE
                imgError.setImageResource(R.drawable.ic_empty_bg)
                tvError.text = getString(R.string.loading_failed_please_retry)
            }
            return
        }
        if (TextUtils.isEmpty(pageUrl)) {

            // 手动收集 Flow
            lifecycleScope.launch {
                // The collection is tied to the fragment's lifecycleScope. Every non-null URL
                // emitted is stored in pageUrl and loaded, and a null urlFlow means nothing is
                // collected.
                MyApplication.globalContext.mMyApplicationViewModel.urlFlow?.collect { url ->
                    pageUrl = url
                    url?.let {
                        startLoadingAnimation()
                        webView?.loadUrl(it)
                    }
                }
            }

            // The refresh is requested after the collector has been launched.
            MyApplication.globalContext.mMyApplicationViewModel.refreshUrl()

            return
        }
        binding.globalErrorRoot.visibility = View.GONE
        pageUrl?.let {
            startLoadingAnimation()
            // Cookies are synced for this URL before loadUrl so the first request carries them.
            CookieSync.syncCookies(it)
            webView?.loadUrl(it)
        }
    }

    /**
     * getAndSet returns the previous value, so only the first call gets past this line. That call
     * records in preferences that UMP was requested and then asks Initializer to request it.
     */
    private fun initUmpOnce() {
        if (isRequested.getAndSet(true)) return
        if (!PrefsStore.getBooleanDefault("is_requested_google_ump")) {
            PrefsStore.putValue("is_requested_google_ump", true)
        }
        Initializer.requestUmp()
    }

    /**
     * Runs only while AppLovin is not yet initialized. It starts gathering consent, and both the
     * failure callback and an immediate check after the call go to initUmpOnce once ads may be
     * requested; the success callback does nothing.
     */
    private fun requestConsentInfo() {
        if (!Initializer.isAppLovinInitialized) {
            consentManager = ConsentManager.getInstance(requireContext())
            consentManager?.gatherConsent(
                requireActivity(),
                object : ConsentManager.ConsentListener {
                    override fun onConsentInfoUpdateSuccess() {
                    }

                    override fun onConsentInfoUpdateFailure(formError: FormError?) {
                        formError?.let {
                            Log.w(LOG_TAG, String.format("%s: %s", it.errorCode, it.message))
                        }
                        consentManager?.let { manager ->
                            if (manager.canRequestAds()) initUmpOnce()
                        }
                    }
                },
            )
            consentManager?.let { manager ->
                if (manager.canRequestAds()) initUmpOnce()
            }
        }
    }

    /**
     * 追踪神策事件
     *
     * @param json 事件数据，data 中包含 name、params 和 analyticsType
     */
    private fun trackAnalyticsEvent(json: String) {
        // Expects data with name, params and an analyticsType array; only the sensors entry tracks
        // anything. Each param is read with getString, which turns non-string values into text, so
        // {"a":1} is merged as "1" into the user profile JSON. A missing key throws JSONException,
        // which is caught, and nothing is tracked.
        try {
            val data = JSONObject(json).getJSONObject("data")
            val eventName = data.getString("name")
            val paramsJson = data.getJSONObject("params")
            val iterator = paramsJson.keys()
            val analyticsTypeArr = data.getJSONArray("analyticsType")
            for (i in 0 until analyticsTypeArr.length()) {
                val analyticsType = analyticsTypeArr.getString(i)
                when (analyticsType) {
                    "appsflyer" -> {}
                    "airship" -> {}
                    "firebase" -> {}
                    "sensors" -> {
                        val userInfoJSON = BehaviorUtils.getUserProfileJson()
                        userInfoJSON?.let {
                            // The key iterator was created once before the loop, so params are
                            // merged only into the first sensors entry's profile.
                            while (iterator.hasNext()) {
                                val key = iterator.next()
                                val value = paramsJson.getString(key)
                                it.put(key, value)
                            }
                            SensorsDataAPI.sharedInstance().track(eventName, it)
                        }
                    }
                    else -> {}
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 领取广告任务奖励
     */
    private fun requestRewardAd(json: String) {
        // Builds the reward request from the task id and category in the page's payload plus the
        // current source. The raw JSON is passed to the view model with it, so a completed claim
        // can later be reported to the same callback.
        val requestAdCallback = gson.fromJson(json, RewardsRequestAdCallback::class.java)
        val requestBean = RewardsAdRequestBean()
        val requestAdCallbackDataBean = requestAdCallback.getData()
        requestBean.setId(requestAdCallbackDataBean.taskId)
        requestBean.setCategoryName(requestAdCallbackDataBean.categoryName)
        requestBean.setSource(source)
        if (requestAdCallbackDataBean.type == SIGN_IN_TYPE) {
            viewModel.signInAd(requestBean, json)

        } else {
            viewModel.claimAd(requestBean, json)

        }
    }

    /**
     * 显示广告加载倒计时弹窗
     */
    private fun showAdLoadingDialog(json: String) {
        // When the countdown dialog is dismissed while the ad is still not ready, the ad listener
        // is cleared. A finished countdown then shows the timeout dialog, while an early dismissal
        // shows the close-remain dialog. If the ad became ready, nothing extra happens and the
        // pending show continues.
        countDownDialog = AdCountDownLoadingFragmentDialog()
        countDownDialog!!.setDismissListener { dialog: DialogInterface? ->
            val manager = TaskCenterRewardedAdManager.getInstance()
            Logger2.debug(LOG_TAG, "Ad loading dismiss, isReady: ${manager.isReady()}")
            if (!manager.isReady()) {
                manager.clearListener()
                if (countDownDialog?.isFinished() == true) {
                    showAdLoadingTimeout(json)
                } else {
                    showAdCloseRemain(json)
                }
            }
        }
        countDownDialog?.showDialog(requireActivity())
    }

    /**
     * 播放广告
     */
    private fun showRewardedAd(json: String) {
        // Registers a listener that passes each ad state, together with the request JSON, to
        // onAdStateChanged.
        val manager = TaskCenterRewardedAdManager.getInstance()
        manager.showAdWithListener(requireActivity(), object : RewardedAdStateListener {
            override fun onStateChanged(state: RewardedAdState, ad: MaxAd?) {
                onAdStateChanged(state, ad, json)
            }
        })
    }

    /**
     * Every state change first closes all ad dialogs. COMPLETE claims the reward, LOADED shows the
     * ad, the two failure states offer a retry through the timeout dialog, and DISPLAYED may open
     * a floating layer. Other states are ignored.
     */
    private fun onAdStateChanged(state: RewardedAdState, ad: MaxAd?, json: String) {
        // 关闭未关闭的广告相关弹窗
        dismissAllDialogs()
        when (state) {
            RewardedAdState.COMPLETE -> {
                TaskCenterRewardedAdManager.getInstance().clearListener()
                requestRewardAd(json)
            }

            // Records the class name of the current activity in Initializer.promotionCode.
            RewardedAdState.DISPLAYED -> {
                // 记录广告展示时所在的页面
                Initializer.Companion.promotionCode = ActivityStack.getInstance().getCurrentActivity()?.javaClass?.canonicalName
                // 浮层广告弹窗逻辑
                val advertiseBlanketRules = MyApplication.globalContext.mMyApplicationViewModel.advertiseBlanketRules

                // Rules are matched on platform name against the displayed ad's network. Rules
                // with an empty platform are skipped, and only the first match opens a floating
                // layer because of the return.
                if (advertiseBlanketRules.isNotEmpty() && ad != null) {
                    for (advertiseBlanketRuleBen in advertiseBlanketRules) {
                        if (TextUtils.isEmpty(advertiseBlanketRuleBen.advertisePlatform)
                            || advertiseBlanketRuleBen.advertisePlatform != ad.networkName
                        ) {
                            continue
                        }

                        // Closing the layer opens the close-remain dialog without an ad activity,
                        // so its retry requests a new ad. Retry shows the timeout dialog, and a
                        // click sends ads_click to the page.
                        AdFloatingLayerManager.instance.showAdFloatingLayer(advertiseBlanketRuleBen, object : AdFloatingLayerListener {
                            override fun onAdClose() {
                                showAdCloseDialog(null, null, json)
                            }

                            override fun onRetryLoad() {
                                showAdLoadingTimeout(json)
                            }

                            override fun onAdClick() {
                                // 传一个callback通知点击广告, 返回的信息暂时不需要处理
                                sendAdStatus(json, "ads_click", "")
                            }
                        })
                        return
                    }
                }
            }

            RewardedAdState.DISPLAY_FAILED -> {
                TaskCenterRewardedAdManager.getInstance().clearListener()
                showAdLoadingTimeout(json)
            }

            RewardedAdState.LOADED -> {
                TaskCenterRewardedAdManager.getInstance().showAd(requireActivity())
            }

            RewardedAdState.LOAD_FAILED -> {
                TaskCenterRewardedAdManager.getInstance().clearListener()
                showAdLoadingTimeout(json)
            }

            else -> {}
        }
    }

    /**
     * 广告加载超时弹窗
     */
    private fun showAdLoadingTimeout(json: String) {
        // Retry closes this dialog and runs the whole request again with the same JSON; close only
        // dismisses it.
        loadingTimeoutDialog = AdLoadingTimeOutFragmentDialog()
        loadingTimeoutDialog!!.setListener(object : BaseContentFragmentDialog.ContentCallback {
            override fun onRetry() {
                dismissTimeoutDialog()
                requestAdOnUi(json)
            }

            override fun onClose() {
                dismissTimeoutDialog()
            }
        })
        loadingTimeoutDialog?.showDialog(requireActivity())
    }

    /**
     * 广告关闭弹窗
     */
    private fun showAdCloseDialog(activity: Activity?, adCloseView: RewardedAdCloseView?, json: String) {
        // With an activity, retry resumes that view's countdown. Without one, retry requests a new
        // ad. Close always clears the ad listener; the reward is claimed only when adCloseView
        // reports a finished countdown, and a live activity is finished either way. Both calls in
        // this class pass null for the activity and the view, so close never claims there.
        val context = activity ?: requireContext()
        closeRemainDialog = AdCloseRemainDialog(context)
        closeRemainDialog!!.setListener(object : BaseContentFragmentDialog.ContentCallback {
            override fun onRetry() {
                if (activity != null) {
                    adCloseView?.countDownTimerResume()
                    this@TaskCenterFragment.dismissCloseDialog()
                } else {
                    dismissCloseDialog()
                    requestAdOnUi(json)
                }
            }

            override fun onClose() {
                TaskCenterRewardedAdManager.getInstance().clearListener()
                dismissCloseDialog()
                if (adCloseView?.countDownFinished == true) {
                    // 倒计时已结束：关闭广告页并领取奖励
                    if (activity != null && !activity.isDestroyed) {
                        activity.finish()
                    }
                    requestRewardAd(json)
                } else {
                    if (activity != null && !activity.isDestroyed) {
                        activity.finish()
                    }
                }
            }
        })
        // Pauses the ad view while the dialog is showing, so its countdown does not run in the
        // background.
        closeRemainDialog?.setOnShowListener{
            adCloseView?.pause()
        }
        closeRemainDialog?.show()
    }


    /**
     * Loads the page, starts consent gathering, then watches the login status.
     */
    override fun loadData() {
        super.loadData()
        loadTaskCenterUrl()

        requestConsentInfo()


        val loginStatus = UserSession.getInstance().loginStatus
        loginStatus?.also {
            // LiveData gives a new observer its last value, so the status is reset to false first.
            // That keeps an old true from reloading at once; a later login reloads only when a URL
            // is already known.
            it.setValue(false)

            it.observe(this) { b ->
                if (b && !TextUtils.isEmpty(pageUrl)) {
                    this.loadTaskCenterUrl()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the Facebook callback manager, which completes the login started
        // by startFacebookLogin.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Stops and clears the WebView, detaches its chrome client and destroys it, then drops the
        // close dialog and callback manager references before the base teardown.
        rootLayout?.removeAllViews()
        webView?.run {
            stopLoading()
            clearHistory()
            clearFormData()
            removeAllViews()
            removeAllViewsInLayout()
            webChromeClient = null
            setOnScrollChangeListener(null)
            destroy()
        }
        closeRemainDialog = null
        callbackManager = null
        super.onDestroy()
    }

    // 页面恢复时，刷新一下任务的页面数据
    override fun onResume() {
        // Asks the page to refresh its task data; the && guard skips the call when the page has
        // not defined window.pageDataInit.
        super.onResume()
        webView?.loadUrl("javascript:window.pageDataInit && window.pageDataInit()")
    }

    /**
     * 关闭广告关闭提示弹窗
     */
    fun dismissCloseDialog() {
        // Dismisses the dialog and drops the reference so a later show creates a new one.
        closeRemainDialog?.dismiss()
        closeRemainDialog = null
    }

    /**
     * 关闭计数弹窗
     */
    fun dismissCountDownDialog() {
        countDownDialog?.dismissAllowingStateLoss()
        countDownDialog = null
    }

    /**
     * 关闭加载超时弹窗
     */
    fun dismissTimeoutDialog() {
        loadingTimeoutDialog?.dismissAllowingStateLoss()
        loadingTimeoutDialog = null
    }

    /**
     * js调用 getDeviceInfo
     */
    private fun handleGetDeviceInfo(json: String) {
        // Collects app, account, language and notification details into a DeviceInfoBean. os and
        // preProduction are fixed strings. tagInfo joins SystemSecurityUtils' string and the
        // region language with a comma. The result is serialized with Gson and sent on the main
        // thread.
        val callbackFunction = gson.fromJson(json, H5Callback::class.java).getData().getCallback()
        val entity = DeviceInfoBean()
        entity.setPackageName(RequestInfo.getPackageName2())
        entity.setAppName(RequestInfo.getAppName())
        entity.setAppVersion(RequestInfo.getAppVersion())
        entity.setOs("android")
        entity.setPreProduction("false")
        entity.setCid(AccountInfo.getCid())
        entity.setLanguagecode(RequestInfo.getLanguage())
        entity.setReleaseVersion(MyApplication.globalContext.mMyApplicationViewModel.releaseVersion)
        entity.setTagInfo(SystemSecurityUtils.getFormattedString() + "," + RequestInfo.getRegionLanguage())
        entity.setNotificationStatus(
            NotificationManagerCompat.from(MyApplication.globalContext)
                .areNotificationsEnabled()
        )

        val resultJson = gson.toJson(entity)
        Utils.runOnMain { sendDeviceInfoCallback(callbackFunction, resultJson) }
    }

    /**
     * js调用 getUserInfo
     */
    private fun handleGetUserInfo(json: String) {
        // The reply holds the user id, the name, two empty strings and the token prefixed with
        // Bearer. It is sent only if, when it runs on the main thread, the WebView shows a page
        // with the same scheme and host as pageUrl.
        val entity =gson.fromJson(
            json,
            H5Callback::class.java
        )
        val callbackFunction = entity.getData().getCallback()
        val userInfoBean = PayUserInfoBean.UserInfo(
            AccountInfo.getUserId(),
            AccountInfo.getUserName(),
            "",
            ""
        )
        val token = "Bearer " + AccountInfo.getToken()
        val userInfoResultBean = PayUserInfoBean(userInfoBean, token)
        val resultJson = gson.toJson(userInfoResultBean)
        Utils.runOnMain {
            if (isTaskCenterPage()) {
                loadCallbackJs(callbackFunction, resultJson)
            }
        }
    }

    // 当前页面是否与任务中心地址同源
    private fun isTaskCenterPage(): Boolean {
        // Returns false when there is no WebView, no current URL, or an empty pageUrl, or when the
        // expected host is null. Paths and ports are not compared, so another path on the same
        // host matches, while the same host over a different scheme does not.
        val current = Uri.parse(webView?.url ?: return false)
        val expected = Uri.parse(pageUrl?.takeIf { it.isNotEmpty() } ?: return false)
        return expected.host != null && current.host == expected.host && current.scheme == expected.scheme
    }

    /**
     * js调用 getUserMergedBookList
     */
    private fun handleGetUserMergedBookList(json: String) {
        // Turns shelf books, recent books and Initializer's scene books into the same BookInfo
        // shape. A null source becomes an empty list, so the page always receives three arrays.
        val entity = gson.fromJson(
            json,
            H5Callback::class.java
        )
        val callbackFunction = entity.getData().getCallback()
        val mergedBookBean = UserMergedBookBean()
        val libraryList = BookDataSource.getInstance().getShelfBooks()
            ?.map { book: Book ->
                val info = UserMergedBookBean.BookInfo()
                info.setId(book.bookId)
                info.setSkuId(book.bookSkuId)
                info.setTitle(book.bookName)
                info.setCover(book.cover)
                info.setDescription(book.description)
                info
            }
        // Shelf books become library.
        mergedBookBean.setLibrary(libraryList ?: emptyList())
        val historyList = BookDataSource.getInstance().getRecentBooks()?.map { book: Book ->
            val info = UserMergedBookBean.BookInfo()
            info.setId(book.bookId)
            info.setSkuId(book.bookSkuId)
            info.setTitle(book.bookName)
            info.setCover(book.cover)
            info.setDescription(book.description)
            info
        }
        // Recent books become history.
        mergedBookBean.setHistory(historyList ?: emptyList())
        val scenesBooks: List<SceneBookBean.SceneBookInfo> =
            Initializer.sceneBook?.getBookInfoList() ?: emptyList()

        val temporaryBooks = scenesBooks.map { book: SceneBookBean.SceneBookInfo ->
            val info = UserMergedBookBean.BookInfo()
            info.setId(book.bookId)
            info.setSkuId(book.bookSkuId)
            info.setTitle(book.title)
            info.setCover(book.cover)
            info.setDescription(book.description)
            info
        }

        // An empty list passes through unchanged.
        mergedBookBean.setLibraryRecommend(if (temporaryBooks.isEmpty()) emptyList() else temporaryBooks)

        val resultJson = gson.toJson(mergedBookBean)
        Utils.runOnMain { loadCallbackJsWithResult(callbackFunction, resultJson) }
    }

    private fun startFacebookLogin() {
        // Asks for the email and public_profile permissions; the result returns through this
        // fragment's onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(
            this,
            mutableListOf("email", "public_profile"),
        )
    }

    private fun startLoadingAnimation() {
        // Exceptions from showing the indicator are caught and printed; stopLoadingAnimation has
        // no such guard.
        try {
            binding.loadingView.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopLoadingAnimation() {
        binding.loadingView.hide()
    }

    private fun onAppLovinInitialized(success: Boolean) {
        // Only a successful initialization loads a rewarded ad here; a failure leaves the manager
        // untouched.
        if (success) {
            TaskCenterRewardedAdManager.getInstance().initAd(requireActivity())
        }
    }

    /**
     * 触发广告弹窗
     */
    private fun requestAdOnUi(json: String) {
        // Runs on the main thread because bridge calls arrive on a background thread. The
        // countdown dialog is added only when no ad is ready, and showRewardedAd runs in both
        // cases, so a later LOADED state shows the ad.
        Utils.runOnMain {
            if (!TaskCenterRewardedAdManager.getInstance().isReady()) {
                // 广告未就绪, 展示倒计时弹窗
                showAdLoadingDialog(json)
            }
            //show reward
            showRewardedAd(json)
        }
    }

    /**
     * js调用 getSensorsDetail
     */
    private fun handleGetSensorsDetail(json: String) {
        // Replies with the Gson form of the user profile from BehaviorUtils.
        val callbackFunction = gson.fromJson(json, H5Callback::class.java).getData().getCallback()
        val resultJson = gson.toJson(BehaviorUtils.buildUserProfile())
        Utils.runOnMain { sendSensorsCallback(callbackFunction, resultJson) }
    }


    private fun showAdCloseRemain(json: String) {
        // Opens the close-remain dialog without an ad activity or view, so its retry requests a
        // new ad and its close never claims.
        showAdCloseDialog(null, null, json)
    }

    /**
     * 绑定 facebook 结果
     */
    private fun sendBindStatus(callbackFunction: String, status: String) {
        // Sends {"value":status} to the stored bind callback on the main thread; status is
        // complete or error.
        Utils.runOnMain { sendJsCallbackResult(status, callbackFunction) }
    }

    /**
     * 发送广告状态
     *
     * @param json    请求广告时携带的 json
     * @param status  广告回调结果
     * @param message 错误信息
     */
    private fun sendAdStatus(json: String, status: String, message: String) {
        // Parses the original request JSON again to find its callback, wraps status and message in
        // AdResultCallbackBean, and delivers them with evaluateJavascript on the main thread.
        val requestAdCallback = gson.fromJson(
            json,
            RewardsRequestAdCallback::class.java
        )
        val callbackFunction = requestAdCallback.getData().callback
        val bean = AdResultCallbackBean()
        bean.setResult(status)
        bean.setMessage(message)
        val resultJson = gson.toJson(bean)
        Utils.runOnMain { runJsCallbackWithResult(callbackFunction, resultJson) }
    }

    /**
     * 关闭所有弹窗
     */
    private fun dismissAllDialogs() {
        // Closes the countdown, timeout and close-remain dialogs in turn; each call does nothing
        // when its dialog is absent.
        dismissCountDownDialog()
        dismissTimeoutDialog()
        dismissCloseDialog()
    }

    /**
     * 返回数据到任务中心
     */
    private fun loadCallbackJs(callbackFunction: String, result: String) {
        // Same callback convention as the other replies: undefined, then the result JSON.
        webView?.loadUrl("javascript:$callbackFunction(undefined,$result)")
    }

    /**
     * 返回数据到任务中心
     */
    private fun loadCallbackJsWithResult(callbackFunction: String, resultJson: String) {
        // Delivers the book lists built by handleGetUserMergedBookList.
        webView?.loadUrl("javascript:$callbackFunction(undefined,$resultJson)")
    }

    private fun runJsCallbackWithResult(callbackFunction: String, resultJson: String) {
        // Inside evaluateJavascript, the leading javascript: is read by JavaScript as a statement
        // label, so the callback still runs; the return value is discarded.
        webView?.evaluateJavascript("javascript:$callbackFunction(undefined,$resultJson)") { s: String? -> ignoreResult(s) }
    }

    // 忽略 evaluateJavascript 结果
    private fun ignoreResult(s: String?) {
        // Intentionally ignored
    }

    private fun sendDeviceInfoCallback(callbackFunction: String, resultJson: String) {
        // Delivers the device info from handleGetDeviceInfo.
        webView?.loadUrl("javascript:$callbackFunction(undefined,$resultJson)")
    }

    private fun sendJsCallbackResult(result: String, callbackFunction: String) {
        // The result is wrapped as a string field, so complete becomes {"value":"complete"}.
        val parameter = "{\"value\":\"$result\"}"
        webView?.loadUrl("javascript:$callbackFunction(undefined,$parameter)")
    }

    private fun sendSensorsCallback(callbackFunction: String, resultJson: String) {
        // Delivers the profile JSON from handleGetSensorsDetail.
        webView?.loadUrl("javascript:$callbackFunction(undefined,$resultJson)")
    }
}
