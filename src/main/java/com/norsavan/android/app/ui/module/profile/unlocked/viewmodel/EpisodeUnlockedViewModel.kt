/*
 * Loads the user's whole list of unlocked books, which takes no argument, and publishes it through
 * LiveData; every completed request overwrites the value.
 */
package com.norsavan.android.app.ui.module.profile.unlocked.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.data.bean.UnlockedBookBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.UserService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EpisodeUnlockedViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    
    /**
     * Observers must handle null, since both the initial state and any failed request leave it
     * null.
     */
    var unlockedBooks = MutableLiveData<List<UnlockedBookBean>>()
    
    /**
     * 加载已解锁剧列表
     */
    fun getUnlockedBookList() {
        launch {
            val result = ApiFactory.getInstance().execute(true) {
                create(UserService::class.java).getUnlockedBookList()
            }
            // A failed request posts null as well
            unlockedBooks.value = result.getOrNull()
        }
    }
}
