/*
 * Fetches video information for a book through TOCService and publishes it to observers through
 * videoResult.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.data.bean.VideoResult
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.TOCService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VideoPlayerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * Holds the last successfully loaded VideoResult, so observers see nothing until the first
     * successful load.
     */
    var videoResult = MutableLiveData<VideoResult>()
    fun getRecommendBook(bookSkuId: String?) {
        launch {
            // Only a non-null result from getOrNull is posted; otherwise videoResult keeps its
            // previous value.
            ApiFactory.getInstance().execute {
                create(TOCService::class.java).getVideoInfo(
                    bookSkuId
                )
            }.getOrNull()?.let { result ->
                videoResult.value = result
            }
        }
    }
}
