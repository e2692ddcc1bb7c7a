/*
 * Extension shorthands passing the receiver to ConversionUtil's dpToPxFloat, or to dpToPx after
 * widening an Int.
 */
package com.norsavan.android.app.common.util

fun Float.floatOf(): Float {
    return ConversionUtil.dpToPxFloat(this)
}


fun Int.intOf(): Int {
    return ConversionUtil.dpToPx(this.toFloat())
}
