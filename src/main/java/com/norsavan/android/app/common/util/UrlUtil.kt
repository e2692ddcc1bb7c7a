/*
 * Decodes percent-encoded links as UTF-8; null or empty input gives an empty string.
 */
package com.norsavan.android.app.common.util

import java.net.URLDecoder

object UrlUtil {
    /** URL-decoded text; the input itself when it cannot be decoded. */
    @JvmStatic
    fun toURLDecoder(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return try {
            // This also turns + into a space. A malformed escape such as %zz throws and falls back
            // to the raw input.
            URLDecoder.decode(url, "UTF-8")
        } catch (e: Exception) {
            url
        }
    }

    /** A link taken from a deep link: decoded when it is still percent-encoded, and trimmed. */
    @JvmStatic
    fun normalizeUrl(url: String): String = (if (url.contains('%')) toURLDecoder(url) else url).trim()
}
