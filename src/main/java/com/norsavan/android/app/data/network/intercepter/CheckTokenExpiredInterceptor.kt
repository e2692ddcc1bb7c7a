/*
 * An OkHttp interceptor that sends each request and, when the reply is HTTP 401, closes it, renews
 * the session token and retries the request once with a new bearer header. The AtomicBoolean lets
 * one thread at a time run the refresh; other threads that hit 401 meanwhile poll it once a second
 * until it clears, then retry with whatever access token UserSession holds. If the refresh call
 * fails or returns no usable tokens, refreshToken falls back to anonymousLogin. anonymousLogin
 * clears the stored user, logs in as a tourist and saves the returned user. If the user had been
 * logged in with an account, it then shows a toast and opens the login screen on the main thread.
 * Both extra calls go through the same chain.proceed, so they pass the interceptors after this
 * one, not this one.
 */
package com.norsavan.android.app.data.network.intercepter

import app.account.AccountInfo
import app.account.UserSession
import android.util.Log
import com.norsavan.android.app.R
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.AppExecutors
import com.norsavan.android.app.common.util.SystemSecurityUtils
import com.norsavan.android.app.data.bean.RefreshTokenBean
import com.norsavan.android.app.data.bean.UserBean
import com.norsavan.android.app.data.network.BaseResponse
import com.norsavan.android.app.data.network.config.ApiConfig
import com.norsavan.android.app.ui.module.login.LoginActivity
import com.norsavan.android.app.ui.module.login.UserSessionManager
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import config.AppConfig
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import app.params.RequestInfo
import app.prefs.PrefsStore
import app.toast.ToastUtils

class CheckTokenExpiredInterceptor() : Interceptor {
    // 标志位，表示当前是否正在刷新令牌
    private val refreshingToken = AtomicBoolean(false)

    /**
     * Reached only from refreshToken when renewing fails; it replaces the session with a tourist
     * user so the pending retry has some access token to send.
     */
    private fun anonymousLogin(chain: Interceptor.Chain){
        // Read before the session is cleared, so it reflects whether the user was logged in with an
        // account (not as a tourist) when the token problem occurred.
        var isLoggedIn = UserSession.getInstance().isLoggedIn && !UserSession.getInstance().isAnonymous
        // Clearing is queued on the disk executor and this thread does not wait for it before
        // sending the tourist login.
        AppExecutors.executeDiskIO {
            UserSession.getInstance().clearUser()
        }
        Log.e("anonymousLogin", System.currentTimeMillis().toString())
        // 创建请求体
        val url = ApiConfig.resolve("https://api.videoservice.example/") + "api/v1/userapp/user/tourist/login"
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        // The body carries the cached fcm_id value and the AppsFlyer device id, put straight into
        // the JSON text.
        val jsonRequestBody = "{\"fcmToken\":\"${PrefsStore.getCacheString("fcm_id")}\",\"appsflyerId\":\"${AppsFlyerLib.getInstance()
            .getAppsFlyerUID(MyApplication.getContext())}\"}"

