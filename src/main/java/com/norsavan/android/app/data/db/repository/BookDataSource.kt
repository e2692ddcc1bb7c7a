/*
 * Reads and writes Book rows for the current user, mostly as thin wrappers over BookDao scoped by
 * getUserId(). Writes go through saveBook or saveBooks, which fill in a missing user id; saveBook
 * also carries over the stored bookSkuId. The last-read book is kept outside the database as an id
 * and a type in PrefsStore, and getLeastReadingBook turns that key back into a row. Flow-returning
 * methods let callers follow changes to the shelf and to single books.
 */
package com.norsavan.android.app.data.db.repository

import app.account.AccountInfo
import android.text.TextUtils
import com.norsavan.android.app.common.util.DateUtil
import com.norsavan.android.app.data.db.AppDatabase
import com.norsavan.android.app.data.db.dao.BookDao
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.ui.module.player.work.BookKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import logging.Logger2 as Logger
import app.prefs.PrefsStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.LazyThreadSafetyMode

/**
 * 书籍数据源
 */
@Singleton
class BookDataSource @Inject constructor(
    private val dao: BookDao
) : BaseDataSource() {

    companion object {
        @get:JvmName("instanceValue")
        val instance: BookDataSource by lazy(LazyThreadSafetyMode.NONE) {
            BookDataSource(AppDatabase.getDatabase().getBookDao())
        }

        @JvmStatic
        fun getInstance(): BookDataSource = instance
    }

    /**
     * Deletes the stored row and saves it again as a fresh copy owned by the current user, with
     * isRecommend cleared. If no row exists, nothing happens.
     */
    fun resetBook(bookId: String) {
        getBookById(bookId)?.also { book ->
            deleteBook(bookId)
            book.userId = getUserId()
            book.isRecommend = false
            saveBook(book)
        }
    }

    fun getBookSkuId(bookId: String?): String? {
        val skuId = dao.findByBookId(bookId, getUserId())?.bookSkuId
        // Blank sku values become null, so callers only need a null check.
        return if (!TextUtils.isEmpty(skuId)) skuId else null
    }

    fun saveLeastReadingBook(key: BookKey) {
        PrefsStore.putValue("least_reading_book_id", key.bookId)
        PrefsStore.putValue("least_reading_book_type", key.type)
    }

    fun getLeastReadingBook(): Book? {
        val bookId = getLeastReadingKey().bookId
        // The saved key holds a book id, but it is matched through findBySkuAndUser. An empty key,
        // meaning nothing has been saved yet, returns null without a query.
        return if (!TextUtils.isEmpty(bookId)) dao.findBySkuAndUser(bookId, getUserId()) else null
    }

    fun getLeastReadingKey(): BookKey {
        return BookKey(
            PrefsStore.getCacheString("least_reading_book_id").orEmpty(),
            PrefsStore.getInt("least_reading_book_type", 0)
        )
    }

    fun saveBook(book: Book?) {
        if (book != null) {
            if (book.bookId.isNotEmpty()) {
                if (book.userId.isEmpty()) {
                    book.userId = AccountInfo.getUserId()
                }
                // Any non-empty sku already stored for this book overwrites the one on the
                // incoming object; for example, a stored "42" replaces an empty incoming sku.
                val sku = getBookSkuId(book.bookId)
                if (!TextUtils.isEmpty(sku)) {
                    book.bookSkuId = sku ?: ""
                }
                dao.upsertAndGetId(book)
            } else {
                Logger.log("Empty book id, book: $book")
            }
        }
    }

    fun saveBooks(books: List<Book>) {
        if (books.isNotEmpty()) {
            // Books with an empty bookId get no defaults here, but they are still included in the
            // upsertAll below.
            books.forEach { book ->
                if (book.bookId.isNotEmpty()) {
                    if (book.userId.isEmpty()) {
                        book.userId = AccountInfo.getUserId()
                    }
                    if (TextUtils.isEmpty(book.latestOpenBookTime)) {
                        book.latestOpenBookTime = DateUtil.Local2UTC()
                    }
                }
            }
            dao.upsertAll(books)
        }
    }

    fun updateBookSkuId(bookId: String, skuId: String?) {
        // A null skuId leaves the stored value unchanged.
        skuId?.also {
            dao.updateSkuId(bookId, getUserId(), skuId)
        }
    }

    fun updateBookType(type: Int, bookId: String) {
        dao.updateStatusById(type, bookId, getUserId())
    }

    /** 删除一本书籍 */
    fun deleteBook(bookId: String?) {
        dao.deleteBookById(bookId)
    }

    suspend fun insertBooks(books: List<Book>) {
        // Moves the blocking DAO write off the caller's thread; the other methods run on whichever
        // thread calls them.
        withContext(Dispatchers.IO) {
            dao.upsertAll(books)
        }
    }

    fun getDao(): BookDao = dao

    fun getAllBooks(): List<Book?>? = dao.getAllBooks()

    /**
     * 判断一本书是否已经在书架中（检查其加入书架的标志位）
     *
     * @param bookId 书籍ID
     * @return true 表示书已入书架，false 表示未在书架或不存在
     */
    fun isAddedToShelf(bookId: String?): Boolean {
        // A missing row counts as not on the shelf.
        return getBookById(bookId)?.isAddBookShelf == true
    }

    /** 获取书架上的书籍 */
    fun getShelfBooks(): List<Book>? {
        return dao.getActiveShelfBooks(getUserId())
    }

    fun getDownloadedBooks(): List<Book>? {
        return dao.getPendingUploadBooks(getUserId())
    }

    fun getFinishedBooks(): List<Book>? {
        return dao.getUnuploadedShelfBooks(getUserId())
    }

    fun getLocalBooks(): List<Book>? {
        return dao.getUserBooks(getUserId())
    }

    /** 获取书籍基础信息 */
    fun getBookById(bookId: String?): Book? {
        return dao.findByBookId(bookId, getUserId())
    }

    /** 获取书籍详细信息 */
    fun getBookDetail(bookId: String?): Book? {
        return dao.findBySkuAndUser(bookId, getUserId())
    }

    /** 根据路径获取书籍 */
    fun getBookByPath(path: String): Book? {
        return dao.findByPath(path)
    }

    /** 观察指定书籍的当前状态 */
    fun observeBook(bookId: String?): Flow<Book?> {
        return dao.observeByBookId(bookId, getUserId())
    }

    fun observeShelfBooks(): Flow<List<Book?>> {
        return dao.observeBookshelf(getUserId())
    }

    fun observeBooks(): Flow<List<Book?>> {
        return dao.observeShelfBooks(getUserId())
    }

    /** 获取上次阅读书籍 */
    fun getLastOpenedBook(): Book? {
        return dao.findLatestOpened()
    }

    fun getAllBookIds(): List<String> {
        return dao.getSourcePaths()
    }

    fun getRecentBooks(): List<Book>? {
        return dao.getBooksByOpenedState(getUserId(), true)
    }

    /** 获取推荐的书籍 */
    fun getRecommendedBooks(): List<Book>? {
        // Passes the literal "recommend" where a user id goes, so it returns shelf rows stored
        // under that id instead of the current user's rows.
        return dao.getActiveShelfBooks("recommend")
    }

}
