/*
 * Every overload without a context ends in ConversionUtil.dpToPx; only the context overloads
 * compute pixels here, from that context's display density.
 */
package com.norsavan.android.app.common.util

import android.content.Context

/** dp to px conversions (system display density) and the few number/time helpers its callers use. */
object DensityUtils {
    @JvmStatic
    fun dp2px(dp: Float): Int = ConversionUtil.dpToPx(dp)

    @JvmStatic
    fun dp(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp.toFloat())

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dp2px(context, dp)

    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()

    @JvmStatic
    fun timeStamp(): Long = System.currentTimeMillis()

    @JvmStatic
    fun isPositive(value: Number): Boolean = value.toDouble() > 0
}
