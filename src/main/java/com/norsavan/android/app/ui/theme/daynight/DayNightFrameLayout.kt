/*
 * Tints a frame layout by painting one color over its drawn children. It picks the day or night
 * color from the current configuration on every draw.
 */
package com.norsavan.android.app.ui.theme.daynight

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 支持夜间模式的矩形布局
 */
open class DayNightFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DayNightStyle {
    private val paint = DayNightPaint(paintFlag)
    private val rect = RectF()

    init {
        // SRC_ATOP paints the tint only where pixels were already drawn, so empty areas stay
        // untouched.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first so the tint lies on top of them.
        super.dispatchDraw(canvas)

        // Skipped in the layout editor preview.
        if (this.isInEditMode) {
            return
        }

        val night = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        this.paint.color = if (night) this.nightColor else this.dayColor
        // Covers the whole view, sized from the measured dimensions.
        this.rect.set(0f, 0f, this.measuredWidth.toFloat(), this.measuredHeight.toFloat())
        canvas.drawRect(this.rect, this.paint)
    }

    private class DayNightPaint(flags: Int) : Paint(flags) {
        init {
            style = Style.FILL
        }
    }
}
