/*
 * Uploads an image from the web page in two steps and creates purchase orders. uploadFile first
 * asks CustomerService for an upload address, then hands the file bytes to uploadToOss, which
 * posts them to that address. imageUrl ends with the storage path on success, or an empty string
 * when either step fails. createOrder runs on its own and reports back through a callback instead
 * of LiveData.
 */
package com.norsavan.android.app.ui.module.web.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import com.norsavan.android.app.data.bean.CreateOrderRequestBean
import com.norsavan.android.app.data.bean.UploadFileRequest
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.CustomerService
import com.norsavan.android.app.data.network.api.UserService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

@HiltViewModel
class H5ViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : BaseViewModel() {

    /**
     * Observers tell failure apart only by the empty string, since both failure branches write "".
     */
    var imageUrl = MutableLiveData<String>()

    fun uploadToOss(url:String, imgUrl:String,requestBody: RequestBody){
        launch {
            val selectResult = ApiFactory.getInstance().execute {
                create(CustomerService::class.java)
                    .postSignatureForOssUpload(url, requestBody)
            }
            if (selectResult.isSuccess) {//上传成功
                // Publishes the storage path passed in by uploadFile, not the upload address.
                imageUrl.value=imgUrl
            } else {
                imageUrl.value = ""
            }

        }
    }

    /** Creates the order of a purchase; the block gets its id, or null when no order was made. */
    fun createOrder(bean: CreateOrderRequestBean, onResult: (String?) -> Unit) {
        launch {
            val result = ApiFactory.getInstance().execute(true) {
                create(UserService::class.java).createOrder(bean)
            }
            onResult(result.getOrNull()?.orderId)
        }
    }

    fun uploadFile(file: File, uploadFileRequest: UploadFileRequest){
        launch {
            val selectResult = ApiFactory.getInstance().execute {
                create(CustomerService::class.java)
                    .uploadFile(uploadFileRequest)
            }
           // A success whose body is null also falls into the else branch below.
           val uploadFileResponse=selectResult.getOrNull()
            if (selectResult.isSuccess&&uploadFileResponse!=null) {//获取上传地址成功
                val requestBody = file.asRequestBody("image/*".toMediaType())
                // Starts a second, separate coroutine, so this one finishes before the upload
                // does.
                uploadToOss(uploadFileResponse.uploadUrl,uploadFileResponse.ossFilePath,requestBody)
            } else {
                imageUrl.value = ""
            }

        }
    }

}
