/*
 * Redeems an exchange code and reads the wallet balance, both through requests wrapped by
 * ApiFactory's execute. startExchangeCode runs in the coroutine scope from BaseViewModel's launch
 * and reports back only through its callback and toasts. getWalletBalance is a suspend call that
 * the caller must run from its own coroutine.
 */
package com.norsavan.android.app.ui.module.profile

import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.R
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.data.bean.ExchangeCodeRequestBean
import com.norsavan.android.app.data.bean.WalletInfoBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.ProfileService
import com.norsavan.android.app.data.network.api.WalletService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.data.network.getCode
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import app.toast.ToastManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProfileViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : BaseViewModel() {
    /**
     * Posts the code and calls exchangeResult only when the request succeeds with a body of true.
     * A success with false or null does nothing, and a failure does not call the callback.
     */
    fun startExchangeCode(code: String, exchangeResult: () -> Unit) {
        launch {
            val result = ApiFactory.getInstance().execute(
                showErrorToast = true,
                needErrorCode = true,
                showLoading = false
            ) {
                // create is called without a qualifier, so it resolves against the scope the
                // execute block provides.
                val profileService = create(ProfileService::class.java)
                val bean = ExchangeCodeRequestBean()
                bean.code = code
                profileService.postExchangeCode(bean)
            }
            if (result.isSuccess) {
                result.getOrNull()?.let {
                    if (it) {
                        exchangeResult()
                    }
                }
            } else if (result.getCode() == -1) {
                // Only a failure whose code is -1 gets this centered toast, and the text is null
                // when no activity is current.
                ToastManager.showTextCentered(
                    MyApplication.globalContext.currentActivity?.getString(
                        R.string.redeem_code_error
                    )
                )
            }
        }
    }

    /**
     * The user's coins and bonus, or null when the request fails.
     */
    suspend fun getWalletBalance(): WalletInfoBean? =
        ApiFactory.getInstance().execute { create(WalletService::class.java).getWalletBalance() }.getOrNull()
}
