package com.norsavan.android.app.data.cache

import com.norsavan.android.app.common.util.EncryptUtils
import com.norsavan.android.app.common.util.FileUtils
import com.norsavan.android.app.data.bean.CacheModel
import java.io.File
import java.nio.charset.Charset
import okhttp3.internal.io.FileSystem
import okio.buffer

/**
 * Disk cache of string values, default max size 50M.
 * Each entry stores the time it was written, followed by the value,
 * so that a timeout strategy can be applied.
 */
class DiskCache(
    val directory: File, val maxSize: Long = DEFAULT_MAX_SIZE,
    val appVersion: Int = DEFAULT_MAX_ENTRIES
) {
    /**
     * Entries are read and written through index ENTRY_METADATA alone.
     */
    private var cache: DiskLruCache =
        DiskLruCache.create(FileSystem.SYSTEM, directory, appVersion, ENTRY_BODY, maxSize)

    private fun toRelativeKey(key: String): String {
        var relativeKey: String
        try {
            // Split by "//" and take the second part
            val afterSlashes = key.split("//")
            // Host and path after the scheme
            val pathPart = afterSlashes[1]
            // Find the index of first "/" after domain part
            val pathIndex = pathPart.indexOf("/")
            // Return the path starting with "/"
            relativeKey = pathPart.substring(pathIndex)
        } catch (e: Exception) {
            // With no "//" the split has one part and indexing fails, so the whole key is used as
            // is.
            e.printStackTrace()
            relativeKey = key
        }
        return relativeKey
    }

    fun remove(key: String) {
        try {
            cache.remove(toKey(key))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Always returns a model; on a miss or read failure its fields keep their CacheModel defaults.
     */
    fun get2(key: String): CacheModel {
        val k = toKey(key)
        val model = CacheModel()
        try {
            val snapshot = cache.get(k)
            if (snapshot != null) {
                try {
                    val bufferedSource = snapshot.getSource(ENTRY_METADATA).buffer()
                    // Reads the time first, matching the order writeMetadata writes it.
                    val lastUpdateTime = bufferedSource.readLong()
                    // The newline written after the time is skipped, so it is not part of the
                    // value.
                    bufferedSource.readByte()
                    val value = bufferedSource.readString(Charset.forName("UTF-8"))
                    model.updateTime = lastUpdateTime
                    model.value = value
                } finally {
                    snapshot.close()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return model
    }

    private fun toKey(key: String): String {
        // Any key starting with "http" is treated as a URL; MD5 keeps the on-disk key short and
        // free of path characters.
        return if (key.startsWith("http")) {
            // URLs are keyed by their relative path
            EncryptUtils.encryptMD5(toRelativeKey(key))
        } else {
            EncryptUtils.encryptMD5(key)
        }
    }

    fun put(key: String, value: String) {
        // Blank values are never stored, so an existing entry for that key is left unchanged.
        if (value.isBlank()) {
            return
        }
        try {
            var editor: DiskLruCache.Editor? = null
            try {
                editor = cache.edit(toKey(key))
                if (editor == null) {
                    // A null editor means the entry is already being edited, and the write is
                    // dropped.
                    return
                }
                if (writeMetadata(editor, value)) {
                    editor.commit()
                } else {
                    // Aborting discards the partial write, so a reader never sees half an entry.
                    editor.abort()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            throw e
        }
    }

    private fun writeMetadata(editor: DiskLruCache.Editor, value: String): Boolean {
        val sink = editor.newSink(ENTRY_METADATA).buffer()
        try {
            // Layout is an 8-byte millisecond time, a newline, then the UTF-8 value.
            sink.writeLong(System.currentTimeMillis()).writeByte('\n'.code)
                .writeString(value, Charset.forName("UTF-8"))
            sink.flush()
            sink.close()
        } catch (e: Exception) {
            return false
        }
        return true
    }

    fun clear() {
        // Deletes the files directly instead of going through the cache.
        FileUtils.deleteContents(directory)
    }

    companion object {
        /**
         * Index of the entry for a cache's metadata.
         */
        const val ENTRY_METADATA = 0

        const val ENTRY_BODY = 1

        /**
         * 50 MiB, i.e. 50 × 1024 × 1024 bytes.
         */
        const val DEFAULT_MAX_SIZE = 52428800L

        const val DEFAULT_INDEX = 0

        const val ENTRY_COUNT = 2

        const val DEFAULT_MAX_ENTRIES = 1000
    }
}
