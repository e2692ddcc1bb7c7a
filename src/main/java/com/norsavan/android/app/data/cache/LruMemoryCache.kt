/*
 * Wraps an androidx LruCache that holds at most maxSize entries. Each entry is stored in a
 * CacheModel with an absolute expiry time, or -1 for no expiry. Reads check that time lazily, drop
 * expired entries and return the caller's default instead.
 */
package com.norsavan.android.app.data.cache

import androidx.collection.LruCache
import com.norsavan.android.app.data.bean.CacheModel
import annotations.ExposedApi

class LruMemoryCache<KEY : Any, T : Any>(val maxSize: Int) {

    private val memoryCache: LruCache<KEY, CacheModel> = LruCache(maxSize)

    @ExposedApi
    operator fun get(key: KEY?, default: T? = null): T? {
        if (key == null) {
            return default
        }
        try {
            val model = memoryCache[key]
            if (model == null) {
                return default
            }
            // -1 marks an entry that never expires
            if (model.updateTime == -1L || model.updateTime >= System.currentTimeMillis()) {
                @Suppress("UNCHECKED_CAST")
                return model.objectData as? T
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when the entry has expired or reading it threw, so the stale entry is removed
        // before the default is returned.
        memoryCache.remove(key)
        return default
    }

    @ExposedApi
    fun put(key: KEY?, value: T?, ttl: Long = -1) {
        if (value == null || key == null) {
            return
        }
        // A negative ttl means no expiry; otherwise it becomes an absolute deadline, e.g. ttl 5000
        // at time 1000 gives 6000, which stays readable through time 6000.
        val changedTtl = if (ttl < 0) -1L else ttl + System.currentTimeMillis()
        memoryCache.put(key, CacheModel(changedTtl, value))
    }

    @ExposedApi
    fun put(key: KEY?, value: T?) {
        put(key, value, -1)
    }

    fun remove(key: KEY?): Any? {
        if (key == null) {
            return null
        }
        return memoryCache.remove(key)?.objectData
    }

    @ExposedApi
    fun getValue(key: KEY?): T? {
        return this[key]
    }

    fun clear() {
        memoryCache.evictAll()
    }

    fun size(): Int {
        return memoryCache.size()
    }
}
