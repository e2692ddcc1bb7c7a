/*
 * A RecyclerView subclass with no behaviour of its own. It only declares the three standard view
 * constructors, so it can be created in code or inflated from layout XML.
 */
package com.norsavan.android.app.ui.module.player.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class VideoRecycleView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )
}
