/*
 * start turns its many options into extras, and initView reads the display ones back and installs
 * a WebView from WebViewPreloader, creating one when none is ready. The page calls postMessage on
 * the jsBridge_pay object with a JSON payload. pay creates an order through the view model and
 * launches the purchase through GoogleServiceManager, and sendPayResult runs the page's named
 * callback with the result as JSON. payStatus records a paid purchase, finish posts it on
 * RECHARGE_PAGE_CLOSE, and onDestroy resets the preloader and releases the billing manager.
 */
package com.norsavan.android.app.ui.module.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import app.context.GoogleServiceManager
import app.prefs.PrefKeys
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsavan.android.app.R
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.ThreadUtils
import com.norsavan.android.app.data.bean.CreateOrderRequestBean
import com.norsavan.android.app.data.bean.H5PayResult
import com.norsavan.android.app.data.bean.PayResultBean
import com.norsavan.android.app.databinding.ActivityPayH5Binding
import com.norsavan.android.app.ui.module.web.viewmodel.H5ViewModel
import com.norsavan.android.app.ui.module.widget.WebViewPreloader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject

/**
 * The web pages of the pay, rewards and help centres: the page in the preloaded WebView, under a
 * title bar unless hidden; the extras tell the page where it was opened from (recharge from the
 * player, auto-unlock, help centre, pay page). A page buys through jsBridge_pay: the order is
 * created, Play's purchase launched for it, and the result handed back to the page's callback;
 * closing the page posts rechargePageClose.
 */
@AndroidEntryPoint
class H5PayActivity : Hilt_H5PayActivity<ActivityPayH5Binding, H5ViewModel>() {
    companion object {
        /**
         * Public keys. start writes every one of them, while initView here reads url, title,
         * hideTitleBar and transparent.
         */
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"
        const val EXTRA_HIDE_TITLE_BAR = "hideTitleBar"
        const val EXTRA_TRANSPARENT = "transparent"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_RECHARGE = "recharge"
        const val EXTRA_CAN_AUTO_UNLOCK = "canAutoUnlock"
        const val EXTRA_BOOK_ID = "bookId"
        const val EXTRA_PLAYER_LOADING = "playerLoading"
        const val EXTRA_AUTO_UNLOCK = "autoUnlock"
        const val EXTRA_HELP_CENTER = "isHelpCenter"
        const val EXTRA_PAY_PAGE = "isPayPage"
        const val EXTRA_STATUS_BAR_PADDING = "needStatusBarPadding"

        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            url: String?,
            title: String? = null,
            hideTitleBar: Boolean = false,
            transparent: Boolean = false,
            source: String? = null,
            pageTitle: String? = null,
            recharge: Boolean = false,
            canAutoUnlock: Boolean = false,
            bookId: String? = null,
            playerLoading: Boolean = false,
            autoUnlock: Boolean = false,
            isHelpCenter: Boolean = false,
            isPayPage: Boolean = false,
            needStatusBarPadding: Boolean = false
        ) {
            // title wins over pageTitle, which is used only when title is null; e.g. start(ctx,
            // url, pageTitle = "Help") shows Help on the bar.
            val intent = Intent(context, H5PayActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title ?: pageTitle)
                .putExtra(EXTRA_HIDE_TITLE_BAR, hideTitleBar)
                .putExtra(EXTRA_TRANSPARENT, transparent)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_RECHARGE, recharge)
                .putExtra(EXTRA_CAN_AUTO_UNLOCK, canAutoUnlock)
                .putExtra(EXTRA_BOOK_ID, bookId)
                .putExtra(EXTRA_PLAYER_LOADING, playerLoading)
                .putExtra(EXTRA_AUTO_UNLOCK, autoUnlock)
                .putExtra(EXTRA_HELP_CENTER, isHelpCenter)
                .putExtra(EXTRA_PAY_PAGE, isPayPage)
                .putExtra(EXTRA_STATUS_BAR_PADDING, needStatusBarPadding)
            // Starting an activity from a context that is not an activity, such as the
            // application, needs a new task, or startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        @JvmOverloads
        fun launchPageWithTitle(context: Context, url: String?, title: String? = null, hideTitleBar: Boolean = false) {
            // A shorthand for start with only the title options; every other option keeps its
            // default of false or null.
            start(context, url, title, hideTitleBar)
        }

