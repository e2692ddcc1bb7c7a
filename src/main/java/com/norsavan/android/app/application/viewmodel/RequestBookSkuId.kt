/*
 * Builds a BookService through ApiFactory.create and calls getBookRelation with the parent and SKU
 * ids, either of which may be null.
 */
package com.norsavan.android.app.application.viewmodel

import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.BookService

suspend fun ApiFactory.requestBookSkuId(bookParentId: String?, bookSkuId: String?) =
    create(BookService::class.java).getBookRelation(bookParentId, bookSkuId)
