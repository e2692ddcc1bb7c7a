/*
 * Syncs the signed-in user's bookshelf from the library service into the local book store, one
 * page at a time. fetchBookShelfBooks pages through the server list using lastTimestamp,
 * currentPage and pageSize. It merges each server entry into any matching local book, then saves
 * the page. After every page it calls cleanLocalBooks, which drops books with no user id and
 * re-uploads shelf books. resetSyncState clears the stored timestamp and paging state so the next
 * fetch starts over.
 */
package com.norsavan.android.app.ui.module.mylist

import app.account.UserSession
import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.application.Initializer
import com.norsavan.android.app.data.bean.SceneBookBean
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.LibraryService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.prefs.PrefsStore
import shelf.ShelfSync
import javax.inject.Inject

@HiltViewModel
class MyListViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : BaseViewModel() {
    /**
     * Number of books requested per page.
     */
    private val pageSize = 30
    /**
     * One-based page index; fetchBookShelfBooks advances it while the server reports more pages
     * and sets it back to 1 after the last one.
     */
    private var currentPage = 1
    /**
     * Read from preferences only once, when the view model is built; fetchBookShelfBooks writes
     * the preference but does not update this field.
     */
    private var lastTimestamp: Long = PrefsStore.getLongDefault("library_lastTimestamp")
    /**
     * Deletes every local book whose userId is empty, refreshes the shelf, then uploads the books
     * marked as added to the shelf. The upload list is taken from the list read before the
     * deletions.
     */
    fun cleanLocalBooks() {
        val localBookShelf = BookDataSource.getInstance().getAllBooks()?.filterNotNull()
        // A null or empty store skips both the refresh and the upload.
        if (localBookShelf != null && localBookShelf.isNotEmpty()) {
            for (book in localBookShelf) {
                if (TextUtils.isEmpty(book.userId)) {
                    BookDataSource.getInstance().deleteBook(book.bookId)
                }
            }
            ShelfSync.refresh()

            val booksToUpload = localBookShelf.filter { it.isAddBookShelf }
            if (booksToUpload.isNotEmpty()) {
                ShelfSync.upload(booksToUpload)
            }

        }
    }

    fun resetSyncState() {
        PrefsStore.putValue("library_lastTimestamp", 0L)
        currentPage = 1
        lastTimestamp = 0L
    }

    /**
     * Returns at once when no user is logged in, so no request is made and paging state is left
     * unchanged.
     */
    fun fetchBookShelfBooks() {
        if (!UserSession.getInstance().isLoggedIn()) return

        launch {
            val result = ApiFactory.getInstance().execute {
                create(LibraryService::class.java)
                    .getBookShelfBook(lastTimestamp, currentPage, pageSize)
            }
            // A failed call yields null and the whole block is skipped, so currentPage stays at
            // the page that failed and the next call requests it again.
            result.getOrNull()?.let { bookShelfResponse ->
                if (bookShelfResponse.books != null
                    && bookShelfResponse.books.isNotEmpty()) {

                    val bookList = bookShelfResponse.books
                    val modelBookList = ArrayList<Book>()
                    for (bookServerBean in bookList) {
                        var modelBook = Book()
                        modelBook.bookId = bookServerBean.bookId ?: ""
                        modelBook.bookSkuId = bookServerBean.bookSkuId

                        // Server progress replaces local progress if the local copy was uploaded,
                        // or if it was never opened in the reader. Example: a book that is not yet
                        // uploaded but has been opened keeps its local chapter and offset.
                        val dynamicBook = BookDataSource.getInstance().getBookById(bookServerBean.bookId)

                        dynamicBook?.let { existingBook ->
                            if (existingBook.isUploadServerSuccess) {
                                existingBook.chapterNumber = bookServerBean.lastReadChapterOrder
                                existingBook.offsetForChapter = bookServerBean.lastReadPosition
                                existingBook.latestOpenBookTime = bookServerBean.lastReadTime
                                existingBook.bookStatus = bookServerBean.bookStatus
                            } else if (!existingBook.isOpenedReader) {
                                existingBook.chapterNumber = bookServerBean.lastReadChapterOrder
                                existingBook.offsetForChapter = bookServerBean.lastReadPosition
                                existingBook.latestOpenBookTime = bookServerBean.lastReadTime
                                existingBook.bookStatus = bookServerBean.bookStatus
                            }

                            // A local sku id is kept unless it is empty.
                            if (TextUtils.isEmpty(existingBook.bookSkuId)) {
                                existingBook.bookSkuId = bookServerBean.bookSkuId
                            }
                            modelBook = existingBook
                        } ?: run {
                            modelBook.chapterNumber = bookServerBean.lastReadChapterOrder
                            modelBook.offsetForChapter = bookServerBean.lastReadPosition
                            modelBook.latestOpenBookTime = bookServerBean.lastReadTime
                            modelBook.bookStatus = bookServerBean.bookStatus
                        }

                        // Metadata is overwritten only where the server sends a non-null value, so
                        // local values survive missing fields.
                        bookServerBean.bookCover?.let { modelBook.cover = it }
                        bookServerBean.bookTitle?.let { modelBook.bookName = it }
                        bookServerBean.authorName?.let { modelBook.author = it }
                        bookServerBean.authorId?.let { modelBook.authorId = it }
                        bookServerBean.authorPhoto?.let { modelBook.authorAvatar = it }
                        modelBook.resourceType = bookServerBean.resourceType
                        modelBook.isUnlimited = bookServerBean.isUnlimited
                        bookServerBean.traceId?.let { modelBook.traceId = it }
                        bookServerBean.bookSources?.let { modelBook.bookSources = it }
                        bookServerBean.languageCode?.let { modelBook.languageCode = it }
                        modelBook.bookStatus = bookServerBean.bookStatus
                        modelBook.isAddBookShelf = true
                        modelBook.isRecommend = false
                        modelBook.addedTime = bookServerBean.addTime
                        modelBook.isFinished = bookServerBean.isCompleted
                        modelBook.chapterCount = bookServerBean.chapterCount
                        modelBookList.add(modelBook)
                    }
                    BookDataSource.getInstance().saveBooks(modelBookList)
                }
                // Recommendations and the last-modified time are stored only from the first page
                // of a sync run.
                if (currentPage == 1) {
                    // Initializer and sceneBook handling
                    Initializer.sceneBook = SceneBookBean().apply {
                        bookInfoList = bookShelfResponse.recommendBooks
                        abResult = bookShelfResponse.abResult
                    }
                    PrefsStore.putValue("library_lastTimestamp", bookShelfResponse.lastModified)
                }
                cleanLocalBooks()
                ShelfSync.refresh()
                // Each further page starts another request through this method. For example, if
                // pages 1 and 2 report more pages and page 3 does not, pages 1, 2 and 3 are
                // requested and currentPage returns to 1.
                if (bookShelfResponse.isHasPrevPages) {
                    currentPage++
                    fetchBookShelfBooks()
                } else {
                    currentPage = 1
                }
            }
        }
    }
}
