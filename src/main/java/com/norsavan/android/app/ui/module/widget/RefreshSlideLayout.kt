/*
 * A FrameLayout that watches touch gestures. Once a drag along its chosen axis passes the touch
 * slop, it asks its parent not to intercept, so the gesture stays with this view's children.
 * ACTION_DOWN records the start point and resets the drag flag. MOVE decides the axis, and UP and
 * CANCEL release the parent again.
 */
package com.norsavan.android.app.ui.module.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import annotations.ExposedApi
import kotlin.math.abs

/**
 * 本类用于处理RecyclerView中滑动冲突事件，可以直接包裹在View 或 item中间
 * */
class RefreshSlideLayout @JvmOverloads @ExposedApi constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    private val horizontalDirection = 0
    private val verticalDirection = 1

    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Fixed at vertical, and nothing here changes it.
     */
    private var direction = verticalDirection


    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                dragging = false
            }
            MotionEvent.ACTION_UP -> {
                dragging = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    val dx = abs(event.x - downX)
                    val dy = abs(event.y - downY)

                    when(direction){
                        // The drag must pass the slop on the chosen axis and beat the other axis.
                        // For example, with a slop of 8, dx 3 and dy 12 counts as a vertical drag.
                        horizontalDirection -> dragging = dx > touchSlop && dx > dy
                        verticalDirection -> dragging = dy > touchSlop && dy > dx
                    }
                }
                // Sent on every move, so until a drag is detected the parent stays free to
                // intercept.
                parent.requestDisallowInterceptTouchEvent(dragging)
            }
        }
        // Interception itself is left to FrameLayout's default.
        return super.onInterceptTouchEvent(event)
    }
}
