/*
 * Sends a bookshelf deletion request for the list-editing screen and reports success through
 * LiveData. deleteBookshelf runs the LibraryService call inside the base class's launch and posts
 * true to deleteResult when a result comes back.
 */
package com.norsavan.android.app.ui.module.mylist.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.data.bean.DeleteBookSelfRequestBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.LibraryService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EditMyListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    var deleteResult = MutableLiveData<Boolean?>()

    fun deleteBookshelf(bean: DeleteBookSelfRequestBean) {
        launch {
            ApiFactory.getInstance()
                .execute(true) {
                    it.create(LibraryService::class.java).delBookshelf(bean)
                }.getOrNull()?.run {
                    deleteResult.value = true
                }
        }
    }
}
