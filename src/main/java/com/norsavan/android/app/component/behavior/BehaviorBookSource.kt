/*
 * Tracks where the book being opened came from, for behaviour events, as a BookSourceNode holding
 * a rank, a flag, a list of source strings and a trace id. The build methods take that list either
 * from a book's stored sources or from strings the caller passes. They cache the node in an LRU
 * map under a key made of the sources, the SKU id and AccountInfo.cid, and make it the current
 * node; the restore methods look that key up before building. A node can also be saved per user
 * hash in sourcesByKey. The getters read the current node first, then the one saved for the
 * current user, then a default, while booksById mirrors the local books, filled in init and
 * refreshed from a database flow.
 */
package com.norsavan.android.app.component.behavior

import androidx.collection.LruCache
import com.norsavan.android.app.common.util.CommonUtils
import com.norsavan.android.app.common.util.EncryptUtils
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.data.db.repository.BookDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.account.AccountInfo
import app.account.UserSession

object BehaviorBookSource {
    /**
     * Saved nodes by user hash. Values may be null, because saveSourceForKey stores currentSource
     * even when nothing could be built; the getters' null fallbacks cover that.
     */
    private val sourcesByKey = LinkedHashMap<Int, BookSourceNode?>()

    /**
     * Holds at most 100 nodes by cache key and evicts the least recently used;
     * restoreOrBuildSource reads it with the same key format that buildAndCacheSource writes.
     */
    private val sourceCache: LruCache<String, BookSourceNode> =
        LruCache<String, BookSourceNode>(100)

    private var currentSource: BookSourceNode? = null
    /**
     * Stays null until getLocalBooks returns a list or the flow first emits; until then
     * getBookById yields null for every id.
     */
    private var booksById: Map<String?, Book>? = null

    /**
     * Trace id given to nodes made by switchToBookSources; nothing in this object assigns it.
     */
    var defaultTraceId: String = ""

    init {
        // Takes a snapshot when the object is first accessed, before any of its methods run.
        booksById = BookDataSource.getInstance().getLocalBooks()
            ?.associateBy({ it.bookId }, { it })
        // Keeps the in-memory book map in sync with the database
        CoroutineScope(Dispatchers.IO).launch {
            BookDataSource.getInstance().observeBooks()
                ?.collect(object : FlowCollector<List<Book?>> {
                    override suspend fun emit(value: List<Book?>) {
                        // Each emission replaces the whole map: null entries are dropped, and when
                        // two books share a bookId the later one in the list wins.
                        val books: Map<String?, Book>? = value.filterNotNull().associateBy({ it.bookId }, { it })
                        booksById = books
                    }
                })
        }
    }

    /**
     * Reads extraTag, which only setCurrentTraceId writes; unlike the other getters it does not
     * fall back to the node saved for the user.
     */
    @JvmStatic
    val currentTraceId: String
        get() = currentSource?.extraTag ?: ""

    @JvmStatic
    fun applyBookSources(
        bookId: String,
        bookSkuId: String?,
        rankIndex: Int,
        fromHome: Boolean,
        fromDeepLink: Boolean,
        vararg bookSources: String?
    ) {
        val book = getBookById(bookId)
        // For a shelved local book that has sources, its stored list becomes the node's sources
        // and the caller's strings only form the cache key; otherwise the caller's strings serve
        // as both. fromDeepLink fills the storeInList slot, so it decides whether the node is
        // saved for the current user.
        if (book != null && book.isAddBookShelf && !book.isEmptyBookSource()) {
            buildAndCacheSource(
                bookId,
                bookSkuId,
                rankIndex,
                fromHome,
                book.bookSources,
                fromDeepLink,
                false,
                *bookSources
            )
        } else {
            buildAndCacheSource(
                bookId,
                bookSkuId,
                rankIndex,
                fromHome,
                bookSources.toList(),
                fromDeepLink,
                false
            )
        }
    }

