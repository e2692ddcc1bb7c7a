/*
 * Pushes local shelf books to the server in batches and records for each book whether the push was
 * accepted. Every upload path ends in upload(List). That method maps each Book to a request entry,
 * sends all of them in one call on Rx's io scheduler, and then rereads each book from
 * BookDataSource to store the outcome. Deletion goes through a separate call and, once it
 * succeeds, signals the shelf screens through BookShelfEvents.
 */
package shelf

import com.norsavan.android.app.data.bean.DeleteBookSelfRequestBean
import com.norsavan.android.app.data.bean.SyncBookSelfRequestBean
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.LibraryService
import scheduler.SchedulerUtil

/**
 * Keeps the server's bookshelf in step with the local one (Room `book`): books added to or read
 * from the shelf are uploaded, removed ones deleted, and the shelf screens are told of each change.
 * A book whose upload has not been accepted keeps isUploadServerSuccess false and goes up again
 * with the next upload.
 */
object ShelfSync {

    /** Sends the uploads still pending, so they reach the server before the next change. */
    fun prepare() {
        uploadLatest()
    }

    fun addBook(book: Book) {
        upload(listOf(book))
    }

    fun updateBook(book: Book?) {
        book?.let { upload(listOf(it)) }
    }

    fun upload(book: Book) {
        upload(listOf(book))
    }

    fun uploadLatest() {
        // Uploads whatever getDownloadedBooks returns; a null or empty result sends nothing.
        BookDataSource.getInstance().getDownloadedBooks()?.let { upload(it) }
    }

    fun upload(books: List<Book>) {
        if (books.isEmpty()) return
        val body = SyncBookSelfRequestBean()
        body.books = books.map { toServerBook(it) }
        // There is no observeOn, so both callbacks and the Room writes in markUploaded run on the
        // io thread. A null response, or isSuccess false, counts as a failure just like an error.
        ApiFactory.getInstance().create(LibraryService::class.java).syncBookshelf(body)
            .subscribeOn(SchedulerUtil.background())
            .subscribe({ response ->
                markUploaded(books, response?.isSuccess == true)
            }, { error ->
                error.printStackTrace()
                markUploaded(books, false)
            })
    }

    /**
     * Writes the upload's outcome on the books as they are stored now, not on the copies sent: a
     * book changed while the upload ran (taken off My List, say) keeps that change.
     */
    private fun markUploaded(books: List<Book>, uploaded: Boolean) {
        val source = BookDataSource.getInstance()
        // mapNotNull skips books deleted locally in the meantime, so they are not written back.
        source.saveBooks(books.mapNotNull { source.getBookById(it.bookId)?.apply { isUploadServerSuccess = uploaded } })
    }

    fun deleteBooks(request: DeleteBookSelfRequestBean) {
        // refresh runs only after a successful delete; an error only prints its stack trace.
        ApiFactory.getInstance().create(LibraryService::class.java).delBookshelf2(request)
            .subscribeOn(SchedulerUtil.background())
            .subscribe({ refresh() }, { it.printStackTrace() })
    }

    fun refresh() {
        BookShelfEvents.refresh()
    }

    /**
     * Server field names differ from the local ones: bookName goes out as bookTitle, author as
     * authorName, and chapterNumber and offsetForChapter as the last-read order and position.
     */
    private fun toServerBook(book: Book): SyncBookSelfRequestBean.Book =
        SyncBookSelfRequestBean.Book().apply {
            bookId = book.bookId
            bookSkuId = book.bookSkuId
            bookTitle = book.bookName
            bookCover = book.cover
            authorId = book.authorId
            authorName = book.author
            authorPhoto = book.authorAvatar
            bookSources = book.bookSources
            languageCode = book.languageCode
            lastReadChapterOrder = book.chapterNumber
            lastReadPosition = book.offsetForChapter
            lastReadTime = book.latestOpenBookTime
            addTime = book.addedTime
            resourceType = book.resourceType
            traceId = book.traceId
            setUnlimited(book.isUnlimited)
        }
}
