/*
 * Fetches a drama's video info from the TOC service through ApiFactory. It turns the chapters of
 * that info into a contents list and an unlocked-episodes list. Both fetch helpers call
 * cacheVideoResult, and Result.map passes failures through untouched. A missing chapter list gives
 * the contents model null chapters but gives an empty unlock list.
 */
package com.norsavan.android.app.ui.module.player.work

import com.norsavan.android.app.data.bean.TOCListModel
import com.norsavan.android.app.data.bean.UnlockList
import com.norsavan.android.app.data.bean.VideoResult
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.TOCService
import com.norsavan.android.app.data.network.execute
import javax.inject.Inject

class TDZWorker @Inject constructor() {


    companion object {
        const val TAG = "TDZWorker"

        /**
         * Both fetch helpers build on this call, so any change to its request or flags changes the
         * contents and unlock results as well.
         */
        @JvmStatic
        suspend fun cacheVideoResult(bookSkuId: String?): Result<VideoResult> {
            return ApiFactory.getInstance().execute(false, false, true, false) {
                // A null bookSkuId is handed to the service as is.
                create(TOCService::class.java).getVideoInfo(bookSkuId)
            }
        }

        /** Contents of the legacy player: the chapters of the drama's video info. */
        @JvmStatic
        suspend fun fetchDirectory(bookSkuId: String): Result<TOCListModel> =
            cacheVideoResult(bookSkuId).map { TOCListModel(chapters = it.chapters?.toMutableList()) }

        /** Unlocked episodes of the legacy player: the unlocked chapters of the drama's video info. */
        @JvmStatic
        suspend fun fetchUnlockList(bookSkuId: String): Result<MutableList<UnlockList>> =
            cacheVideoResult(bookSkuId).map { result ->
                result.chapters.orEmpty().filter { it.isUnlock }
                    .map { UnlockList(it.chapterNumber, it.title, null, it.secret, it.playUrl, it.purchasedKind) }.toMutableList()
            }
    }
}
