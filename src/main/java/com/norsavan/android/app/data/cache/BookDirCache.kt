/*
 * Holds per-book table-of-contents, video-result and unlock-list data in three in-memory LRU
 * caches, shared through one lazily created singleton. Every method turns its BookKey into a
 * string with toKey() and reads or writes the matching cache. Entries are stored without a TTL, so
 * they leave only by LRU eviction once a cache passes MAX_CACHE_SIZE entries. Chapter lookups go
 * through the table-of-contents cache and then scan its chapter list.
 */
package com.norsavan.android.app.data.cache

import com.norsavan.android.app.data.bean.TOCListModel
import com.norsavan.android.app.data.bean.UnlockList
import com.norsavan.android.app.data.bean.VideoResult
import com.norsavan.android.app.data.db.entity.Chapter
import com.norsavan.android.app.ui.module.player.work.BookKey
import kotlin.LazyThreadSafetyMode

/**
 * Chapter data cache
 */
class BookDirCache {

    private var tocCache: LruMemoryCache<String, TOCListModel> = LruMemoryCache(MAX_CACHE_SIZE)
    private var videoCache: LruMemoryCache<String, VideoResult> = LruMemoryCache(MAX_CACHE_SIZE)

    /**
     * Returns null for a null or blank key, for a negative chapter number, or for a book whose
     * contents are not cached.
     */
    fun getChapter(key: BookKey, chapterNumber: Int): Chapter? {
        val dirKey = key.toKey()
        if (dirKey.isNullOrBlank() || chapterNumber < 0) {
            return null
        }
        val model = tocCache[dirKey]
        if (model != null) {
            return findChapter(model, chapterNumber)
        }
        return null
    }

    /**
     * Scans every chapter without stopping early, so with duplicate numbers the last match wins; a
     * null chapter list gives null.
     */
    fun findChapter(model: TOCListModel, chapterNumber: Int): Chapter? {
        var result: Chapter? = null
        model.chapters?.forEach {
            if (it.chapterNumber == chapterNumber) {
                result = it
            }
        }
        return result
    }

    /**
     * Get dir list model
     */
    fun getTocModel(key: BookKey): TOCListModel? {
        val dirKey = key.toKey()
        if (dirKey.isNullOrBlank()) {
            return null
        }
        return tocCache[dirKey]
    }

    fun getVideoResult(key: BookKey): VideoResult? {
        val k = key.toKey() ?: return null
        return videoCache[k]
    }

    fun putVideoResult(key: BookKey, videoResult: VideoResult?) {
        val k = key.toKey() ?: return
        videoCache.put(k, videoResult)
    }

    fun getChapterByUrl(url: String?, chapterNumber: Int): Chapter? {
        if (url == null) {
            return null
        }
        return getChapter(BookKey(url, 0), chapterNumber)
    }

    /**
     * A null model is dropped by LruMemoryCache.put, so it leaves any cached entry in place rather
     * than clearing it.
     */
    fun putToc(key: BookKey, model: TOCListModel?) {
        tocCache.put(key.toKey(), model)
    }

    private var unlockCache: LruMemoryCache<String, MutableList<UnlockList>> = LruMemoryCache(MAX_CACHE_SIZE)

    fun getUnlockList(key: BookKey): MutableList<UnlockList>? = unlockCache[key.toKey()]

    fun putUnlockList(key: BookKey, list: MutableList<UnlockList>?) {
        unlockCache.put(key.toKey(), list)
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: BookDirCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BookDirCache() }

        @JvmStatic
        fun getInstance(): BookDirCache = instance

        @JvmStatic
        fun getInstanceHolder(): BookDirCache = instance

        const val MAX_CACHE_SIZE = 50
    }
}
