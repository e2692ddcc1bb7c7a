/*
 * Callback contract for a request yielding T, with success with or without a message, error by
 * code or by throwable, and a completion hook.
 */
package com.norsavan.android.app.data.network

interface IRequestCallback<T> {
    fun onSuccess(data: T?)

    fun onSuccess(data: T?, msg: String?)

    fun onError(code: Int, msg: String?)

    fun onError(t: Throwable?)

    fun onComplete()
}
