/*
 * Keeps two small in-memory LRU caches of bitmaps, one for blur snapshots and one for video
 * thumbnails, each backed by a PNG file at a path from AppFilePaths. A save puts the bitmap in
 * memory, writes it to disk on the network IO executor, and drops the memory entry once the write
 * finishes. A load checks memory first and falls back to decoding the file. Every key joins the
 * current account's user id with the chapter id, so entries belong to the signed-in user and the
 * account must be set before any call.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import android.graphics.Bitmap
import androidx.collection.LruCache
import app.account.AccountInfo
import com.norsavan.android.app.common.util.AppExecutors
import com.norsavan.android.app.common.util.AppFilePaths
import com.norsavan.android.app.common.util.ImageUtils
import java.io.File
import kotlin.jvm.JvmStatic

object ImageCache {
    /**
     * Each cache holds at most five entries, counted per entry rather than by bitmap size.
     */
    private val thumbCache = LruCache<String, Bitmap>(5)
    private val imageCache = LruCache<String, Bitmap>(5)

    @JvmStatic
    fun clearCache(chapterCid: String?) {
        deleteThumb(chapterCid)
        deleteImage(chapterCid)
    }

    @JvmStatic
    fun deleteImage(chapterCid: String?) {
        imageCache.remove(buildKey(chapterCid))
        File(AppFilePaths.getBlurSnapshotDir(buildKey(chapterCid))).delete()
    }

    @JvmStatic
    fun deleteThumb(chapterCid: String?) {
        thumbCache.remove(buildKey(chapterCid))
        File(AppFilePaths.getVideoSnapshotDir(buildKey(chapterCid))).delete()
    }

    @JvmStatic
    fun saveImage(bitmap: Bitmap, chapterCid: String?) {
        imageCache.put(buildKey(chapterCid), bitmap)
        AppExecutors.executeNetworkIO {
            ImageUtils.savePng(
                bitmap, File(AppFilePaths.getBlurSnapshotDir(buildKey(chapterCid))), 80
            )
            // Because the entry is removed only after the write, loadImage can still return the
            // in-memory bitmap while the file is being written, and later loads read the saved
            // file.
            imageCache.remove(buildKey(chapterCid))
        }
    }

    @JvmStatic
    fun saveThumb(bitmap: Bitmap, chapterCid: String?) {
        thumbCache.put(buildKey(chapterCid), bitmap)
        AppExecutors.executeNetworkIO {
            ImageUtils.savePng(
                bitmap, File(AppFilePaths.getVideoSnapshotDir(buildKey(chapterCid))), 80
            )
            thumbCache.remove(buildKey(chapterCid))
        }
    }

    @JvmStatic
    fun loadImage(chapterCid: String?): Bitmap? {
        var bitmap = imageCache[buildKey(chapterCid)]
        if (bitmap != null) {
            return bitmap
        }
        bitmap = ImageUtils.decodeBitmapFile(
            File(AppFilePaths.getBlurSnapshotDir(buildKey(chapterCid))).path
        )
        if (bitmap != null) {
            imageCache.put(buildKey(chapterCid), bitmap)
        }
        return bitmap
    }

    @JvmStatic
    fun loadThumb(chapterCid: String?): Bitmap? {
        var bitmap = thumbCache[buildKey(chapterCid)]
        if (bitmap != null) {
            return bitmap
        }
        bitmap = ImageUtils.decodeBitmapFile(
            File(AppFilePaths.getVideoSnapshotDir(buildKey(chapterCid))).path
        )
        // A thumb decoded from disk is returned without being put back into thumbCache.
        return bitmap
    }

    @JvmStatic
    private fun buildKey(chapterCid: String?): String {
        // A null chapterCid becomes the text "null" in the key, so user 7 gives "7_null".
        return AccountInfo.getUserId() + "_" + chapterCid
    }
}