    @JvmStatic
    fun buildAndCacheSource(
        bookId: String,
        bookSkuId: String?,
        rankIndex: Int,
        fromHome: Boolean,
        sources: List<String?>?,
        storeInList: Boolean = true,
        reuseCachedTraceId: Boolean = false,
        vararg fallbackSources: String?
    ) {
        // Any exception inside is printed and swallowed, so currentSource may hold either the new
        // node or the old one.
        runCatching {
            val finalSources = ArrayList<String?>()
            if (sources != null) {
                finalSources.addAll(sources)
            } else {
                finalSources.addAll(fallbackSources)
            }

            // The key prefers the fallbacks even when sources were given, so calls with the same
            // fallbacks and different source lists share one cache slot.
            val sourcesForKey = ArrayList<String?>()
            if (fallbackSources.isNotEmpty()) {
                sourcesForKey.addAll(fallbackSources)
            } else {
                sourcesForKey.addAll(finalSources)
            }

            val userHash = UserSession.getInstance().getUser().hashCode()
            // Example: key sources [home, banner] with SKU 42 give "+home+banner+42+" followed by
            // the cid. With no key sources the key starts "++", and a null SKU appears as the text
            // null.
            val cacheKey =
                "+" + sourcesForKey.joinToString("+") + "+" + bookSkuId + "+" + AccountInfo.cid
            // Reuse takes the trace id stored on the local book, or an empty string if booksById
            // lacks it; otherwise MD5 of the nano time plus the key gives a new id on every call,
            // even for the same key.
            val traceId = if (reuseCachedTraceId) {
                getBookById(bookId)?.traceId ?: ""
            } else {
                EncryptUtils.encryptMD5(CommonUtils.getNanoTime().toString() + cacheKey)
            }

            // Null entries become empty strings, so the node's list holds no nulls.
            val node = BookSourceNode(rankIndex, fromHome, finalSources.map { it ?: "" }, traceId)
            currentSource = node
            sourceCache.put(cacheKey, node)

            // currentSource was just set, so saveSourceForKey skips its rebuild and only stores
            // this node under the user hash.
            if (storeInList) {
                saveSourceForKey(userHash, bookId)
            }
        }.onFailure { it.printStackTrace() }
    }

    @JvmStatic
    fun clearWhenLoggedOut() {
        // Acts only when the session reports no login; sourceCache and booksById are kept.
        if (!UserSession.getInstance().isLoggedIn) {
            currentSource = null
            sourcesByKey.clear()
        }
    }

    @JvmStatic
    fun getCurrentSources(): List<String> {
        // Falls back only when a node is missing, not when its list is empty.
        return currentSource?.sourceList
            ?: sourcesByKey.get(UserSession.getInstance().getUser().hashCode())?.sourceList
                    ?: ArrayList<String>()
    }

    @JvmStatic
    fun loadSourceFromBook(bookSkuId: String?) {
        // Looks the book up by SKU through BookDataSource instead of booksById; when that returns
        // null, currentSource stays as it was.
        val book = BookDataSource.getInstance().getBookDetail(bookSkuId)
        if (book != null) {
            val list: MutableList<String?> = book.bookSources?.toMutableList() ?: ArrayList<String?>()
            currentSource = BookSourceNode(
                1,
                false,
                list.map { it ?: "" },
                if (book.traceId != null) book.traceId!! else ""
            )
        }
    }

    @JvmStatic
    fun restoreOrBuildSource(
        bookId: String,
        bookSkuId: String?,
        rankIndex: Int,
        bookSources: List<String?>?,
        triggerLoadFlag: Boolean = true,
        vararg fallbackSources: String?
    ) {
        runCatching {
            val finalSources: MutableList<String?> = ArrayList<String?>()
            bookSources?.let {
                finalSources.addAll(bookSources)
            }

            val sourcesForKey: MutableList<String?> = ArrayList<String?>()
            if (fallbackSources.isNotEmpty()) {
                sourcesForKey.addAll(fallbackSources)
            } else {
                sourcesForKey.addAll(finalSources)
            }


            // Built exactly as in buildAndCacheSource, so the same sources, fallbacks, SKU and cid
            // hit the node that call cached.
            val cacheKey =
                "+" + sourcesForKey.joinToString("+") + "+" + bookSkuId + "+" + AccountInfo.cid
            // Assigns even on a miss, so an earlier current node is cleared when the key is not
            // cached.
            currentSource = sourceCache.get(cacheKey)
            if (currentSource == null && triggerLoadFlag) {
                // On a miss the node is built and saved for the user; the book's stored trace id
                // is reused only when a source list was passed.
                buildAndCacheSource(
                    bookId, bookSkuId, rankIndex, false,
                    bookSources, true, bookSources != null, *fallbackSources
                )
            }
        }.onFailure { it.printStackTrace() }
    }

