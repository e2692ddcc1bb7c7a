/*
 * Shows DiscoverBookBean rows in a RecyclerView, each with cover, title, episode count,
 * description and clickable tags. The name given at construction labels all tracking: it is
 * appended to every exposure key and passed as the source name for book sources. Rows come from
 * replaceBooks or appendBooks. Tapping a tag links the book to that tag and opens
 * SearchTagShortListActivity for it. Tapping the row records the source and click events, then
 * starts the video player.
 */
package com.norsavan.android.app.ui.module.discover.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.BDBehaviorUtils
import app.behavior.BehaviorUtils
import app.behavior2.BookBehavior
import com.norsavan.android.app.R
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.component.behavior.ExportEventRecorder
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.bean.DiscoverBookBean
import com.norsavan.android.app.ui.module.discover.SearchTagShortListActivity
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.widget.RoundImageView
import com.norsavan.android.app.ui.module.widget.SingleFlowLayout
import com.norsavan.android.app.ui.module.widget.exposure.ExposureCallback
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout
import com.ruffian.library.widget.RTextView

class SearchTagShortListAdapter(
    private val mContext: Context,
    private val name: String = ""
) :
    RecyclerView.Adapter<SearchTagShortListAdapter.ViewHolder>() {

    private val books: MutableList<DiscoverBookBean> = ArrayList()

    /**
     * A null list is ignored and the current rows stay as they are; any other list replaces every
     * row.
     */
    fun replaceBooks(list: List<DiscoverBookBean>?) {
        if (list != null) {
            this.books.clear()
            this.books.addAll(list)
            notifyDataSetChanged()
        }
    }


    /**
     * Only the inserted range is announced; with 12 rows and 6 new ones, positions 12 to 17 are
     * added.
     */
    fun appendBooks(list: List<DiscoverBookBean>) {
        val start = books.size
        books.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_tag_short_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val booksBean = books[position]
        holder.cover.loadImage(booksBean.cover)
        holder.title.text = booksBean.title
        // Formats with the default locale; for example, 60 chapters renders as 60, a space, then
        // the R.string.episodes text.
        holder.episodes.text = String.format(
            "%d %s",
            booksBean.chapterCount,
            mContext.getString(R.string.episodes)
        )
        holder.description.text = booksBean.description


        val tags = booksBean.tags
        // Clear tags of a recycled holder even when this book has none
        holder.tagLayout.removeAllViews()
        if (tags != null && tags.isNotEmpty()) {
            for (element in tags) {
                val tv =
                    LayoutInflater.from(mContext).inflate(R.layout.short_tag_tv, holder.tagLayout, false) as RTextView
                // Taken per tag, so each tag view's listener keeps its own name and id rather than
                // the last tag's.
                val tagName = element.name
                val tagId = element.tagId
                tv.text = tagName
                // Here "this" is the adapter, because a plain lambda does not rebind it.
                tv.setOnClickListener { v ->
                    handleTagClick(
                        tagName,
                        booksBean,
                        position,
                        this,
                        tagId,
                        v
                    )
                }
                holder.tagLayout.addView(tv)
            }
        }

        holder.itemView.setOnClickListener { v ->
            handleBookClick(
                booksBean,
                position,
                this@SearchTagShortListAdapter,
                v
            )
        }

        holder.exposureLayout.setExposureCallback(object : ExposureCallback {
            override fun show() {
                // The key joins the book's key with the adapter name, so two adapters built with
                // the same name produce the same key for a book.
                ExportEventRecorder.recordManualKey("${booksBean.key}${name}") {
                    BehaviorBookSource.applyBookSourcesPersist(
                        booksBean.bookId,
                        booksBean.bookSkuId,
                        position + 1,
                        false,
                        "discover",
                        name
                    )
                    val bookBehavior = BookBehavior()
                    bookBehavior.skuId = booksBean.bookSkuId
                    BDBehaviorUtils.trackContentExposure(bookBehavior)
                    // This is set after the first tracker call, so only trackBookExposure receives
                    // the object with autoClear set.
                    bookBehavior.autoClear = true
                    BehaviorUtils.trackBookExposure(bookBehavior)
                }
            }
        })
    }

    override fun getItemCount(): Int = books.size

    class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var exposureLayout: ExposureLayout = itemView.findViewById(R.id.layout_exposure)
        var cover: RoundImageView = itemView.findViewById(R.id.img_cover)
        var title: TextView = itemView.findViewById(R.id.tv_book_name)
        var episodes: TextView = itemView.findViewById(R.id.tv_episodes)
        var description: TextView = itemView.findViewById(R.id.tv_book_des)
        var tagLayout: SingleFlowLayout = itemView.findViewById(R.id.sfl_label)
    }

    companion object {
        /**
         * Passes the 1-based rank as a string (position 2 becomes "3") to link the book with the
         * tag name, then opens the tag list with the tag's id, which may be null, and its name.
         */
        private fun handleTagClick(
            tagName: String,
            booksBean: DiscoverBookBean,
            position: Int,
            adapter: SearchTagShortListAdapter,
            id: String?,
            v: View?
        ) {
            ReaderBehaviorManager.getInstance()
                .linkBookCurrentParams(tagName, booksBean.bookId, "${position + 1}")

            SearchTagShortListActivity.start(adapter.mContext, id, tagName)
        }


        /**
         * Uses "discover" as the source type and the adapter name as the source name, with the
         * same 1-based rank as the exposure path, before sending click events and starting the
         * player.
         */
        private fun handleBookClick(
            booksBean: DiscoverBookBean,
            position: Int,
            adapter: SearchTagShortListAdapter,
            v: View?
        ) {
            BehaviorBookSource.refreshSourcesForBook(
                booksBean.bookId,
                booksBean.bookSkuId,
                position + 1,
                "discover",
                adapter.name
            )
            val bookBehavior = BookBehavior()
            bookBehavior.skuId = booksBean.bookSkuId
            BDBehaviorUtils.trackContentClick(bookBehavior)
            BehaviorUtils.trackBookClick(bookBehavior)

            VideoPlayer2Activity.startPlayer(
                booksBean.bookId,
                booksBean.bookSkuId
            )
        }
    }
}
