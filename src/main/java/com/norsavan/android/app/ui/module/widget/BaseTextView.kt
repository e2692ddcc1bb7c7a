/*
 * Text view that carries a day/night flag for the DayNight interface. enableDayMode,
 * enableNightMode and toggle each go through setDayNight, while isDay and setDay read and write
 * the same field directly. Changing the flag only stores it; nothing here restyles or redraws the
 * view.
 */
package com.norsavan.android.app.ui.module.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import theme.DayNight

open class BaseTextView : AppCompatTextView, DayNight {

    @JvmField
    var dayNight = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun enableDayMode() {
        setDayNight(true)
    }

    override fun enableNightMode() {
        setDayNight(false)
    }

    fun isDay() = dayNight

    fun setDay(day: Boolean) {
        this.dayNight = day
    }

    override fun setDayNight(day: Boolean) {
        this.dayNight = day
    }

    override fun toggle() {
        setDayNight(!dayNight)
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun getLength(): Int {
        val text = text
        // A null text gives 0.
        return text?.length ?: 0
    }

}
