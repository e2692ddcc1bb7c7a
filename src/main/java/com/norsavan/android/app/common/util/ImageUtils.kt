/*
 * Saves bitmaps as PNG files and reads image files back, reporting failure as false or null
 * instead of throwing.
 */
package com.norsavan.android.app.common.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

object ImageUtils {
    /** Writes the bitmap as PNG, creating the parent directory; false on any failure. */
    @JvmStatic
    fun savePng(bitmap: Bitmap, file: File, quality: Int): Boolean = try {
        file.parentFile?.let { FileUtils.createOrExistsDir(it) }
        // PNG is lossless, so Android ignores quality. If the directory could not be made, opening
        // the stream throws and the method returns false.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, quality, it) }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /** The decoded file, or null when it is missing or not an image. */
    @JvmStatic
    fun decodeBitmapFile(path: String): Bitmap? = if (File(path).isFile) BitmapFactory.decodeFile(path) else null
}
