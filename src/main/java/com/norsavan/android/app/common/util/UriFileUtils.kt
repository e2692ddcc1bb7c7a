/*
 * Turns a uri into a readable path. File uris pass through, and other schemes are copied into the
 * cache directory, where nothing here deletes them. The result is null when the resolver gives no
 * stream.
 */
package com.norsavan.android.app.common.util

import android.content.Context
import android.net.Uri
import java.io.File

object UriFileUtils {
    /** A readable file path for the uri: the path of a file uri, else a copy of the content in the cache directory. */
    @JvmStatic
    fun getFilePath(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotEmpty() } ?: "picked"
        // The millisecond prefix keeps two picks of the same name apart, as in
        // uri_<millis>_photo.jpg.
        val file = File(context.cacheDir, "uri_${System.currentTimeMillis()}_$name")
        input.use { i -> file.outputStream().use { i.copyTo(it) } }
        return file.path
    }
}
