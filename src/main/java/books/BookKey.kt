/*
 * Wraps a short string id; create builds one from the first eight characters of a random UUID.
 */
package books

import java.util.UUID

/** The key of one run's trace: every line AnalyticsTracer writes in this process carries it. */
class BookKey(val id: String) {
    companion object {
        @JvmStatic
        fun create(): BookKey = BookKey(UUID.randomUUID().toString().substring(0, 8))
    }
}
