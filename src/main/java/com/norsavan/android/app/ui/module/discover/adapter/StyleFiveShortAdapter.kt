/*
 * Shows a ranked row of discover books as cover, rank number and title, and reports both clicks
 * and on-screen impressions for each row. setBooks replaces the whole list and setHeaders stores
 * the titles and indices used to build the analytics keys. Each bind attaches two callbacks: a
 * click that records the book's sources, tracks the click and opens the video player, and an
 * exposure callback that records the sources and tracks the impression. Both callbacks read the
 * header fields when they fire, not when the row is bound, so a later setHeaders call changes the
 * keys of rows that are already shown.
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
import com.norsavan.android.app.data.bean.DiscoverBookBean
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.widget.GradientTextView
import com.norsavan.android.app.ui.module.widget.RoundImageView
import com.norsavan.android.app.ui.module.widget.exposure.ExposureCallback
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout

class StyleFiveShortAdapter constructor(private val mContext: Context, private val name: String) :
    RecyclerView.Adapter<StyleFiveShortAdapter.ViewHolder>() {
    /**
     * Public and mutable; setBooks is the path that also refreshes the list, so a direct edit
     * needs its own notify call.
     */
    val books: MutableList<DiscoverBookBean> = mutableListOf()
    private var slideTitle: String = ""
    private var slideIndex = 0
    private var secondTitle: String = ""
    private var secondIndex = 0
    private var sourceIndex = 0

    /**
     * A null list is ignored and the current rows stay; a non-null list replaces every row and
     * redraws them all, even when it is empty.
     */
    fun setBooks(books: List<DiscoverBookBean>?) {
        books?.run {
            this@StyleFiveShortAdapter.books.clear()
            this@StyleFiveShortAdapter.books.addAll(this)
            notifyDataSetChanged()
        }
    }

    /**
     * Only stores the values; nothing is redrawn, because the values are read later by the click
     * and exposure callbacks.
     */
    fun setHeaders(
        mSlideTitle: String,
        slideIndex: Int,
        mSecondTitle: String,
        secondIndex: Int,
        sourceIndex: Int
    ) {
        this.slideTitle = mSlideTitle
        this.slideIndex = slideIndex
        this.secondTitle = mSecondTitle
        this.secondIndex = secondIndex
        this.sourceIndex = sourceIndex
    }


    override fun getItemCount(): Int = books.size

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val book = books[position]
        holder.coverImage.loadImage(book.getCover())
        // The top three ranks get their own gradient colors.
        when (position) {
            0 -> holder.rankIndex.setGradientColors(-9872, -18169)
            1 -> holder.rankIndex.setGradientColors(-5172, -799345)
            2 -> holder.rankIndex.setGradientColors(-13905, -1601693)
            else -> holder.rankIndex.setGradientColors(-1, -5921371)
        }
        // The rank is 1-based, so the row at position 0 shows "1".
        holder.rankIndex.text = (position + 1).toString()
        holder.bookName.text = book.getTitle()
        holder.itemView.setOnClickListener {
            playBook(book, position, it)
        }
        holder.exposureLayout.setExposureCallback(object : ExposureCallback {
            override fun show() {
                // With slideTitle "Hot", name "Top", position 2 and book key "k", the key is
                // "HotTop3+k"; only the book key is set off by '+'.
                val shortPathDirectionKey = "${slideTitle}${name}${(position + 1)}+${book.getKey()}"
                // The source and impression reporting runs inside the block handed to the recorder
                // with this key, so whether and when it runs is up to the recorder.
                ExportEventRecorder.recordNodeKey(slideTitle, shortPathDirectionKey) {
                    BehaviorBookSource.applyBookSourcesDefault(
                        book.getBookId(),
                        book.getBookSkuId(),
                        position + 1,
                        "discover",
                        indexedKey(secondTitle, secondIndex),
                        indexedKey(name, sourceIndex)
                    )
                    // A new behavior object is made for each impression and carries only the
                    // book's SKU.
                    val behavior = BookBehavior().apply {
                        skuId = book.getBookSkuId()
                    }
                    BDBehaviorUtils.trackContentExposure(behavior)
                    // autoClear is set after the first tracker call and before the second, so only
                    // the second tracker sees it set.
                    behavior.autoClear = true
                    BehaviorUtils.trackBookExposure(behavior)
                }
            }
        })
    }

    /**
     * On a click the sources are refreshed rather than applied with defaults as on impression,
     * then both trackers are called, and the player starts last with the book id and SKU.
     */
    private fun playBook(book: DiscoverBookBean, position: Int, v: View) {
        // Report click behavior.
        BehaviorBookSource.refreshSourcesForBook(
            book.getBookId(),
            book.getBookSkuId(),
            position + 1,
            "discover",
            indexedKey(secondTitle, secondIndex),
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
     * Turns the 0-based index into a 1-based prefix: ("Top", 0) gives "1_Top".
     */
    private fun indexedKey(key: String, index: Int) = "${(index + 1)}_${key}"

    /**
     * The four views are looked up once per holder; because the fields are non-null, a layout that
     * lacks any of these ids makes construction throw.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var exposureLayout: ExposureLayout = itemView.findViewById(R.id.layout_exposure)
        var coverImage: RoundImageView = itemView.findViewById(R.id.img_cover)
        var rankIndex: GradientTextView = itemView.findViewById(R.id.tv_rank_index)
        var bookName: TextView = itemView.findViewById(R.id.tv_book_name)
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_style_five_item, parent, false)
        return ViewHolder(view)
    }
}
