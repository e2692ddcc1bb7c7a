/*
 * Posts user behavior events and requests A/B test group data, both as suspend calls returning
 * BaseResponse.
 */
package com.norsavan.android.app.data.network.api

import com.norsavan.android.app.data.bean.ABTestBehaviorRequestBean
import com.norsavan.android.app.data.bean.UserEventSyncRequestBean
import com.norsavan.android.app.data.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface BehaviorEventService {

    @POST(ApiUrlConstants.EVENT_SYNC)
    suspend fun postBehaviorEvent(
        @Body body: UserEventSyncRequestBean<UserEventSyncRequestBean.UserEventReport>
    ): BaseResponse<Any>

    /**
     * The map-of-maps result leaves the inner values typed as Any, so callers must check and cast
     * each value.
     */
    @POST(ApiUrlConstants.ABTEST_BEHAVIOR)
    suspend fun postABTestBehavior(
        @Body body: ABTestBehaviorRequestBean
    ): BaseResponse<Map<String, Map<String, Any>>>

}
