/*
 * Carries a server result code and an optional payload with the message; both can be changed after
 * construction.
 */
package com.norsavan.android.app.data.network.exception

/**
 * 服务器接口相关異常
 */
open class ServerException(var code: Int, message: String?, var data: Any? = null) :
    Exception(message) {

    companion object {
        private const val serialVersionUID = 5162710843089028792L
    }
}
