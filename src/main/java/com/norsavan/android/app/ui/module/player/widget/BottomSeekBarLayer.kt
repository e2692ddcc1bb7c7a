/*
 * Shows a playback seek bar with play-time and total-time labels on a slider styled once in init.
 * The player pushes state in through setDuration, setPlaybackProgress, setCurrentPosition and
 * setCachePercent, and user drags go out through OnSeekListener. A tracking flag, shared by the
 * slider callbacks and setCurrentPosition, marks a drag in progress. While it is set, playback
 * updates stop moving the slider, and start and stop are each reported once. Positions are clamped
 * to the stored duration, which starts at 0, so setDuration must run before positions are set;
 * setPlaybackProgress calls them in that order.
 */
package com.norsavan.android.app.ui.module.player.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.DateUtils
import com.norsavan.android.app.common.util.intOf
import com.norsavan.android.app.databinding.LayoutSeekbarContainerBinding
import com.gyf.immersionbar.ImmersionBar
import com.litao.slider.NiftySlider
import effect.SliderEffect
import progress.ProgressUtils

class BottomSeekBarLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Every position handed to the listener is clamped to 0..duration; onSeekStop gets the value
     * recorded at drag start together with the end value.
     */
    interface OnSeekListener {
        fun onSeekStart(position: Long)
        fun onSeekStop(startPosition: Long, endPosition: Long)
        fun onProgressChanged(currentPosition: Long)
    }

    private var duration = 0L
    private var currentPosition = 0L
    /**
     * True from the drag-start handler until the drag-stop handler; it blocks duplicate starts and
     * stops and freezes setCurrentPosition.
     */
    private var tracking = false
    private var seekListener: OnSeekListener? = null
    val binding = LayoutSeekbarContainerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Clamped slider value at drag start, later passed as the start position of onSeekStop.
     */
    private var sliderValue = 0f

    init {
        setupSlider()
    }

    @SuppressLint("SetTextI18n")
    private fun setupSlider() = with(binding) {
        // Create the slider effect
        val whiteColor = context.getColor(R.color.white)
        val trackColor = context.getColor(R.color.color_E6E6E4)
        val inactiveColor = context.getColor(R.color.white_28)
        SliderEffect(slider).apply {
            this.strokeWidth = 2.intOf()
            this.strokeInset = 4.intOf()
            this.strokeHeight = 2.intOf()
            this.strokeMargin = 4.intOf()

            // Active and general track share one colour, so only the inactive part of the track
            // looks different.
            this.trackColor = trackColor
            this.trackActiveColor = trackColor
            this.trackInactiveColor = inactiveColor

            this.thumbRadius = 11.intOf()
            this.thumbSize = 15.intOf()
            this.thumbElevation = 8.intOf()
            this.thumbStrokeWidth = 4.intOf()

            this.thumbColor = whiteColor
            this.thumbStrokeColor = this@BottomSeekBarLayer.context.getColor(R.color.color_E6E6E4)
            this.thumbShadowColor = inactiveColor

            this.sliderListener = NoOpSliderListener()
            this.interpolator = FastOutLinearInInterpolator()
        }.also {
            slider.effect = it
        }

        slider.apply {
            trackTintList = ColorStateList.valueOf(trackColor)
            trackInactiveTintList = ColorStateList.valueOf(inactiveColor)
            thumbTintList = ColorStateList.valueOf(trackColor)
            thumbShadowColor = context.getColor(R.color.black)
        }

        touchArea.setSlider(slider)

        // Set progress changed listener on slider
        slider.P0 { _, value, fromUser ->
            if (fromUser) {

                // Example: with duration 60000, a value of 61000 becomes 60000 and -5 becomes 0;
                // the labels follow every user change, but the listener only hears changes made
                // during a drag.
                var v = value
                if (v < 0) v = 0f
                if (v > duration) v = duration.toFloat()
                updateTimeLabels(v, duration)
                if (!tracking) {
                    return@P0
                }
                seekListener?.onProgressChanged(v.toLong())
            }
        }

        // Set tracking listener on slider
        slider.N0 {
            // A repeated start while already tracking is ignored, so onSeekStart fires once per
            // drag.
            if (tracking) {
                return@N0
            }
            tracking = true
            // The seek progress overlay is shown only for the length of a drag.
            seekProgressLayout.visibility = View.VISIBLE
            sliderValue = it.value
            if (sliderValue < 0) {
                sliderValue = 0f
            } else if (sliderValue > duration) {
                sliderValue = duration.toFloat()
            }
            seekListener?.onSeekStart(sliderValue.toLong())
        }

        // Set tracking listener on slider
        slider.O0 {
            // A stop with no matching start is ignored.
            if (!tracking) {
                return@O0
            }
            tracking = false
            seekProgressLayout.visibility = View.GONE
            var v = it.value
            if (v < 0) {
                v = 0f
            } else if (v > duration) {
                v = duration.toFloat()
            }
            seekListener?.onSeekStop(sliderValue.toLong(), v.toLong())
        }

    }

    fun adjustForNavigationBar() {
        // The view must already have MarginLayoutParams, or the cast fails; each call adds the
        // navigation bar height again.
        val lp = layoutParams as ViewGroup.MarginLayoutParams
        val navHeight = ImmersionBar.getNavigationBarHeight(binding.root.context)
        lp.height += navHeight
        // The added height becomes bottom padding, so the content stays above the navigation bar.
        setPadding(paddingStart, paddingTop, paddingEnd, navHeight)
        layoutParams = lp
    }

    fun setPlaybackProgress(cur: Float, total: Long) {
        // A total of zero or less leaves duration, position and slider unchanged.
        if (total <= 0) {
            return
        }
        setDuration(total)
        setCurrentPosition(cur.toLong())
    }

    fun updateTimeLabels(cur: Float, total: Long) = with(binding) {
        playTimeText.text = DateUtils.formatClock(cur.toLong())
        totalTimeText.text = " / ${DateUtils.formatClock(total)}"
    }

    fun setCurrentPosition(position: Long) {
        var pos = position
        // During a drag, playback updates are dropped so the thumb stays under the finger, and
        // currentPosition keeps its value from before the drag.
        if (!tracking) {
            if (pos > duration) {
                pos = duration
            }
            currentPosition = pos
            binding.slider.m0(pos.toFloat())
        }
    }

    fun setDuration(duration: Long) {
        // Repeating the same duration returns early, so the slider range is not set again.
        if (this.duration == duration) {
            return
        }
        this.duration = duration
        var dur: Long = 0
        binding.slider.valueFrom = dur.toFloat()
        dur = 100
        binding.slider.valueTo = ProgressUtils.percentOf(this.duration, dur)
    }

    fun getCurrentDuration(): Long {
        // Returns the last position accepted by setCurrentPosition, not the slider value that
        // getCurrentPosition reads.
        return currentPosition
    }

    fun getCurrentPosition(): Int {
        return binding.slider.value.toInt()
    }

    fun setCachePercent(cachePercent: Int) {
        // Maps a 0..100 percentage onto the slider range; with valueTo 200 and cachePercent 50,
        // the secondary value is 100.
        binding.slider.secondaryValue = cachePercent * (binding.slider.valueTo / 100)
    }

    fun setOnSeekListener(listener: OnSeekListener) {
        this.seekListener = listener
    }

    fun resetSlider() {
        binding.slider.m0(0f)
    }

    class NoOpSliderListener : SliderEffect.EffectListener {
        override fun onEffect(slider: NiftySlider) {
        }
    }
}
