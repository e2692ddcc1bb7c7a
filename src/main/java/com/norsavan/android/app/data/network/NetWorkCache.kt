/*
 * Caches successful network response payloads as strings on disk through DiskCache, keyed by a
 * string such as a request URL. One shared instance lives in the app's network cache directory.
 * Per-book instances for book and user data get their own directories and a 100 MB limit instead
 * of the 50 MB default. Reads compare an entry's update time with an expiry and delete stale
 * entries. Writes from an OkHttp response keep only the data field of a successful JSON envelope.
 */
package com.norsavan.android.app.data.network

import com.norsavan.android.app.common.util.AppFilePaths
import com.norsavan.android.app.common.util.FileUtils
import com.norsavan.android.app.common.util.JsonUtils
import com.norsavan.android.app.data.bean.CacheModel
import com.norsavan.android.app.data.cache.DiskCache
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.nio.charset.Charset

class NetWorkCache private constructor(
    val directory: File,
    val maxSize: Long = 50 * 1024 * 1024,
    val version: Int = 1000,
) {
    private var cache = DiskCache(directory, maxSize, version)

    companion object {

        private var dirInstance: NetWorkCache? = null
        private var userInstance: NetWorkCache? = null

        // Singleton instance
        val instance: NetWorkCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val directory = AppFilePaths.getNetworkCacheDir()
            FileUtils.createDirs(directory)
            NetWorkCache(
                File(
                    directory
                )
            )
        }

        fun getDirInstance(bookId: String): NetWorkCache {
            val directory = AppFilePaths.getNetworkBookDir(bookId)
            FileUtils.createDirs(directory)

           // Each call builds a new cache over the book's directory and overwrites the stored
           // reference, so no instance is reused between calls.
           dirInstance =
                NetWorkCache(
                    File(directory),
                    100 * 1024 * 1024
                )
            return dirInstance!!
        }

        fun getUserInstance(bookId: String): NetWorkCache {
            val directory = AppFilePaths.getUserBookDir(bookId)
            FileUtils.createDirs(directory)

            userInstance =
                NetWorkCache(
                    File(directory),
                    100 * 1024 * 1024
                )
            return userInstance!!
        }
    }

    /**
     * Defaults to a one-second expiry, unlike the string overload, whose default of 0 keeps
     * entries forever.
     */
    fun get(request: Request, expire: Long = 1000): CacheModel? {
        return get(request.url.toString(), expire)
    }

    // An expire of 0 means the entry never expires
    @JvmOverloads
    fun get(key: String, expire: Long = 0): CacheModel? {
        val now = System.currentTimeMillis()
        val cacheResult = this.cache.get2(key)
        if (!cacheResult.value.isBlank()) {
            // Age is an absolute difference. For example, an entry updated 1500 ms ago with expire
            // 1000 is removed and null is returned, while expire 0 returns it regardless. A blank
            // value also yields null.
            if (Math.abs(now - cacheResult.updateTime) > expire && expire != 0L) {
                cache.remove(key)
            } else {
                return cacheResult
            }
        }
        return null
    }

    fun put(key: String, response: Response) {
        try {
            val responseBody = response.body ?: return
            val source = responseBody.source()
            //缓存整个body，不管多大，不接受缓存不完整的body
            source.request(Long.MAX_VALUE)

            val charset = Charset.forName("UTF-8")
            val asBuffer = source.buffer
            //克隆一份对象，避免output by other things
            val clone = asBuffer.clone()
            clone.use {
                var bodyString = clone.readString(charset)
                //只对200状态的response进行缓存
                if (response.code == 200) {
                    val responseBase =
                        JsonUtils.fromJson<BaseResponse<Any>>(bodyString, BaseResponse::class.java)
                    // Only a parsed envelope whose own code is 200 and whose data is present gets
                    // cached. A parse failure or any other exception is printed and nothing is
                    // stored.
                    if (responseBase != null && responseBase.code == 200 && responseBase.data != null) {
                        // The payload is re-serialized alone, so a later get returns just the data
                        // without the envelope's code or message.
                        bodyString = JsonUtils.toJson2(responseBase.data)
                        put(key, bodyString)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun put(key: String, value: String) {
        // Writes are serialized on this instance.
        synchronized(this) {
            cache.put(key, value)
        }
    }


}
