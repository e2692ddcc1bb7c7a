/*
 * Key strings for HTTP log data: the URL, method, status code, timing, request id and body, user
 * and network details, and the error message.
 */
package app.tracking

interface HttpLogKeys {

    companion object Constants {

        const val httpLogKey = "httpLog"

        const val urlKey = "url"

        const val startTimeKey = "startTime"

        const val endTimeKey = "endTime"

        const val httpMethodKey = "httpMethod"

        const val httpCodeKey = "httpCode"

        const val requestIdKey = "requestId"

        const val userIdKey = "userId"

        const val cIdKey = "cId"

        const val errorMsgKey = "errorMsg"

        const val bundleIdKey = "bundleId"

        const val networkTypeKey = "networkType"

        const val detailTimeKey = "detailTime"

        const val requestBodyKey = "requestBody"

        /**
         * This uses version, while BookKeys uses appVersion, so the two are distinct keys.
         */
        const val versionKey = "version"
    }
}
