/*
 * A bottom seek bar for short videos built on an inflated slider. setupSlider styles the slider
 * and registers three handlers that share the seeking flag: one starts a seek and records its
 * start value, one reports user changes and updates the time text, and one ends the seek and
 * reports start and end. While seeking, setCurrentPosition ignores playback updates so they do not
 * pull the thumb from the finger. Callers feed playback through updateProgress, which sets
 * duration before position because position is clamped to duration.
 */
package com.norsavan.android.app.ui.module.player.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.DateUtils
import com.norsavan.android.app.common.util.intOf
import com.norsavan.android.app.databinding.LayoutShortsBottomSeekbarBinding
import com.gyf.immersionbar.ImmersionBar
import com.litao.slider.BaseSlider
import com.litao.slider.NiftySlider
import progress.ProgressUtils
import effect.PlayerSnapshots

/**
 * 短视频进度条控件
 *
 */
class ShortsBottomSeekBarLayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    val binding: LayoutShortsBottomSeekbarBinding = LayoutShortsBottomSeekbarBinding.inflate(LayoutInflater.from(context), this)
    // 当前进度
    private var position: Long = 0
    /**
     * Every slider value read in a handler is clamped to 0..duration; until setDuration stores a
     * value it is 0, so all values clamp to 0.
     */
    private var duration: Long = 0
    /**
     * Holds the clamped value from the start of a seek and is passed unchanged as startPosition to
     * onSeekStop.
     */
    private var progress = 0f
    /**
     * Set only by the start handler and cleared only by the end handler; it gates onSeekChanged
     * and blocks setCurrentPosition.
     */
    private var seeking = false
    private var seekListener: SeekListener? = null

    init {
        setupSlider()
    }

    @SuppressLint("SetTextI18n")
    fun setupSlider() {
        val accentColor = context.getColor(R.color.white)
        val trackColor = context.getColor(R.color.color_E6E6E4)
        val inactiveColor = context.getColor(R.color.white_28)
        binding.seekBar.apply {
            // Two sets of sizes and colors are given, idle and touched, and the configured
            // PlayerSnapshots is then assigned to the slider's effect property.
            PlayerSnapshots(this).apply {
                setIdleTrackHeight(2.intOf())
                setIdleThumbHeight(4.intOf())
                setIdleTrackRadius(2.intOf())
                setIdleThumbRadius(4.intOf())
                setIdleTrackColor(trackColor)
                setIdleThumbColor(trackColor)
                setIdleInactiveColor(inactiveColor)
                setTouchedTrackHeight(11.intOf())
                setTouchedThumbHeight(15.intOf())
                setTouchedTrackRadius(8.intOf())
                setTouchedThumbRadius(4.intOf())
                setTouchedTrackColor(accentColor)
                setTouchedThumbColor(context.getColor(R.color.color_E6E6E4))
                setTouchedInactiveColor(inactiveColor)
                setSliderListener(object : PlayerSnapshots.SliderListener {
                    override fun onSliderTouched(slider: NiftySlider) = Unit
                })
                setInterpolator(FastOutLinearInInterpolator())
                effect = this
            }
            trackTintList = ColorStateList.valueOf(trackColor)
            trackInactiveTintList = ColorStateList.valueOf(inactiveColor)
            thumbTintList = ColorStateList.valueOf(trackColor)
            thumbShadowColor = context.getColor(R.color.black)
            // Links this slider to the touch area view, which forwards horizontal drags it detects
            // to the slider.
            binding.touchArea.setSlider(this)
            var currentProgress = 0f
            // Example with duration 60000: a user value of 61000 becomes 60000, is shown in the
            // time text, and reaches onSeekChanged only while a seek is active.
            P0 { _, value, fromUser ->
                if (fromUser) {
                    currentProgress = value
                    if (currentProgress < 0) {
                        currentProgress = 0f
                    }
                    if (currentProgress > duration) {
                        currentProgress = duration.toFloat()
                    }
                    updateTimeText(currentProgress, duration)
                    if (seeking) {
                        seekListener?.onSeekChanged(currentProgress.toLong())
                    }
                }
            }
            // The seeking guard keeps a repeated start during one gesture from resetting the start
            // value or calling onSeekStart again.
            N0 {
                if (!seeking) {
                    seeking = true
                    binding.clSeekProgress.visibility = VISIBLE
                    progress = it.value
                    if (progress < 0) {
                        progress = 0f
                    } else if (progress > duration) {
                        progress = duration.toFloat()
                    }
                    seekListener?.onSeekStart(progress.toLong())
                }
            }
            // Does nothing unless a seek is active, so a stop without a start never reaches
            // onSeekStop.
            O0 {
                if (seeking) {
                    seeking = false
                    binding.clSeekProgress.visibility = GONE
                    var endProgress = it.value
                    if (endProgress < 0) {
                        endProgress = 0f
                    } else if (endProgress > duration) {
                        endProgress = duration.toFloat()
                    }
                    seekListener?.onSeekStop(progress.toLong(), endProgress.toLong())
                }
            }
        }
    }

    /**
     * 给进度条底部加padding，适配全面屏
     */
    fun applyNavigationBarPadding() {
        // The cast fails unless the view has already been added to a parent whose layout params
        // are MarginLayoutParams.
        val lp: MarginLayoutParams = layoutParams as MarginLayoutParams
        val screenHeight: Int = ImmersionBar.getNavigationBarHeight(binding.root.context)
        // The height grows by the navigation bar height and the same amount becomes bottom
        // padding, keeping content above the bar; each call adds it again.
        lp.height += screenHeight
        setPadding(
            paddingStart, paddingTop, paddingEnd, screenHeight
        )
        layoutParams = lp
    }

    /**
     * 更新进度条
     */
    fun updateProgress(currentProgress:Float, duration: Long, ) {
        // A duration of 0 or less is ignored, position included.
        if (duration > 0) {
            // Duration goes first because setCurrentPosition clamps to it: duration 30000 and
            // position 31000 store 30000.
            setDuration(duration)
            setCurrentPosition(currentProgress.toLong())
        }
    }

    fun updateTimeText(currentPosition: Float, duration: Long, ) {
        binding.playTimeText.text = DateUtils.formatClock(currentPosition.toLong())
        binding.totalTimeText.text = " / " + DateUtils.formatClock(duration)
    }

    /**
     * Returns the last position kept by setCurrentPosition, already clamped to duration, not the
     * duration itself.
     */
    fun getCurrentDuration(): Long {
        return position
    }

    fun setCurrentPosition(position: Long) {
        if (!seeking) {
            this.position = if (position > duration) {
                duration
            } else {
                position
            }
            BaseSlider.m0(binding.seekBar, this.position.toFloat(), false, 2, null)
        }
    }

    fun setDuration(duration: Long) {
        // The early return keeps repeated playback updates with the same duration from resetting
        // the range.
        if (this.duration == duration) return
        this.duration = duration
        binding.seekBar.valueFrom = 0f
        //设置视频播放长度
        binding.seekBar.valueTo = ProgressUtils.percentOf(this.duration, 100)
    }

    fun getCurrentPosition(): Int {
        // Reads the slider itself, so during a drag this is the finger's value truncated to Int,
        // while getCurrentDuration still holds the last playback position.
        return binding.seekBar.value.toInt()
    }

    fun resetSlider() {
        // Uses the same call as setCurrentPosition with 0, leaving position and duration
        // unchanged.
        BaseSlider.m0(binding.seekBar, 0f, false, 2, null)
    }

    fun setCachePercent(percent: Int) {
        // Scales percent to the current range: with valueTo 200f, 50 gives 100f.
        binding.seekBar.secondaryValue = percent * (binding.seekBar.valueTo / 100f)
    }

    interface SeekListener {
        /**
         * @param position 起始进度，主线程回调
         */
        fun onSeekStart(position: Long)
        /**
         * @param startPosition 起始进度
         * @param endPosition 结束时进度，主线程回调
         */
        fun onSeekStop(startPosition: Long, endPosition: Long)
        /**
         * @param position 即时进度，主线程回调
         */
        fun onSeekChanged(position: Long)
    }

    /**
     * 设置进度监听器
     * @param listener 进度监听器
     */
    fun setOnSeekListener(listener: SeekListener) {
        seekListener = listener
    }

}
