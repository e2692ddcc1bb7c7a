/*
 * Models page status as an integer code plus mutable timestamp and progress, with one nested
 * subtype per outcome.
 */
package app.state

open class PageState(val code: Int) {
    var timestamp: Long = 0L
    var progress: Int = 0

    /**
     * Mutates and returns this for chaining; on singleton subtypes such as Loading, the value is
     * shared by every holder.
     */
    fun withTimestamp(timestamp: Long): PageState {
        this.timestamp = timestamp
        return this
    }

    fun withProgress(progress: Int): PageState {
        this.progress = progress
        return this
    }

    companion object {
        const val CODE_SUCCESS = 10001
        const val CODE_ERROR = 10002
        const val CODE_CANCELLED = 10003
        const val CODE_IDLE = 10004
        const val CODE_LOADING = 10005
        const val CODE_STALE = 10006
        const val CODE_EMPTY = 10007
        const val CODE_TIMEOUT = 10008
    }

    object Loading : PageState(CODE_LOADING)

    object Idle : PageState(CODE_IDLE)

    data class Error(val exception: Throwable?) : PageState(CODE_ERROR)

    object Empty : PageState(CODE_EMPTY)

    object Cancelled : PageState(CODE_CANCELLED)

    object Stale : PageState(CODE_STALE)

    object Timeout : PageState(CODE_TIMEOUT)

    /**
     * Data-class equality compares only data and ignores timestamp and progress.
     */
    data class Success<T>(val data: T) : PageState(CODE_SUCCESS)
}
