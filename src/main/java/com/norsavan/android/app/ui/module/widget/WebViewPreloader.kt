/*
 * Holds one offscreen WebView for reuse and warms DNS for a payment host. getWebView creates the
 * view lazily and loadUrl loads into it only while it is still INVISIBLE. reset tears the view
 * down and creates a fresh one, so any reference taken earlier then points to a destroyed view.
 * DNS lookups run through OkHttp's system resolver on the IO dispatcher, in the scope of the
 * application's view model. They run once through prepareDns or updateHost, or in a loop through
 * startIntervalTask that looks up only while the app is in the foreground.
 */
package com.norsavan.android.app.ui.module.widget

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import entrypoint.ComponentBinding
import com.norsavan.android.app.application.MyApplication
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.entrypoint.ServiceLocator
import logging.Logger2
import okhttp3.Dns
import app.prefs.PrefsStore
import splitties.init.appCtx

/**
 * webview 预加载
 */
@Singleton
class WebViewPreloader @Inject constructor() {
    /**
     * Read once at construction; an empty value makes prepareDns and startIntervalTask return at
     * once.
     */
    private var payHost = PrefsStore.getCacheString("pay_host") ?: ""
    private var webView: WebView? = null

    /**
     * The page is blanked, history cleared and the view detached from any parent before destroy,
     * and only then is it replaced.
     */
    fun reset() {
        webView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView?.clearHistory();
        webView?.visibility = View.INVISIBLE
        (webView?.parent as? ViewGroup)?.removeView(webView)
        webView?.destroy()
        webView = null

        createWebView(MyApplication.instance())
    }

    fun getWebView(): WebView? {
        if (webView == null) {
            createWebView(MyApplication.instance())
        }

        return webView
    }

    /**
     * The view starts INVISIBLE, which is the state loadUrl checks before loading.
     */
    fun createWebView(context: Context) {
        webView = WebView(context).apply {
            visibility = View.INVISIBLE
        }
    }

    private fun lookupHost() {
        try {
            Logger2.log(TAG, "lookup payUrl: $payHost")
            // The resolved addresses are discarded; the call is made only to perform the lookup.
            // Any failure is printed and swallowed.
            Dns.SYSTEM.lookup(payHost)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun loadUrl(orderId: String?) {
        Logger2.log(TAG, "WebViewPreloader")
        // Loads only while the view is INVISIBLE; a null view does nothing. The orderId value is
        // passed as the URL.
        if (webView?.visibility == View.INVISIBLE) {
            webView?.loadUrl(orderId!!)
        }
    }

    /**
     * 提前解析pay域名的DNS
     */
    fun prepareDns() {
        if (TextUtils.isEmpty(payHost)) return
        // Runs on Dispatchers.IO because the system lookup blocks.
        MyApplication.instance().viewModel.viewModelScope.launch(Dispatchers.IO) {
            lookupHost()
        }
    }

    private var running = false
    private var intervalJob: Job? = null
    fun startIntervalTask() {
        if (TextUtils.isEmpty(payHost)) return
        val viewModelScope = MyApplication.instance().viewModel.viewModelScope
        // The loop ends when running turns false or the job is cancelled; delay is where
        // cancellation takes effect.
        intervalJob = viewModelScope.launch(Dispatchers.IO) {
            running = true
            while (running) {
                Logger2.log(TAG, "startIntervalTask")
                // In the background the lookup is skipped but the hourly delay still runs. payHost
                // is read on each pass, so a host set through updateHost is used on the next pass.
                if (MyApplication.isForeground) {// 仅在前台时进行
                    lookupHost()
                }
                // 每小时一次
                delay(INTERVAL_MILLIS)
            }
        }
    }

    fun stopIntervalTask() {
        Logger2.log(TAG, "stopIntervalTask")
        // Both the flag and cancel are set, so the loop stops whether it is waiting in delay or
        // about to check the flag.
        running = false
        intervalJob?.cancel()
    }

    fun updateHost(newHost: String) {
        if (TextUtils.isEmpty(newHost)) return
        // Empty or unchanged hosts are ignored; a new host triggers one immediate lookup.
        if (newHost == payHost) return
        payHost = newHost
        prepareDns()
    }

    companion object {
        private const val TAG = "WebViewPreloader"
        private const val INTERVAL_MILLIS = 3600000L // 每小时一次

        fun getInstance(): WebViewPreloader {
            // Gives code that cannot use injection the instance from the application's
            // ComponentBinding.
            return ServiceLocator.resolveApplication(appCtx, ComponentBinding::class.java).getWebViewPreloader()
        }
    }
}
