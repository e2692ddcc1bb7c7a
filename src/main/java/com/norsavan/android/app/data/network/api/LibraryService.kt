/*
 * Reads and changes the bookshelf, mixing suspend calls with RxJava 2 Observable calls for sync
 * and delete. The Observable variants are cold: each subscription sends the request, while the
 * suspend ones run when called from a coroutine.
 */
package com.norsavan.android.app.data.network.api

import io.reactivex.Observable
import com.norsavan.android.app.data.bean.BookShelfBean
import com.norsavan.android.app.data.bean.BookShelfInfoResponseBean
import com.norsavan.android.app.data.bean.DeleteBookSelfRequestBean
import com.norsavan.android.app.data.bean.SyncBookSelfRequestBean
import com.norsavan.android.app.data.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface LibraryService {

    @GET(ApiUrlConstants.BOOKSHELF_LIST)
    suspend fun getBookshelfList(
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int
    ): BaseResponse<BookShelfInfoResponseBean>

    /**
     * A null lastTimestamp is dropped from the query, so the request then carries only pageIndex
     * and pageSize.
     */
    @GET(ApiUrlConstants.BOOKSHELF_BOOK)
    suspend fun getBookShelfBook(
        @Query("lastTimestamp") lastTimestamp: Long?,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResponse<BookShelfBean>

    @POST(ApiUrlConstants.BOOKSHELF_SYNC)
    fun syncBookshelf(
        @Body body: SyncBookSelfRequestBean?
    ): Observable<BaseResponse<Long>>

    @HTTP(method = "DELETE", path = ApiUrlConstants.BOOKSHELF_DEL, hasBody = true)
    suspend fun delBookshelf(
        @Body body: DeleteBookSelfRequestBean?
    ): BaseResponse<Long>

    @HTTP(method = "DELETE", path = ApiUrlConstants.BOOKSHELF_DEL, hasBody = true)
    fun delBookshelf2(
        @Body body: DeleteBookSelfRequestBean?
    ): Observable<BaseResponse<Long>>
}
