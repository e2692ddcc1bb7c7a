/*
 * Wraps an Android CountDownTimer so that it can be paused and resumed. start2 builds and starts a
 * timer for millisInFuture and records each tick in remaining. pause cancels that timer and sets
 * paused, and resume then starts a new one from remaining. stop cancels the timer and clears
 * paused, so a later resume does nothing.
 */
package com.norsavan.android.app.common.util

import android.os.CountDownTimer

/**
 * @描述-自定义计时器，可暂停、恢复，回调时也会告知当前剩余时间
 */
class CustomCountDownTimer(private var millisInFuture: Long, private val interval: Long) {
    private var timer: CountDownTimer? = null
    private var paused = false
    private var remaining: Long = 0

    fun stop() {
        timer?.cancel()
        timer = null
        paused = false
    }

    fun pause() {
        if (timer != null && !paused) {
            timer?.cancel()
            timer = null
            paused = true
        }
    }

    fun resume(onTickCallback: (millisUntilFinished: Long) -> Unit, onFinishCallback: () -> Unit) {
        if (paused) {
            // millisInFuture holds remaining only while start2 builds the timer, then is restored,
            // so a later start2 runs the full duration again.
            val total = millisInFuture
            millisInFuture = remaining
            start2(
                onTickCallback = onTickCallback,
                onFinishCallback = onFinishCallback
            )
            millisInFuture = total
            paused = false
        }
    }

    fun start2(
        onTickCallback: (millisUntilFinished: Long) -> Unit,
        onFinishCallback: () -> Unit
    ) {
        timer = object : CountDownTimer(millisInFuture, interval) {
            override fun onFinish() {
                onFinishCallback()
            }

            override fun onTick(millisUntilFinished: Long) {
                remaining = millisUntilFinished
                onTickCallback(millisUntilFinished)
            }
        }
        timer?.start()
    }
}
