/*
 * Gives a new random UUID on each call, as the 36-character hyphenated string.
 */
package com.pellaren.analytics.android.sdk.utils

import java.util.UUID

object RandomNumberUtil {
    fun randomUuid(): String = UUID.randomUUID().toString()
}
