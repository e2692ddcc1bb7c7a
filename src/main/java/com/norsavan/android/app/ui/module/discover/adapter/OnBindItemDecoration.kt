/*
 * Adds an 8dp right margin to every item of a RecyclerView except the last, so items are spaced
 * without a trailing gap at the row's end.
 */
package com.norsavan.android.app.ui.module.discover.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norsavan.android.app.common.util.DensityUtils

/** Spacing between the items of a horizontal style-6 row: a gap after every item but the last. */
class OnBindItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // NO_POSITION covers views that are being removed. With 5 items, positions 0 to 3 get the
        // gap and 4 does not; a missing adapter gives count 0, so nothing qualifies.
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.right = DensityUtils.dp2px(8f)
        }
    }
}
