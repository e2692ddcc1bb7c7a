/*
 * Turns a third-party auth result into a login request and sends it through UserService inside
 * launch. On success it publishes the returned user on userLiveData. A type of 0 means Google and
 * any other value means Facebook; it sets both the request platform and the loginType label. On
 * failure nothing is posted, and the error message goes to ReaderBehaviorManager with a false
 * success flag.
 */
package com.norsavan.android.app.ui.module.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.prefs.PrefsStore
import dagger.hilt.android.lifecycle.HiltViewModel
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.bean.AuthUserBean
import com.norsavan.android.app.data.bean.LoginRequestBean
import com.norsavan.android.app.data.bean.UserBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.UserService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.data.network.getMessage
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import com.appsflyer.AppsFlyerLib
import javax.inject.Inject

@HiltViewModel
class LoginViewModel @Inject constructor(
   savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    var userLiveData: MutableLiveData<UserBean?> = MutableLiveData()

    fun thirdLogin(user: AuthUserBean,type:Int,fcmToken:String?) {
        val bean = LoginRequestBean().apply {
            // Only 0 selects Google; for example, type 1 or type 5 both send "facebook".
            platform = if (type==0) "google" else "facebook"
            firebaseId = user.getfId()
            firebaseIdToken = user.getfToken()
            this.fcmToken = fcmToken
            appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(MyApplication.globalContext)
            nickName = user.name
            email = user.email
            avatar = user.avatar
            openUid = user.id
        }
        launch(block = {
            val result = ApiFactory.getInstance().execute {
                create(UserService::class.java).thirdUserLogin(bean)
            }
            if (result.isSuccess && result.getOrNull() != null) {
                result.getOrNull()?.let { data ->
                    if (type == 0) {
                        data.loginType = LoginType.GOOGLE
                    } else {
                        data.loginType = LoginType.FACEBOOK
                    }
                    // The label is set before the user is published, so observers see loginType
                    // already filled in.
                    userLiveData.value = data
                    // Remembers the provider label ("Google" or "Facebook") under "last_login".
                    PrefsStore.putValue("last_login",data.loginType)
                }
            } else {
                val message = result.getMessage()
                // The failure is tagged with the provider chosen from type, and the message is
                // passed both as the message and as errorReason.
                ReaderBehaviorManager.getInstance().linkBookTypeToRelatedParamNew(if (type==0) LoginType.GOOGLE else LoginType.FACEBOOK,false,message,errorReason = message)
            }
        })
    }
}
