/*
 * Copies a server-sent user asset into local state: it first emits a new wallet object with bonus
 * and coins to the app-wide wallet flow, then fills a new user bean with the same balances and the
 * unlimited fields and passes it to the session.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import app.account.UserSession
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.data.bean.ChapterUnlockBean
import com.norsavan.android.app.data.bean.UserBean
import com.norsavan.android.app.data.bean.WalletInfoBean

// 核心业务处理：把后端下发的用户资产对账结果应用到
//本地多处状态（钱包流、会话信息）。
suspend fun applyUserAsset(userAsset: ChapterUnlockBean.UserAsset?){
    // A null asset returns here, so neither the wallet nor the session changes.
    val userAsset = userAsset ?: return
    val userSession = UserSession.getInstance()
    val userInfoBean = UserBean()
    val walletInfo = WalletInfoBean()
    val value = walletInfo.apply {
        bonus = userAsset.bonus
        coins = userAsset.coins
    }
    // 更新钱包余额
    MyApplication.globalContext.mMyApplicationViewModel.walletInfo.emit(value)
    userInfoBean.apply {
        // 是否无限状态
        isUnlimited = userAsset.isUnlimited
        // 服务端下发的用户地最新硬币余额
        balanceCoins = userAsset.coins
        // 服务端下发的用户地最新现金券余额
        balanceVouchers = userAsset.bonus
        // 无限状态
        unlimitedStatus = userAsset.unlimitedStatus
        // 无限期过期时间
        unlimitedExpireTime = userAsset.unlimitedExpireTime
    }
    userSession.updateUserInfo(userInfoBean)

}
