/*
 * Loads one page of a node's book list through DiscoverService inside the view model's launch
 * block and publishes the result to nodeBookData for observers to render.
 */
package com.norsavan.android.app.ui.module.discover.more

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.data.bean.NodeBookBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.DiscoverService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MoreNodeStyleFiveViewModel @Inject constructor(savedStateHandle: SavedStateHandle) :
    BaseViewModel() {
    var nodeBookData = MutableLiveData<NodeBookBean>()

    fun fetchNodeBookList(nodeId: String, pageSize: Int, pageIndex: Int) {
        launch {
            // The flag given to execute is true only when pageIndex is 1, so pages must be counted
            // from 1 for the first-page case to apply.
            val nodeBookBean = ApiFactory.getInstance()
                .execute(pageIndex == 1) { factory: ApiFactory ->
                    factory.create(DiscoverService::class.java).getNodeBookList(nodeId, pageSize, pageIndex)
                }.getOrNull()
            // getOrNull turns a failed request into null, so nothing is posted and observers keep
            // the last published page.
            nodeBookBean?.let {
                nodeBookData.value = it
            }
        }
    }
}
