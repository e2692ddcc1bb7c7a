/*
 * Shows the user's watch-history books as cover thumbnails in a RecyclerView and sends analytics
 * for exposures and clicks. setData replaces the whole list and redraws it. Each bind loads a
 * resized cover and wires a click that records the book's source and opens the video player. It
 * also registers an exposure callback that records the source when the item is shown. Exposure and
 * click events are tracked only for books not yet added to the shelf.
 */
package com.norsavan.android.app.ui.module.profile

import analytics.BDBehaviorUtils
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.behavior.BehaviorUtils
import app.behavior2.BookBehavior
import com.norsavan.android.app.R
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.component.behavior.ExportEventRecorder
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.widget.exposure.ExposureCallback
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout
import com.bumptech.glide.Glide

class ProfileBottomWatchHistoryAdapter : RecyclerView.Adapter<ProfileBottomWatchHistoryAdapter.ViewHolder>() {

    /**
     * Owned by the adapter and only ever replaced as a whole in setData, never appended to.
     */
    private val books: MutableList<Book> = mutableListOf()
    private var extras: Map<String, Any?>? = null

    /**
     * The bound position is captured in the click and exposure closures and reported one-based, so
     * position 0 is sent as 1.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        val bookInfo = books[position]

        // The query asks the image service for a copy resized to a height of 600, and the
        // placeholder shows until it loads.
        Glide.with(holder.cover.context)
            .load(bookInfo.cover + "?x-oss-process=image/resize,h_600")
            .placeholder(R.drawable.ic_discover_book_placeholder)
            .into(holder.cover)

        holder.itemView.setOnClickListener { view ->
            onItemClick(bookInfo, position, view)
        }

        // The callback is replaced on every bind, so a recycled view reports the book it currently
        // holds.
        holder.exposureLayout.setExposureCallback(object : ExposureCallback {
            override fun show() {
                // Runs on every exposure, including shelf books, and only the tracking below is
                // skipped for those.
                BehaviorBookSource.applyBookSourcesDefault(
                    bookInfo.bookId,
                    bookInfo.bookSkuId,
                    position + 1,
                    "个人中心",
                    "watch history"
                )
                if (!bookInfo.isAddBookShelf) {
                    // The tracking block is handed to recordViewKey under the sku id rather than
                    // run directly here.
                    ExportEventRecorder.recordViewKey(bookInfo.bookSkuId) {
                        val behavior = BookBehavior().apply {
                            skuId = bookInfo.bookSkuId
                        }
                        BDBehaviorUtils.trackContentExposure(behavior)
                        // autoClear is set after the content exposure call, so only the
                        // BehaviorUtils call sees it as true.
                        behavior.autoClear = true
                        BehaviorUtils.trackBookExposure(behavior)
                    }
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val bindView = inflater.inflate(R.layout.item_profile_bottom_watch_history, parent, false)
        return ViewHolder(bindView)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<Book>?, extras: Map<String, Any?>?) {
        if (data == null) {
            return
        }
        this.extras = extras
        books.clear()
        books.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return books.size
    }

    companion object {

        /**
         * Takes the book and index as arguments, so it reads no adapter state. It records the
         * source before opening the player, then tracks the click for non-shelf books and links
         * the reader params with a fixed page label.
         */
        private fun onItemClick(book: Book, index: Int, v: View) {
            BehaviorBookSource.applyBookSourcesDefault(book.bookId, book.bookSkuId, index + 1, "个人中心", "watch history")

            VideoPlayer2Activity.start(
                book.bookId,
                book.bookSkuId
            )
            if (!book.isAddBookShelf) {
                val behavior = BookBehavior().apply {
                    skuId = book.bookSkuId
                }
                BDBehaviorUtils.trackContentClick(behavior)
                BehaviorUtils.trackBookClick(behavior)
            }
            ReaderBehaviorManager.getInstance().linkBookCurrentParams("历史页面")

        }
    }

    /**
     * Finds the exposure wrapper and cover view once per inflated item.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var exposureLayout: ExposureLayout = itemView.findViewById(R.id.layout_exposure)
        var cover: ImageView = itemView.findViewById(R.id.img_cover)
    }
}
