/*
 * Fetches the chapters unlocked for one book, selected by the sku id the caller passes, and
 * publishes them through LiveData; each call starts a new request.
 */
package com.norsavan.android.app.ui.module.profile.unlocked.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.data.bean.UnlockedChapterBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.UserService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EpisodeUnlockedDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    
    /**
     * Has no value until the first request succeeds.
     */
    var unlockedChapters = MutableLiveData<List<UnlockedChapterBean>>()
    
    /**
     * 加载已解锁集列表
     */
    fun getUnlockedChapterList(bookSkuId: String) {
        launch {
            val result = ApiFactory.getInstance().execute(true) {
                create(UserService::class.java).getUnlockedChapterList(bookSkuId)
            }
            // A null result, such as from a failed request, is skipped, so observers get no update
            // and the last list stays.
            result.getOrNull()?.let { unlockedChapters.value = it }
        }
    }
}
