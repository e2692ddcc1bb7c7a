/*
 * A LinearLayoutManager that catches exceptions thrown while laying out children and prints them,
 * so they go no further. It also lets callers switch scrolling off on both axes with one flag.
 */
package com.norsavan.android.app.ui.module.player.widget

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 解决崩溃问题
 *
 */
@SuppressLint("WrongConstant")
class SafeLinearLayoutManager : LinearLayoutManager {


    constructor(
        context: Context?, @RecyclerView.Orientation
        orientation: Int = RecyclerView.VERTICAL,
        reverseLayout: Boolean = false
    ) : super(context, orientation, reverseLayout)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    /**
     * Scrolling needs both the flag and super's orientation check, so false blocks either axis
     * while true still leaves a vertical manager unable to scroll sideways.
     */
    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }
}
