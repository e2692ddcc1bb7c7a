/*
 * Loads search-page book recommendations and keyword search results through ApiFactory and posts
 * each non-null response to a LiveData for observers. Each request runs inside the base class's
 * launch, and its outcome from execute is unwrapped with getOrNull. A failed request therefore
 * leaves the previous LiveData value in place instead of clearing it. searchBooks returns one page
 * to any coroutine caller without touching LiveData.
 */
package com.norsavan.android.app.ui.module.discover.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import com.norsavan.android.app.data.bean.RecommendBookBean
import com.norsavan.android.app.data.bean.SearchAggregationResponseBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.BookService
import com.norsavan.android.app.data.network.api.DiscoverService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class SearchViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : BaseViewModel() {
    var searchAggregation = MutableLiveData<SearchAggregationResponseBean>()
    var recommendBook = MutableLiveData<RecommendBookBean>()

    fun getRecommendBook() {
        launch {
            val instance = ApiFactory.getInstance()
            val response = instance.execute {
                create(BookService::class.java).getRecommendBook("SearchPage", "", 0)
            }.getOrNull()
            response?.let {
                // Set only when a response arrived, so observers keep earlier recommendations
                // after a failure.
                recommendBook.value = it
            }
        }
    }

    fun getSearchTextBooks(keyword: String, pageSize: Int, pageIndex: Int) {
        launch {
            searchBooks(keyword, pageSize, pageIndex)?.let {
                // A null page from searchBooks is skipped, keeping the last results shown.
                searchAggregation.value = it
            }
        }
    }

    /**
     * One page of results for the keyword, or null when the request fails.
     */
    suspend fun searchBooks(keyword: String, pageSize: Int, pageIndex: Int): SearchAggregationResponseBean? {
        return ApiFactory.getInstance().execute {
            // The keyword is trimmed first, so "  dune " is sent as "dune".
            create(DiscoverService::class.java).getSearchTextBooks(
                keyword.trim(), pageSize, pageIndex
            )
        }.getOrNull()
    }
}
