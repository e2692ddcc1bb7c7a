/*
 * Reports whether any Accept header entry names an image media type, splitting comma-separated
 * values and dropping parameters after a semicolon; null headers give false.
 */
package com.norsavan.android.app.common.util

import okhttp3.Headers

object AcceptHeaderChecker {

    fun hasImageAccept(headers: Headers?): Boolean {
        headers?.values("Accept")?.forEach { acceptValue ->
            acceptValue.split(",").forEach { acceptType ->
                // 去掉 q 值等参数
                val typeOnly = acceptType.split(";")[0].trim()
                if (typeOnly.startsWith("image/") || typeOnly == "image/*") {
                    return true
                }
            }
        }
        return false
    }


}
