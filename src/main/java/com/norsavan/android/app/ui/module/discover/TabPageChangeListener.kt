package com.norsavan.android.app.ui.module.discover

import com.norsavan.android.app.databinding.FragmentSlidingTabBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

/** Listens for refresh header movement in [TopTabFragment]. */
class TabPageChangeListener(private val binding: FragmentSlidingTabBinding) :
    SimpleMultiListener() {
    /** Starts the loading animation, if it is not running, while the refresh header moves. */
    override fun onHeaderMoving(
        header: RefreshHeader?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        extendHeight: Int
    ) {
        super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight)
        // This callback fires on every header offset change, so the check keeps the animation from
        // restarting on each one.
        if (!binding.loadingAnimView.isAnimating) binding.loadingAnimView.playAnimation()
    }
}
