/*
 * Returns String.hashCode as a static call; equal texts always hash equal.
 */
package com.norsavan.android.app.common.util

object StringUtils {
    @JvmStatic
    fun computeHash(text: String): Int = text.hashCode()
}
