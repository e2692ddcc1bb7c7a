/*
 * A text view whose glyphs are filled with a vertical two-colour gradient set through
 * setGradientColors.
 */
package com.norsavan.android.app.ui.module.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    /**
     * Both colours start at 0 until setGradientColors is called.
     */
    private var startColor = 0
    private var endColor = 0

    fun setGradientColors(
        startColor: Int,
        endColor: Int
    ) {
        this.startColor = startColor
        this.endColor = endColor
        // Triggers onDraw so the new colours are used.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Built again on each draw, running from y 0 to y = textSize. CLAMP gives anything below
        // that the end colour, so lines after the first are drawn in endColor alone.
        val shader = LinearGradient(
            0f, 0f,
            0f, textSize,
            intArrayOf(startColor, endColor),
            null, Shader.TileMode.CLAMP
        )
        paint.shader = shader
        super.onDraw(canvas)
    }

}
