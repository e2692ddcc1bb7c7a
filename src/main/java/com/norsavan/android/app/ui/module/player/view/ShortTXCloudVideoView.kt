/*
 * A TXCloudVideoView that clips itself to rounded corners when constructed and calls onDestroy
 * when it leaves the window. Before normal dispatch, it passes every touch event to
 * DetectTouchUtils.viewOnTouch with the tag "com.tencent".
 */
package com.norsavan.android.app.ui.module.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.tencent.rtmp.ui.TXCloudVideoView
import corner.ViewCornerHelper

class ShortTXCloudVideoView(context: Context, attrs: AttributeSet) :
    TXCloudVideoView(context, attrs) {

    /**
     * Converts 16dp to pixels, so a density of 2.0 gives a 32px radius.
     */
    private val cornerRadius = 16f * resources.displayMetrics.density

    init {
        applyCornerRadius()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs after super, so the view is already detached when the player view is destroyed.
        onDestroy()
    }

    private fun applyCornerRadius() {
        ViewCornerHelper.setRoundCorner(this, cornerRadius)
    }

    override fun dispatchTouchEvent(me: MotionEvent?) : Boolean{
        DetectTouchUtils.viewOnTouch("com.tencent", this, me);
        return super.dispatchTouchEvent(me);
    };


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
