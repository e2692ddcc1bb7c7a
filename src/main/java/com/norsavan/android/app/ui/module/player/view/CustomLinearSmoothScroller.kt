package com.norsavan.android.app.ui.module.player.view

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CustomLinearSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    // Calculate the duration it would take to scroll 1 pixel at the predefined speed.
    public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // 40 ms per inch, converted to milliseconds per pixel.
        var speed = 40f / displayMetrics.densityDpi.toFloat()
        return speed
    }
}