    @JvmStatic
    fun prepareSource(
        bookId: String,
        bookSkuId: String?,
        rankIndex: Int,
        vararg fallbackSources: String?
    ) {
        // Cache lookup only, never builds; a miss leaves currentSource null, which triggers the
        // fallback to the book's stored sources.
        restoreOrBuildSource(bookId, bookSkuId, rankIndex, null, false, *fallbackSources)
        if (currentSource == null) {
            loadSourceFromBook(bookSkuId)
        }
    }

    /**
     * Same fallback order as getCurrentSources, giving the trace id or an empty string.
     */
    @JvmStatic
    val currentSourceKey: String
        get() = currentSource?.traceId
            ?: sourcesByKey.get(UserSession.getInstance().getUser().hashCode())?.traceId ?: ""

    @JvmStatic
    val currentFlag: Boolean
        get() = currentSource?.morePage
            ?: sourcesByKey.get(UserSession.getInstance().getUser().hashCode())?.morePage ?: false

    @JvmStatic
    fun switchToBookSources(bookId: String, vararg fallbackSources: String?) {
        runCatching {
            val finalSources: MutableList<String?> = ArrayList<String?>()
            val book = BookDataSource.getInstance().getBookById(bookId)

            val traceId = defaultTraceId
            // Fallbacks are used only when the book exists with empty sources; a missing book
            // gives an empty list, not the fallbacks.
            if (book != null && book.isEmptyBookSource()) {
                finalSources.addAll(fallbackSources)
            } else {
                val list = book?.bookSources ?: ArrayList<String>()
                finalSources.addAll(list)
            }

            // Rank -1 and the shared defaultTraceId. The node never enters sourceCache, so
            // restoreOrBuildSource cannot find it.
            currentSource = BookSourceNode(-1, false, finalSources.map { it ?: "" }, traceId)
            saveSourceForKey(UserSession.getInstance().getUser().hashCode(), bookId)
        }.onFailure { it.printStackTrace() }
    }

    @JvmStatic
    fun saveSourceForKey(key: Int, bookId: String = "") {
        // With no current node it tries to rebuild one from a shelved local book that has sources.
        // applyBookSources gets fromDeepLink false, so it does not call back here, and its single
        // "" fallback makes the key "++" plus SKU plus cid.
        if (currentSource == null) {
            val book = getBookById(bookId)
            if (book != null && book.isAddBookShelf) {
                val bookSourceList = book.bookSources
                if (!bookSourceList.isNullOrEmpty()) {
                    applyBookSources(
                        bookId,
                        book.bookSkuId,
                        1,
                        false,
                        false,
                        ""
                    )
                }
            }
        }
        // Stores currentSource even when it is still null, replacing any node saved under this
        // key.
        sourcesByKey.put(key, currentSource)
    }

    /** Drops the current source, so later events fall back to the one saved for the user. */
    @JvmStatic
    fun clearBookSource() {
        currentSource = null
    }

    @JvmStatic
    fun setCurrentTraceId(traceId: String?) {
        // Does nothing without a current node, so a tag set before any build is lost.
        if (currentSource != null) {
            currentSource!!.extraTag = traceId
        }
    }

    // The user is read through the nullable getUser(): with no user (logged out) its hash is 0.
    @JvmStatic
    val currentScene: Int
        get() = currentSource?.sortPosition
            ?: sourcesByKey.get(UserSession.getInstance().getUser().hashCode())?.sortPosition
                    ?: -1

    @JvmStatic
    fun applyBookSourcesPersist(
        bookId: String,
        bookSkuId: String?,
        rankIndex: Int,
        keepLoaded: Boolean,
        vararg fallbackSources: String?
    ) {
        // true fills fromDeepLink, so the built node is saved for the current user; keepLoaded
        // fills the fromHome slot.
        applyBookSources(bookId, bookSkuId, rankIndex, keepLoaded, true, *fallbackSources)
    }

    @JvmStatic
    fun applyBookSourcesDefault(
        bookId: String,
        bookSkuId: String?,
        rankIndex: Int,
        vararg fallbackSources: String?
    ) {
        applyBookSourcesPersist(bookId, bookSkuId, rankIndex, false, *fallbackSources)
    }

