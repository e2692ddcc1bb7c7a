/*
 * Loads pages of wallet records whose third request argument is 2 and publishes each page through
 * records. ReceivedViewModel is the same except that it passes 1.
 */
package com.norsavan.android.app.ui.module.profile.details.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.data.bean.WalletRecordBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.WalletService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ConsumedViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel(){


    /**
     * Holds only the latest page, so each load replaces the previous value.
     */
    var records =MutableLiveData<WalletRecordBean>()

    fun loadWalletRecords(size:Int,page:Int){
        launch {
            // Only page 1 triggers the global loading indicator, so later pages load without it.
            val response = ApiFactory.getInstance().execute(isTriggerGlobalLoading = page==1) {
                it.create(WalletService::class.java).getWalletRecordList(size, page,2)

            }
            // Observers must handle null, because this assigns whatever getOrNull returns.
            records.value=response.getOrNull()
        }

    }
}
