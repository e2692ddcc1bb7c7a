/*
 * Waits 120000 ms, which is two minutes, and then has the model refresh its wallet.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import kotlinx.coroutines.delay

// 充值结果返回后等待2分钟再回调
suspend fun onRechargeResultDetail(model: PlayerVideoViewModel) {
    // 2分钟
    delay(120000L)
    model.refreshWallet()
}
