/*
 * Loads one page of recharge records from the wallet service and publishes it through
 * rechargeRecordLiveData.
 */
package com.norsavan.android.app.ui.module.profile.recharge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.data.bean.RechargeRecordBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.WalletService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RechargeRecordViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : BaseViewModel() {

    var rechargeRecordLiveData = MutableLiveData<RechargeRecordBean>()

    /**
     * Each call replaces the LiveData value with this page alone. The flag passed to execute is
     * true only for page 1. Whatever getOrNull returns, null included, is posted, so observers
     * must handle null.
     */
    fun loadRechargeRecordList(pageSize: Int, pageIndex: Int) {
        launch {
            val response = ApiFactory.getInstance().execute(pageIndex == 1) {
                create(WalletService::class.java).getRechargeRecordList(pageSize, pageIndex)
            }
            rechargeRecordLiveData.value = response.getOrNull()
        }
    }
}
