/*
 * A loading overlay that shows and hides an animation from its inflated layout, and can fire a
 * callback after a fixed delay. hide() stops the animation and drops any pending timeout, and it
 * also runs on detach.
 */
package com.norsavan.android.app.ui.module.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.norsavan.android.app.databinding.LayoutLoadingBinding
import annotations.ExposedApi

class LoadingView @JvmOverloads @ExposedApi
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    // Inflating with this view as the parent attaches the layout's views directly to it.
    val binding = LayoutLoadingBinding.inflate(LayoutInflater.from(context), this)

    private val handler = Handler(Looper.getMainLooper())

    fun hide() {
        visibility = GONE
        binding.loadingAnimation.cancelAnimation()
        handler.removeCallbacksAndMessages(null)
    }

    fun show() {
        visibility = VISIBLE
        binding.loadingAnimation.playAnimation()
    }

    fun showWithTimeout(callBack: () -> Unit){
        visibility = VISIBLE
        binding.loadingAnimation.playAnimation()
        // Fires after 30000 ms (30 s) unless hide() runs first. Each call posts another callback.
        handler.postDelayed({ callBack() }, 30000L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hide()
    }
}
