/*
 * Adapts VideoModel items to the pages of a zhpan banner view, each page drawn by a
 * MightLikeVideoView inside a MightLikeViewHolder. bindData gives each view a listener that
 * forwards play end, progress and clicks to the constructor callbacks. On exposure, the listener
 * records a keyed export through ExportEventRecorder, which applies the book source and tracks the
 * exposure. When a page leaves the window, its animation is stopped and its cover is shown at full
 * opacity again, so a recycled page starts from the cover.
 */
package com.norsavan.android.app.ui.module.player.view.adapter

import android.view.View
import android.view.ViewGroup
import analytics.BDBehaviorUtils
import app.behavior.BehaviorUtils
import app.behavior2.BookBehavior
import com.norsavan.android.app.R
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.component.behavior.ExportEventRecorder
import com.norsavan.android.app.data.bean.VideoModel
import com.norsavan.android.app.databinding.ItemMightLikeVideoBinding
import com.norsavan.android.app.ui.module.player.view.MightLikeVideoView
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * Every callback defaults to a no-op, and autoPlay is read only when an exposure is reported, to
 * choose the source label.
 */
class MightLikeItemAdapter(
    val onItemClick: (item: VideoModel, position: Int) -> Unit = { _, _ -> },
    val onPlayEnd: (item: VideoModel, position: Int) -> Unit = { _, _ -> },
    val onPlayProgress: (Int) -> Unit = {},
    val autoPlay:Boolean=false
) : BaseBannerAdapter<VideoModel>() {
    override fun bindData(
        holder: BaseViewHolder<VideoModel>?,
        bean: VideoModel?,
        position: Int,
        pageSize: Int
    ) {
        // Nothing is bound when the holder or the item is null, or when the holder is not a
        // MightLikeViewHolder.
        if (holder != null && bean != null && holder is MightLikeViewHolder) {
            holder.binding.videoView.bind(
                bean,
                listener = object : MightLikeVideoView.Listener {
                    override fun onExposed() {
                        if(autoPlay){
                            // The key joins the 1-based position with the item key; for example,
                            // the third page of an item keyed abc gives "3+abc". The exportCall
                            // applies the book source with position + 1 as the rank, then sends
                            // one exposure to each of the two trackers.
                            ExportEventRecorder.recordAutoKey(
                                "${position+1}+${bean.key}",
                            exportCall =  {
                                BehaviorBookSource.applyBookSources(
                                    bean.dramaId,
                                    bean.dramaSkuId,
                                    position + 1,
                                    false,
                                    false,
                                    "recommend",
                                    "返回推",
                                    "you might like"
                                )
                                val eventBookBehavior = BookBehavior()
                                eventBookBehavior.skuId  = bean.dramaSkuId
                                BDBehaviorUtils.trackContentExposure(eventBookBehavior)
                                BehaviorUtils.trackBookExposure(eventBookBehavior)

                            })

                        }else{
                            // Sends the same report as the autoPlay branch; only the second label
                            // passed to applyBookSources differs.
                            ExportEventRecorder.recordAutoKey(
                                "${position+1}+${bean.key}",exportCall={
                                BehaviorBookSource.applyBookSources(
                                    bean.dramaId,
                                    bean.dramaSkuId,
                                    position + 1,
                                    false,
                                    false,
                                    "recommend",
                                    "末尾推",
                                    "you might like"
                                )
                                val eventBookBehavior = BookBehavior()
                                eventBookBehavior.skuId  = bean.dramaSkuId
                                BDBehaviorUtils.trackContentExposure(eventBookBehavior)

                                BehaviorUtils.trackBookExposure(eventBookBehavior)
                            })

                        }

                    }

                    override fun onPlayEnd() {
                        // Passes the position captured when the page was bound, not a position
                        // read again at the time of the callback.
                        onPlayEnd.invoke(bean, position)
                    }

                    override fun onProgress(progress: Int) {
                        onPlayProgress.invoke(progress)
                    }

                    override fun onClick() {
                        onItemClick.invoke(bean, position)
                    }

                    override fun onPlayBegin() {
                    }
                })
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<VideoModel>) {
        super.onViewDetachedFromWindow(holder)
        if (holder is MightLikeViewHolder) {
            // The animation is cancelled before the cover is reset, so the alpha and visibility
            // set below are the last values written here.
            holder.binding.videoView.cancelAnimation()

            // 强制重置透明度
            holder.binding.videoView.binding.imgCover.alpha = 1f

            // 强制重置可见性
            holder.binding.videoView.binding.imgCover.visibility = View.VISIBLE
        }
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<VideoModel> {
        // Wraps the itemView passed in rather than inflating a new one, so that view must come
        // from item_might_like_video for the binding to find its child views.
        val itemBinding = ItemMightLikeVideoBinding.bind(itemView)
        return MightLikeViewHolder(itemBinding)
    }

    // Exposes the binding so that bindData and the detach hook can reach the video view.
    class MightLikeViewHolder(val binding: ItemMightLikeVideoBinding) :
        BaseViewHolder<VideoModel>(binding.root) {

    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_might_like_video
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<VideoModel>) {
        super.onViewAttachedToWindow(holder)

    }
}
