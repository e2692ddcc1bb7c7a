/*
 * Reads the wallet balance and paged wallet and recharge records as suspend calls. Order status
 * and receipt binding go through RxJava 2 Observables, which send the request on subscription.
 */
package com.norsavan.android.app.data.network.api

import io.reactivex.Observable
import com.norsavan.android.app.data.bean.ConfirmOrderRequest
import com.norsavan.android.app.data.bean.ConfirmOrderResponse
import com.norsavan.android.app.data.bean.OrderStatusResponseBean
import com.norsavan.android.app.data.bean.RechargeRecordBean
import com.norsavan.android.app.data.bean.WalletInfoBean
import com.norsavan.android.app.data.bean.WalletRecordBean
import com.norsavan.android.app.data.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WalletService {

    @GET(ApiUrlConstants.WALLET_BALANCE)
    suspend fun getWalletBalance(): BaseResponse<WalletInfoBean>

    /**
     * All three query values are non-null Ints, so they always appear in the URL.
     */
    @GET(ApiUrlConstants.RECORD_LIST)
    suspend fun getWalletRecordList(
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("recordType") recordType: Int
    ): BaseResponse<WalletRecordBean>

    /**
     * Uses the order list endpoint, so these recharge records are order records paged by pageSize
     * and pageIndex.
     */
    @GET(ApiUrlConstants.ORDER_LIST)
    suspend fun getRechargeRecordList(
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int
    ): BaseResponse<RechargeRecordBean>

    /**
     * id fills the {id} path segment, and Retrofit URL-encodes it. Retrofit would throw on a null
     * path value, which the non-null String type already rules out.
     */
    @GET(ApiUrlConstants.PAY_ORDER_STATUS)
        /**
         * 获取订单状态。
         */
    fun getOrderStatus(
        @Path("id") id: String
    ): Observable<BaseResponse<OrderStatusResponseBean>>

    /**
     * 消耗订单。
     */
    @POST(ApiUrlConstants.PAY_CONSUME_RECEIPT)
    fun consumeReceipt(
        @Body body: ConfirmOrderRequest
    ): Observable<BaseResponse<ConfirmOrderResponse>>
}
