package com.norsavan.android.app.ui.module.discover

import com.norsavan.android.app.databinding.FragmentSlidingTabBinding
import listener.MultiPurposeListenerAdapter
import refresh.RefreshHeader

/** Listens for refresh header movement in [TopTabFragment]. */
class TabPageChangeListener(private val binding: FragmentSlidingTabBinding) :
    MultiPurposeListenerAdapter() {
    /** Starts the loading animation, if it is not running, while the refresh header moves. */
    override fun onPageScrolled(
        header: RefreshHeader?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        extendHeight: Int
    ) {
        super.onPageScrolled(header, isDragging, percent, offset, headerHeight, extendHeight)
        // This callback fires on every header offset change, so the check keeps the animation from
        // restarting on each one.
        if (!binding.loadingAnimView.isPlaying) binding.loadingAnimView.playAnimation()
    }
}
