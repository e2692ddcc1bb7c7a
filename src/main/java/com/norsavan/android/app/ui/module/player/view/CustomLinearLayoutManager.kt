/*
 * Lays out items in a vertical list whose scrolling a flag can turn off, hands smooth scrolls to
 * CustomLinearSmoothScroller, and asks for a fixed 300 pixels of extra layout space beyond the
 * visible area.
 */
package com.norsavan.android.app.ui.module.player.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomLinearLayoutManager(context: Context
) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    var scrollEnabled = true

    override fun canScrollVertically(): Boolean {
        // With scrollEnabled false, vertical scrolling is always reported as impossible, whatever
        // the content size.
        return if (scrollEnabled) super.canScrollVertically() else false
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val smoothScroller: RecyclerView.SmoothScroller =
            CustomLinearSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    public override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
        return 300
    }

}
