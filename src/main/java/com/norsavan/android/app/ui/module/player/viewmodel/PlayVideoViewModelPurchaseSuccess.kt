/*
 * Each invocation returns a fresh, empty Boolean MutableLiveData with no value set.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import androidx.lifecycle.MutableLiveData

internal object PlayVideoViewModelPurchaseSuccess : () -> MutableLiveData<Boolean> {

    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }

}
