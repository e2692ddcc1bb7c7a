/*
 * Small resource helpers that resolve a styled color state list, set a ripple radius, and read
 * colors and strings through the application-wide context.
 */
package com.norsavan.android.app.common.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.RippleDrawable
import androidx.annotation.StyleableRes
import androidx.appcompat.content.res.AppCompatResources
import com.norsavan.android.app.application.MyApplication
import kotlin.jvm.JvmStatic

object DeviceConfig {

    @JvmStatic
    fun getThemeColorStateList(
        context: Context,
        attributes: TypedArray,
        @StyleableRes index: Int
    ): ColorStateList? {
        // Prefers the referenced resource resolved through AppCompatResources; if the attribute is
        // absent, is not a resource reference (id 0), or resolves to null, it falls back to the
        // TypedArray's own getColorStateList, which may return null.
        if (attributes.hasValue(index)) {
            val resolvedId = attributes.getResourceId(index, 0)
            if (resolvedId != 0) {
                val tintList = AppCompatResources.getColorStateList(context, resolvedId)
                if (tintList != null) {
                    return tintList
                }
            }
        }
        return attributes.getColorStateList(index)
    }

    @JvmStatic
    fun setRippleRadius(drawable: RippleDrawable?, radius: Int) {
        drawable!!.setRadius(radius)
    }

    fun getColor2(resId: Int): Int {
        return MyApplication.globalContext.getColor(resId)
    }

    fun getString3(resId: Int): String {
        return MyApplication.globalContext
            .getString(resId)
    }
}
