/*
 * start packs a url and a title into extras, and initView reads them back, puts the title on the
 * bar and loads the url in a JavaScript-enabled WebView. Back navigation walks the WebView's
 * history before it leaves the activity.
 */
package com.norsavan.android.app.ui.module.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.norsavan.android.app.databinding.ActivityH5Binding
import com.norsavan.android.app.ui.module.web.viewmodel.H5ViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * A plain web page under a title bar (privacy policy, terms of service).
 */
@AndroidEntryPoint
class H5Activity : Hilt_H5Activity<ActivityH5Binding, H5ViewModel>() {
    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun start(context: Context, url: String?, title: String?) {
            context.startActivity(
                Intent(context, H5Activity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
            )
        }
    }

    override val binding: ActivityH5Binding by viewBinding(ActivityH5Binding::inflate)

    override val viewModel: H5ViewModel by viewModels()

    override fun initData() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // A missing title shows as an empty bar title instead of failing.
        binding.bar.setCenterTitle(intent.getStringExtra(EXTRA_TITLE) ?: "")
        binding.bar.setLeftClickListener { finish() }
        binding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        binding.webView.webViewClient = WebViewClient()
        // With no url extra nothing is loaded and the page stays blank.
        intent.getStringExtra(EXTRA_URL)?.let { binding.webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes the activity only once the page history is exhausted.
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }
}
