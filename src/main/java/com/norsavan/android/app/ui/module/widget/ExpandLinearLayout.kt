/*
 * A vertical LinearLayout that animates its own height to expand or collapse. onMeasure adds up
 * the children's heights, margins and padding, then scales that total by animPercent. toggle flips
 * isOpen and runs animPercent from 0 to 1 over 500 ms. Each step calls requestLayout, so onMeasure
 * gives height = total × percent when opening and total − total × percent when closing. For a 200
 * px total at percent 0.25, that is 50 px opening or 150 px closing.
 */
package com.norsavan.android.app.ui.module.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.view.marginBottom
import androidx.core.view.marginTop

class ExpandLinearLayout : LinearLayout {

    private var isOpen = true
    private var contentHeight = 0
    /**
     * Progress of the current animation from 0 to 1; it is read only in onMeasure.
     */
    private var animPercent = 0f

    private fun setAnimPercent(animPercent: Float) {
        this.animPercent = animPercent
        // Forces a new measure pass, which is what turns each animation step into a height change.
        requestLayout()
    }

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initialize()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initialize()
    }

    fun initialize() {
        orientation = VERTICAL
        // true expand, false collapse
        setAnimPercent(1f)
        isOpen = true
    }

    @SuppressLint("AnimatorKeep")
    fun animateExpand() {
        // A new animator starts on every call, always running from 0 to 1; direction comes from
        // isOpen, not from the animated values.
        val ani = ValueAnimator.ofFloat(0f, 1f)
        ani.addUpdateListener { setAnimPercent(it.animatedValue as Float) }
        ani.duration = 500
        ani.start()
    }

    fun toggle(): Boolean {
        // The flag flips before the animation starts, so onMeasure picks the new direction from
        // the first frame.
        isOpen = !isOpen
        animateExpand()
        return isOpen
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Reset on every pass, so the total follows children that change size.
        contentHeight = 0
        if (childCount > 0) {
            for (i in 0 until childCount) {
                contentHeight += getChildAt(i).measuredHeight + getChildAt(
                    i
                ).marginTop + getChildAt(
                    i
                ).marginBottom
                if (i == childCount - 1) {
                    // Padding is added only once, after the last child.
                    contentHeight += paddingTop + paddingBottom
                }
            }

            // With no children, the height from super.onMeasure is kept unchanged.
            if (isOpen) {
                setMeasuredDimension(widthMeasureSpec, (contentHeight * animPercent).toInt())
            } else {
                setMeasuredDimension(widthMeasureSpec, contentHeight - (contentHeight * animPercent).toInt())
            }
        }
    }

    fun getIsOpen(): Boolean = isOpen

}
