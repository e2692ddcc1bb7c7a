/*
 * A process-wide switch in front of android.util.Log; while it is off, every call returns without
 * logging.
 */
package com.pellaren.analytics.android.sdk.log

import android.util.Log

/**
 * The SDK's log; prints only while enabled.
 */
object BDLog {
    /**
     * Off until setEnableLog(true) is called, so nothing prints by default.
     */
    private var enableLog = false

    fun setEnableLog(enable: Boolean) {
        enableLog = enable
    }

    fun i(tag: String, msg: String) {
        if (enableLog) Log.i(tag, msg)
    }

    fun printStackTrace(e: Throwable) {
        if (enableLog) Log.e("BDLog", e.toString(), e)
    }
}
