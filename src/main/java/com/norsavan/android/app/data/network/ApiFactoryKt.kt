/*
 * Wraps suspend API calls made through ApiFactory into Kotlin Result values, so that a missing
 * network, a null response, a response not marked successful and a thrown exception each become a
 * distinct failure. execute and executeRetry follow the same path: check connectivity, show a
 * progress dialog on the current activity when asked and on the main thread, run the call block,
 * then map the BaseResponse. executeRetry calls itself with a higher count instead of failing,
 * until the count reaches its maximum. For retrofit HTTP errors, getHttpErrorInfo parses the JSON
 * error body into a code, message and data that can be shown as a toast or packed into a
 * ServerException. The Result extensions at the end read those fields back.
 */
package com.norsavan.android.app.data.network

import app.toast.ToastManager
import app.toast.ToastUtils
import com.norsavan.android.app.common.util.AppExecutors
import com.norsavan.android.app.common.util.LoadingIndicator
import com.norsavan.android.app.common.util.NetworkState
import com.norsavan.android.app.data.network.exception.EmptyDataException
import com.norsavan.android.app.data.network.exception.NoNetworkException
import com.norsavan.android.app.data.network.exception.ServerException
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import stack.ActivityStack

suspend fun <T> ApiFactory.execute(
    showLoading: Boolean = false,
    showErrorToast: Boolean = false,
    needErrorCode: Boolean = false,
    bottomToast: Boolean = true,
    function: suspend ApiFactory.() -> BaseResponse<T>?
): Result<T> {
    // This check runs before any dialog is shown, so an offline call returns at once with no
    // dialog and no toast.
    if (!NetworkState.isAppNetworkAvailable()){
        return Result.failure(NoNetworkException())
    }
    // The dialog is shown only from the main thread and showLoading is ignored elsewhere. The same
    // flag drives the dismissal in finally, so each show is paired with a dismiss.
    val isShowLoading = showLoading && AppExecutors.isMainThread()
    try {
        if (isShowLoading) {
            LoadingIndicator.showProgressDialog(ActivityStack.getInstance().currentActivity())
        }
        val baseResponse = function()
        if (baseResponse == null) {
            return Result.failure(EmptyDataException())
        }
        // A failed response keeps its code, message and data in the ServerException, where
        // getCode, getMessage and getData read them.
        return if (baseResponse.isSuccess) {
            Result.success(baseResponse.data)
        } else {
            Result.failure(
                ServerException(
                    baseResponse.code,
                    baseResponse.message,
                    baseResponse.data
                )
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // This is non-null only for an HttpException whose error body parses as JSON with a
        // numeric code. Every other exception gives null and so never shows a toast.
        val errorInfo = getHttpErrorInfo(e)
        if (showErrorToast && errorInfo != null) {
            if (bottomToast) {
                ToastUtils.showBottom(errorInfo.msg)
            } else {
                ToastManager.showTextCentered(errorInfo.msg)
            }
        }
        return if (needErrorCode) {
            // The parsed server message is preferred, and the exception's own message is used when
            // that is null or empty. Without parsed info the code becomes -1.
            val errorMsg = if (!errorInfo?.msg.isNullOrEmpty()) errorInfo?.msg else e.message
            Result.failure(ServerException(errorInfo?.code ?: -1, errorMsg, errorInfo?.data))
        } else {
            Result.failure(e)
        }
    } finally {
        if (isShowLoading) {
            LoadingIndicator.dismissProgressDialog(ActivityStack.getInstance().currentActivity())
        }
    }
}

/**
 * 如果 retryCount < retryMaxCount 就进行重试
 * */
suspend fun <T> ApiFactory.executeRetry(
    showLoading: Boolean = false,
    retryCount: Int = 1,
    retryMaxCount: Int = 3,
    showErrorToast: Boolean = false,
    needErrorCode: Boolean = false,
    function: suspend ApiFactory.() -> BaseResponse<T>?
): Result<T> {
    if (!NetworkState.isAppNetworkAvailable()){
        return Result.failure(NoNetworkException())
    }
    val isLoading = showLoading && AppExecutors.isMainThread()
    try {
        if (isLoading) {
            LoadingIndicator.showProgressDialog(ActivityStack.getInstance().currentActivity())
        }
        val baseResponse = function()
        if (baseResponse == null) {
            // With the defaults retryCount 1 and retryMaxCount 3, a call that keeps returning null
            // runs three times: counts 1 and 2 recurse, and count 3 fails with EmptyDataException.
            // Each recursion checks the network again first.
            return if (retryCount < retryMaxCount) {
                executeRetry(
                    showLoading,
                    retryCount + 1,
                    retryMaxCount,
                    showErrorToast,
                    needErrorCode,
                    function
                )
            } else {
                Result.failure(EmptyDataException())
            }

        } else if (baseResponse.isSuccess) {
            return Result.success(baseResponse.data)
        } else {
            // Unlike execute, a response that is not successful is also retried, so the caller
            // only sees the ServerException from the last attempt.
            return if (retryCount < retryMaxCount) {
                executeRetry(
                    showLoading,
                    retryCount + 1,
                    retryMaxCount,
                    showErrorToast,
                    needErrorCode,
                    function
                )
            } else {
                Result.failure(
                    ServerException(baseResponse.code, baseResponse.message, baseResponse.data)
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return if (retryCount < retryMaxCount) {
            executeRetry(
                showLoading, retryCount + 1,
                retryMaxCount,
                showErrorToast, needErrorCode, function
            )
        } else {
            // Parsing and the toast happen only after the final attempt, so earlier failures stay
            // silent. This toast always appears at the bottom, and this ServerException carries no
            // data.
            val errorInfo = getHttpErrorInfo(e)
            if (showErrorToast && errorInfo != null) {
                ToastUtils.showBottom(errorInfo.msg)
            }
            if (needErrorCode) {
                Result.failure(ServerException(errorInfo?.code ?: -1, errorInfo?.msg))
            } else {
                Result.failure(e)
            }
        }
    } finally {
        if (isLoading) {
            LoadingIndicator.dismissProgressDialog(ActivityStack.getInstance().currentActivity())
        }
    }
}


/**
 * Returns the raw body text of a successful response, or null when there is no body. A non-2xx
 * response becomes EmptyDataException rather than an HTTP error, and no dialog or toast is used.
 */
suspend fun ApiFactory.executeString(function: suspend ApiFactory.() -> Response<ResponseBody>): Result<String?> {
    if (!NetworkState.isAppNetworkAvailable()){
        return Result.failure(NoNetworkException())
    }
    try {
        val response = function()
        // The inner try covers reading the body, so a failure while reading is returned the same
        // way as a failure of the call itself.
        return try {
            if (response.isSuccessful) {
                val data = response.body()?.string()
                Result.success(data)
            } else {
                Result.failure(EmptyDataException())
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return Result.failure(e)
    }
}

/**
 * Success and every failure that is not a ServerException give -1, the same value used when no
 * HTTP code was parsed.
 */
fun <T> Result<T>.getCode(): Int {
    val exception = this.exceptionOrNull()
    return if (exception is ServerException) {
        exception.code
    } else {
        -1
    }
}

fun <T> Result<T>.getMessage(): String {
    val exception = this.exceptionOrNull()
    return if (exception is ServerException) {
        exception.message ?: ""
    } else {
        ""
    }
}

/**
 * The data of a failed call's body, as the JSON text it was read from; null for success, for
 * failures that are not a ServerException, and when the data is not text.
 */
fun <T> Result<T>.getStrData(): String? {
    val exception = this.exceptionOrNull()
    return if (exception is ServerException) {
        exception.data as? String
    } else {
        null
    }
}

/**
 * Returns the data a ServerException carried, unchecked-cast to T. Success and other failures give
 * null.
 */
fun <T> Result<T>.getData(): T? {
    val exception = this.exceptionOrNull()
    return if (exception is ServerException) {
        exception.data as T?
    } else {
        null
    }
}

private fun getHttpErrorInfo(e: Exception): ErrorInfo? {
    if (e !is HttpException) return null
    try {
        val errorInfoString = e?.response()?.errorBody()?.string()
        if (!errorInfoString.isNullOrEmpty()){
            val jObjError = JSONObject(errorInfoString)
            // When the body has a data key, its value is turned into a string, which for a nested
            // object is its JSON text. Otherwise the whole body becomes the data. For example,
            // {"code":400,"msg":"bad"} gives code 400, msg "bad" and the full body text as data.
            val data: String = if (jObjError.has("data")) {
                jObjError["data"].toString()
            } else {
                jObjError.toString()
            }
            var msg = ""
            msg = if (jObjError.has("msg")) {
                jObjError["msg"].toString()
            } else if (JSONObject(data).has("msg")) {
                JSONObject(data)["msg"].toString()
            } else ""
            // A missing or non-numeric code throws here and, through the catch, makes the whole
            // result null, so msg and data are dropped as well.
            val errorCode = jObjError["code"].toString().toInt()
            return ErrorInfo(errorCode, msg, data)
        }
    } catch (e1: Throwable) {
        e1.printStackTrace()
    }
    return null
}
