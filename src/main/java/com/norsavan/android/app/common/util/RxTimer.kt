/*
 * Runs at most one countdown at a time. startCountdown disposes any running subscription before
 * starting the next one. cancel stops ticks without ever calling onFinish.
 */
package com.norsavan.android.app.common.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/** A countdown on the main thread: [count] ticks, [periodMillis] apart, then a finish call. */
open class RxTimer {
    private var disposable: Disposable? = null

    interface CountdownListener {
        fun onTick(value: Long)
        fun onFinish()
    }

    /** Ticks with start, start + 1, ... (count values); the first tick comes at once. A new countdown replaces a running one. */
    fun startCountdown(start: Long, count: Long, periodMillis: Long, listener: CountdownListener) {
        cancel()
        // With start 10, count 3 and periodMillis 1000, onTick gets 10, 11, 12 at 0, 1000 and 2000
        // ms, then onFinish. An error only prints its stack trace.
        disposable = Observable.intervalRange(start, count, 0, periodMillis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onTick(it) }, { it.printStackTrace() }, { listener.onFinish() })
    }

    fun cancel() {
        disposable?.dispose()
        disposable = null
    }
}
