/*
 * Checks the prefs every 500 ms for two seconds and once more on finish. The first non-empty value
 * is consumed and dispatched through DeepLinkUtil; while the activity is finishing, nothing is
 * consumed.
 */
package com.norsavan.android.app.ui.module.home

import android.app.Activity
import android.content.SharedPreferences
import android.os.CountDownTimer
import com.norsavan.android.app.application.Initializer
import com.norsavan.android.app.common.util.DeepLinkUtil

/**
 * On a first run, watches the deferred deep link that Google Analytics stores for an install from
 * a link ("deeplink" in its prefs) for two seconds; the first one found is handled once.
 */
class HomeDeferredDeeplinkTimer(
    private val prefs: SharedPreferences,
    private val activity: Activity
) : CountDownTimer(2000L, 500L) {

    override fun onTick(millisUntilFinished: Long) {
        check()
    }

    override fun onFinish() {
        check()
    }

    private fun check() {
        val deepLink = prefs.getString("deeplink", null)
        if (deepLink.isNullOrEmpty() || activity.isFinishing) return
        // The key is removed and the timer cancelled before dispatch, so later ticks or runs do
        // not handle the same link again.
        prefs.edit().remove("deeplink").apply()
        cancel()
        Initializer.deepLinkHandled = true
        DeepLinkUtil.dispatchDeepLink(activity, deepLink, "google", "deferred_deeplink")
    }
}
