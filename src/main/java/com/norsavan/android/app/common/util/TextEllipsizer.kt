/*
 * Fits a prefix and a fixed suffix into maxLines at the given width by cutting the prefix from its
 * end and inserting "...", measuring each candidate with a StaticLayout.
 */
package com.norsavan.android.app.common.util

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.TextView

object TextEllipsizer {
    fun ellipsizeText(textView: TextView, initialText: String, dynamicData: String, width: Int, maxLines: Int): String {
        val concatenatedText = initialText + dynamicData

        // 获取TextPaint
        val textPaint: TextPaint = textView.paint

        // 创建一个StaticLayout来测量文本
        val staticLayout = StaticLayout(
            concatenatedText, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
        )

        // 如果文本行数小于或等于最大行数，直接返回拼接后的文本
        if (staticLayout.lineCount <= maxLines) {
            return concatenatedText
        }

        // 从最后一个字符开始，逐步缩短初始文本
        for (i in initialText.length downTo 0) {
            val truncatedText = initialText.substring(0, i)
            val newText = "$truncatedText...$dynamicData"

            // 测试这个新文本是否符合行数要求
            val newStaticLayout = StaticLayout(
                newText, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
            )

            if (newStaticLayout.lineCount <= maxLines) {
                return newText
            }
        }

        // 如果所有尝试都失败，返回只有数据部分的文本
        return "...$dynamicData"
    }
}
