/*
 * Covers account and purchase calls: tourist and third-party login, token refresh, logout, user
 * info, unlocked books and chapters, product ids, order creation, event sync and daily bonus.
 * touristLogin, refreshToken and userEventSync return RxJava 2 Observables, which send the request
 * on each subscription. The rest are suspend functions run from a coroutine.
 */
package com.norsavan.android.app.data.network.api

import io.reactivex.Observable
import com.norsavan.android.app.data.bean.CreateOrderRequestBean
import com.norsavan.android.app.data.bean.LoginRequestBean
import com.norsavan.android.app.data.bean.LogoutRequestBean
import com.norsavan.android.app.data.bean.OrderIdBean
import com.norsavan.android.app.data.bean.PayProductBean
import com.norsavan.android.app.data.bean.RefreshTokenBean
import com.norsavan.android.app.data.bean.RefreshTokenRequestBean
import com.norsavan.android.app.data.bean.TouristRequestBean
import com.norsavan.android.app.data.bean.UnlockedBookBean
import com.norsavan.android.app.data.bean.UnlockedChapterBean
import com.norsavan.android.app.data.bean.UserBean
import com.norsavan.android.app.data.bean.UserEventSyncRequestBean
import com.norsavan.android.app.data.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserService {

    @POST(ApiUrlConstants.TOURIST_LOGIN)
    fun touristLogin(
        @Body body: TouristRequestBean
    ): Observable<BaseResponse<UserBean>>

    @POST(ApiUrlConstants.LOGIN)
    suspend fun thirdUserLogin(
        @Body body: LoginRequestBean?
    ): BaseResponse<UserBean>

    @POST(ApiUrlConstants.TOKEN_REFRESH)
    fun refreshToken(
        @Body body: RefreshTokenRequestBean?
    ): Observable<BaseResponse<RefreshTokenBean>>

    @POST(ApiUrlConstants.LOGOUT)
    suspend fun logout(
        @Body body: LogoutRequestBean?
    ): BaseResponse<Boolean>

    @GET(ApiUrlConstants.USER_INFO)
    suspend fun getUserInfo(): BaseResponse<UserBean>

    @GET(ApiUrlConstants.UNLOCKED_LIST)
    suspend fun getUnlockedBookList(): BaseResponse<List<UnlockedBookBean>>

    @GET(ApiUrlConstants.GOOGLEPAY_PLATFORMIDS)
    suspend fun getGoogleProductIdList(): BaseResponse<List<PayProductBean>>

    @POST(ApiUrlConstants.ORDER_CREATE)
    suspend fun createOrder(
        @Body body: CreateOrderRequestBean?
    ): BaseResponse<OrderIdBean>

    /**
     * The Kotlin parameter bookId is sent under the query key bookSkuId.
     */
    @GET(ApiUrlConstants.CHAPTER_UNLOCKED_LIST)
    suspend fun getUnlockedChapterList(
        @Query("bookSkuId") bookId: String
    ): BaseResponse<List<UnlockedChapterBean>>

    /**
     * Posts to the same path as BehaviorEventService.postBehaviorEvent, but with Info as the event
     * type argument and an Observable result.
     */
    @POST(ApiUrlConstants.EVENT_SYNC)
    fun userEventSync(
        @Body body: UserEventSyncRequestBean<UserEventSyncRequestBean.Info>?
    ): Observable<BaseResponse<Any>>

    @POST(ApiUrlConstants.DAILYBONUS)
    suspend fun getDailyBonus(): BaseResponse<List<String>>

}