        val requestBody = jsonRequestBody.toRequestBody(mediaType)
        // 创建请求对象
        val request = Request.Builder()
            .url(url)
            .addHeader("x-appidentifier", RequestInfo.packageName2)
            .addHeader("x-appname", RequestInfo.appName)
            .addHeader("x-os", RequestInfo.osName)
            .addHeader("x-appversion", AppConfig.appVersion)
            .addHeader("x-languagecode", RequestInfo.language)
            .addHeader("x-deviceId", RequestInfo.deviceId)
            .addHeader("x-brand", RequestInfo.deviceBrand)
            .addHeader("x-model", RequestInfo.deviceModel)
            .addHeader("x-tag-info", "${SystemSecurityUtils.getFormattedString()},${RequestInfo.regionLanguage}")
            .addHeader("x-cid", AccountInfo.cid)
            .post(requestBody)
            .build()
        try {
            // Sent through the same chain as the failed request, so later interceptors and the
            // network layer handle it, but this interceptor does not.
            val response = chain.proceed(request)
            // 检查响应是否成功
            if (response.isSuccessful) {
                // 获取响应体内容
                val body = response.body?.string()
                Log.e("anonymousLogin", "响应码" + response.code)
                Log.e("anonymousLogin", "返回内容长度" + body?.length)
                // Each nested check that fails (null body, code other than 200, null data or bean)
                // ends silently, leaving the session cleared with no tourist user saved.
                if (body != null) {
                    // 解析外层的json
                    val baseResponse = Gson().fromJson(body, BaseResponse::class.java)
                    // 判断是否成功
                    if (baseResponse != null && baseResponse.code == 200) {
                        // 解析data字段的json
                        val data = baseResponse.data?.let { Gson().toJson(it) }
                        // 判断是否为空
                        if (data != null) {
                            // 解析json成对象
                            val userBean = Gson().fromJson(data, UserBean::class.java)
                            // 判断是否为空
                            if (userBean != null) {
                                // The user is saved on the disk executor and this thread waits
                                // for the save, so the retried request reads the new access token.
                                Log.e("refreshToken4", System.currentTimeMillis().toString())
                                val saved = CountDownLatch(1)
                                AppExecutors.executeDiskIO {
                                    try {
                                        UserSession.getInstance().saveUser(userBean)
                                    } finally {
                                        // Counting down in finally releases the await below even
                                        // if saveUser throws, so the request thread cannot hang
                                        // here.
                                        saved.countDown()
                                    }
                                }
                                saved.await()
                                // Uses the state captured before clearUser; a tourist whose token
                                // expired gets a new tourist session without being sent to the
                                // login screen.
                                if (isLoggedIn){
                                    // Toast and activity start are posted to the main thread
                                    // because this code runs on an OkHttp worker thread.
                                    AppExecutors.executors.mainThread().execute(Runnable {
                                        ToastUtils.showToast(MyApplication.getContext().getString(R.string.login_expired_please_login_again))
                                        LoginActivity.start(MyApplication.getContext(), "TokenExpired")
                                    })
                                }

                            }
                        }
                    }
                }
            } else {
                // A non-2xx tourist login is only logged; the retry that follows uses whatever
                // token UserSession then holds.
                Log.e("anonymousLogin", "响应码" + response.code)
                Log.e("anonymousLogin", "返回内容" + response.body?.string())
            }
        }catch (e :IOException){

        }

    }



    // 刷新令牌的方法
    private fun refreshToken(chain: Interceptor.Chain) {
        // 创建请求体
        val url = ApiConfig.resolve("https://api.videoservice.example/") + "api/v1/userapp/user/token/refresh"
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        // Sends the stored refresh token in the body, while the authorization header below still
        // carries the access token that just got a 401.
        val jsonRequestBody = "{\"refreshToken\":\"${UserSession.getInstance().refreshToken}\"}"

        val requestBody = jsonRequestBody.toRequestBody(mediaType)
        // 创建请求对象
        val request = Request.Builder()
            .url(url)
            .addHeader("x-appidentifier", RequestInfo.packageName2)
            .addHeader("x-appname", RequestInfo.appName)
            .addHeader("x-os", RequestInfo.osName)
            .addHeader("x-appversion", AppConfig.appVersion)
            .addHeader("x-languagecode", RequestInfo.language)
            .addHeader("x-deviceId", RequestInfo.deviceId)
            .addHeader("x-brand", RequestInfo.deviceBrand)
            .addHeader("x-model", RequestInfo.deviceModel)
            .addHeader("x-tag-info", "${SystemSecurityUtils.getFormattedString()},${RequestInfo.regionLanguage}")
            .addHeader("x-cid", AccountInfo.cid)
            .addHeader("authorization", "Bearer ${UserSession.getInstance().accessToken}")
            .post(requestBody)
            .build()
        try {
            val response = chain.proceed(request)
            // 检查响应是否成功
            if (response.isSuccessful) {
                // 获取响应体内容
                val body = response.body?.string()
                Log.e("refreshToken", "响应码" + response.code)
                Log.e("refreshToken", "返回内容长度" + body?.length)
                // A null parsed response or a code other than 200 falls back to tourist login. A
                // null body, null data or null bean leaves the stored tokens unchanged.
                if (body != null) {
                    // 解析外层的json
                    val baseResponse = Gson().fromJson(body, BaseResponse::class.java)
                    // 判断是否成功
                    if (baseResponse != null && baseResponse.code == 200) {
                        // 解析data字段的json
                        val data = baseResponse.data?.let { Gson().toJson(it) }
                        // 判断是否为空
                        if (data != null) {
                            // 解析json成对象
                            val refreshTokenBean = Gson().fromJson(data, RefreshTokenBean::class.java)
                            // 判断是否为空
                            if (refreshTokenBean != null) {
                                Log.e("refreshToken3", System.currentTimeMillis().toString())
                                // Both tokens must be present to count as a successful refresh.
                                // For example, accessToken "" with a valid refreshToken still
                                // leads to tourist login rather than saving half a pair.
                                if (refreshTokenBean.accessToken.isNullOrEmpty() || refreshTokenBean.refreshToken.isNullOrEmpty()){
                                    anonymousLogin(chain)
                                }else{
                                    // 保存令牌
                                    UserSession.getInstance().updateToken(
                                        refreshTokenBean.accessToken,
                                        refreshTokenBean.refreshToken,
                                        refreshTokenBean.expiredTime
                                    )

                                }
                            }
                        }
                    }else{
                        //匿名登录
                        anonymousLogin(chain)
                    }
                }
            } else {
                // Any non-2xx HTTP status from the refresh endpoint, including another 401, ends
                // in tourist login.
                Log.e("refreshToken", "响应码" + response.code)
                Log.e("refreshToken", "返回内容" + response.body?.string())
                //匿名登录
                anonymousLogin(chain)
            }
        }catch (e :IOException){
            // On a network error the tokens stay as they were, so the caller's retry goes out with
            // the old access token.
            e.printStackTrace()
        }

    }

    // 等待刷新令牌结束的私有函数
    private suspend fun stopRefreshingToken(): Boolean {
        // Returns true only after the flag is clear and never returns false. Each pass suspends
        // one second and calls itself again. If a refresh ends 2.5 s after a waiter started, the
        // waiter checks at 0, 1, 2 and 3 s and returns at 3 s, up to one second after the refresh
        // finished.
        return if (!refreshingToken.get()) {
            // 如果刷新令牌结束，返回 true
            true
        } else {
            // 如果刷新令牌没有结束，等待 1 秒，再调用自己
            delay(1000)
            stopRefreshingToken()
        }
    }

    // 拦截器的核心方法
    override fun intercept(chain: Interceptor.Chain): Response {
        // A var because it is rebuilt with the new authorization header for the retry.
        var request = chain.request()
        // The first attempt goes out with the caller's original headers; only its status decides
        // whether the refresh path runs.
        var response = chain.proceed(request) // 执行请求
        // 判断是否有响应体
        if (response.body != null) {
            try {
                if (isTokenExpired(response)) {
                    Log.e("isTokenExpired",request.url.toString())
                    // The 401 response is closed before any further call on the chain, because it
                    // is replaced by the retry's response.
                    response.close()
                    // 同步方式处理刷新令牌和重新发送请求
                    runBlocking {
                        // 如果没有其他线程正在刷新令牌，就执行刷新令牌的操作
                        if (refreshingToken.compareAndSet(false, true)) {
                            Log.e("refreshToken1",request.url.toString())
                            Log.e("refreshToken2", System.currentTimeMillis().toString())
                            // 调用刷新令牌的方法
                            try {
                                // Runs synchronously on this thread inside runBlocking, so the
                                // OkHttp worker stays blocked for the whole refresh, including any
                                // tourist login.
                                refreshToken(chain)
                            } finally {
                                // Cleared in a finally block, so any exception from refreshToken
                                // still releases waiting requests.
                                refreshingToken.set(false) // 刷新令牌结束
                            }
                            Log.e("refreshToken5", System.currentTimeMillis().toString())
                        }
                        // 等待其他线程刷新令牌结束
                        val refreshToken = async { stopRefreshingToken() }
                        // 判断是否为true
                        if (refreshToken.await() == true) {
                            // The thread that ran the refresh also passes through the wait, which
                            // returns at once because the flag is already clear. So every 401 path
                            // retries with the access token UserSession holds at this moment.
                            Log.e("refreshToken6", System.currentTimeMillis().toString())
                            //重新拿到的token，还需要更新header[token]值
                            request = chain.request().newBuilder()
                                .removeHeader("authorization")
                                .addHeader("authorization", "Bearer ${UserSession.getInstance().accessToken}")
                                .build()
                            // The retry is built from chain.request(), so a header added earlier
                            // in this method is not carried over except the new authorization. A
                            // second 401 is returned to the caller as is, because this interceptor
                            // does not run again for it.
                            response =   chain.proceed(request)
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the refresh or retry are printed, and the method then returns
                // whatever response currently holds.
                e.printStackTrace()
            }
        }
        return response
    }

    // 判断响应状态码是否代表token过期
    private fun isTokenExpired(response: Response): Boolean = response.code == 401 // 401 表示未经授权
}
