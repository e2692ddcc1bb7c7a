/*
 * Fetches recommended books for a scene and routes them by scene id. Ids containing ExitBook fill
 * recommendBookLiveData, and ids containing EndBook fill recommendBookData.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import com.norsavan.android.app.data.bean.RecommendBookBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.BookService
import com.norsavan.android.app.data.network.execute

suspend fun PlayerVideoViewModel.showRecommendBook(sceneId: String, bookSkuId: String, chapterNumber: Int) {
    ApiFactory.getInstance().execute {
        create(BookService::class.java).getRecommendBook(sceneId, bookSkuId, chapterNumber)
    }.getOrNull()?.let {
        when {
            // Checked first, so an id with both keywords fills only the exit data. A failed
            // request sets nothing.
            sceneId.contains("ExitBook") -> recommendBookLiveData.value = it
            sceneId.contains("EndBook") -> recommendBookData.value = it
        }
    }
}
