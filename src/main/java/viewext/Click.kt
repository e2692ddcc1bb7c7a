/*
 * Each call of click creates its own throttle state, captured by the new listener.
 */
package viewext

import android.os.SystemClock
import android.view.View

/** Sets a click action that ignores further clicks within [interval] ms of the last accepted one. */
fun View.click(interval: Long = 500L, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        // Zero means nothing accepted yet; with interval 500, clicks at 1000, 1300 and 1600 ms run
        // the action at 1000 and 1600 only.
        if (lastClick == 0L || now - lastClick >= interval) {
            lastClick = now
            action(v)
        }
    }
}
