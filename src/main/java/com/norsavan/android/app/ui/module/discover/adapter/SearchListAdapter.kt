/*
 * Shows search results in a RecyclerView, one item_search row per DiscoverBookBean, with the
 * search keyword highlighted in each title and the book's tags drawn below it. Callers fill the
 * list through replaceBooks or appendBooks, which also store the current keyword. The exposure
 * block and the click handler read pageSource only when they run, so a page source set after
 * binding still reaches them. When a row is exposed, the tracking block goes to
 * ExportEventRecorder under a key built from the book's sku and this adapter's hashCode. A click
 * reports the book source, the click and the search-result rank, then opens the video player.
 */
package com.norsavan.android.app.ui.module.discover.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.BDBehaviorUtils
import app.behavior.BehaviorUtils
import app.behavior2.BookBehavior
import app.behavior2.SearchBehavior
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.KeywordHighlighter as HighlightBuilder
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.component.behavior.ExportEventRecorder
import com.norsavan.android.app.data.bean.DiscoverBookBean
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.widget.RoundImageView
import com.norsavan.android.app.ui.module.widget.SingleFlowLayout
import com.norsavan.android.app.ui.module.widget.exposure.ExposureCallback
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout
import com.ruffian.library.widget.RTextView

class SearchListAdapter(private val mContext: Context) :
    RecyclerView.Adapter<SearchListAdapter.ViewHolder>() {

    /**
     * Set by both fill methods; it drives the title highlighting and is sent as searchKeyword when
     * a result is clicked.
     */
    private var keyword: String? = null

    private var extraParams: Map<String, Any>? = null
    /**
     * Passed as the source name to BehaviorBookSource on exposure and on click; it stays empty
     * until setPageSource is called.
     */
    private var pageSource: String = ""

    private val books: MutableList<DiscoverBookBean> = ArrayList()

    /**
     * A null list is ignored entirely, so keyword, extraParams and rows all keep their old values.
     * Otherwise the whole list is swapped and every row rebinds.
     */
    fun replaceBooks(list: List<DiscoverBookBean>?, extraParams: Map<String, Any>?, keyword: String?) {
        if (list != null) {
            this.extraParams = extraParams
            this.keyword = keyword
            this.books.clear()
            this.books.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Only the added range is announced, so existing rows keep their binding; for example, with 20
     * rows and 10 new ones, positions 20 to 29 are inserted. The keyword is replaced here too, but
     * rows already bound keep their old highlight until they rebind.
     */
    fun appendBooks(list: List<DiscoverBookBean>, extraParams: Map<String, Any>?, keyword: String?) {
        this.extraParams = extraParams
        this.keyword = keyword
        val start = books.size
        books.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun setPageSource(pageSource: String) {
        this.pageSource = pageSource
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search, parent, false)
        return ViewHolder(view)
    }

    /**
     * The position is captured in the click and exposure lambdas, so the rank they report is the
     * one at bind time; appending adds rows at the end and leaves earlier positions unchanged.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val booksBean = books[position]
        holder.cover.loadImage(booksBean.cover)
        // Asks KeywordHighlighter for the title with the keyword colored in color_FF24FB; the
        // result may be null or empty.
        val highlightResult = HighlightBuilder(
            mContext,
            booksBean.title,
            keyword,
            R.color.color_FF24FB
        ).highlight()
        // When highlighting yields nothing, the plain title is shown instead.
        if (highlightResult != null && !TextUtils.isEmpty(highlightResult.spannable)) {
            holder.title.text = highlightResult.spannable
        } else {
            holder.title.text = booksBean.title
        }

        val tags = booksBean.tags
        // Clear tags of a recycled holder even when this book has none
        holder.tagLayout.removeAllViews()
        if (tags != null && tags.isNotEmpty()) {
            // Each tag gets a freshly inflated RTextView; passing the tag layout as parent with
            // attach false gives it the right layout params before addView.
            for (element in tags) {
                val tv =
                    LayoutInflater.from(mContext).inflate(R.layout.short_tag_tv, holder.tagLayout, false) as RTextView
                tv.text = element.name
                holder.tagLayout.addView(tv)
            }
        }

        holder.itemView.setOnClickListener { v -> handleBookClick(booksBean, position, this@SearchListAdapter, v) }

        // A new callback replaces the one left by the holder's previous book, so exposure is
        // reported for the book now bound.
        holder.exposureLayout.setExposureCallback(object : ExposureCallback {
            override fun show() {
                // Adding the adapter's hashCode to the sku makes the key differ for the same book
                // shown by another adapter instance.
                ExportEventRecorder.recordPurchaseKey("${booksBean.bookSkuId}${this@SearchListAdapter.hashCode()}") {
                    BehaviorBookSource.applyBookSourcesDefault(
                        booksBean.bookId,
                        booksBean.bookSkuId,
                        position + 1,
                        "search",
                        pageSource
                    )
                    val bookBehavior = BookBehavior()
                    bookBehavior.skuId = booksBean.bookSkuId
                    BDBehaviorUtils.trackContentExposure(bookBehavior)
                    // This is set between the two tracker calls, so it is set only when
                    // trackBookExposure receives the object.
                    bookBehavior.autoClear = true
                    BehaviorUtils.trackBookExposure(bookBehavior)
                }
            }
        })

    }

    override fun getItemCount(): Int = books.size

    /**
     * Views are looked up once per holder and reused across every bind.
     */
    class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var exposureLayout: ExposureLayout = itemView.findViewById(R.id.layout_exposure)
        var cover: RoundImageView = itemView.findViewById(R.id.img_cover)
        var title: TextView = itemView.findViewById(R.id.tv_book_name)
        var tagLayout: SingleFlowLayout = itemView.findViewById(R.id.sfl_label)
    }

    companion object {
        /**
         * Runs the click steps in order: it records the book source with a 1-based rank (position
         * 0 becomes rank 1), sends content and book click events, reports the search-result click,
         * and then starts the player with bookId and sku. It sits in the companion object, so it
         * reads keyword and pageSource through the adapter passed in.
         */
        private fun handleBookClick(bookBean: DiscoverBookBean, position: Int, adapter: SearchListAdapter, v: View?) {
            BehaviorBookSource.refreshSourcesForBook(
                bookBean.bookId,
                bookBean.bookSkuId,
                position + 1,
                "search",
                adapter.pageSource
            )
            val bookBehavior = BookBehavior()
            bookBehavior.skuId = bookBean.bookSkuId
            BDBehaviorUtils.trackContentClick(bookBehavior)
            BehaviorUtils.trackBookClick(bookBehavior)

            // searchResultIndex is the same 1-based rank that is used for the book source.
            BehaviorUtils.trackSearchResultClick(
                SearchBehavior(
                    searchKeyword = adapter.keyword,
                    searchResultIndex = position + 1,
                    bookId = bookBean.bookSkuId
                )
            )
            VideoPlayer2Activity.startPlayer(
                bookBean.bookId,
                bookBean.bookSkuId
            )
        }
    }
}
