/*
 * Stateless helpers for packed ARGB integers: channel blending and shading, alpha scaling or
 * replacement, a light/dark test, pressed-state color lists, hex output, an HSV cone distance,
 * hue-bucketed color triples and HSV darkening. blend reuses clamp, and withAlphaClamped clamps
 * and then delegates to applyAlpha. getColor alone reaches application state, through
 * MyApplication's context.
 */
package com.norsavan.android.app.common.util

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.data.bean.ColorsModel
import com.norsavan.android.app.data.bean.HSV
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 颜色处理工具类
 * 提供颜色混合、透明度调整、颜色差异计算等功能
 */
object ColorHelper {

    /**
     * 混合两个颜色
     */
    @JvmStatic
    fun blend(@ColorInt startValue: Int, @ColorInt endValue: Int, fraction: Float): Int {
        // Each channel moves from start toward end by the clamped fraction, and toInt truncates
        // toward zero, so rising and falling channels round differently: 0→255 at 0.5 gives 127,
        // while 255→0 at 0.5 gives 255 + (-127) = 128.
        val startA = Color.alpha(startValue)
        val startR = Color.red(startValue)
        val startG = Color.green(startValue)
        val startB = Color.blue(startValue)

        val endA = Color.alpha(endValue)
        val endR = Color.red(endValue)
        val endG = Color.green(endValue)
        val endB = Color.blue(endValue)

        val animV = clamp(fraction, 0f, 1f)

        return Color.argb(
            ((endA - startA) * animV).toInt() + startA,
            ((endR - startR) * animV).toInt() + startR,
            ((endG - startG) * animV).toInt() + startG,
            ((endB - startB) * animV).toInt() + startB
        )
    }

    /**
     * 给颜色添加阴影效果
     */
    @ColorInt
    @JvmStatic
    fun shade(@ColorInt color: Int): Int {
        // Mixes 10% opaque black into every channel, alpha included, so a translucent color also
        // becomes slightly more opaque.
        return ColorUtils.blendARGB(color, 0xFF000000.toInt(), 0.1f)
    }

    /**
     * 改变颜色透明度
     */
    @ColorInt
    fun withAlpha(@ColorInt color: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
        // Scales the existing alpha instead of replacing it, e.g. alpha 200 with 0.5 gives 100;
        // nothing is clamped here.
        val alphaInt = (Color.alpha(color) * alpha).roundToInt()
        return Color.argb(alphaInt, Color.red(color), Color.green(color), Color.blue(color))
    }

    /**
     * 改变颜色透明度（带范围检查）
     */
    @JvmStatic
    fun withAlphaClamped(@ColorInt color: Int, alpha: Float): Int {
        // Clamping keeps applyAlpha's product within 0..255; passing true makes alpha replace the
        // color's own alpha, so 0.5 yields 127 whatever the input alpha was.
        val adjustedAlpha = when {
            alpha < 0f -> 0f
            alpha > 1f -> 1f
            else -> alpha
        }
        return applyAlpha(color, adjustedAlpha, true)
    }

    /**
     * 应用透明度到颜色
     */
    fun applyAlpha(@ColorInt color: Int, alpha: Float, targetAlphaZero: Boolean): Int {
        // With the flag set the base is 255 and the color's alpha is ignored; otherwise the
        // current alpha is scaled. RGB bits pass through the mask unchanged and the truncated
        // alpha fills the top byte.
        val basicAlpha = if (targetAlphaZero) 0xff else (color shr 24) and 0xff
        val adjustedAlpha = (basicAlpha * alpha).toInt()
        return (color and 0x00ffffff) or (adjustedAlpha shl 24)
    }

    /**
     * 颜色值限制在指定范围内
     */
    fun clamp(value: Float, min: Float, max: Float): Float {
        if (value < min) return min
        if (value > max) return max
        return value
    }

    /**
     * 判断颜色是否为浅色
     */
    fun isLight(@ColorInt color: Int): Boolean {
        // Weighted brightness against the 0–255 midpoint, ignoring alpha: pure green scores about
        // 149.7 and counts as light, pure red about 76.2 and counts as dark.
        return Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114 >= 127.5
    }

