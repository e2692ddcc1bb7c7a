/*
 * A text view that lowers its text size until the current text fits on one line of the available
 * width. Bounds come from styleable attributes, with defaults of 14 dp and 18 dp. fitTextSize runs
 * from onMeasure, onSizeChanged and onTextChanged. It measures the text with a copy of the view's
 * paint and sets the size in pixels: the maximum if the text fits, the minimum if even that is too
 * wide, and otherwise a binary search between the two.
 */
package com.norsavan.android.app.ui.module.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.CommonUtils

/**
 * This class is a font fitting TextView class.
 */
class FontFitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ITextView(context, attrs, defStyle) {

    /**
     * A scratch paint, so trial sizes are measured without changing the paint used to draw.
     */
    private var textPaint = Paint()
    private var minTextSize = 0f
    private var maxTextSize = 0f

    init {
        textPaint = Paint()
        textPaint.set(paint)

        context.obtainStyledAttributes(attrs, R.styleable.TDFontFitTextView).apply {
            try {
                // Index 1 of the styleable holds the minimum and index 0 the maximum, each read as
                // pixels.
                minTextSize = getDimensionPixelSize(
                    1,
                    CommonUtils.dipToPx(14f)
                ).toFloat()
                maxTextSize = getDimensionPixelSize(
                    0,
                    CommonUtils.dipToPx(18f)
                ).toFloat()
            } finally {
                // In finally, so the typed array is returned even if reading fails.
                recycle()
            }
        }
    }

    /**
     * Width is 0 before the first layout, for example when onTextChanged fires early, so the early
     * return skips that case.
     */
    private fun fitTextSize(str: String, width: Int) {
        // Nothing to fit before the view has a width
        if (width <= 0) return

        // Get available size
        val availWidth = width - compoundPaddingLeft - compoundPaddingRight

        val textMaxSize = maxTextSize
        val textMinSize = minTextSize

        // Copied again on each call, so typeface or style changes made after init are measured
        // too.
        textPaint.set(paint)
        textPaint.textSize = textMaxSize.toFloat()
        val sizeF: Float
        // Test textSize is fit
        if (textPaint.measureText(str) <= availWidth) {
            // fit, use maxTextSize
            sizeF = textMaxSize
        } else {
            // Test minTextSize size
            textPaint.textSize = textMinSize.toFloat()
            // For example, with 300 px available, text measuring 360 px at the maximum and 280 px
            // at the minimum is searched in between; at 310 px it stays at the minimum.
            if (textPaint.measureText(str) < availWidth) {
                // Binary Half method
                sizeF = fitBinaryHalfMethod(str, availWidth, textMaxSize, textMinSize)
            } else {
                // Unfit even minTextSize, use minTextSize
                sizeF = textMinSize
            }
        }

        // set textSize for View
        setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeF)
    }

    /**
     * Binary Half method
     */
    private fun fitBinaryHalfMethod(
        str: String,
        availWidth: Int,
        textMaxSize: Float,
        textMinSize: Float
    ): Float {
        // Halves the range each time: a median that does not fit becomes the new max, one that
        // fits becomes the new min. It stops when the range is 0.5 px or less and returns min, the
        // last size known to fit. For 54 and 42, the first median tried is 48.
        fun fitBinaryHalfMethod(max: Float, min: Float): Float {
            if (max - min <= 0.5f) {// Within 0.5 is fine
                return min
            }
            val median = (max + min) / 2
            textPaint.textSize = median
            return if (textPaint.measureText(str) >= availWidth) {
                fitBinaryHalfMethod(median, min)
            } else {
                fitBinaryHalfMethod(max, median)
            }
        }

        return fitBinaryHalfMethod(textMaxSize, textMinSize)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Uses the width from the spec, not the width super measured; the height comes from super.
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = measuredHeight

        fitTextSize(text.toString(), width)
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        // Only a width change affects the fit, so height-only changes are skipped.
        if (w != oldW) {
            fitTextSize(text.toString(), w)
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        fitTextSize(text.toString(), width)
    }

}
