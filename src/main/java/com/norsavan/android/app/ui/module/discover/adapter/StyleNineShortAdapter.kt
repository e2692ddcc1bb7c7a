/*
 * Shows discover books as cover, title and a row of tag chips, and reports clicks, tag clicks and
 * on-screen impressions. The list can be replaced through setBooks or extended through addBooks,
 * and setHeaders stores the slide title and source index used in the analytics keys. Binding
 * rebuilds the tag chips, wires a row click that reports the book and opens the video player,
 * wires a chip click that links the tag and opens that tag's list, and wires an exposure callback
 * that reports the impression. The source key has one part here, built from name and sourceIndex,
 * with no second title.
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

class StyleNineShortAdapter constructor(private val mContext: Context, private val name: String) :
    RecyclerView.Adapter<StyleNineShortAdapter.ViewHolder>() {
    private val books: MutableList<DiscoverBookBean> = mutableListOf()
    private var slideTitle: String = ""
    /**
     * Starts at -1 until setHeaders sets it.
     */
    private var slideIndex: Int = -1
    private var sourceIndex: Int = 0

    /**
     * A null list leaves the rows unchanged; a non-null list replaces every row and redraws them
     * all.
     */
    fun setBooks(books: List<DiscoverBookBean>?) {
        books?.run {
            this@StyleNineShortAdapter.books.clear()
            this@StyleNineShortAdapter.books.addAll(this)
            notifyDataSetChanged()
        }
    }

    /**
     * Only the appended range is announced: with 10 rows and 5 new books, positions 10 through 14
     * are inserted. Unlike setBooks, the list here must not be null.
     */
    fun addBooks(books: List<DiscoverBookBean>) {
        val start = this.books.size
        this.books.addAll(books)
        notifyItemRangeInserted(start, books.size)
    }

    fun setHeaders(title: String?, slideIndex: Int, sourceIndex: Int) {
        // A null title becomes an empty string, so the key template does not write the text
        // "null".
        this.slideTitle = title ?: ""
        this.slideIndex = slideIndex
        this.sourceIndex = sourceIndex
    }

    override fun getItemCount(): Int = books.size

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val book = books[position]
        holder.coverImage.loadImage(book.getCover())
        holder.bookName.text = book.getTitle()
        // A recycled holder's chips are cleared even when this book has no tags.
        holder.tagLayout.removeAllViews()
        // A null or empty tag list adds no chips, so the row keeps the empty layout left by
        // removeAllViews.
        book.getTags()?.run {
            if (!isNullOrEmpty()) {
                forEach {
                    // Each chip is inflated with the flow layout as parent but not attached, so it
                    // takes that parent's layout params and is then added by hand.
                    val tag = LayoutInflater.from(mContext)
                        .inflate(R.layout.short_tag_tv, holder.tagLayout, false) as RTextView
                    // Name and id are copied for each chip, so each chip's click reports its own
                    // tag.
                    val tagName = it.name
                    val tagId = it.tagId
                    tag.text = tagName
                    tag.setOnClickListener { v: View ->
                        onTagClick(tagName, book, position, tagId, v)
                    }
                    holder.tagLayout.addView(tag)
                }
            }
        }
        holder.itemView.setOnClickListener {
            playBook(book, position, it)
        }
        holder.exposureLayout.setExposureCallback(object : ExposureCallback {
            override fun show() {
                // Same key shape as the other discover rows: for example "HotTop3+k" for
                // slideTitle "Hot", name "Top", position 2 and book key "k".
                val shortPathDirectionKey = "${slideTitle}${name}${(position + 1)}+${book.getKey()}"
                ExportEventRecorder.recordNodeKey(slideTitle, shortPathDirectionKey) {
                    // Unlike the row click, the impression applies default sources; both pass only
                    // the name-based key.
                    BehaviorBookSource.applyBookSourcesDefault(
                        book.getBookId(),
                        book.getBookSkuId(),
                        position + 1,
                        "discover",
                        indexedKey(name, sourceIndex)
                    )
                    val behavior = BookBehavior().apply {
                        skuId = book.getBookSkuId()
                    }
                    BDBehaviorUtils.trackContentExposure(behavior)
                    // autoClear is set between the two tracker calls, so only the second call sees
                    // it set.
                    behavior.autoClear = true
                    BehaviorUtils.trackBookExposure(behavior)
                }
            }
        })
    }

    /**
     * The tag name, book id and 1-based position (as text) are linked before the tag list opens; a
     * null tagId is passed on unchanged.
     */
    private fun onTagClick(tagName: String, book: DiscoverBookBean, position: Int, tagId: String?, v: View) {
        // Report tag click.
        ReaderBehaviorManager.getInstance().linkBookCurrentParams(tagName, book.getBookId(), (position + 1).toString())
        SearchTagShortListActivity.start(mContext, tagId, tagName)
    }

    /**
     * The sources are refreshed first, then both trackers are called, and the player opens last.
     */
    private fun playBook(book: DiscoverBookBean, position: Int, v: View) {
        // Report click behavior.
        BehaviorBookSource.refreshSourcesForBook(
            book.getBookId(),
            book.getBookSkuId(),
            position + 1,
            "discover",
            indexedKey(name, sourceIndex)
        )
        val behavior = BookBehavior().apply {
            skuId = book.getBookSkuId()
        }
        BDBehaviorUtils.trackContentClick(behavior)
        BehaviorUtils.trackBookClick(behavior)
        VideoPlayer2Activity.start(book.getBookId(), book.getBookSkuId())
    }

    /**
     * ("Top", 0) gives "1_Top": the index is shifted to 1-based and placed before the key.
     */
    private fun indexedKey(key: String, index: Int) = "${(index + 1)}_${key}"

    /**
     * Views are looked up once per holder; a layout without one of these ids makes construction
     * throw, because the fields are non-null.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var exposureLayout: ExposureLayout = itemView.findViewById(R.id.layout_exposure)
        var coverImage: RoundImageView = itemView.findViewById(R.id.img_cover)
        var bookName: TextView = itemView.findViewById(R.id.tv_book_name)
        var tagLayout: SingleFlowLayout = itemView.findViewById(R.id.sfl_label)

    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_style_nine_item, parent, false)
        return ViewHolder(view)
    }
}
