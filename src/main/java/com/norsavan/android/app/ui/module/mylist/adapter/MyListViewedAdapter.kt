/*
 * Shows previously viewed books as cover images. Tapping one records behavior parameters and opens
 * the video player for that book. Each row also gets a BookExposureCallback that carries the same
 * position. setDatas replaces the whole list and redraws; a null list is ignored.
 */
package com.norsavan.android.app.ui.module.mylist.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.norsavan.android.app.R
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.ui.module.player.VideoPlayerActivity
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout
import com.bumptech.glide.Glide

class MyListViewedAdapter : RecyclerView.Adapter<MyListViewedAdapter.ViewHolder>() {

    private val books = mutableListOf<Book>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_list_viewed, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = books.size

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val book = books[position]

        // Appends a resize query to the cover URL and shows the placeholder until the image loads.
        Glide.with(holder.coverView.context)
            .load(book.cover + "?x-oss-process=image/resize,h_800")
            .placeholder(R.drawable.ic_discover_book_placeholder)
            .into(holder.coverView)

        holder.itemView.setOnClickListener {
            // Uses the position captured at bind time, which the SuppressLint annotation allows;
            // setDatas redraws every row, so positions are refreshed whenever the list changes.
            onBookItemClick(position, book, it)
        }
        // Replaces the row's exposure callback on each bind, so the layout reports the book that
        // is now bound.
        holder.exposureLayout.setExposureCallback(BookExposureCallback(book, position))
    }

    /// 书籍item点击
    private fun onBookItemClick(position: Int, book: Book, view: View) {
        // Positions are shown one-based: index 0 is recorded as "历史阅读+1" here and as "1" after the
        // launch.
        ReaderBehaviorManager.getInstance().linkBookCurrentParams("书架", book.bookId, "历史阅读+${position + 1}")

        VideoPlayerActivity.launch(book.bookId)

        ReaderBehaviorManager.getInstance().linkBookCurrentParams("书籍", book.bookId, (position + 1).toString())
    }

    /**
     * A null list keeps the current data, while an empty list clears it.
     */
    fun setDatas(books: List<Book>?) {
        books?.let {
            this.books.clear()
            this.books.addAll(it)
            notifyDataSetChanged()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var coverView: ImageView = itemView.findViewById(R.id.img_cover)
        var exposureLayout: ExposureLayout = itemView.findViewById(R.id.layout_exposure)
    }
}
