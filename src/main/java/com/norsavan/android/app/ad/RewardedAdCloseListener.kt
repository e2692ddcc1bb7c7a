/*
 * Declares one callback that receives a nullable Activity together with a RewardedAdCloseView.
 */
package com.norsavan.android.app.ad

import android.app.Activity

interface RewardedAdCloseListener {
    fun onClose(activity: Activity?, view: RewardedAdCloseView)
}
