/*
 * Reads chapter prices for a book and unlocks chapters through a purchase endpoint.
 */
package com.norsavan.android.app.data.network.api

import com.norsavan.android.app.data.bean.ChapterPriceResponseBean
import com.norsavan.android.app.data.bean.ChapterUnlockBean
import com.norsavan.android.app.data.bean.UnLockRequestBean
import com.norsavan.android.app.data.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChapterService {
    /**
     * All four parameters are non-null, so every request carries bookSkuId, startOrder, count and
     * isRemaining. The boolean goes out as true or false.
     */
    @GET(ApiUrlConstants.CHAPTER_PRICE)
    suspend fun getChapterPrice(
        @Query("bookSkuId") bookSkuId: String,
        @Query("startOrder") startOrder: Int,
        @Query("count") count: Int,
        @Query("isRemaining") isRemaining: Boolean,
    ): BaseResponse<ChapterPriceResponseBean>

    /**
     * type fills the {type} path segment, so the same body goes to a different URL for each value.
     * For example, type 1 posts to .../chapterunlock/1.
     */
    @POST(ApiUrlConstants.CHAPTER_PURCHASE)
    suspend fun chapterUnlock(
        @Body body: UnLockRequestBean,
        @Path("type") type: Int
    ): BaseResponse<ChapterUnlockBean>

}
