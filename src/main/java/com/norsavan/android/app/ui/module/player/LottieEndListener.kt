/*
 * Listener tied to one LottieAnimationView that reacts only to the end of an animation, leaving
 * the other callbacks as the adapter's empty defaults.
 */
package com.norsavan.android.app.ui.module.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * Hides the given animation view once its animation ends and removes itself, so repeated plays do
 * not stack listeners.
 */
class LottieEndListener(private val view: LottieAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        // Once removed, a later play ends without hiding the view unless the listener is added
        // again.
        view.removeAnimatorListener(this)
    }
}
