/*
 * Loads one page of books for a tag through DiscoverService and publishes each successful page to
 * tagBook.
 */
package com.norsavan.android.app.ui.module.discover.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.data.bean.TagBookBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.DiscoverService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SearchTagShortListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    var tagBook = MutableLiveData<TagBookBean>()

    fun getTagBookList(tagId: String, pageSize: Int, pageIndex: Int){
        launch {
            // canEmpty is true only when pageIndex is 1. For example, page 1 passes true and page
            // 2 passes false.
            val result = ApiFactory.getInstance().execute(canEmpty = pageIndex == 1) {
                create(DiscoverService::class.java)
                    .getTagBookList(tagId, pageSize, pageIndex)
            }
            // On failure, tagBook keeps its previous value, so observers get no update.
            result.getOrNull()?.let {
                tagBook.value = it
            }
        }
    }
}
