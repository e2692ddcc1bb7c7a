/*
 * Flow collector that passes each non-null recharge retention bean to FloatViewManager: beans with
 * isShowFloat set are shown as a float view, and the rest go to updateRechargeRetention.
 */
package com.norsavan.android.app.application.viewmodel

import com.norsavan.android.app.data.bean.RechargeRetentionBean
import com.norsavan.android.app.ui.module.base.recharge.FloatViewManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RechargeRetentionCollector(private val scope: CoroutineScope) : FlowCollector<RechargeRetentionBean?> {
    override suspend fun emit(value: RechargeRetentionBean?) = onRechargeRetention(value)

    private suspend fun onRechargeRetention(bean: RechargeRetentionBean?) {
        // A null bean is skipped, and any Throwable from the manager calls is printed and
        // swallowed rather than thrown out of emit.
        try {
            bean?.let {
                if (bean.isShowFloat) {
                    FloatViewManager.showFloatView(bean)
                } else {
                    FloatViewManager.updateRechargeRetention(bean)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
