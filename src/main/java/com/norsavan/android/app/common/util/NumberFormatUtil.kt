/*
 * Formats numbers as short strings with one decimal and a K or M suffix, both for a savings amount
 * given in hundredths and for plain counts.
 */
package com.norsavan.android.app.common.util

import android.content.Context
import com.norsavan.android.app.R

object NumberFormatUtil {

    private const val THOUSAND = 1000
    private const val MILLION = 1000000
    private const val K_SUFFIX = "K"
    private const val M_SUFFIX = "M"
    /**
     *  多少元 从 价格*100 -> xx.xk
     * */
    fun formatSavings(context: Context, saves: Double): String {
        // Exactly zero shows the localized save text instead of an amount.
        if (saves == 0.0) {
            return context.getString(R.string.save)
        }
        val temp = saves / 100.0
        // 限制小数位数在1位并向上取整 10919.77 ->  11
        val saveK = Math.ceil(temp) / 10.0
        return "${saveK}k"
    }


    /**
     * 格式化整数的简洁显示
     * - <1,000,000: 显示 x.xK 格式（向下取一位小数）
     * - ≥1,000,000: 显示 x.xM 格式（向下取一位小数）
     */
    fun formatCompactCount(value: Int): String {
        return try {
            when {
                // Both branches floor to one decimal: 1,250,000 gives 1.2M, 999 gives 0.9K and 0
                // gives 0.0K, so values below one thousand still use K.
                value >= MILLION -> {
                    val millions = value.toDouble() / MILLION
                    val roundedMillions = Math.floor(millions * 10) / 10
                    "${roundedMillions}${M_SUFFIX}"
                }

                else -> {
                    val thousands = value.toDouble() / THOUSAND
                    val roundedThousands = Math.floor(thousands * 10) / 10
                    "${roundedThousands}${K_SUFFIX}"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            value.toString()
        }
    }
}
