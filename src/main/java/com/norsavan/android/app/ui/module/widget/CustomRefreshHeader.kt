/*
 * A pull-to-refresh header for the refresh layout that shows one looping Lottie animation from its
 * inflated layout. The layout starts the animation through onStartAnimator and stops it through
 * onFinish. The other callbacks are empty, so drag distance and state changes leave the view as it
 * is.
 */
package com.norsavan.android.app.ui.module.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.airbnb.lottie.LottieAnimationView
import com.norsavan.android.app.R
import com.scwang.smart.refresh.layout.constant.RefreshState

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * Refresh Header
 */
@SuppressLint("RestrictedApi")
class CustomRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), RefreshHeader {

    /**
     * Looked up once in init; it stays null if the layout has no view with this id, and each use
     * is null-safe.
     */
    private var loadingAnim: LottieAnimationView?

    init {
        // The inflated children are attached to this view, so root is the header itself.
        val root = View.inflate(context, R.layout.custom_refresh_header, this)
        loadingAnim = root.findViewById(R.id.loading_anim_view)
        // Keeps playing until onFinish cancels it.
        loadingAnim?.repeatCount = ValueAnimator.INFINITE
    }

    /**
     * Called when refreshing begins, so the animation runs only while a refresh is in progress.
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        loadingAnim?.playAnimation()
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {}

    override fun setPrimaryColors(vararg colors: Int) {}

    override fun getView(): View = this

    /**
     * FixedBehind keeps the header still behind the content, which slides down to reveal it.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.FixedBehind

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        loadingAnim?.cancelAnimation()
        // Returning 0 lets the layout close the header at once after a refresh finishes.
        return 0
    }

    override fun isSupportHorizontalDrag(): Boolean = false

    // The refresh kernel 2.1 asks components to open themselves; this one never does.
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

}
