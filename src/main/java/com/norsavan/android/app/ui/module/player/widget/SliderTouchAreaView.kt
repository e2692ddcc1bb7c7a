/*
 * A layout that watches every touch passing through it and, once a finger moves sideways past the
 * system touch slop, hands the gesture to a linked NiftySlider. The DOWN is copied and replayed to
 * the slider when the drag is recognized, so the slider sees the gesture from its real start.
 * Children keep receiving events throughout and get a CANCEL when a drag ends.
 */
package com.norsavan.android.app.ui.module.player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.litao.slider.NiftySlider
import kotlin.math.abs

/**
 * 该View用于重新设置slider的有效点击区域，
 * 在点击其父MotionEvent的时候，会重写拦截逻辑，如果是点击在非touch区域，重写拦截，走slider的touch逻辑，而不是父View；
 */
class SliderTouchAreaView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * touch的view的id
     */
    private val touchAreaId: Int = View.generateViewId()

    /**
     * slider
     */
    private var slider: NiftySlider? = null

    /**
     * downX
     */
    private var downX: Float = 0f
    /**
     * Stays true from the slop until UP or CANCEL, so a finger drifting back within the slop keeps
     * driving the slider.
     */
    private var dragging: Boolean = false
    private var pendingDownEvent: MotionEvent? = null

    /**
     * 最小拖动距离，达到该距离时，才支持横向滑动
     */
    private var touchSlop: Int = 0

    init {
        //初始化最小拖动距离
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                downX = ev.x
                pendingDownEvent = MotionEvent.obtain(ev)
                super.dispatchTouchEvent(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                // Example: touchSlop 8 and DOWN at x 100; a move to 105 goes only to children, one
                // to 110 starts the drag.
                if (abs(ev.x - downX) < touchSlop && !dragging) {
                    return super.dispatchTouchEvent(ev)
                }
                dragging = true
                // The stored DOWN is replayed once, before the first dragged MOVE, so the slider
                // starts its gesture at the original point.
                pendingDownEvent?.let { slider?.onTouchEvent(it) }
                pendingDownEvent = null
                slider?.onTouchEvent(ev)
                super.dispatchTouchEvent(ev)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A drag ends in the slider and is consumed; the children are given a CANCEL
                // instead of this UP or CANCEL.
                if (dragging) {
                    slider?.onTouchEvent(ev)
                    val cancelEvent = MotionEvent.obtain(ev).apply { action = MotionEvent.ACTION_CANCEL }
                    super.dispatchTouchEvent(cancelEvent)
                    cancelEvent.recycle()
                    true
                } else {
                    // A tap that never became a drag drops the stored DOWN copy without replaying
                    // it.
                    pendingDownEvent = null
                    super.dispatchTouchEvent(ev)
                }
            }

            else -> super.dispatchTouchEvent(ev)
        }
    }

    /**
     * @see [ViewGroup.onFinishInflate]
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        //add a touchView
        if (findViewById<View>(touchAreaId) == null) {
            // The added view is clickable so it consumes DOWN; if no child took DOWN this layout
            // could stop receiving the rest of the gesture. Index 0 places it under the other
            // children, which are offered touches first, and the 0 by 0 size tied to all parent
            // edges makes it fill the layout.
            addViewInLayout(
                TextView(context).apply {
                    id = touchAreaId
                    isClickable = true
                }, 0, LayoutParams(0, 0).apply {
                    leftToLeft = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                    rightToRight = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                }
            )
        }
    }

    /**
     * Until this is called the slider is null and drags reach only the children.
     */
    fun setSlider(slider: NiftySlider) {
        this.slider = slider
    }
}
