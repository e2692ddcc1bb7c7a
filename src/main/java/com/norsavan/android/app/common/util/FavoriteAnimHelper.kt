/*
 * Plays a pulse on a view: it shrinks, grows past normal size, then settles back. The three 100 ms
 * steps run one after another, about 300 ms in all.
 */
package com.norsavan.android.app.common.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.OvershootInterpolator

object FavoriteAnimHelper {
    fun playCollectAnimation(ivCollect: View) {
        // Each holder has a single value, so the first step starts from the view's current scale.
        val collectScaleDown = ObjectAnimator.ofPropertyValuesHolder(
            ivCollect, PropertyValuesHolder.ofFloat("scaleX", 0.9f), PropertyValuesHolder.ofFloat("scaleY", 0.9f)
        )
        collectScaleDown.setDuration(100)
        val collectScaleUp = ObjectAnimator.ofPropertyValuesHolder(
            ivCollect, PropertyValuesHolder.ofFloat("scaleX", 1.1f), PropertyValuesHolder.ofFloat("scaleY", 1.1f)
        )
        collectScaleUp.setDuration(100)
        val collectScaleBack = ObjectAnimator.ofPropertyValuesHolder(
            ivCollect, PropertyValuesHolder.ofFloat("scaleX", 1f), PropertyValuesHolder.ofFloat("scaleY", 1f)
        )
        collectScaleBack.setDuration(100)
        val collectAnimatorSet = AnimatorSet()
        collectAnimatorSet.playSequentially(collectScaleDown, collectScaleUp, collectScaleBack)
        // The overshoot interpolator set on the AnimatorSet applies to all three steps.
        collectAnimatorSet.setInterpolator(OvershootInterpolator())
        collectAnimatorSet.start()
    }
}
