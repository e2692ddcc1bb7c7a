/*
 * Lists rewarded-ad states, from loading and display through to completion or failure.
 */
package com.norsavan.android.app.ad

enum class RewardedAdState {
    COMPLETE,
    LOAD_FAILED,
    DISPLAY_FAILED,
    DISPLAYED,
    LOADED
}
