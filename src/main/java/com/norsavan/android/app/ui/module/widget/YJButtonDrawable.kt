/*
 * A GradientDrawable that recolors itself from a ColorStateList on each state change, painting its
 * fill or, in outline mode, its stroke. colorStates holds the list for whichever part is active,
 * and onStateChange resolves the color for the current state and writes it to that part. The
 * factory builds a drawable from the TDButton attributes, falls back to built-in color lists
 * chosen by style number and sets the corner rounding. applyColorRes and applyStyleRes switch the
 * mode and colors of a drawable already in use.
 */
package com.norsavan.android.app.ui.module.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.CommonUtils

class YJButtonDrawable : GradientDrawable() {

    /**
     * The list that drives the active part, fill or stroke; when it is null, onStateChange only
     * returns GradientDrawable's own result.
     */
    var colorStates: ColorStateList? = null
        private set

    /**
     * When true, onBoundsChange sets the corner radius to half the shorter side.
     */
    var autoCorner = false
    var outlineMode = false
        private set

    /**
     * The stroke width in pixels, 1dp until applyStroke stores another width.
     */
    private var strokeWidth = CommonUtils.dipToPx(1f)

    private fun setFillColorStates(colorStates: ColorStateList?) {
        this.colorStates = colorStates
        // GradientDrawable.setColor also receives the list, so its own state-based fill stays in
        // step.
        super.setColor(colorStates)
    }

    fun applyColorRes(context: Context, colorRes: Int, outlineMode: Boolean) {
        this.outlineMode = outlineMode

        if (outlineMode) {
            // 空心按钮
            setColor(Color.TRANSPARENT)
            applyStroke(strokeWidth, context.resources.getColorStateList(colorRes))
        } else {
            // Fill mode keeps a stroke of the same width but makes it transparent, so no colored
            // border from outline mode remains.
            setStroke(strokeWidth, Color.TRANSPARENT)
            setFillColorStates(context.resources.getColorStateList(colorRes))
        }
    }

    fun applyStyleRes(context: Context, styleRes: Int, outlineMode: Boolean) {
        this.outlineMode = outlineMode

        if (outlineMode) {
            setColor(Color.TRANSPARENT)
            applyStroke(strokeWidth, createColorStates(context, styleRes))
        } else {
            setStroke(strokeWidth, Color.TRANSPARENT)
            setFillColorStates(createColorStates(context, styleRes))
        }
    }