    @JvmStatic
    fun buildSourcesWithoutList(
        bookId: String,
        bookSkuId: String?,
        rankIndex: Int,
        triggerLoadFlag: Boolean,
        persistRequested: Boolean,
        vararg fallbackSources: String?
    ) {
        // sources is null, so the fallbacks become both the node's list and its key.
        // persistRequested decides whether the node is saved for the user, and triggerLoadFlag
        // fills the fromHome slot.
        buildAndCacheSource(
            bookId,
            bookSkuId,
            rankIndex,
            triggerLoadFlag,
            null,
            persistRequested,
            false,
            *fallbackSources
        )
    }

    @JvmStatic
    fun removeSourceForKey(key: Int) {
        sourcesByKey.remove(key)
    }

    @JvmStatic
    fun selectSourceForKey(key: Int) {
        // Sets null when the key has no saved node, and the getters then fall back to the current
        // user's entry.
        currentSource = sourcesByKey.get(key)
    }

    @JvmStatic
    fun getSourcesForKey(key: Int): List<String> {
        return sourcesByKey.get(key)?.sourceList ?: ArrayList()
    }

    @JvmStatic
    fun refreshSourcesForBook(
        bookId: String,
        bookSkuId: String?,
        rankIndex: Int,
        vararg fallbackSources: String?
    ) {
        // Unlike prepareSource this builds on a cache miss, with a fresh trace id because no
        // source list is passed.
        restoreOrBuildSource(bookId, bookSkuId, rankIndex, null, true, *fallbackSources)
    }

    @JvmStatic
    fun getSourceKeyForHash(key: Int): String {
        return sourcesByKey.get(key)?.traceId ?: ""
    }

    @JvmStatic
    fun getBookById(bookId: String): Book? {
        // Returns null both when the id is absent and when the map has not been loaded yet.
        return booksById?.get(bookId)
    }

    @JvmStatic
    fun buildSourcesFromList(
        bookId: String,
        bookSkuId: String?,
        rankIndex: Int,
        bookSources: MutableList<String?>?
    ) {
        // The single "" fallback makes the key ignore bookSources, so every call for one SKU and
        // cid shares the key "++SKU+cid". The trace id comes from the local book, and the node is
        // not saved per user.
        buildAndCacheSource(
            bookId,
            bookSkuId,
            rankIndex,
            false,
            bookSources,
            false,
            true,
            ""
        )
    }

    /**
     * Scene labels exposed as constants; nothing in this object reads them.
     */
    const val LIST_SCENE: String = "list"
    const val MY_LIST_SCENE: String = "my list"
    const val DISCOVER_SCENE: String = "discover"
    const val SHORTS_SCENE: String = "shorts"
    const val TASK_CENTER_SCENE: String = "task_center"
    const val READER_SCENE: String = "reader"
    const val CONTINUE_READING_SCENE: String = "继续阅读"
    const val AUTO_READING_SCENE: String = "automatic_reading"
    const val PERSONAL_CENTER_SCENE: String = "个人中心"
    const val WATCH_HISTORY_SCENE: String = "watch history"
    const val SEARCH_SCENE: String = "search"
    const val HISTORY_SCENE: String = "history"
    const val BACK_RECOMMEND_SCENE: String = "返回推"
    const val END_RECOMMEND_SCENE: String = "末尾推"
    const val YOU_MIGHT_LIKE_SCENE: String = "you might like"
    const val RECOMMEND_SCENE: String = "recommend"
    const val OFFSITE_RECOMMEND_SCENE: String = "站外推书"
    const val DEEP_LINK_SCENE: String = "深链"
    const val DEFERRED_DEEP_LINK_SCENE: String = "延迟深链"
    const val PUSH_SCENE: String = "push"
    const val TRENDING_SCENE: String = "trending"
    const val KEYWORD_SEARCH_SCENE: String = "关键词搜索"
    const val SEARCH_RESULT_RECOMMEND_SCENE: String = "搜索结果页推荐"

    /**
     * The stored source parameter, reported in place of the play URL while the player has none.
     */
    @JvmStatic
    var sourceParameter: String = ""
    /** Drops a removed book from the in-memory map, so getBookById no longer finds it. */
    @JvmStatic
    fun remove(bookId: String?) {
        // minus builds a new map and assigns it, so anyone holding the old map still sees the
        // book.
        booksById = booksById?.minus(bookId)
    }
}
