/*
 * Both methods post to the same channel: refresh sends Unit and notifyBookAdded sends the book, so
 * observers can tell them apart by the value.
 */
package shelf

import app.event.BookKey
import com.norsavan.android.app.data.db.entity.Book

/**
 * Tells the screens showing the shelf that it changed (BookKey.bookShelfChanged).
 */
object BookShelfEvents {
    fun refresh() {
        BookKey.bookShelfChanged.postValue(Unit)
    }

    fun notifyBookAdded(book: Book) {
        BookKey.bookShelfChanged.postValue(book)
    }
}
