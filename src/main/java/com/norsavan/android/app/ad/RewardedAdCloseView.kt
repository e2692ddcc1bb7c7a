/*
 * Overlay view that counts down to a reward and reveals a countdown title and a close button at
 * set seconds. show stores the timings and listener, then starts a one-second timer over the
 * display delay plus the countdown. Each tick is routed through onTick. When the timer finishes,
 * the title reads reward received and countDownFinished turns pause and resume into no-ops.
 * Clicking the close area reports the top activity to the listener, and detaching from the window
 * stops the timer.
 */
package com.norsavan.android.app.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.CustomCountDownTimer
import com.ruffian.library.widget.RConstraintLayout
import stack.ActivityStack

class RewardedAdCloseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var listener: RewardedAdCloseListener? = null

    /**
     * Counts ticks since show started; onTick compares it with the display times expressed in
     * whole seconds.
     */
    private var tickCount = 0L

    private var countDownTimer: CustomCountDownTimer? = null
    var countDownFinished = false
        private set

    private val closeLayout: RConstraintLayout?
    private val titleLayout: RConstraintLayout?
    private val titleText: TextView?

    private var showCountdown = true
    private var countdownDisplayTime = 0L
    private var countdownTotal = 90 * 1000L

    private var showCloseButton = true
    private var closeButtonDisplayTime = 45 * 1000L

    init {
        LayoutInflater.from(context).inflate(R.layout.view_rewarded_ad_close, this)
        closeLayout = findViewById(R.id.cl_close)
        titleLayout = findViewById(R.id.cl_title)
        titleText = findViewById(R.id.tv_title)
        closeLayout?.setOnClickListener(::onCloseClick)

    }

    private fun onCloseClick(v: View) {
        val activity = ActivityStack.getInstance().getTopActivity()
        // Only a non-null finishing activity suppresses the callback; a null activity is still
        // passed to the listener.
        if (activity != null && activity.isFinishing) {
            return
        }
        listener?.onClose(activity, this)
    }

    // 暂停倒计时
    fun pause() {
        if (countDownFinished) return
        countDownTimer?.pause()
    }

    // 恢复倒计时
    fun countDownTimerResume() {
        if (countDownFinished) return
        countDownTimer?.resume(::dispatchTick, ::dispatchFinished)
    }

    fun markRewardReceived() {
        titleText?.text = context.getString(R.string.reward_received)
        countDownFinished = true
    }

    fun onTick(millisUntilFinished: Long) {
        tickCount++
        if (showCountdown) {
            titleText?.text = context.getString(
                R.string.reward_available_in_seconds,
                millisUntilFinished / 1000
            )
            // 到达倒计时显示时间点时，显示倒计时标题
            if (tickCount == countdownDisplayTime / 1000) {
                titleLayout?.visibility = VISIBLE
            }
        }
        // 到达关闭按钮显示时间点时，显示关闭按钮
        if (showCloseButton && (tickCount == closeButtonDisplayTime / 1000)) {
            closeLayout?.visibility = VISIBLE
        }
    }

    fun show(
        showCountdown: Boolean = true,
        countdownDisplayTime: Long = 0,
        countdownTotal: Long = 90 * 1000,
        showCloseButton: Boolean = true,
        closeButtonDisplayTime: Long = 45 * 1000,
        listener: RewardedAdCloseListener
    ) {
        this.showCountdown = showCountdown
        this.countdownDisplayTime = countdownDisplayTime
        this.countdownTotal = countdownTotal
        this.showCloseButton = showCloseButton
        this.closeButtonDisplayTime = closeButtonDisplayTime
        this.listener = listener

        // The timer covers the display delay plus the countdown, for example 5000 + 90000 = 95000
        // ms, or 95 ticks of 1000 ms.
        val total = countdownDisplayTime + countdownTotal
        countDownTimer = CustomCountDownTimer(total, 1000L)
        countDownTimer?.start2(::dispatchTick, ::dispatchFinished)
    }

    // 分发 tick
    private fun dispatchTick(millisUntilFinished: Long) {
        onTick(millisUntilFinished)
    }

    private fun dispatchFinished() {
        markRewardReceived()
    }

    /**
     * Stopping the timer here keeps it from ticking into a view that is no longer on screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.stop()
    }
}
