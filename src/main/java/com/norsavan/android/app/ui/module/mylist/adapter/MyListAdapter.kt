/*
 * Shows the user's saved books in a RecyclerView and switches what a tap does according to
 * selectMode. In select mode a tap flips the book's isSelected flag, swaps the check icon and
 * notifies selectionListener. Otherwise it prepares the book's source data through
 * BehaviorBookSource, opens VideoPlayer2Activity and records click analytics. When a row's
 * ExposureLayout reports it as shown, source data is prepared again and exposure events are
 * recorded. updateData replaces the books and the mode together, then rebinds every row.
 */
package com.norsavan.android.app.ui.module.mylist.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import analytics.BDBehaviorUtils
import app.behavior.BehaviorUtils
import app.behavior2.BookBehavior
import com.norsavan.android.app.R
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.component.behavior.ExportEventRecorder
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.widget.RoundImageView
import com.norsavan.android.app.ui.module.widget.exposure.ExposureCallback
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout

class MyListAdapter : RecyclerView.Adapter<MyListAdapter.ViewHolder>() {

    /**
     * Rows are bound from this list by position. It is public and mutable, so changes made outside
     * updateData are not shown until the adapter is notified.
     */
    val books = mutableListOf<Book>()

    private var extraParams: Map<String, Any>? = null

    /**
     * Read at bind time and again inside each click listener. Setting it directly redraws nothing
     * until rows are rebound, which is why updateData sets it together with a full refresh.
     */
    var selectMode = false

    var selectionListener: SelectionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_my_list, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val book = books[position]

        // Avoid duplicate loading of images
        if (holder.coverImage.tag != book.cover) {
            holder.coverImage.tag = book.cover
            holder.coverImage.loadImage(book.cover)
        }
        holder.recommendText.isVisible = book.isRecommend
        holder.titleText.text = book.bookName
        holder.epText.text = holder.epText.context.getString(
            R.string.ep_ep,
            book.chapterNumber,
            book.chapterCount
        )
        // Outside select mode this also resets isSelected on the bound book, so rebinding after
        // leaving select mode drops earlier selections.
        holder.bindSelection(selectMode, book)

        // The listener captures the book and position from this bind. The row's icon is changed in
        // place rather than through a notify call.
        holder.itemView.setOnClickListener {
            if (selectMode) {
                book.isSelected = !book.isSelected
                if (book.isSelected) {
                    holder.selectImage.setImageResource(R.drawable.ic_my_list_delete_select)
                } else {
                    holder.selectImage.setImageResource(R.drawable.ic_my_list_delete_unselect)
                }
                selectionListener?.onSelectionChanged()
            } else {
                val bookSource = BehaviorBookSource.getBookById(book.bookId)
                // Recommended books, and books whose stored source exists but is empty, get their
                // sources refreshed with the "list"/"my list" labels. Every other book goes to
                // restoreOrBuildSource, including one with no stored source, which passes null.
                // Positions are sent 1-based, so the first row sends 1.
                if (book.isRecommend || (bookSource != null && bookSource.isEmptyBookSource())) {
                    BehaviorBookSource.refreshSourcesForBook(
                        book.bookId,
                        book.bookSkuId,
                        position + 1,
                        "list",
                        "my list"
                    )
                } else {
                    BehaviorBookSource.restoreOrBuildSource(
                        book.bookId,
                        book.bookSkuId,
                        position + 1,
                        bookSource?.bookSources
                    )
                }
                VideoPlayer2Activity.launch(book.bookId, book.bookSkuId, isRecommend = book.isRecommend)

                // One BookBehavior carrying only the SKU id is sent to both click trackers.
                BookBehavior().apply {
                    skuId = book.bookSkuId
                }.let {
                    BDBehaviorUtils.trackContentClick(it)
                    BehaviorUtils.trackBookClick(it)
                }
            }
        }
        holder.exposureLayout.setExposureCallback(object : ExposureCallback {
            override fun show() {
                val bookSource = BehaviorBookSource.getBookById(book.bookId)
                if (book.isRecommend || (bookSource != null && bookSource.isEmptyBookSource())) {
                    BehaviorBookSource.applyBookSources(
                        book.bookId,
                        book.bookSkuId,
                        position + 1,
                        false,
                        true,
                        "list",
                        "my list"
                    )
                    // Exposure tracking runs inside recordClickKey under book.getKey(). The same
                    // object is first passed to trackContentExposure, then has autoClear set
                    // before it goes to trackBookExposure.
                    ExportEventRecorder.recordClickKey(book.getKey()) {
                        BookBehavior().apply {
                            skuId = book.bookSkuId
                        }.also {
                            BDBehaviorUtils.trackContentExposure(it)
                        }.apply {
                            autoClear = true
                            BehaviorUtils.trackBookExposure(this)
                        }
                    }
                } else {
                    // Passes a mutable copy of the stored sources, or null when no source is
                    // stored for the book.
                    BehaviorBookSource.buildSourcesFromList(
                        book.bookId,
                        book.bookSkuId,
                        position + 1,
                        bookSource?.bookSources?.toMutableList()
                    )
                }
            }
        })
    }

    override fun getItemCount(): Int = books.size

    /**
     * A null list leaves everything unchanged, including extraParams and selectMode. An empty list
     * clears all rows.
     */
    fun updateData(books: List<Book>?, extraParams: Map<String, Any>?, selectMode: Boolean) {
        books?.let {
            this.books.clear()
            this.books.addAll(it)
            this.extraParams = extraParams
            this.selectMode = selectMode
            notifyDataSetChanged()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recommendText: TextView = itemView.findViewById(R.id.tv_recommend)
        var titleText: TextView = itemView.findViewById(R.id.tv_title)
        var epText: TextView = itemView.findViewById(R.id.tv_ep)
        var coverImage: RoundImageView = itemView.findViewById(R.id.img_cover)
        var selectImage: ImageView = itemView.findViewById(R.id.img_select)
        var exposureLayout: ExposureLayout = itemView.findViewById(R.id.layout_exposure)

        /**
         * In edit mode the icon matches the book's isSelected flag. Outside edit mode the icon is
         * hidden and isSelected is set to false on the shared Book object.
         */
        fun bindSelection(isEdit: Boolean, book: Book) {
            val isSelected = book.isSelected
            if (isEdit) {
                selectImage.isVisible = true
                if (isSelected) {
                    selectImage.setImageResource(R.drawable.ic_my_list_delete_select)
                } else {
                    selectImage.setImageResource(R.drawable.ic_my_list_delete_unselect)
                }
            } else {
                book.isSelected = false
                selectImage.isVisible = false
            }
        }
    }

    /**
     * Called after each toggle in select mode. It carries no data, so a listener has to scan books
     * to find which ones are selected.
     */
    interface SelectionListener {
        fun onSelectionChanged()
    }
}
