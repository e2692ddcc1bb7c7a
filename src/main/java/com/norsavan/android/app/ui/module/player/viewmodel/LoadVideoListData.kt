package com.norsavan.android.app.ui.module.player.viewmodel

import app.book.shelf.BookShelfHelper
import com.norsavan.android.app.common.util.DateUtil
import com.norsavan.android.app.data.cache.BookDirCache
import com.norsavan.android.app.data.network.getCode
import com.norsavan.android.app.ui.module.player.view.wrapper.PlaySourceBatch
import com.norsavan.android.app.ui.module.player.work.BookDirCacheKey
import com.norsavan.android.app.ui.module.player.work.TDZWorker
import app.state.PageState

/**
 * Loads the drama, saves or updates the local book, caches the result, then emits play sources
 * built from its chapters.
 */
suspend fun PlayerVideoViewModel.loadVideoListData(dramaSkuId: String, loadingState: (PageState) -> Unit) {
    val movieResponse = TDZWorker.cacheVideoResult(dramaSkuId)

    // Codes 601 and 404 show a load error and skip the success/failure states below.
    if (movieResponse.getCode() == 601 || movieResponse.getCode() == 404) {
        PlayerVideoViewModel.showLoadError(this, 0, state().bookId(), state().bookSkuId())
        return
    }
    when {
        movieResponse.isSuccess -> movieResponse.getOrNull()?.let { videoResult ->
            PlayerVideoViewModel.applyUserAsset(this, videoResult.userAsset)
            // The sku id is forced onto the book so the converted model and cache key match the
            // requested drama.
            videoResult.book?.bookSkuId = dramaSkuId
            BookShelfHelper.convertBookModel(videoResult.book)?.let {
                it.bookId = state().bookId()
                it.latestOpenBookTime = DateUtil.Local2UTC()
                it.openedReader = true

                // 已存在的书只更新这些字段，否则保存新书
                bookDataSource().saveBook(
                    bookDataSource().getBookById(state().bookId())?.apply {
                        bookName = it.bookName
                        latestOpenBookTime = it.latestOpenBookTime
                        openedReader = true

                        bookStatus = it.bookStatus
                        cover = it.cover
                        resourceType = it.resourceType
                        isUnlimited = it.isUnlimited
                        addShelfCount = it.addShelfCount
                    } ?: it
                )


                // Added to the shelf only when a book key is set.
                if (state().bookKey().isNotEmpty())
                    BookShelfHelper.addToShelf(
                        bookId = it.bookId,
                        bookSkuId = it.bookSkuId,
                        bookName = it.bookName,
                        contentCount = 3,
                        isSerial = true,
                        isUnlimited = it.isUnlimited,
                        sourceType = 2,
                        addType = 1
                    )

            }
            // Cached before the chapter list is built, so the cache holds the result even if
            // building chapters yields null.
            BookDirCache.getInstanceHolder().putVideoResult(BookDirCacheKey(dramaSkuId), videoResult)
            loadingState.invoke(PageState(10005))
            // A null chapter list emits no sources and never sets videoLoading.
            buildChapterList(dramaSkuId, videoResult.chapters)?.let { chapters ->
                state().setChapters(chapters)
                videoListFlow
                    .emit(
                        PlaySourceBatch(
                            buildSources(
                                chapters = chapters,
                                bookName = videoResult.book?.title,
                                bookSkuId = dramaSkuId,
                                isTrial = state().isTrial()
                            )
                        )
                    )
                videoLoading.postValue(true)
            }
        }
        !movieResponse.isSuccess -> loadingState.invoke(PageState(10002))
    }
}
