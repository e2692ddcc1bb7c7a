/*
 * Requests book detail info for dramaSkuId through BookService, running the call via ApiFactory's
 * execute helper with needErrorCode set to true.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.BookService
import com.norsavan.android.app.data.network.execute

internal suspend fun PlayVideoViewModel.fetchVideoInfo(dramaSkuId: String) =
    ApiFactory.getInstance().execute(needErrorCode = true) { create(BookService::class.java).getBookDetailInfo(dramaSkuId) }
