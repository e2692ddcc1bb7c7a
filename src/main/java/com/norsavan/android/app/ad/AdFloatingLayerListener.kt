/*
 * Adds the layer's callbacks to the rewarded-ad close listener; implementers need not override
 * onClose.
 */
package com.norsavan.android.app.ad

import android.app.Activity

/**
 * What the host page hears from the ad floating layer: a close of the layer's close view is passed
 * on as onAdClose.
 */
interface AdFloatingLayerListener : RewardedAdCloseListener {
    fun onAdClose()

    fun onRetryLoad()

    fun onAdClick()

    /**
     * The activity and view are ignored.
     */
    override fun onClose(activity: Activity?, view: RewardedAdCloseView) = onAdClose()
}
