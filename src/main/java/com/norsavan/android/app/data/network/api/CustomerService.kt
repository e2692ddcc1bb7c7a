/*
 * Uploads customer-service work order files, and sends a PUT of raw content to a full URL given at
 * call time.
 */
package com.norsavan.android.app.data.network.api

import com.norsavan.android.app.data.bean.UploadFileRequest
import com.norsavan.android.app.data.bean.UploadFileResponse
import com.norsavan.android.app.data.network.BaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface CustomerService {

    /**
     * This literal path starts with a slash, so it resolves from the host root rather than under
     * the base URL's path.
     */
    @POST("/api/v1/customerserviceapp/workorder/uploadfile")
    suspend fun uploadFile(
        @Body body: UploadFileRequest
    ): BaseResponse<UploadFileResponse>

    /**
     * post签名到OSS。
     */
    @PUT
    suspend fun postSignatureForOssUpload(
        @Url uploadUrl: String,
        @Body requestBody: RequestBody?
    ): BaseResponse<Any>

}
