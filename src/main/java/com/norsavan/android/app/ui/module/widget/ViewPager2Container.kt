/*
 * Wraps a ViewPager2 and decides, per gesture, whether ancestors may take the touch stream, using
 * requestDisallowInterceptTouchEvent. onFinishInflate locates the pager. onInterceptTouchEvent
 * then records the down point and sets the initial disallow state from allowParentIntercept. On
 * each move it passes absolute deltas to the handler that matches the pager's orientation. Those
 * handlers release the parent for cross-axis drags and for drags past the first or last page, and
 * block it otherwise. Up or cancel always releases the parent. The container itself never changes
 * the interception result beyond returning super's.
 */
package com.norsavan.android.app.ui.module.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ViewPager2Container @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private var viewPager: ViewPager2? = null

    /**
     * Local coordinates captured on ACTION_DOWN; both scroll handlers compare the current position
     * against them to get direction.
     */
    private var downX = 0
    private var downY = 0
    /**
     * Sets the disallow state on ACTION_DOWN only. When false, ancestors are blocked from the very
     * first event until a move decides otherwise.
     */
    private var allowParentIntercept = true

    fun setAllowParentIntercept(allowParentIntercept: Boolean) {
        this.allowParentIntercept = allowParentIntercept
    }

    /**
     * When deltaX equals deltaY (for example both 0), no branch matches and the previous disallow
     * state stays in effect. This relies on downX having been set by onInterceptTouchEvent.
     */
    fun handleHorizontalScroll(currentX: Int, deltaX: Int, deltaY: Int) {
        viewPager?.adapter ?: return

        val currentItem = viewPager?.currentItem
        val itemCount = viewPager?.adapter!!.itemCount

        when {
            deltaX > deltaY -> {
                // 处理水平滑动
                when {
                    // Example: on page 0, down at x=100 and now at x=130 gives +30, a rightward
                    // drag with no earlier page, so the parent may take it.
                    currentItem == 0 && currentX - downX > 0 -> {
                        // 如果是第一页，并且向右滑动 (显示前一页)，允许父布局拦截
                        parent.requestDisallowInterceptTouchEvent(false)
                    }

                    // Example: with 5 items on page 4, a leftward drag (negative x change) has no
                    // next page, so the parent may take it.
                    currentItem == itemCount - 1 && currentX - downX < 0 -> {
                        // 如果是最后一页，并且向左滑动 (显示后一页)，允许父布局拦截
                        parent.requestDisallowInterceptTouchEvent(false)
                    }

                    else -> {
                        // 其他情况，不允许父布局拦截
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }

            deltaY > deltaX -> {
                // 处理垂直滑动，允许父布局拦截
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    /**
     * Mirrors the horizontal handler on the y axis, including leaving the state unchanged when the
     * two deltas are equal.
     */
    fun handleVerticalScroll(currentY: Int, deltaX: Int, deltaY: Int) {
        viewPager?.adapter ?: return

        val currentItem = viewPager?.currentItem
        val itemCount = viewPager?.adapter!!.itemCount

        when {
            deltaY > deltaX -> {
                // 处理垂直滑动
                when {
                    currentItem == 0 && currentY - downY > 0 -> {
                        // 如果是第一页，并且向下滑动 (显示前一页)，允许父布局拦截
                        parent.requestDisallowInterceptTouchEvent(false)
                    }

                    currentItem == itemCount - 1 && currentY - downY < 0 -> {
                        // 如果是最后一页，并且向上滑动 (显示后一页)，允许父布局拦截
                        parent.requestDisallowInterceptTouchEvent(false)
                    }

                    else -> {
                        // 其他情况，不允许父布局拦截
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }

            deltaX > deltaY -> {
                // 处理水平滑动，允许父布局拦截
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    /**
     * Runs only after XML inflation. It searches direct children only, and the first ViewPager2
     * found is used.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // 在这个回调中，我们遍历子View并找到ViewPager2
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ViewPager2) {
                viewPager = child
                break
            }
        }
        // 如果没有找到ViewPager2，抛出异常
        if (viewPager == null) {
            // Failing here at inflation time keeps the non-null assertions in
            // onInterceptTouchEvent from being reached with no pager.
            throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        // viewpager不可滑动 或者 viewpager中只有一页数据的时候，事件交给viewpager的父布局，比如，Drawerlayout
        if (!viewPager!!.isUserInputEnabled || viewPager?.adapter != null && viewPager?.adapter!!.itemCount <= 1) {
            // With input disabled, or an adapter holding at most one item, no disallow request is
            // made, so ancestors handle the gesture normally. A null adapter does not take this
            // path.
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                // The parent is blocked from the start unless allowParentIntercept is true.
                parent.requestDisallowInterceptTouchEvent(!allowParentIntercept)
            }

            MotionEvent.ACTION_MOVE -> {
                val currentX = ev.x.toInt()
                val currentY = ev.y.toInt()
                // The deltas are distances without sign; the handlers get the direction from the
                // signed difference against downX or downY.
                val deltaX = abs(currentX - downX)
                val deltaY = abs(currentY - downY)

                viewPager?.let {
                    when (it.orientation) {
                        ViewPager2.ORIENTATION_VERTICAL -> handleVerticalScroll(currentY, deltaX, deltaY)

                        ViewPager2.ORIENTATION_HORIZONTAL -> handleHorizontalScroll(currentX, deltaX, deltaY)

                    }
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Releasing here resets the parent so the next gesture starts unblocked.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Every path returns super's result, so the pager still receives all events.
        return super.onInterceptTouchEvent(ev)
    }
}
