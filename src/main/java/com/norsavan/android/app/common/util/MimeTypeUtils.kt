/*
 * Decides from the extension alone whether a URL points at a file type Android knows, other than
 * an HTML page.
 */
package com.norsavan.android.app.common.util

import android.content.Context
import android.webkit.MimeTypeMap

object MimeTypeUtils {
    /** True when the url names a file whose type is known from its extension and is not an HTML page. */
    @JvmStatic
    fun isSupported(context: Context?, url: String?): Boolean {
        val ext = MimeTypeMap.getFileExtensionFromUrl(url ?: return false)
        if (ext.isNullOrEmpty()) return false
        // Lower-casing lets "DOC.PDF" match, while "page.HTM" maps to text/html and is refused.
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.lowercase()) ?: return false
        return type != "text/html"
    }
}
