package com.tencent.qcloud.tuiplayer.shortvideo;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Reaches the pager's inner list, and scrolls it to a page with the caller's scroller.
 */
public class ViewPagerHelper {
    private final ViewPager2 viewPager;
    private LinearSmoothScroller scroller;

    public ViewPagerHelper(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    /** ViewPager2 holds its pages in a RecyclerView, its only child. */
    public RecyclerView getRecyclerView() {
        return (RecyclerView) viewPager.getChildAt(0);
    }

    public void setScroller(LinearSmoothScroller scroller) {
        this.scroller = scroller;
    }

    /** Without a scroller the pager's own animation is used. */
    public void smoothScrollTo(int position) {
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (scroller == null || layoutManager == null) {
            viewPager.setCurrentItem(position, true);
            return;
        }
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }
}
