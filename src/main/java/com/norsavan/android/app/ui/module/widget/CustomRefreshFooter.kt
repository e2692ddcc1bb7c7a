/*
 * A load-more footer for the refresh layout that inflates a layout holding a Lottie animation and
 * a bottom text view. The layout calls onStartAnimator to loop the animation while loading and
 * onFinish to stop it and get the closing delay. setNoMoreData swaps the animation for the bottom
 * text, and the flag it stores decides what onFinish returns.
 */
package com.norsavan.android.app.ui.module.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.norsavan.android.app.R
import com.scwang.smart.refresh.layout.constant.RefreshState

import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 *  Refresh Footer
 */
@SuppressLint("RestrictedApi")
class CustomRefreshFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs), RefreshFooter {

    /**
     * Last value accepted by setNoMoreData; onFinish reads it to pick its return value.
     */
    private var noMoreData = false
    /**
     * Returned from onFinish while more data may follow; with no more data, 0 is returned instead.
     */
    private val finishDelay = 100
    private var loadingAnim: LottieAnimationView?
    private var bottomText: TextView?

    init {
        // The third argument makes the inflated children attach to this view, so root is this
        // footer and the lookups below search its new children.
        val root = View.inflate(context, R.layout.custom_refresh_footer, this)
        loadingAnim = root.findViewById(R.id.loading_anim_view)
        bottomText = root.findViewById(R.id.tv_bottom)
        // Loops until cancelAnimation is called in onFinish or setNoMoreData.
        loadingAnim?.repeatCount = ValueAnimator.INFINITE
    }

    /**
     * Acts only when the flag really changes, so repeated calls with the same value neither cancel
     * the animation nor touch visibility; it always reports true to the layout.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData
            loadingAnim?.cancelAnimation()

            if (noMoreData) {
                loadingAnim?.visibility = View.GONE
                bottomText?.visibility = View.VISIBLE
            } else {
                // Copies the footer's own visibility instead of forcing VISIBLE, so an animation
                // view inside a hidden footer stays hidden.
                loadingAnim?.visibility = visibility
                bottomText?.visibility = View.GONE
            }
        }
        return true
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        loadingAnim?.cancelAnimation()
        // With no more data the footer closes at once (0); otherwise the layout waits finishDelay.
        return if (noMoreData) 0 else finishDelay
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        loadingAnim?.playAnimation()
    }

    /**
     * These callbacks stay empty: drag progress, release, state and colours do not change this
     * footer's views.
     */
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {}

    override fun setPrimaryColors(vararg colors: Int) {}

    override fun getView(): View = this

    /**
     * Translate makes the footer move together with the content as it is dragged.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

    override fun isSupportHorizontalDrag(): Boolean = false

    // The refresh kernel 2.1 asks components to open themselves; this one never does.
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

}
