/*
 * A button whose background is usually a YJButtonDrawable built from the TDButton attributes,
 * while the view itself gives alpha feedback for the pressed and disabled states. Construction
 * reads the flags and either keeps an explicit background drawable or builds one, and in the
 * second case may take the text color from it. The apply methods later swap in a default
 * YJButtonDrawable when the current background is something else, recolor it and rerun the text
 * color rule. Every background change goes through setBackgroundKeepPadding, so the padding set on
 * the view survives.
 */
package com.norsavan.android.app.ui.module.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.norsavan.android.app.R
import annotations.ExposedApi

class YJButton @ExposedApi @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {
    companion object {
        const val STYLE_1 = 1
        const val STYLE_2 = 2
        const val STYLE_3 = 3
        const val STYLE_3_ALT = 3

        const val ALPHA_ENABLED = 1.0f
        const val ALPHA_PRESSED = 0.8f
        const val ALPHA_DISABLED = 0.5f
    }

    var autoChangeTextColor = false
    var changeAlpha = false
    var borderModel = false

    /**
     * The TypedArray indices are 2 for an explicit background, 3 for autoChangeTextColor, 4 for
     * borderModel and 5 for changeAlpha, which defaults to true;
     * YJButtonDrawable.createFromAttributes reads the same styleable again.
     */
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TDButton, defStyleAttr, 0)
        // Indices into R.styleable.TDButton
        val rawBg = try {
            autoChangeTextColor = ta.getBoolean(3, false)
            changeAlpha = ta.getBoolean(5, true)
            borderModel = ta.getBoolean(4, false)
            ta.getDrawable(2)
        } finally {
            ta.recycle()
        }

        // 应用背景
        if (rawBg != null) {
            // An explicit background is used as is, and the text color is left alone.
            this.setBackgroundKeepPadding(rawBg)
            // 保证文字在背景中间
            this.gravity = Gravity.CENTER
        } else {
            // Falls back to the default drawable when no AttributeSet was passed, for example when
            // built in code with the one-argument constructor.
            val d = if (attrs != null) YJButtonDrawable.createFromAttributes(
                context, attrs, defStyleAttr
            ) else YJButtonDrawable.createDefault()
            this.setBackgroundKeepPadding(d)

            this.gravity = Gravity.CENTER

            updateTextColor(d)
        }
    }

    @ExposedApi
    fun setBackgroundResWithColor(
        bg: Int,
        @ColorInt textColor: Int = -1
    ) {
        this.setBackgroundKeepPadding(ContextCompat.getDrawable(context, bg))
        this.refreshDrawableState()
        // A value of -1 means the current text color is kept.
        if (textColor != -1) {
            this.setTextColor(textColor)
        }
    }

    @ExposedApi
    fun setBackgroundWithColor(drawable: Drawable, @ColorInt textColor: Int = -1) {
        this.setBackgroundKeepPadding(drawable)
        this.refreshDrawableState()
        if (textColor != -1) {
            this.setTextColor(textColor)
        }
    }

    @ExposedApi
    fun applyColorRes(
        colorRes: Int,
        borderModel: Boolean = false
    ) {
        // Any other background, including one set through setBackgroundRes, is replaced by a
        // default drawable, so the cast below cannot fail.
        if (background !is YJButtonDrawable) {
            setBackgroundKeepPadding(YJButtonDrawable.createDefault())
        }

        val d = background as YJButtonDrawable
        // The borderModel argument reaches only the drawable; the borderModel property that picks
        // the pressed alpha keeps its value.
        d.applyColorRes(context, colorRes, borderModel)
        refreshDrawableState()
        updateTextColor(d)
    }

    @ExposedApi
    fun applyStyleRes(styleRes: Int, borderModel: Boolean = false) {
        if (background !is YJButtonDrawable) {
            setBackgroundKeepPadding(YJButtonDrawable.createDefault())
        }

        val d = background as YJButtonDrawable
        d.applyStyleRes(context, styleRes, borderModel)
        refreshDrawableState()

        updateTextColor(d)
    }

    private fun updateTextColor(d: YJButtonDrawable) {
        if (autoChangeTextColor) {
            // 描边模式, 或者没有设置背景
            if (d.outlineMode && d.colorStates != null) {
                setTextColor(d.colorStates!!)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.comm_text_h1_color))
            }
        }
    }

    /**
     * Assigning a background can make the view take on the drawable's own padding, so the four
     * values are saved first and written back afterwards.
     */
    fun View.setBackgroundKeepPadding(drawable: Drawable?) {
        val paddings = intArrayOf(
            this.paddingLeft,
            this.paddingTop,
            this.paddingRight,
            this.paddingBottom
        )
        this.background = drawable
        this.setPadding(paddings[0], paddings[1], paddings[2], paddings[3])
    }

    override fun setEnabled(enabled: Boolean) {
        // Alpha is only touched on a real change; disabling drops alpha to 0.5 and enabling
        // restores it to 1.0.
        if (this.isEnabled != enabled) {
            alpha = if (enabled) ALPHA_ENABLED else ALPHA_DISABLED
        }
        super.setEnabled(enabled)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // The pressed alpha is 0.8, or 0.4 with borderModel, but only when changeAlpha is set and
        // the view is clickable; every other call, including release, sets 1.0.
        val b = changeAlpha && pressed && isClickable
        alpha = if (b) getPressedAlpha() else ALPHA_ENABLED
    }

    private fun getPressedAlpha() = if (borderModel) 0.4f else ALPHA_PRESSED

    /**
     * 设置背景资源, 不修改文字颜色
     *
     * @param resId 背景 drawable 资源
     */
    @ExposedApi
    fun setBackgroundRes(resId: Int) {
        setBackgroundResWithColor(resId)
    }

    @ExposedApi
    fun setBackgroundFromDrawable(drawable: Drawable) {
        setBackgroundWithColor(drawable)
    }

    @ExposedApi
    fun setColorRes(colorRes: Int) {
        applyColorRes(colorRes)
    }

    @ExposedApi
    fun setStyleRes(styleRes: Int) {
        applyStyleRes(styleRes)
    }
}