        @JvmStatic
        fun openWebPage(context: Context, url: String?) {
            // Opens the url with every default: the title bar shown with an empty title and an
            // opaque background.
            start(context, url)
        }
    }

    @Inject
    lateinit var googleServiceManager: GoogleServiceManager

    @Inject
    lateinit var webViewPreloader: WebViewPreloader

    override val binding: ActivityPayH5Binding by viewBinding(ActivityPayH5Binding::inflate)

    override val viewModel: H5ViewModel by viewModels()

    /**
     * The WebView actually in use, preloaded or new. It is null after onDestroy, so later pay
     * results no longer reach a page.
     */
    private var webView: WebView? = null

    /**
     * Turns H5PayResult into the JSON object literal that is passed to the page's callback.
     */
    private val gson = Gson()

    /** 1 once a purchase made on this page is paid; posted with rechargePageClose. */
    private var payStatus = 0

    /**
     * Paired with release in onDestroy, so the billing manager lives exactly as long as this
     * activity.
     */
    override fun initData() {
        googleServiceManager.initialize()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        binding.bar.visibility =
            if (intent.getBooleanExtra(EXTRA_HIDE_TITLE_BAR, false)) View.GONE else View.VISIBLE
        binding.bar.setCenterTitle(intent.getStringExtra(EXTRA_TITLE) ?: "")
        binding.bar.setLeftClickListener { finish() }
        binding.imgErrorBack.setOnClickListener { finish() }
        // The preloaded WebView may still be attached to another parent, and it must be detached
        // first because addView throws for a child that already has a parent.
        val web = webViewPreloader.getWebView() ?: WebView(this)
        (web.parent as? ViewGroup)?.removeView(web)
        // Colour 0 is fully transparent, so the activity behind shows through wherever the page
        // draws nothing.
        if (intent.getBooleanExtra(EXTRA_TRANSPARENT, false)) web.setBackgroundColor(0)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = WebViewClient()
        web.visibility = View.VISIBLE
        // Bridge methods run on a WebView background thread, so postMessage only parses the
        // payload and then moves to the main thread before pay touches the view model and billing.
        // E.g. {"data":{"productId":"p1","callback":"onPay"}} buys p1 as an in-app product and
        // answers through onPay.
        web.addJavascriptInterface(object {
            @JavascriptInterface
            fun postMessage(json: String) {
                val data = JSONObject(json).getJSONObject("data")
                // productType is optional and defaults to an in-app product; productId and
                // callback are required by getString.
                val productType = data.optString("productType", BillingClient.ProductType.INAPP)
                ThreadUtils.runOnMain { pay(data.getString("productId"), productType, data.getString("callback")) }
            }
        }, "jsBridge_pay")
        // Added at full size after the settings and the bridge are in place, so the first page
        // load already sees jsBridge_pay.
        binding.webviewLayout.addView(
            web, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        webView = web
        val url = intent.getStringExtra(EXTRA_URL)
        // A null or empty url shows the error panel instead of a blank page; a non-empty url hides
        // it.
        binding.rootGlobalError.visibility = if (url.isNullOrEmpty()) View.VISIBLE else View.GONE
        // Retry reloads the current page, and only when a url was given.
        binding.tvRetry.setOnClickListener { url?.let { web.reload() } }
        // Empty urls are skipped, which matches the rule the error panel follows.
        url?.takeIf { it.isNotEmpty() }?.let { web.loadUrl(it) }
    }

    /** Creates the order, then launches Play's purchase of the product for it. */
    private fun pay(productId: String, productType: String, callback: String) {
        val request = CreateOrderRequestBean()
        request.setProductId(productId)
        // A null order id means order creation failed; the page then gets an error result and no
        // purchase is started.
        viewModel.createOrder(request) { orderId ->
            if (orderId == null) {
                sendPayResult(callback, H5PayResult(null, "error", getString(R.string.pay_failed)))
                return@createOrder
            }
            // orderId goes with the purchase and is echoed in every later result, so the page can
            // tie the outcome to its order.
            googleServiceManager.launchPurchase(this, productId, productType, orderId, object : GoogleServiceManager.PayListener {
                override fun onLaunchResult(result: BillingResult?) {
                }

                override fun onPaySuccess(payResultBean: PayResultBean?) {
                    // One success is enough to mark the page as paid for the close event, even if
                    // a later purchase on the same page fails.
                    payStatus = 1
                    // The wallet balance is refreshed as soon as payment succeeds, before the page
                    // hears the result.
                    MyApplication.globalContext.mMyApplicationViewModel.refreshWalletBalance()
                    sendPayResult(callback, H5PayResult(orderId, payResultBean?.result, ""))
                }

                override fun onPayError(title: String?, content: String?) {
                    // The error title becomes the result message, sent along with the order id.
                    sendPayResult(callback, H5PayResult(orderId, "error", title))
                }
            })
        }
    }

    /**
     * Runs the page's callback by name, with undefined as the first argument and the result's Gson
     * JSON as the second; e.g. callback onPay loads javascript:onPay(undefined,{...}). WebView
     * calls must happen on the main thread, so the load is posted there whatever thread the caller
     * is on.
     */
    private fun sendPayResult(callback: String, result: H5PayResult) {
        val json = gson.toJson(result)
        ThreadUtils.runOnMain { webView?.loadUrl("javascript:$callback(undefined,$json)") }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val web = webView
        // Page history comes first, then the normal back handling.
        if (web != null && web.canGoBack()) web.goBack() else super.onBackPressed()
    }

    /**
     * Every close that goes through finish, including the back press, posts payStatus (0 or 1), so
     * listeners learn whether this page completed a payment.
     */
    override fun finish() {
        LiveEventBus.get(PrefKeys.RECHARGE_PAGE_CLOSE, Int::class.java).post(payStatus)
        super.finish()
    }

    override fun onDestroy() {
        // The preloader hands this WebView out again: it destroys it and keeps a fresh one.
        webViewPreloader.reset()
        // Cleared after the reset, so a late sendPayResult finds no WebView and does nothing.
        webView = null
        // Pairs with initialize in initData.
        googleServiceManager.release()
        super.onDestroy()
    }
}
