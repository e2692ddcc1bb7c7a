package app.indicator

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * 指示器图标
 */
data class IndicatorIcon(
    /**
     * 图标资源
     */
    var icon: Drawable?,
    /**
     * 图标大小
     */
    var size: Int,
    /**
     * 图标颜色
     */
    @ColorInt var tintColor: Int = Color.WHITE,
)
