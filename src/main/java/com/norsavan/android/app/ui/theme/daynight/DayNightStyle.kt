/*
 * Default tint colors and paint flags, which implementers such as DayNightFrameLayout may
 * override.
 */
package com.norsavan.android.app.ui.theme.daynight

import android.graphics.Paint

interface DayNightStyle {
    val dayColor: Int
        get() = 0x00000000
    val nightColor: Int
        get() = -0x67000000
    val paintFlag: Int
        get() = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
}
