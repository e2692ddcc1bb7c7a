/*
 * Picks a NetWorkCache by store type. Book and user stores get a freshly built per-book cache,
 * while STORE_NORMAL or any unknown value gets the shared instance.
 */
package com.norsavan.android.app.data.network

import com.norsavan.android.app.data.network.annotation.Cache

object NetWorkCacheFactory {
    @JvmStatic
    fun getCache(cacheType: Int, bookId: String = ""): NetWorkCache {
        return when (cacheType) {
            Cache.STORE_BOOK -> {
                NetWorkCache.getDirInstance(bookId)
            }

            Cache.STORE_USER -> {
                NetWorkCache.getUserInstance(bookId)
            }

            Cache.STORE_NORMAL -> {
                NetWorkCache.instance
            }

            else -> {
                NetWorkCache.instance
            }
        }
    }

    /**
     * These hold the same numbers as Cache.STORE_NORMAL, STORE_BOOK and STORE_USER, but getCache
     * compares against the Cache constants.
     */
    const val NORMAL: Int = 0
    const val BOOK: Int = 1
    const val USER: Int = 2
}
