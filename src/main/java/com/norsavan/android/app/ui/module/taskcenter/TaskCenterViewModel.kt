/*
 * Sends reward requests through a RewardsService created by ApiFactory and reports outcomes
 * through two LiveData fields that observers watch. Each method starts a coroutine with launch,
 * runs its request inside execute(true), and reads the outcome with getOrNull. Both ad calls share
 * resultJson and echo back the caller's own json string on success, so the posted value carries
 * nothing from the response. bindFbEmail instead posts its outcome to bindResult.
 */
package com.norsavan.android.app.ui.module.taskcenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.data.bean.BindFbEmailRequestBean
import com.norsavan.android.app.data.bean.RewardsAdRequestBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.RewardsService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TaskCenterViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    var resultJson = MutableLiveData<String>()
    var bindResult = MutableLiveData<Boolean>()

    fun signInAd(bean: RewardsAdRequestBean,json:String){
        launch {
            val result = ApiFactory.getInstance().execute(true) {
                create(RewardsService::class.java).signInAd(bean)
            }
            // When getOrNull yields null, resultJson is left unchanged, so observers get no update
            // for that request.
            if (result.getOrNull() != null) {
                resultJson.value = json
            }
        }
    }

    fun bindFbEmail(bean: BindFbEmailRequestBean){
        launch {
            val result = ApiFactory.getInstance().execute(true) {
                create(RewardsService::class.java).bindFbEmail(bean)
            }
            // Unlike the ad calls, this posts even a null outcome, so observers of bindResult must
            // handle null.
            bindResult.value = result.getOrNull()
        }
    }

    fun claimAd(bean: RewardsAdRequestBean,json: String){
        launch {
            val result = ApiFactory.getInstance().execute(true) {
                create(RewardsService::class.java).claimAd(bean)
            }
            if (result.getOrNull() != null) {
                resultJson.value = json
            }
        }
    }
}
