/*
 * Writes info-level log lines, each prefixed with the run key that init stored.
 */
package analytics

import android.util.Log
import books.BookKey

/** A trace of the app's lifecycle steps in the log, tagged with this run's key. Silent until init. */
object AnalyticsTracer {
    private const val TAG = "AnalyticsTracer"

    private var key: BookKey? = null

    fun init(key: BookKey) {
        this.key = key
    }

    fun log(message: String) {
        // Until init runs, messages are dropped, not buffered.
        val key = key ?: return
        Log.i(TAG, "[${key.id}] $message")
    }
}
