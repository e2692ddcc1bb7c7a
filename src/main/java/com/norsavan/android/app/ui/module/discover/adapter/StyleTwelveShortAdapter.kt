/*
 * Feeds a banner of discover books in which each page is a BannerVideoView showing the book's
 * video, cover and title. bindData turns each DiscoverBookBean into a VideoModel and gives the
 * view a listener with an exposure path and a cover-click path. Exposures go through
 * ExportEventRecorder under a key built from the source key, section name, slot and book key.
 * Cover clicks refresh book sources, record the click and start VideoPlayer2Activity at the
 * playback progress the view reports. The banner library inflates each page from getLayoutId and
 * wraps it through createViewHolder, and setSource supplies the source key and section position
 * that the listeners read when they fire.
 */
package com.norsavan.android.app.ui.module.discover.adapter

import android.view.View
import android.view.ViewGroup

import com.norsavan.android.app.R
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.component.behavior.ExportEventRecorder
import com.norsavan.android.app.data.bean.DiscoverBookBean
import com.norsavan.android.app.data.bean.VideoModel
import com.norsavan.android.app.databinding.ViewStyleTwelveItemBinding
import com.norsavan.android.app.ui.module.discover.view.BannerVideoView
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

import analytics.BDBehaviorUtils

import app.behavior.BehaviorUtils

import app.behavior2.BookBehavior

class StyleTwelveShortAdapter(private val name: String) :
    BaseBannerAdapter<DiscoverBookBean>() {
    private var sourceKey: String? = null
    private var sourceType = -1
    private var position = 0
    class ViewHolder(val binding: ViewStyleTwelveItemBinding) :
        BaseViewHolder<DiscoverBookBean>(binding.root)

    override fun bindData(
        holder: BaseViewHolder<DiscoverBookBean>?,
        data: DiscoverBookBean?,
        position: Int,
        pageSize: Int
    ) {
        /**
         * Holders of another type and null beans are skipped, which leaves that page's view as it
         * was.
         */
        if (holder != null && data != null && holder is ViewHolder) {
            val binding = holder.binding
            val bannerVideoView: BannerVideoView = binding.videoView
            val model = VideoModel()
            model.title = data.title
            model.playUrl = data.playUrl
            model.cover = data.cover
            bannerVideoView.bind(model, object : BannerVideoView.BannerActionListener {
                override fun onExposed() {
                    // Slot numbers are one-based, so the first page in section "Hot" with source
                    // key "k" and book key "b7" yields "kHot1+b7".
                    val exportKey = sourceKey + name + (position + 1) + "+" + data.key
                    ExportEventRecorder.recordNodeKey(sourceKey, exportKey) {
                        BehaviorBookSource.applyBookSourcesDefault(
                            data.bookId, data.bookSkuId, position + 1,
                            "discover", formatTag(name, this@StyleTwelveShortAdapter.position)
                        )
                        val behavior = BookBehavior()
                        behavior.skuId = data.bookSkuId
                        BDBehaviorUtils.trackContentExposure(behavior)
                        // Only trackBookExposure sees autoClear on, because the flag is set after
                        // the content-exposure call.
                        behavior.autoClear = true
                        BehaviorUtils.trackBookExposure(behavior)
                    }
                }

                override fun onCoverClicked(progress: Int) {
                    BehaviorBookSource.refreshSourcesForBook(
                        data.bookId, data.bookSkuId, position + 1,
                        "discover", formatTag(name, this@StyleTwelveShortAdapter.position)
                    )
                    val behavior = BookBehavior()
                    behavior.skuId = data.bookSkuId
                    BDBehaviorUtils.trackContentClick(behavior)
                    BehaviorUtils.trackBookClick(behavior)
                    // progress comes from the cover click and is passed through unchanged.
                    VideoPlayer2Activity.startPlayer(
                        data.bookId, data.bookSkuId, 1, progress
                    )
                }
            })
        }
    }

    /**
     * Runs when a page leaves the window. It stops the video view's animation and sets its
     * exposure layout back to fully opaque and visible, so a reattached page starts from that
     * state. Any exception during this reset is printed rather than thrown.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder<DiscoverBookBean>) {
        super.onViewDetachedFromWindow(holder)
        try {
            if (holder is ViewHolder) {
                holder.binding.videoView.cancelAnimation()
                holder.binding.videoView.binding.layoutExposure.let {
                    it.alpha = 1f
                    it.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setSource(key: String?, type: Int, position: Int) {
        sourceKey = key
        sourceType = type
        this.position = position
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.view_style_twelve_item
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<DiscoverBookBean> {
        // The banner library has already inflated this view from getLayoutId, so the binding
        // attaches to the existing view instead of inflating a new one.
        val binding = ViewStyleTwelveItemBinding.bind(itemView)
        return ViewHolder(binding)
    }
/**
 * Turns the zero-based section position into a one-based prefix, so position 0 in section "Hot"
 * gives "1_Hot".
 */
private fun formatTag(name: String, pos: Int): String {
    return "${pos + 1}_${name}"
}
}
