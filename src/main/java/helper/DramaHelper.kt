/*
 * Two helpers for the legacy player page. One forwards a shelf add to BookShelfHelper; the other
 * builds a local Book from a detail response.
 */
package helper

import app.book.shelf.BookShelfHelper
import com.norsavan.android.app.data.bean.BookDetailBean
import com.norsavan.android.app.data.db.entity.Book

/** Drama helpers of the legacy player page: shelf event after an unlock or open, detail to local book. */
object DramaHelper {

    /** Adds the drama to the shelf; type is the shelf add type (1 manual unlock, 2 auto unlock, 3 opened). */
    fun reportDramaEvent(bookId: String, bookSkuId: String, bookName: String, type: Int) {
        BookShelfHelper.addToShelf(bookId, bookSkuId, bookName, type)
    }

    /** Copies the detail fields into a local book; null when the detail has no book. */
    fun toBook(detail: BookDetailBean): Book? {
        val info = detail.book ?: return null
        return Book().apply {
            // Missing strings become empty. Status, resource type and the unlimited flag are
            // copied as they are, and other Book fields keep their defaults.
            bookSkuId = info.bookSkuId ?: ""
            bookName = info.title ?: ""
            cover = info.cover ?: ""
            bookStatus = info.bookStatus
            resourceType = info.resourceType
            isUnlimited = info.isUnlimited
        }
    }
}
