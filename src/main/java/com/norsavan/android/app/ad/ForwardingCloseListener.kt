/*
 * Relays close events to an optional listener, always passing the activity captured at
 * construction instead of the one received.
 */
package com.norsavan.android.app.ad

import android.app.Activity

class ForwardingCloseListener(
    private val listener: RewardedAdCloseListener?,
    private val activity: Activity
) : RewardedAdCloseListener {

    override fun onClose(activity: Activity?, rewardedAdCloseView: RewardedAdCloseView) {
        listener?.onClose(this.activity, rewardedAdCloseView)
    }
}
