/*
 * Tracks which RecyclerView items become visible and reports them through ExposureCallback.
 * Scrolling and the first non-empty layout trigger checkExposure, which passes each child that is
 * more than half visible to exposeView. A new position goes into attachedPositions, so an item
 * fires onExposed once until its view detaches, and into exposedPositions for batching.
 * reportExposure hands the batch to onReport only while scrolling is idle, and clears it when the
 * callback returns true.
 */
package com.norsavan.android.app.ui.module.widget

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING
import kotlin.math.abs

class RVItemExposureListener(val recyclerView: RecyclerView,
                             val listener: ExposureCallback?) {

    /**
     * Last state from onScrollStateChanged. Reports are held back while it is not idle.
     */
    var scrollState = SCROLL_STATE_IDLE
    /**
     * Positions already exposed whose views are still attached. A detach removes one, so that item
     * can be exposed again.
     */
    val attachedPositions = mutableListOf<Int>()
    /**
     * Positions exposed since the last accepted report. They are kept and resent later if onReport
     * returns false or there is no listener.
     */
    val exposedPositions = mutableListOf<Int>()
    var exposureEnabled = true
    /**
     * Cleared after the first global layout that finds children, so the initial check and report
     * run only once.
     */
    var pendingInitialCheck = true
    val visibleRect = Rect()


    interface ExposureCallback{
        fun onExposed(position: Int)
        fun onReport(positions: MutableList<Int>?): Boolean
    }

    init {
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}

            override fun onChildViewDetachedFromWindow(view: View) {
                // Only non-negative positions are considered. remove takes the value, not the index.
                val position = recyclerView.getChildLayoutPosition(view).takeIf { it >= 0 }
                position?.let {
                    Log.e("detachedFromWindow", it.toString())
                    attachedPositions.remove(it)
                }
            }
        })
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener {
            if (recyclerView.childCount != 0 && pendingInitialCheck) {
                checkExposure()
                reportExposure()
                pendingInitialCheck = false
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState
                reportExposure()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (exposureEnabled) {
                    // A settling fling that moves more than 50 px in one callback skips the check.
                    // For example, dy = 80 while settling is skipped, but dy = 30 is checked.
                    if(scrollState == SCROLL_STATE_SETTLING && abs(dy) > 50){
                        //惯性快速滑动时不进行item曝光处理
                    }else {
                            checkExposure()
                    }
                }
            }
        })
    }

    fun checkExposure(){
        if (!exposureEnabled){
            return
        }
        val childCount = recyclerView.childCount
        if (childCount == 0) {
            return
        }
        for(i in 0 until childCount){
            val childView = recyclerView.getChildAt(i)?: continue
            childView.getLocalVisibleRect(visibleRect)
            // A child counts when more than half its height is visible. For example, a 200 px item
            // needs a visible rect taller than 100 px.
            if (visibleRect.height() > childView.height / 2 && visibleRect.top < recyclerView.bottom) {
                exposeView(childView)
            }
        }
    }

    /**
     * 曝光上报
     */
    fun exposeView(view: View): Boolean {
        val position = recyclerView.getChildAdapterPosition(view)
        if(position >= 0){
            val index = attachedPositions.indexOf(position)
            // An indexOf result below zero means the position is not yet recorded, so duplicates
            // are dropped.
            if(index < 0){
                attachedPositions.add(position)
                exposedPositions.add(position)
                listener?.onExposed(position)
                return true
            }
        }
        return false
    }

    fun reportExposure() {
        if (scrollState == SCROLL_STATE_IDLE && exposedPositions.size > 0) {
            if(listener?.onReport(exposedPositions) == true){
                exposedPositions.clear()
            }
        }
    }
}
