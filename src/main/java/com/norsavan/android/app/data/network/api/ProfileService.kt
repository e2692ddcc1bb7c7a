/*
 * Redeems an exchange code with one suspend POST whose response carries a Boolean result.
 */
package com.norsavan.android.app.data.network.api

import com.norsavan.android.app.data.bean.ExchangeCodeRequestBean
import com.norsavan.android.app.data.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ProfileService {

    @POST(ApiUrlConstants.EXCHANGE_CODE)
    suspend fun postExchangeCode(
        @Body body: ExchangeCodeRequestBean
    ): BaseResponse<Boolean>

}
