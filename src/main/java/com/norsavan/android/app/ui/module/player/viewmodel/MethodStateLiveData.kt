/*
 * Lazily created top-level LiveData that holds the payment method state, shared app-wide.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import androidx.lifecycle.MutableLiveData
import app.drama.MethodState

// 支付方式状态
val methodState by lazy {
    MutableLiveData<MethodState>()
}
