package com.norsavan.android.app.data.network.api

import com.norsavan.android.app.data.bean.RechargeRetentionBean
import com.norsavan.android.app.data.network.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * <p>充值服务接口
 */
interface RechargeService {

    /**
     * 获取充值挽留/恢复数据
     */
    @GET("/api/v2/orderapp/product/retention")
    suspend fun getRechargeRetention(
        @Query("templateId") templateId: String?
    ): BaseResponse<RechargeRetentionBean>

}
