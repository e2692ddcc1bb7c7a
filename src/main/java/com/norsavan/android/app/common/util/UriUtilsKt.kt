package com.norsavan.android.app.common.util

import android.content.ContentResolver
import android.net.Uri

/**
 * 判断是否为 content:// URI（如 SAF/MediaStore）
 */
fun Uri.isContentUri(): Boolean {
    return scheme == ContentResolver.SCHEME_CONTENT
}

/**
 * 判断 URL 字符串是否是 content:// 类型
 */
fun isContentUriString(url: String?): Boolean {
    return url?.startsWith("${ContentResolver.SCHEME_CONTENT}://") == true
}

/**
 * 判断是否是 file:// 或 content:// 的本地路径类 URL
 */
fun isFileOrContentUri(url: String?): Boolean {
    if (url == null) return false
    return url.startsWith("file://", ignoreCase = true) || isContentUriString(url)
}
