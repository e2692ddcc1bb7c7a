/*
 * Shows a list of discover books as cover-and-title cells. Tapping a cell opens the video player,
 * and an exposure is reported when its ExposureLayout fires. The host calls setSource to store the
 * source key and the section position. Both are read only when an exposure or click happens, so a
 * later setSource call changes what later events report. Clicks go through the companion's
 * onBookClick, which refreshes book sources and click tracking before starting
 * VideoPlayer2Activity. Exposures go through ExportEventRecorder under a key built from the source
 * key, section name, slot and book key.
 */
package com.norsavan.android.app.ui.module.discover.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsavan.android.app.R
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.component.behavior.ExportEventRecorder
import com.norsavan.android.app.data.bean.DiscoverBookBean
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.widget.RoundImageView
import com.norsavan.android.app.ui.module.widget.exposure.ExposureCallback
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout

import analytics.BDBehaviorUtils

import app.behavior.BehaviorUtils

import app.behavior2.BookBehavior

class StyleSixShortAdapter(private val name: String, private val booksBeanList: List<DiscoverBookBean>) :
    RecyclerView.Adapter<StyleSixShortAdapter.ViewHolder>() {
    private var sourceKey: String? = null
    private var sourceType = 0
    private var position = 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var exposureLayout: ExposureLayout = itemView.findViewById(R.id.layout_exposure)
        var coverImage: RoundImageView =
            itemView.findViewById(R.id.img_cover)
        var titleView: TextView = itemView.findViewById(R.id.tv_book_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.view_style_six_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val book = booksBeanList[position]
        holder.coverImage.loadImage(book.cover)
        holder.titleView.text = book.title
        // The click listener and the exposure callback capture this bind's position. Rebinding the
        // holder replaces both, so they report the slot the cell currently shows.
        holder.itemView.setOnClickListener {
            onBookClick(book, position, this, it)
        }
        holder.exposureLayout.setExposureCallback(object : ExposureCallback {
            override fun show() {
                // For example, sourceKey "k", name "Hot", item 0 and book key "b7" give
                // "kHot1+b7". If setSource never ran, the null key is concatenated as the text
                // null.
                val exportKey = sourceKey + name + (position + 1) + "+" + book.key
                ExportEventRecorder.recordNodeKey(sourceKey, exportKey) {
                    BehaviorBookSource.applyBookSourcesDefault(
                        book.bookId, book.bookSkuId, position + 1,
                        "discover", formatTag(name, this@StyleSixShortAdapter.position)
                    )
                    val behavior = BookBehavior()
                    behavior.skuId = book.bookSkuId
                    BDBehaviorUtils.trackContentExposure(behavior)
                    // The flag is set after the content-exposure call, so only trackBookExposure
                    // receives the behavior with autoClear on.
                    behavior.autoClear = true
                    BehaviorUtils.trackBookExposure(behavior)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return booksBeanList.size
    }

    fun setSource(key: String?, sourceType: Int, position: Int) {
        sourceKey = key
        this.sourceType = sourceType
        this.position = position
    }

    private fun formatTag(name: String, pos: Int): String {
        // Section positions are zero-based here but shown one-based, so position 2 in section
        // "Hot" gives "3_Hot".
        return "${pos + 1}_${name}"
    }

    companion object {
        private fun onBookClick(
            book: DiscoverBookBean,
            position: Int,
            adapter: StyleSixShortAdapter,
            view: View?
        ) {
            BehaviorBookSource.refreshSourcesForBook(
                book.bookId, book.bookSkuId, position + 1,
                "discover", adapter.formatTag(adapter.name, adapter.position)
            )
            val behavior = BookBehavior()
            behavior.skuId = book.bookSkuId
            BDBehaviorUtils.trackContentClick(behavior)
            BehaviorUtils.trackBookClick(behavior)
            VideoPlayer2Activity.startPlayer(book.bookId, book.bookSkuId)
        }
    }
}
