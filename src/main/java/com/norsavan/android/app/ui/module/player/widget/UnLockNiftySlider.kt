/*
 * A NiftySlider with a flag, false by default, that callers read and set, and that the override of
 * n returns.
 */
package com.norsavan.android.app.ui.module.player.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.litao.slider.NiftySlider

class UnLockNiftySlider : NiftySlider {

    constructor(context: Context,attrs: AttributeSet?,defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var interDrawThumb: Boolean = false

    fun getInterDrawThumb(): Boolean {
        return interDrawThumb
    }

    fun setInterDrawThumb(interDrawThumb: Boolean) {
        this.interDrawThumb = interDrawThumb
    }


    /**
     * Returns the flag whatever canvas and coordinates are passed, so setInterDrawThumb alone
     * decides the result.
     */
    override fun n(canvas: Canvas, thumbX: Float, thumbY: Float): Boolean {
        return interDrawThumb
    }
}
