/*
 * Lazily created top-level LiveData for the purchase-success flag, which starts unset.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import androidx.lifecycle.MutableLiveData

// 购买成功
val purchaseSuccess by lazy {
    MutableLiveData<Boolean>()
}
