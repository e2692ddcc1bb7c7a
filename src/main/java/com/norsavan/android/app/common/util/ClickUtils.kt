/*
 * Throttles clicks app-wide with one timestamp taken from elapsedRealtime, which changes to the
 * wall clock do not move.
 */
package com.norsavan.android.app.common.util

import android.os.SystemClock

/** One shared click gate: a click is allowed when the last allowed one is at least 500 ms old. */
object ClickUtils {
    private const val INTERVAL = 500L
    private var lastClick = 0L

    @JvmStatic
    fun isClickAllowed(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Zero means no click has been allowed yet, so the first click always passes. With an
        // allowed click at 1000 ms, one at 1300 is refused and one at 1500 is allowed. Refused
        // clicks do not move the window.
        if (lastClick != 0L && now - lastClick < INTERVAL) return false
        lastClick = now
        return true
    }
}
