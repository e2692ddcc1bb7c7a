/*
 * Pages through discover nodes, tag and node book lists, and search results, and loads the home
 * page. Each list call takes pageSize and pageIndex as query parameters. getNodeBookList and
 * getNodeBookListRandom hit the same endpoint and differ only in the extra r query parameter.
 */
package com.norsavan.android.app.data.network.api

import com.norsavan.android.app.data.bean.DiscoverNodeBean
import com.norsavan.android.app.data.bean.HomePageBean
import com.norsavan.android.app.data.bean.NodeBookBean
import com.norsavan.android.app.data.bean.SearchAggregationResponseBean
import com.norsavan.android.app.data.bean.TagBookBean
import com.norsavan.android.app.data.network.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface DiscoverService {

    /**
     * nodeId is nullable, and when it is null Retrofit leaves it out of the query. r, pageSize and
     * pageIndex are always sent.
     */
    @GET(ApiUrlConstants.DISCOVER_NODE_LIST)
    suspend fun getDiscoverNodesList(
        @Query("r") r: Int,
        @Query("nodeId") nodeId: String?,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int
    ): BaseResponse<DiscoverNodeBean>

    @GET(ApiUrlConstants.HOMEPAGE)
    suspend fun getHomePage(): BaseResponse<HomePageBean>

    /**
     * A null keyword omits the keyword parameter entirely rather than sending it empty.
     */
    @GET(ApiUrlConstants.SEARCH)
    suspend fun getSearchTextBooks(
        @Query("keyword") keyword: String?,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int
    ): BaseResponse<SearchAggregationResponseBean>

    @GET(ApiUrlConstants.DISCOVER_TAG_BOOK_LIST)
    suspend fun getTagBookList(
        @Query("tagId") tagId: String?,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int
    ): BaseResponse<TagBookBean>

    /**
     * The Kotlin parameter nodeUniqId is sent under the query key nodeId.
     */
    @GET(ApiUrlConstants.DISCOVER_NODE_BOOK_LIST)
    suspend fun getNodeBookList(
        @Query("nodeId") nodeUniqId: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int
    ): BaseResponse<NodeBookBean>

    @GET(ApiUrlConstants.DISCOVER_NODE_BOOK_LIST)
    suspend fun getNodeBookListRandom(
        @Query("r") r: Int,
        @Query("nodeId") nodeUniqId: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int
    ): BaseResponse<NodeBookBean>

}
