package com.norsavan.android.app.ui.module.player.viewmodel

import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.BookService
import com.norsavan.android.app.data.network.execute

/**
 * silent = true is passed so failures of this detail request are handled without the default
 * surfaced handling.
 */
private suspend fun PlayVideoViewModel.videoInfoScope(dramaSkuId: String) =
    ApiFactory.getInstance().execute(silent = true) { create(BookService::class.java).getBookDetailInfo(dramaSkuId) }
