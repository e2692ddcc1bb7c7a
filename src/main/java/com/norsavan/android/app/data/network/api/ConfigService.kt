/*
 * Fetches the client's initial configuration dictionary in one GET with no parameters.
 */
package com.norsavan.android.app.data.network.api

import com.norsavan.android.app.data.bean.ConfigBean
import com.norsavan.android.app.data.network.BaseResponse
import retrofit2.http.GET

interface ConfigService {
    @GET(ApiUrlConstants.CONFIG)
    suspend fun getConfig(): BaseResponse<ConfigBean>

}