    /**
     * 创建颜色状态选择列表
     */
    fun createColorStateList(@ColorInt color: Int, @ColorInt selectedColor: Int): ColorStateList {
        // ColorStateList picks the first matching spec, so the empty spec is a catch-all fallback
        // that has to stay last.
        val colors = intArrayOf(color, selectedColor, color)
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        )
        return ColorStateList(states, colors)
    }

    /**
     * 将颜色值转换为十六进制字符串
     */
    fun toHexString(@ColorInt color: Int): String {
        // %X prints the Int as unsigned two's-complement, so opaque red becomes #FFFF0000 with its
        // alpha prefix.
        return String.format("#%08X", color)
    }

    /**
     * 计算两个HSV颜色之间的差异度
     */
    fun colorDifference(hsv1: HSV, hsv2: HSV): Double {
        var r1 = 100.0    // 明度
        var r2 = 100.0    // 饱和度
        var angle = 30 / 180.0 * Math.PI   // 夹角的二分之一，本例为30°
        // Hue is an angle in degrees, V·S times radius 50 the distance from the axis, and (1 − V)
        // times height about 86.6 the depth, so black maps to one point. Black against white is
        // about 86.6; fully saturated bright colors of opposite hue are 100 apart.
        r2 *= sin(angle)  // 将饱和度映射到圆锥纵切面的半径
        r1 *= cos(angle)  // 明度映射到圆锥高度
        val x1 = hsv1.V * r2 * hsv1.S * cos(hsv1.H / 180 * Math.PI)
        val y1 = hsv1.V * r2 * hsv1.S * sin(hsv1.H / 180 * Math.PI)
        val z1 = (1 - hsv1.V) * r1
        val x2 = hsv2.V * r2 * hsv2.S * cos(hsv2.H / 180 * Math.PI)
        val y2 = r2 * hsv2.V * hsv2.S * sin(hsv2.H / 180 * Math.PI)
        val z2 = r1 * (1 - hsv2.V)

        return sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) + (z1 - z2) * (z1 - z2))
    }

    /**
     * 根据色相值获取颜色方案
     */
    fun getColorsByHue(hue: Float): ColorsModel? {
        // Buckets are half-open except 340..360, which includes both ends; hue 0, negative, above
        // 360 or NaN reaches else, which repeats the 0–20 triple. A new object is returned each
        // call.
        val colors = ColorsModel()
        when {
            hue > 0 && hue < 20 -> colors.put(0xFF996B6B.toInt(), 0xFF592D2D.toInt(), 0xFFE6A1A1.toInt())
            hue >= 20 && hue < 60 -> colors.put(0xFF996B6B.toInt(), 0xFF593B2D.toInt(), 0xFFE6A1A1.toInt())
            hue >= 60 && hue < 90 -> colors.put(0xFF99826B.toInt(), 0xFF593B2D.toInt(), 0xFFE6C3A1.toInt())
            hue >= 90 && hue < 140 -> colors.put(0xFF99996B.toInt(), 0xFF59592D.toInt(), 0xFFE6E6A1.toInt())
            hue >= 140 && hue < 180 -> colors.put(0xFF82996B.toInt(), 0xFF43592D.toInt(), 0xFFC3E6A1.toInt())
            hue >= 180 && hue < 220 -> colors.put(0xFF6B997A.toInt(), 0xFF2D593B.toInt(), 0xFFA1E6B7.toInt())
            hue >= 220 && hue < 260 -> colors.put(0xFF6B9999.toInt(), 0xFF2D5959.toInt(), 0xFFA1E6E6.toInt())
            hue >= 260 && hue < 300 -> colors.put(0xFF6B7A99.toInt(), 0xFF2D3C59.toInt(), 0xFFA1B7E6.toInt())
            hue >= 300 && hue < 340 -> colors.put(0xFF7A6B99.toInt(), 0xFF3C2D59.toInt(), 0xFFB8A1E6.toInt())
            hue in 340f..360f -> colors.put(0xFF996B99.toInt(), 0xFF592D59.toInt(), 0xFFE6A1E6.toInt())
            else -> colors.put(0xFF996B6B.toInt(), 0xFF592D2D.toInt(), 0xFFE6A1A1.toInt())
        }
        return colors
    }

    /**
     * 通过资源ID获取颜色
     */
    @JvmStatic
    fun getColor(@ColorRes colorId: Int): Int {
        // Resolves through the application context; an unknown id throws
        // Resources.NotFoundException.
        return ContextCompat.getColor(MyApplication.getContext(), colorId)
    }

    /**
     * 将RGB颜色调暗
     */
    fun darkenHsv(@ColorInt rgb: Int): Int {
        val alpha = Color.alpha(rgb)
        val hsv = FloatArray(3)
        Color.colorToHSV(rgb, hsv)
        // Only value is scaled, keeping hue, saturation and alpha: V 1.0 becomes 0.7.
        hsv[2] *= 0.7f
        return Color.HSVToColor(alpha, hsv)
    }
}
