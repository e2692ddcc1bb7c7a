/*
 * Fetches the directory for dramaSkuId by delegating straight to TDZWorker.fetchDirectory.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import com.norsavan.android.app.ui.module.player.work.TDZWorker

internal suspend fun PlayVideoViewModel.requestDirectory(dramaSkuId: String) = TDZWorker.fetchDirectory(dramaSkuId)
