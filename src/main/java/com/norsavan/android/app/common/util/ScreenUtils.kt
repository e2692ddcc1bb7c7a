/*
 * Reads sizes from the system Resources rather than an activity's. screenWidth and screenHeight
 * only forward to the getters.
 */
package com.norsavan.android.app.common.util

import android.content.res.Resources

/** Screen size in pixels, from the system display metrics. */
object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()
}
