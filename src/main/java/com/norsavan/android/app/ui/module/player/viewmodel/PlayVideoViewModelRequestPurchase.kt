/*
 * Returns the result of TDZWorker.fetchUnlockList for dramaSkuId, adding nothing to the call.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import com.norsavan.android.app.ui.module.player.work.TDZWorker

internal suspend fun PlayVideoViewModel.requestPurchase(dramaSkuId: String) = TDZWorker.fetchUnlockList(dramaSkuId)
