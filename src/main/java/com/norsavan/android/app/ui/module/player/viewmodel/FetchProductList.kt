/*
 * Builds the book-service product list request with fixed arguments 1 and true around whether the
 * current book is VIP. The caller executes it.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.BookService
import okhttp3.ResponseBody
import retrofit2.Response

internal suspend fun ApiFactory.productListRequest(model: PlayerVideoViewModel): Response<ResponseBody> {
    return create(BookService::class.java).getProductList(
        1,
        model.videoManager.isVipBook(),
        true
    )
}
