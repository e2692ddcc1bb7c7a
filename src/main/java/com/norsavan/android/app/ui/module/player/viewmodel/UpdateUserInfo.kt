/*
 * Runs applyUserAsset on the IO dispatcher and suspends until the wallet emit and the session
 * update finish.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import com.norsavan.android.app.data.bean.ChapterUnlockBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 设置用户信息
// 统一更新用户钱包与Session里的用户信息
suspend fun updateUserInfoTask(userAsset: ChapterUnlockBean.UserAsset?) {
    withContext(Dispatchers.IO) {
        applyUserAsset(userAsset)
    }
}
