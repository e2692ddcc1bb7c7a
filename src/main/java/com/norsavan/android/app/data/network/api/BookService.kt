/*
 * Suspend Retrofit calls for book relations, recommendations, product lists and book detail,
 * mostly keyed by bookSkuId.
 */
package com.norsavan.android.app.data.network.api

import com.norsavan.android.app.data.bean.BookDetailBean
import com.norsavan.android.app.data.bean.RecommendBookBean
import com.norsavan.android.app.data.network.BaseResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BookService {

    /**
     * With the default, a bookSkuId that is left out is still sent as an empty query value.
     * Passing null drops the parameter, because Retrofit skips null query values.
     */
    @GET(ApiUrlConstants.BOOK_RELATION)
    suspend fun getBookRelation(
        @Query("bookId") bookId: String?,
        @Query("bookSkuId") bookSkuId: String? = ""
    ): BaseResponse<String>

    @GET(ApiUrlConstants.RECOMMEND_BOOK)
    suspend fun getRecommendBook(
        @Path("sceneid") sceneId: String?,
        @Query("bookSkuId") bookSkuId: String?,
        @Query("chapterNum") chapterNum: Int?
    ): BaseResponse<RecommendBookBean>

    /**
     * Returning Response<ResponseBody> bypasses the converter and does not throw on HTTP error
     * codes, so the caller must check the status and parse the raw body itself.
     */
    @GET(ApiUrlConstants.PRODUCT_LIST)
    suspend fun getProductList(
        @Query("position") position: Int,
        @Query("isUnlimitedBook") isUnlimitedBook: Boolean,
        @Query("isPrepare") isPrepare: Boolean
    ): Response<ResponseBody>

    /** The drama's book fields, read from its video info (same `book` object). */
    @GET(ApiUrlConstants.VIDEO_INFO)
    suspend fun getBookDetailInfo(
        @Path("bookSkuId") bookSkuId: String?
    ): BaseResponse<BookDetailBean>
}
