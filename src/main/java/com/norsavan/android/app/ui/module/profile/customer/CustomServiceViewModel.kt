/*
 * Backs a customer-support screen by sending two network calls through ApiFactory's execute
 * wrapper inside the base class's launch and posting their results to LiveData for the screen to
 * observe. Uploading a file yields a token in fileToken, and submitting a request sets success;
 * when a call's result is null, getOrNull leaves both untouched.
 */
package com.norsavan.android.app.ui.module.profile.customer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.data.bean.CustomerSupportRequestBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.CustomerService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import okhttp3.RequestBody

@HiltViewModel
class CustomServiceViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : BaseViewModel() {
    var fileToken: MutableLiveData<String> = MutableLiveData()
    var success: MutableLiveData<Boolean> = MutableLiveData()

    fun createRequest(bean: CustomerSupportRequestBean) {
        launch {
            ApiFactory.getInstance().execute {
                create(CustomerService::class.java).createRequest(bean)
            }.getOrNull()?.let {
                // Only true is ever posted, so a failed request posts nothing and observers see no
                // change.
                success.value = true
            }
        }
    }

    fun uploadFile(filename: String?, requestBody: RequestBody?) {
        launch {
            ApiFactory.getInstance().execute {
                create(CustomerService::class.java).uploadFile(filename,requestBody)
            }.getOrNull()?.let {
                // Each successful upload overwrites the previous token.
                fileToken.value = it.upload.token
            }
        }

    }

}
