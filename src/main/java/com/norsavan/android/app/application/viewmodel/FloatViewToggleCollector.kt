/*
 * Singleton flow collector for a boolean toggle: a true value calls
 * FloatViewManager.clearRechargeRetention, and a false value does nothing.
 */
package com.norsavan.android.app.application.viewmodel

import com.norsavan.android.app.ui.module.base.recharge.FloatViewManager
import kotlinx.coroutines.flow.FlowCollector

internal object FloatViewToggleCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = onFloatViewToggle(value)

    private suspend fun onFloatViewToggle(enabled: Boolean) {
        if (enabled) {
            FloatViewManager.clearRechargeRetention()
        }
    }
}
