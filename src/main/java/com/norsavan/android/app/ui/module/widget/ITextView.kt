/*
 * A TextView subclass that reads bold, theme colour, auto-gravity, emoji and corner-radius
 * settings from the TDTextView styleable once in the constructor and applies them. Theme and bold
 * are applied right after reading. Gravity is recomputed in onSizeChanged from the current line
 * count. Emoji parsing runs on every setText while supportEmoji is on. The radius only affects a
 * plain colour background.
 */
package com.norsavan.android.app.ui.module.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.use
import com.norsavan.android.app.R
import emoticon.EmoticonUtils
import annotations.ExposedApi

/**
 *
 * 支持左中右对齐，支持背景半径；支持加粗，支持主题颜色控制
 *
 * xml 中直接引用即可，目前支持的属性有：autoGravity、supportEmoji、backgroundRadius、theme
 * */
open class ITextView @JvmOverloads @ExposedApi
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle)
    : BaseTextView(context, attrs, defStyle) {

    // Holds the theme read from XML. The THEME_H1 initialiser is replaced in init by the attribute
    // or by DEFAULT_THEME (-1), which setThemeStyle matches to no branch, so the text colour is
    // left unchanged.
    var theme = THEME_H1
    var autoGravityDirection = DIRECTION_CENTER
    var useBoldStyle = false
    var autoGravity = false
    var supportEmoji = false
    var supportEmojiDayNight = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TDTextView).use {
            useBoldStyle = it.getBoolean(R.styleable.TDTextView_useBoldStyle, false)
            theme = it.getInt(R.styleable.TDTextView_theme, DEFAULT_THEME)
            autoGravity = it.getBoolean(R.styleable.TDTextView_autoGravity, false)
            supportEmoji = it.getBoolean(R.styleable.TDTextView_supportEmoji, false)
            autoGravityDirection = it.getInt(R.styleable.TDTextView_autoGravityDirection, DIRECTION_CENTER)
            supportEmojiDayNight = it.getBoolean(R.styleable.TDTextView_supportEmojiDayNight, false)
            // Runs even when the attribute is absent, so a ColorDrawable background is then
            // swapped for a GradientDrawable with radius 0.
            setBackgroundRadius(it.getDimension(R.styleable.TDTextView_backgroundRadius, 0f))
        }
        if(useBoldStyle){
            applyBoldStyle()
        }
        setThemeStyle(theme)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Gravity is only recalculated when the view's size changes, so a text edit that keeps the
        // same size also keeps the previous gravity.
        if (autoGravity) {
            // Multi-line text is always start-aligned: two lines with DIRECTION_END still give
            // START. Unknown direction values fall back to centre.
            val gravity = if (lineCount > 1) {
                Gravity.START
            } else {
                when (autoGravityDirection) {
                    DIRECTION_START -> Gravity.START
                    DIRECTION_END -> Gravity.END
                    DIRECTION_CENTER -> Gravity.CENTER_HORIZONTAL
                    else -> Gravity.CENTER_HORIZONTAL
                }
            }
            setGravity(gravity)
        }
    }

    fun setBackgroundRadius(radius: Float){
        val background = background
        // Any other background type, or no background, is left untouched. The new drawable keeps
        // only the solid colour.
        if (background is ColorDrawable) {
            val color = background.color
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = radius
            gradientDrawable.setColor(color)
            setBackground(gradientDrawable)
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // Null or empty text is passed through as is. Otherwise, with supportEmoji on, the text
        // goes through EmoticonUtils.parse with the day/night flag and is set a second time over
        // the raw text.
        val sourceText = if (text.isNullOrEmpty()) {
            text
        } else {
            if (supportEmoji) {
                EmoticonUtils.parse(context, text, supportEmojiDayNight)
            } else {
                text
            }
        }
        super.setText(sourceText, type)
    }

    fun setThemeStyle(themeStyle: Int){
        // Only the four THEME constants change anything. Bold is added for H1_BOLD and WHITE but
        // is never removed here.
        when(themeStyle){
            THEME_H1_BOLD -> {
                applyBoldStyle()
                setTextColor(ContextCompat.getColor(context,R.color.comm_text_h1_color))
            }
            THEME_H1 -> setTextColor(ContextCompat.getColor(context,R.color.comm_text_h1_color))
            THEME_H2 -> setTextColor(ContextCompat.getColor(context,R.color.comm_text_h2_color))
            THEME_WHITE -> {
                applyBoldStyle()
                setTextColor(ContextCompat.getColor(context,R.color.comm_white))
            }
        }
    }

    fun applyBoldStyle() = setTypeface(Typeface.DEFAULT_BOLD)

    companion object{
        const val DEFAULT_THEME = -1
        const val THEME_H1_BOLD = 0x01
        const val THEME_H1 = 0x02
        const val THEME_H2 = 0x03
        const val THEME_WHITE = 0x04

        const val DIRECTION_START = 0x01
        const val DIRECTION_CENTER = 0x02
        const val DIRECTION_END = 0x03
    }
}
