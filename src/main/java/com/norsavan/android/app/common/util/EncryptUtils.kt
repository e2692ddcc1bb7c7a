/*
 * Hashes text with MD5 and formats each digest byte as two hex digits, so a byte 0x0a becomes
 * "0a".
 */
package com.norsavan.android.app.common.util

import java.security.MessageDigest

object EncryptUtils {
    /** MD5 of the UTF-8 text as 32 lower-case hex digits. */
    @JvmStatic
    fun encryptMD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
