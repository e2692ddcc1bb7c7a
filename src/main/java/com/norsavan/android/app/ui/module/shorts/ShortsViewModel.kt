/*
 * Fetches one recommended-book result from BookService inside a coroutine started by
 * BaseViewModel's launch, then publishes it through a LiveData that observers read.
 */
package com.norsavan.android.app.ui.module.shorts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import com.norsavan.android.app.data.bean.RecommendBookBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.BookService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class ShortsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Holds the last successful result; it stays empty until loadRecommendBook has succeeded at
     * least once.
     */
    var recommendBook: MutableLiveData<RecommendBookBean> = MutableLiveData<RecommendBookBean>()

    /**
     * Each call starts a new request, and only a non-null success overwrites recommendBook, so a
     * failed call leaves the previous value in place.
     */
    fun loadRecommendBook(){
        launch {
            ApiFactory.getInstance().execute {
                create(BookService::class.java).getRecommendBook("RecommendPage","",0)
            }.getOrNull()?.let {
                recommendBook.value = it
            }
        }

    }
}
