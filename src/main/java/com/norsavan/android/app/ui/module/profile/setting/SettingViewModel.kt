/*
 * Sends a logout request carrying the current session's refresh token and publishes the Boolean
 * the server returns through logoutResult. A screen calls logout() and observes logoutResult to
 * learn the outcome.
 */
package com.norsavan.android.app.ui.module.profile.setting

import app.account.UserSession
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.data.bean.LogoutRequestBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.UserService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    var logoutResult = MutableLiveData<Boolean>()

    fun logout() {
        val userSession = UserSession.instance
        val params = LogoutRequestBean()
        // The token is read when logout() is called, before the coroutine starts, so the request
        // carries the token held at call time.
        params.refreshToken = userSession.refreshToken

        launch {
            ApiFactory.getInstance().execute(isManualLoading = true) {
                create(UserService::class.java).logout(params)
            }.getOrNull()?.let {
                logoutResult.value = it
            }
        }
    }

}
