/*
 * Fetches a book's video info by bookSkuId, with cache and interval annotations alongside the
 * Retrofit GET.
 */
package com.norsavan.android.app.data.network.api

import com.norsavan.android.app.data.bean.VideoResult
import com.norsavan.android.app.data.network.BaseResponse
import com.norsavan.android.app.data.network.annotation.Cache
import com.norsavan.android.app.data.network.annotation.CacheParamsPath
import com.norsavan.android.app.data.network.annotation.Interval
import retrofit2.http.GET
import retrofit2.http.Path

interface TOCService {

    /**
     * Retrofit builds the request without regard to these non-Retrofit annotations; they change
     * behavior only where something reads them from the method. The parameter named requestBody
     * fills the path, not a body.
     */
    @CacheParamsPath
    @Cache(cacheType = 2, store = 2)
    @Interval(minInterval = 1000)
    @GET(ApiUrlConstants.VIDEO_INFO)
    suspend fun getVideoInfo(
        @Path("bookSkuId") requestBody: String?
    ): BaseResponse<VideoResult>

}
