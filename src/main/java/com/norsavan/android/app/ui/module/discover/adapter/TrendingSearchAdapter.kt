/*
 * Shows a fixed list of discover books as ranked trending rows in a RecyclerView.
 * onCreateViewHolder inflates a row, and ViewHolder looks up its child views. onBindViewHolder
 * fills in the rank badge or number, the cover, the title and the tag chips for one position, then
 * installs a click handler and an exposure handler. Both handlers turn the bound position into a
 * 1-based rank, pick a page source label from searchResultPage, record the book's source with
 * BehaviorBookSource and send a BookBehavior to two tracking utilities. A click also opens
 * VideoPlayer2Activity, while exposure tracking runs inside ExportEventRecorder.recordPurchaseKey.
 */
package com.norsavan.android.app.ui.module.discover.adapter

import analytics.BDBehaviorUtils
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.behavior.BehaviorUtils
import app.behavior2.BookBehavior
import com.norsavan.android.app.R
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.component.behavior.ExportEventRecorder
import com.norsavan.android.app.data.bean.DiscoverBookBean
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.widget.RoundImageView
import com.norsavan.android.app.ui.module.widget.SingleFlowLayout
import com.norsavan.android.app.ui.module.widget.exposure.ExposureCallback
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout
import com.ruffian.library.widget.RTextView

/**
 * searchResultPage only changes the page source label sent by the click and exposure handlers;
 * with the default false, "trending" is sent.
 */
class TrendingSearchAdapter(private val mContext: Context, private val mBooksBeanList: List<DiscoverBookBean>, val searchResultPage:Boolean = false) :
    RecyclerView.Adapter<TrendingSearchAdapter.ViewHolder>() {

    private var bookSource = ""
    private var pageSource = ""

    fun setSources(pageSource:String,bookSource:String){
        this.pageSource = pageSource
        this.bookSource = bookSource
    }
    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // The top three ranks show an image badge, the others their number
        when (position) {
            // Every branch sets both visibilities, because a recycled holder may still show the
            // other index view from its previous position.
            0 -> {
                holder.indexImage.visibility = View.VISIBLE
                holder.indexText.visibility = View.GONE
                holder.indexImage.setImageResource(R.drawable.ic_trending_search_index1)
            }
            1 -> {
                holder.indexImage.visibility = View.VISIBLE
                holder.indexText.visibility = View.GONE
                holder.indexImage.setImageResource(R.drawable.ic_trending_search_index2)
            }
            2 -> {
                holder.indexImage.visibility = View.VISIBLE
                holder.indexText.visibility = View.GONE
                holder.indexImage.setImageResource(R.drawable.ic_trending_search_index3)
            }
            else -> {
                holder.indexImage.visibility = View.GONE
                holder.indexText.visibility = View.VISIBLE
                // Ranks are 1-based, so position 3 shows "4".
                holder.indexText.text = "${position + 1}"
            }
        }

        val bean = mBooksBeanList[position]
        holder.coverImage.loadImage(bean.cover)
        holder.bookNameText.text = bean.title
        val tags = bean.tags
        // Holders are recycled, so old tag views are cleared first, also for a book without tags.
        // Otherwise tags from an earlier book would stay and the new ones would be appended after
        // them.
        holder.labelLayout.removeAllViews()
        if (tags != null && tags.isNotEmpty()) {
            tags.forEach {
                val tagView =
                    LayoutInflater.from(mContext).inflate(R.layout.short_tag_tv, holder.labelLayout, false) as RTextView
                tagView.text = it.name
                holder.labelLayout.addView(tagView)
            }
        }
        // Each bind replaces the listener, and the new one captures this bean and position, so a
        // recycled row opens the book it now shows.
        holder.itemView.setOnClickListener {
            val pageSourceTxt = if(searchResultPage) "\u641c\u7d22\u7ed3\u679c\u9875\u63a8\u8350" else "trending"
            // position + 1 matches the number shown in the row; for example, the first row reports
            // rank 1.
            BehaviorBookSource.refreshSourcesForBook(bean.bookId,bean.bookSkuId,position+1,"search",pageSourceTxt)

            val behavior = BookBehavior().apply {
                skuId = bean.bookSkuId
            }

            BDBehaviorUtils.trackContentClick(behavior)
            BehaviorUtils.trackBookClick(behavior)
            VideoPlayer2Activity.start(
                bean.bookId,
                bean.bookSkuId
            )
        }
        // Like the click listener, the callback is reassigned on every bind, so a recycled
        // ExposureLayout reports the book it currently shows.
        holder.exposureLayout.exposureCallback = object : ExposureCallback {
            override fun show() {
                // The key is built from the book's SKU and this adapter instance's hashCode, so
                // the same book shown by a different adapter instance gives a different key.
                ExportEventRecorder.recordPurchaseKey(bean.bookSkuId+this@TrendingSearchAdapter.hashCode()){
                    val pageSourceTxt = if(searchResultPage) "\u641c\u7d22\u7ed3\u679c\u9875\u63a8\u8350" else "trending"
                    BehaviorBookSource.applyBookSourcesDefault(bean.bookId,bean.bookSkuId,position+1,"search",pageSourceTxt)
                    val behavior = BookBehavior().apply {
                        skuId = bean.bookSkuId
                    }
                    BDBehaviorUtils.trackContentExposure(behavior)
                    // autoClear is set only on the exposure behavior, after trackContentExposure
                    // has received it and before trackBookExposure does.
                    behavior.autoClear = true
                    BehaviorUtils.trackBookExposure(behavior)
                }
            }

        }
    }

    override fun getItemCount() = mBooksBeanList.size

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself, while passing parent
     * lets the row's root layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.item_trending_search, parent, false)
        return ViewHolder(layoutView)
    }

    /**
     * Each child view is looked up once, when the holder is created, so binding a recycled row
     * does not repeat findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var exposureLayout: ExposureLayout = itemView.findViewById(R.id.layout_exposure)
        var indexImage: ImageView = itemView.findViewById(R.id.img_index)
        var coverImage: RoundImageView = itemView.findViewById(R.id.img_cover)
        var indexText: TextView = itemView.findViewById(R.id.tv_index)
        var bookNameText: TextView = itemView.findViewById(R.id.tv_book_name)
        var labelLayout: SingleFlowLayout = itemView.findViewById(R.id.sfl_label)
    }
}
