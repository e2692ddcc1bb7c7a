/*
 * Declares one callback that receives each RewardedAdState change and the MAX ad, which is null
 * for load failures.
 */
package com.norsavan.android.app.ad

import com.applovin.mediation.MaxAd

interface RewardedAdStateListener {
    fun onStateChanged(state: RewardedAdState, ad: MaxAd?)
}
