/*
 * Video view that rounds its own corners once during construction and reports each dispatched
 * touch event to DetectTouchUtils before normal dispatch; measuring is left to the superclass.
 */
package com.norsavan.android.app.ui.module.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.tencent.rtmp.ui.TXCloudVideoView
import corner.ViewCornerHelper

class BottomRoundVideoView(context: Context, attrs: AttributeSet) : TXCloudVideoView(context, attrs) {

    /**
     * 16dp in pixels, e.g. density 3.0 gives 48px; it is set before init runs because this
     * initializer comes first in the class body.
     */
    val cornerRadius = resources.displayMetrics.density * 16.0f

    init {
        applyRoundCorners()
    }

    fun applyRoundCorners() {
        ViewCornerHelper.setRoundCorner(this, cornerRadius)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The condition is constant false, so the default measurement always runs
        if (1 == 0) {
            setMeasuredDimension(0, 0)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The report is made for every event, and the result of super is returned unchanged.
        DetectTouchUtils.viewOnTouch("com.tencent", this, ev)
        return super.dispatchTouchEvent(ev)
    }

}
