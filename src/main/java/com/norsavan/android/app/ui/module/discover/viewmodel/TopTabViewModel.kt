/*
 * Fetches the discover node list and node book lists over the network inside coroutines started by
 * launch, and publishes each response to LiveData that the UI can observe. getDiscoverNodesList
 * may ask execute to use a cache, while getNodeBookList calls execute without a cache flag.
 */
package com.norsavan.android.app.ui.module.discover.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.data.bean.DiscoverNodeBean
import com.norsavan.android.app.data.bean.NodeBookBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.DiscoverService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TopTabViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    var discoverNodeList: MutableLiveData<DiscoverNodeBean?> = MutableLiveData()
    var nodeBookList: MutableLiveData<NodeBookBean?> = MutableLiveData()
    fun getDiscoverNodesList(
        type: Int,
        nodeId: String,
        pageSize: Int,
        pageIndex: Int,
        isRefresh: Boolean,
        position: Int
    ) {
        launch {
            // Cache is requested only for the first page of a non-zero position when not
            // refreshing; e.g. position 2, pageIndex 1, isRefresh false gives true, while position
            // 0 always gives false.
            val useCache = position != 0 && pageIndex == 1 && !isRefresh
            val result = ApiFactory.getInstance().execute(useCache) {
                create(DiscoverService::class.java).getDiscoverNodesList(
                    type,
                    nodeId,
                    pageSize,
                    pageIndex
                )
            }
            val info = result.getOrNull()
            // A failed request yields null, which is still posted, so observers receive null on
            // failure.
            discoverNodeList.value = info
        }
    }

    fun getNodeBookList(type: Int, nodeId: String, pageSize: Int, pageIndex: Int) {
        launch {
            val result = ApiFactory.getInstance().execute {
                create(DiscoverService::class.java).getNodeBookListRandom(
                    type,
                    nodeId,
                    pageSize,
                    pageIndex
                )
            }
            val info = result.getOrNull()
            // Unlike the node list, a failed result leaves the previous value in place and emits
            // nothing.
            if (info != null) {
                nodeBookList.value = info
            }
        }
    }
}
