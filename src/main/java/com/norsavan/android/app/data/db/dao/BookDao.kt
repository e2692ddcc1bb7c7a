/*
 * Queries and updates book rows by bookId, bookSkuId, userId and path, covering single-book
 * lookups, the bookshelf, upload tracking and deletion. Most queries keep to sourceType = 1 rows,
 * and the shelf and user-wide ones also take rows whose userId is 'recommend' or empty. The
 * status-filtered queries accept bookStatus 1, 2 or 3 and sort by latestOpenBookTime, newest
 * first. The Flow variants re-emit whenever the book table changes, while the plain ones read
 * once.
 */
package com.norsavan.android.app.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import com.norsavan.android.app.data.db.entity.Book
import kotlinx.coroutines.flow.Flow

/**
 * In this SQL, AND binds tighter than OR. So in observeByBookId, findByBookId and
 * getPendingUploadBooks, the trailing sourceType = 1 limits only the rows with userId = '', while
 * the caller's and 'recommend' rows match with any sourceType. observeShelfBooks and getUserBooks
 * have no sourceType filter at all. For example, a row with the caller's userId and sourceType = 2
 * is returned by findByBookId but would be skipped by findBySkuAndUser.
 */
@Dao
abstract class BookDao : BaseDao<Book>() {

    // =====================================================================
    // Single Book Queries and Updates
    // =====================================================================

    @Query("SELECT * FROM book where bookId = :bookId and (userId = :userId or userId = 'recommend' or userId = '' and sourceType = 1)")
    abstract fun observeByBookId(bookId: String?, userId: String): Flow<Book?>

    /**
     * Only touches the caller's sourceType = 1 row for that bookId. Rows owned by 'recommend' or
     * '' keep their status.
     */
    @Query("UPDATE book SET bookStatus = :bookStatus WHERE bookId = :bookId and userId = :userId and sourceType = 1")
    abstract fun updateStatusById(bookStatus: Int, bookId: String, userId: String)

    /**
     * Same row scope as updateStatusById; writes the SKU that the SKU-keyed queries match on.
     */
    @Query("UPDATE book SET bookSkuId = :bookSkuId WHERE bookId = :bookId and userId = :userId and sourceType = 1")
    abstract fun updateSkuId(bookSkuId: String, bookId: String, userId: String)

    /**
     * Unlike updateStatusById, this matches every sourceType = 1 row with this SKU regardless of
     * userId, so all users' copies change together.
     */
    @Query("UPDATE book SET bookStatus = :bookStatus WHERE bookSkuId = :bookSkuId and sourceType = 1")
    abstract suspend fun updateStatusAsync(bookSkuId: String, bookStatus: Int)

    /**
     * Returns at most one Book. If several rows match, Room hands back the first row it reads.
     */
    @Query("SELECT * FROM book where bookSkuId = :bookSkuId and sourceType = 1 and userId = :userId")
    abstract fun findBySkuAndUser(bookSkuId: String?, userId: String): Book?

    @Query("SELECT * FROM book where bookPath = :path and sourceType = 1 limit 1")
    abstract fun findByPath(path: String): Book?

    @Query("SELECT * FROM book where bookId = :bookId and (userId = :userId or userId = 'recommend' or userId = '' and sourceType = 1)")
    abstract fun findByBookId(bookId: String?, userId: String): Book?

    // =====================================================================
    // Shelf Query Operations
    // =====================================================================

    /* Shelf books with status filter and last opened time */
    @Query("select * from book where userId = :userId and isAddBookShelf = 1 and (bookStatus = 1 or bookStatus = 2 or bookStatus = 3) and sourceType = 1 order by latestOpenBookTime desc")
    abstract fun getActiveShelfBooks(userId: String): List<Book>?

    /* Shelf books with status and last opened time */
    @Query("select * from book where userId = :userId and isAddBookShelf = 1 and (bookStatus = 1 or bookStatus = 2 or bookStatus = 3) and sourceType = 1 order by latestOpenBookTime desc")
    abstract fun observeBookshelf(userId: String): Flow<List<Book?>>

    /* Books filtered by whether the reader has been opened */
    @Query("select * from book where userId = :userId and (bookStatus = 1 or bookStatus = 2 or bookStatus = 3) and sourceType = 1 and isOpenedReader = :isOpenedReader order by latestOpenBookTime desc")
    abstract fun getBooksByOpenedState(userId: String, isOpenedReader: Boolean): List<Book>?

    /* Recently latest opened book */
    @Query("select * from book where sourceType = 1 order by latestOpenBookTime desc limit 1")
    abstract fun findLatestOpened(): Book?

    /* Shelf books of the user, recommended and anonymous entries */
    @Query("SELECT * FROM book where isAddBookShelf = 1 and (userId = :userId or userId = 'recommend' or userId = '')")
    abstract fun observeShelfBooks(userId: String): Flow<List<Book?>>

    /* count books by skuId */
    @Query("select count(*) from book where bookSkuId = :bookSkuId and sourceType = 1")
    abstract fun countBySku(bookSkuId: String): Int

    // =====================================================================
    // User Books
    // =====================================================================

    /* Books of the user, recommended and anonymous entries */
    @Query("SELECT * FROM book where userId = :userId or userId = 'recommend' or userId = ''")
    abstract fun getUserBooks(userId: String): List<Book>?

    @Query("SELECT * FROM book where (userId = :userId and isAddBookShelf = 1 and (bookStatus = 1 or bookStatus = 2 or bookStatus = 3) and isUploadServerSuccess = 0) or userId = '' and sourceType = 1")
    abstract fun getPendingUploadBooks(userId: String): List<Book>?

    // =====================================================================
    // Book Deletion
    // =====================================================================

    @Query("delete from book where bookId = :bookId and sourceType = 1")
    abstract fun deleteBookById(bookId: String?)

    /**
     * Removes only the sourceType = 1 rows owned by this userId; 'recommend' and anonymous rows
     * stay.
     */
    @Query("delete from book where userId = :userId and sourceType = 1")
    abstract suspend fun deleteUserBooksAsync(userId: String)

    @Delete
    abstract suspend fun removeBooksAsync(books: List<Book>)

    // =====================================================================
    // Source Paths and Upload State
    // =====================================================================

    @Query("select bookSrcPath from book where type = 2 and sourceType = 1")
    abstract fun getSourcePaths(): List<String>

    /**
     * Same filter as getPendingUploadBooks minus its anonymous rows. observeBookshelf applies
     * sourceType to every status, like getActiveShelfBooks. findLatestOpened filters by
     * sourceType = 1 and sorts by latestOpenBookTime.
     */
    @Query("select * from book where userId = :userId and isAddBookShelf = 1 and (bookStatus = 1 or bookStatus = 2 or bookStatus = 3) and isUploadServerSuccess = 0 and sourceType = 1")
    abstract fun getUnuploadedShelfBooks(userId: String): List<Book>?

    // =====================================================================
    // All Books
    // =====================================================================

    @Query("SELECT * FROM book where sourceType = 1")
    abstract fun getAllBooks(): List<Book?>?
}
