/*
 * Holds an error's numeric code, its message and an optional, reassignable data string.
 */
package com.norsavan.android.app.data.network

data class ErrorInfo(
    val code: Int,
    val msg: String,
    var data: String?
)
