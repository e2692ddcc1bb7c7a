/*
 * Loads a drama's video result through the worker cache. It then stores the book locally, caches
 * the result, and publishes playable chapter sources. Codes 601 and 404 remove the book from the
 * shelf and stop. Other failures send page state 10002. On success, user assets are applied first.
 * The book is then saved, merged into any existing record. Finally the prepared chapters refresh
 * the video manager before their sources are emitted on the unlock state flow.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import app.book.shelf.BookShelfHelper
import com.norsavan.android.app.common.util.DateUtil
import com.norsavan.android.app.data.cache.BookDirCache
import com.norsavan.android.app.data.network.getCode
import com.norsavan.android.app.ui.module.player.view.wrapper.PlaySourceBatch
import com.norsavan.android.app.ui.module.player.work.BookKey as BookDirCacheKey
import com.norsavan.android.app.ui.module.player.work.TDZWorker
import app.state.PageState

suspend fun PlayerVideoViewModel.loadVideoListData(dramaSkuId: String, loadingState: (PageState) -> Unit) {
    val movieResponse = TDZWorker.cacheVideoResult(dramaSkuId)

    // These codes are checked before isSuccess and return without calling loadingState.
    if (movieResponse.getCode() == 601 || movieResponse.getCode() == 404) {
        removeFromShelf(0, videoManager.bookId, videoManager.bookSkuId)
        return
    }
    when {
        movieResponse.isSuccess -> movieResponse.getOrNull()?.let { videoResult ->
            applyUserAsset(videoResult.userAsset)
            // The requested sku id is written onto the book before conversion, so the converted
            // model carries the same sku as the cache key.
            videoResult.book?.bookSkuId = dramaSkuId
            videoResult.book?.let { BookShelfHelper.convertBookModel(it) }?.let {
                // The view model's book id replaces the converted one, so the lookup below and the
                // saved record share one id.
                it.bookId = videoManager.bookId
                it.latestOpenBookTime = DateUtil.Local2UTC()
                it.isOpenedReader = true

                // 已存在的书只更新这些字段，否则保存新书
                bookDataSource.saveBook(
                    bookDataSource.getBookById(videoManager.bookId)?.apply {
                        bookName = it.bookName
                        latestOpenBookTime = it.latestOpenBookTime
                        isOpenedReader = true

                        bookStatus = it.bookStatus
                        cover = it.cover
                        resourceType = it.resourceType
                        isUnlimited = it.isUnlimited
                        addShelfCount = it.addShelfCount
                    } ?: it
                )


                // Added to the shelf only when the player was opened through a deep link.
                if (savedStateHandle.get<String>("deepLink").orEmpty().isNotEmpty())
                    BookShelfHelper.addToShelf(
                        dramaId = it.bookId,
                        dramaSkuId = it.bookSkuId,
                        dramaName = it.bookName,
                        chapterCount = 3,
                        isOpenReader = true,
                        isEnableMember = it.isUnlimited,
                        id = 2,
                        behaviorType = 1
                    )

            }
            // Cached under the sku id even when the result has no book.
            BookDirCache.getInstanceHolder().putVideoResult(BookDirCacheKey(dramaSkuId), videoResult)
            loadingState.invoke(PageState(10005))
            // If prepareChapters returns null, the chapters, emitted sources and videoLoading stay
            // unchanged, though state 10005 was already sent.
            prepareChapters(dramaSkuId, videoResult.chapters)?.let { chapters ->
                videoManager.refreshChapters(chapters)
                _unlockStateFlow
                    .emit(
                        PlaySourceBatch(
                            PlayerSourceConvert.toTUIPlaySources(
                                list = chapters,
                                bookCid = videoResult.book?.title,
                                bookSkuId = dramaSkuId,
                                showImgAtLast = videoManager.isVipAccessible()
                            ).filterNotNull()
                        )
                    )
                videoLoading.postValue(true)
            }
        }
        !movieResponse.isSuccess -> loadingState.invoke(PageState(10002))
    }
}
