/*
 * An exception that skips capturing a stack trace, making construction cheaper.
 */
package com.norsavan.android.app.data.network.exception

open class NoStackTraceException(msg: String) : Exception(msg) {
    override fun fillInStackTrace(): Throwable {
        return this
    }
}
