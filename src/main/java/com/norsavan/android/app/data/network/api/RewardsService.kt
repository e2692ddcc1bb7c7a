/*
 * Backs the reward task center: reads task status, posts ad sign-in and ad reward claims, and
 * posts to the bindfbemail endpoint.
 */
package com.norsavan.android.app.data.network.api

import com.norsavan.android.app.data.bean.BindFbEmailRequestBean
import com.norsavan.android.app.data.bean.RewardStatusBean
import com.norsavan.android.app.data.bean.RewardsAdRequestBean
import com.norsavan.android.app.data.bean.RewardsAdResponseBean
import com.norsavan.android.app.data.bean.RewardsAdSignInResponseBean
import com.norsavan.android.app.data.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RewardsService {

    @GET(ApiUrlConstants.TASK_STATUS)
    suspend fun getRewardStatus(): BaseResponse<RewardStatusBean>

    /**
     * signInAd and claimAd send the same RewardsAdRequestBean type to different paths and get
     * different response beans back.
     */
    @POST(ApiUrlConstants.SIGN_IN_AD)
    suspend fun signInAd(
        @Body body: RewardsAdRequestBean
    ): BaseResponse<RewardsAdSignInResponseBean>

    @POST(ApiUrlConstants.CLAIM_AD)
    suspend fun claimAd(
        @Body body: RewardsAdRequestBean
    ): BaseResponse<RewardsAdResponseBean>

    @POST(ApiUrlConstants.BIND_FB_EMAIL)
    suspend fun bindFbEmail(
        @Body body: BindFbEmailRequestBean
    ): BaseResponse<Boolean>
}
