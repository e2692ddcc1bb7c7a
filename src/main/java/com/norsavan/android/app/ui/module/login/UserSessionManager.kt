/*
 * Runs guest (tourist) login. touristLogin2 sends the cached FCM id and the AppsFlyer id,
 * subscribes on the background scheduler and observes on the main thread. A non-null user goes to
 * onLoginSuccess. An error is reported to ReaderBehaviorManager and BDBehaviorUtils as a failed
 * anonymous login. onLoginSuccess saves the user, binds its user id to Sensors, AppsFlyer and
 * attribution, then starts tracking and reports success.
 */
package com.norsavan.android.app.ui.module.login

import analytics.BDBehaviorUtils
import app.account.AccountInfo
import app.account.UserSession
import app.behavior.BehaviorUtils
import app.behavior2.UserLoginBehavior
import app.prefs.PrefsStore
import scheduler.SchedulerUtil
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.bean.TouristRequestBean
import com.norsavan.android.app.data.bean.UserBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.BaseObserver
import com.norsavan.android.app.data.network.RxSchedulers
import com.norsavan.android.app.data.network.api.UserService
import com.appsflyer.AppsFlyerLib
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.yj.attribution.AttributionManager

object UserSessionManager {
    @JvmStatic
    fun touristLogin2() {
        val bean = TouristRequestBean()
        // The FCM id is read from the prefs cache, so it is whatever was cached last, or nothing
        // if none was cached.
        bean.fcmToken = PrefsStore.getCacheString("fcm_id")
        bean.appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(MyApplication.globalContext)
        ApiFactory.getInstance().create(UserService::class.java).touristLogin(bean)
            .subscribeOn(SchedulerUtil.background())
            .compose(RxSchedulers.compose())
            .observeOn(SchedulerUtil.mainThread())
            .subscribe(object : BaseObserver<UserBean>() {
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    ReaderBehaviorManager.getInstance().linkBookTypeToRelatedParamNew(
                        LoginType.TOURIST,
                        false,
                        e?.message,
                        errorReason = e?.message
                    );
                    // The failure uses the same "匿名" login label as the success path, with the
                    // error message as the reason.
                    val behavior = UserLoginBehavior(
                        loginType = "匿名",
                        isSuccess = false,
                        errorReason = e?.message
                    );
                    BDBehaviorUtils.trackUserLogin(behavior);
                }

                override fun onSuccess(data: UserBean?) {
                    // A success with null data is dropped without any success or failure report.
                    data?.let { onLoginSuccess(it) }
                }

            });
    }

    @JvmStatic
    fun onLoginSuccess(user: UserBean) {
        // If a session is already logged in, the whole method is skipped, so a guest result never
        // replaces an existing user and nothing is reported.
        if (UserSession.getInstance().isLoggedIn()) return
        //用户登陆信息保存在本地
        user.loginType = LoginType.TOURIST
        UserSession.getInstance().saveUser(user);
        // sensors 登录成功,绑定用户信息
        SensorsDataAPI.sharedInstance().login(user.userId)
        //注册AppsFlyer SDK后可以通过setCustomerUserId设置CustomerUserId  用于身份绑定的功能
        AppsFlyerLib.getInstance().setCustomerUserId(user.userId)

        // The attribution cid is set before the deep-link report that follows.
        AttributionManager.getInstance().setCustomCid(AccountInfo.getCid())
        AttributionManager.getInstance().reportDeepLink(user.userId,8,"");
        // Tracking starts only after the user is saved and the SDK ids are bound.
        BehaviorUtils.initTracking(true)
        ReaderBehaviorManager.getInstance()
            .linkBookTypeToRelatedParamNew(LoginType.TOURIST, true);
        val behavior = UserLoginBehavior(
            loginType = "匿名"
        );
        BDBehaviorUtils.trackUserLogin(behavior);
    }
}