    private fun applyStroke(strokeWidth: Int, strokeColor: ColorStateList?) {
        colorStates = strokeColor
        this.strokeWidth = strokeWidth
        super.setStroke(strokeWidth, strokeColor)
    }

    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        if (autoCorner) {
            // For example, bounds of 300 by 120 give a radius of 60, which makes the short ends
            // fully round.
            setCornerRadius((Math.min(r.width(), r.height()) / 2).toFloat())
        }
    }

    override fun onStateChange(stateSet: IntArray): Boolean {
        // Whenever colorStates is set, this returns true so the drawable redraws even if the color
        // did not change; states the list does not cover resolve to transparent.
        val oldState = super.onStateChange(stateSet)
        if (colorStates == null) {
            return oldState
        } else if (outlineMode) {
            val newColor = colorStates!!.getColorForState(stateSet, Color.TRANSPARENT)
            setStroke(strokeWidth, newColor)
            return true
        } else {
            val newColor = colorStates!!.getColorForState(stateSet, Color.TRANSPARENT)
            setColor(newColor)
            return true
        }
    }

    override fun isStateful(): Boolean {
        // Reporting stateful when the list varies by state makes the view forward state changes,
        // which is what calls onStateChange.
        return colorStates != null && colorStates!!.isStateful || super.isStateful()
    }

    companion object Factory {
        const val DEFAULT_STROKE_DP = 1f
        const val DEFAULT_RADIUS_DP = 6f

        fun createDefault(): YJButtonDrawable {
            val d = YJButtonDrawable()
            d.cornerRadius = CommonUtils.dipToPx(DEFAULT_RADIUS_DP).toFloat()
            return d
        }

        fun createFromAttributes(
            context: Context,
            attrs: AttributeSet,
            defStyleAttr: Int
        ): YJButtonDrawable {
            var outlineMode: Boolean
            var strokeWidth: Int
            var cornerRadius: Int
            var topLeftRadius: Int
            var topRightRadius: Int
            var bottomLeftRadius: Int
            var bottomRightRadius: Int
            var autoCornerRadius: Boolean
            var buttonStyle: Int
            var btnColor: ColorStateList? = null
            // The indices read are 0 for stroke width (default 1dp), 1 for the color list, 4 for
            // outline mode, 6 for auto corner, 7 for corner radius (default 6dp), 8 to 11 for
            // per-corner radii and 12 for the style number.
            val ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.TDButton, defStyleAttr, 0
            )
            // Indices into R.styleable.TDButton
            btnColor = ta.getColorStateList(1)
            strokeWidth = ta.getDimensionPixelSize(
                0,
                CommonUtils.dipToPx(DEFAULT_STROKE_DP)
            )
            autoCornerRadius = ta.getBoolean(6, false)
            outlineMode = ta.getBoolean(4, false)
            cornerRadius = ta.getDimensionPixelSize(
                7,
                CommonUtils.dipToPx(
                    DEFAULT_RADIUS_DP
                )
            )
            topLeftRadius = ta.getDimensionPixelSize(
                10, 0
            )
            topRightRadius = ta.getDimensionPixelSize(
                11, 0
            )
            bottomLeftRadius = ta.getDimensionPixelSize(
                8, 0
            )
            bottomRightRadius = ta.getDimensionPixelSize(
                9, 0
            )
            buttonStyle = ta.getInt(
                12, 0
            )
            ta.recycle()

            val d = YJButtonDrawable()

            // 确保状态按钮有一个背景
            if (btnColor == null) {
                // Without a color attribute the style number picks a built-in list, so the button
                // always has a stateful color.
                btnColor = createColorStates(context, buttonStyle)
            }

            d.outlineMode = outlineMode
            if (outlineMode) {
                d.applyStroke(strokeWidth, btnColor)
            } else {
                d.setFillColorStates(btnColor)
            }

            // Auto corner comes first, then per-corner radii if any is above zero, and otherwise
            // the single radius. For example, a topLeftRadius of 8 alone gives one rounded corner
            // and three square ones, because the 6dp default is not applied in that case.
            if (autoCornerRadius) {
                d.autoCorner = true
            } else if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
                d.cornerRadii = floatArrayOf(
                    // top-left corner
                    topLeftRadius.toFloat(), topLeftRadius.toFloat(),
                    // top-right corner
                    topRightRadius.toFloat(), topRightRadius.toFloat(),
                    // bottom-right corner
                    bottomRightRadius.toFloat(), bottomRightRadius.toFloat(),
                    // bottom-left corner
                    bottomLeftRadius.toFloat(), bottomLeftRadius.toFloat()
                )
            } else {
                d.cornerRadius = cornerRadius.toFloat()
            }

            return d
        }

        private fun createColorStates(context: Context, style: Int): ColorStateList {
            // The leading minus matches states where the attribute is absent, so state0 means
            // disabled.
            val state0 = intArrayOf(-android.R.attr.state_enabled)
            val state1 = intArrayOf(android.R.attr.state_pressed)
            // ColorStateList uses the first spec that matches, so this empty set, which matches
            // every state, must stay last as the default.
            val state2 = intArrayOf()

            // Styles 2 and 3 give one color for every state, and style 4 has separate disabled,
            // pressed and default colors. Any other value, including 0 when the attribute is
            // unset, uses style 1's single color.
            val colors: IntArray = when (style) {
                2 -> intArrayOf(
                    ContextCompat.getColor(context, R.color.comm_button_style2_default),
                    ContextCompat.getColor(context, R.color.comm_button_style2_default),
                    ContextCompat.getColor(context, R.color.comm_button_style2_default),
                )

                3 -> intArrayOf(
                    ContextCompat.getColor(context, R.color.comm_button_style3_default),
                    ContextCompat.getColor(context, R.color.comm_button_style3_default),
                    ContextCompat.getColor(context, R.color.comm_button_style3_default),
                )

                4 -> intArrayOf(
                    ContextCompat.getColor(context, R.color.comm_button_white_disable),
                    ContextCompat.getColor(context, R.color.comm_button_style1_press),
                    ContextCompat.getColor(context, R.color.comm_button_style1_default),
                )

                else -> intArrayOf( // style 1 and any other value
                    ContextCompat.getColor(context, R.color.comm_button_style1_default),
                    ContextCompat.getColor(context, R.color.comm_button_style1_default),
                    ContextCompat.getColor(context, R.color.comm_button_style1_default),
                )
            }
            return ColorStateList(arrayOf(state0, state1, state2), colors)
        }
    }
}
