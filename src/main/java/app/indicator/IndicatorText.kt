package app.indicator

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * 指示器文字
 */
data class IndicatorText(
    /**
     * 展示文字
     */
    var text: String,
    /**
     * 文字大小
     */
    var fontSize: Float,
    /**
     * 文字颜色
     */
    @ColorInt var fontColor: Int = Color.BLACK,
)
