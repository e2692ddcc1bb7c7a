/*
 * Waits until the selected page's view exists in the RecyclerView inside ViewPager2, then calls
 * onPageReady, which subclasses override. Retries are counted per page position.
 */
package com.norsavan.android.app.ui.module.player.widget

import android.util.SparseIntArray
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference

abstract class OnPageChangeCallback(viewPager: ViewPager2) : ViewPager2.OnPageChangeCallback() {

    /**
     * Held weakly so pending retries do not keep a destroyed pager alive; once the reference is
     * cleared, retries stop.
     */
    private val viewPagerRef: WeakReference<ViewPager2> = WeakReference(viewPager)
    private val retryCounts = SparseIntArray()

    companion object {
        private const val MAX_RETRIES = 30
    }

    override fun onPageSelected(currentPage: Int) {
        val viewPager = viewPagerRef.get() ?: return
        val recyclerView = viewPager.getChildAt(0) as RecyclerView?
        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager?

        val view: View? = layoutManager?.findViewByPosition(currentPage)
        var retryCount = retryCounts.get(currentPage)

        // The page's view may not be laid out yet; retry shortly, at most MAX_RETRIES times
        if (view == null && retryCount < MAX_RETRIES) {
            retryCount++
            retryCounts.put(currentPage, retryCount)
            // Retries every 10 ms, so a page gets about 300 ms before onPageReady runs anyway,
            // even if its view never appeared.
            viewPager.postDelayed({ onPageSelected(currentPage) }, 10)
        } else {
            // Resetting the count lets the page retry again the next time it is selected.
            retryCounts.put(currentPage, 0)
            onPageReady(currentPage, viewPager)
        }
    }

    open fun onPageReady(currentPage: Int, viewPager: ViewPager2?) {
    }
}
