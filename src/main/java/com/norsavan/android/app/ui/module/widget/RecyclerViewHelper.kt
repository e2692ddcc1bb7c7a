/*
 * Holds two stateless helpers: one finds the laid-out view for an adapter position, and the other
 * adjusts the RecyclerView that ViewPager2 keeps as its first child.
 */
package com.norsavan.android.app.ui.module.widget

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

object RecyclerViewHelper {
    fun getViewAtPosition(recyclerView: RecyclerView, position: Int): View? {
        // The nullable cast gives null when no layout manager is set but throws for a manager of
        // another type; findViewByPosition returns null for positions that are not laid out.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        return layoutManager?.findViewByPosition(position)
    }

    fun tuneViewPagerChild(viewPager: ViewPager2) {
        val child = viewPager.getChildAt(0)
        val recyclerView = if (child is RecyclerView) child else null
        // 调整ViewPager2内部RecyclerView的滑动阈值, 并关闭ItemAnimator动画
        recyclerView ?: return
        // TOUCH_SLOP_PAGING uses the platform's paging slop, which needs a longer drag before a
        // page swipe starts.
        recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
        recyclerView.itemAnimator = null
    }
}
