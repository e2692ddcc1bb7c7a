/*
 * Records an exposure event for one book when its item is shown, passing the book id and its
 * one-based list position to ReaderBehaviorManager.
 */
package com.norsavan.android.app.ui.module.mylist.adapter

import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.ui.module.widget.exposure.ExposureCallback

class BookExposureCallback(private val book: Book, private val position: Int) : ExposureCallback {
    override fun show() {
        ReaderBehaviorManager.getInstance().linkExposureParams("书籍", book.bookId, (position + 1).toString())
    }
}
