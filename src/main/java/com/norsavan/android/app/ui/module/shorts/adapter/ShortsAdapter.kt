/*
 * Backs an endlessly scrolling short-video pager: it reports a huge item count and folds each
 * adapter position back into the videos list by modulo. Binding hands each ShortsVideoView its
 * model plus a listener, which forwards playback, progress and click events to the one
 * ShortsActionListener the host sets. Detaching resets the item's cover, play icon and seek bar
 * and lets go of the player, and recycling clears the cover image load. The list is shared by
 * reference and replaced in place through updateVideos.
 */
package com.norsavan.android.app.ui.module.shorts.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsavan.android.app.data.bean.VideoModel
import com.norsavan.android.app.databinding.ItemShortsPlayerBinding
import com.norsavan.android.app.ui.module.shorts.view.ShortsVideoView
import com.bumptech.glide.Glide

class ShortsAdapter(
    val videos: MutableList<VideoModel>,
) : RecyclerView.Adapter<ShortsAdapter.ShortsViewHolder>() {

    interface ShortsActionListener {
        fun onVideoClicked(video : VideoModel)
        fun onVideoSwiped(video : VideoModel)
        fun onVideoLongPressed(video : VideoModel)
        fun onPlayingStateChanged(isPlaying : Boolean)
        fun onLoadingStateChanged(isLoading : Boolean)
        fun onProgressChanged(progress : Int)
        fun onPlayEnded(video : VideoModel)
        fun onPlayStarted(video : VideoModel)
    }

    /**
     * Both branches give videos.size; it is the real count, unlike getItemCount.
     */
    val videoCount: Int get() = if (videos.isEmpty()) 0 else videos.size

    /**
     * Read at each event rather than at bind time, so a listener set after binding still gets
     * events.
     */
    var listener: ShortsActionListener? = null

    /**
     * Returns up to slice items, starting one before start and shifted left so the window fits.
     * With 10 videos, start 5 gives indices 4, 5, 6; with 5 videos, start 5 gives 2, 3, 4; with 2
     * videos the start is clamped to 0, giving 0, 1.
     */
    fun sliceVideos(start: Int, slice : Int = 3): List<VideoModel> {
        var index = start -1
        if (index + slice > videos.size) {
            index = videos.size - slice
        }
        if (index < 0) index = 0
        var size = 0
        val arrayList = ArrayList<VideoModel>()
        while (index < videos.size && size < slice) {
            arrayList.add(videos[index])
            index++
            size++
        }
        return arrayList
    }

    inner class ShortsViewHolder(
        val binding: ItemShortsPlayerBinding
    ) : RecyclerView.ViewHolder(binding.root)


    /**
     * Position can reach Int.MAX_VALUE, so it is wrapped to a real index, while the raw position
     * goes to the view as pageIndex.
     */
    override fun onBindViewHolder(holder: ShortsViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (position < 0 || videos.isEmpty()) return
        val actualPosition = wrapPosition(position, videoCount)
        val videoModel = videos[actualPosition]
        holder.binding.baseItemView.bind(videoModel,
            pageIndex = position,
            object : ShortsVideoView.ShortsVideoListener{
                override fun onSeeking(isSeeking: Boolean) {
                    listener?.onLoadingStateChanged(isSeeking)
                }
                override fun onPlayStateChanged(isPlaying: Boolean) {
                    listener?.onPlayingStateChanged(isPlaying)
                }

                override fun onProgress(progress: Int) {
                    listener?.onProgressChanged(progress)
                }

                override fun onSeriesClick() {
                    listener?.onVideoLongPressed(videoModel)
                }

                override fun onCatalogClick() {
                    listener?.onVideoSwiped(videoModel)
                }

                override fun onFavoriteChanged() {
                    listener?.onVideoClicked(videoModel)
                }

                override fun onPlayBegin() {
                    listener?.onPlayStarted(videoModel)
                }

                override fun onPlayEnd() {
                    listener?.onPlayEnded(videoModel)
                }
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortsViewHolder {
        val binding = ItemShortsPlayerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ShortsViewHolder(binding)
    }

    /**
     * Returns the page to its idle look, with the cover shown, loading and play icons hidden and
     * the slider reset, so a reattached page does not show stale playback state.
     */
    override fun onViewDetachedFromWindow(holder: ShortsViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.baseItemView.binding.clSeekbar.binding.ivLoading.visibility = View.GONE
        holder.binding.baseItemView.binding.imgPlay.visibility = View.GONE
        holder.binding.baseItemView.binding.imgCover.visibility = View.VISIBLE
        holder.binding.baseItemView.binding.clSeekbar.resetSlider()
        holder.binding.baseItemView.detachPlayer()
    }

    /**
     * runCatching also swallows exceptions thrown by super.onViewRecycled, not only by the Glide
     * clear.
     */
    override fun onViewRecycled(holder: ShortsViewHolder) {
        // 回收时忽略异常
        runCatching {
            super.onViewRecycled(holder)
            Glide.with(holder.binding.baseItemView.binding.imgCover)
                .clear(holder.binding.baseItemView.binding.imgCover)
        }
    }

    /**
     * Changes the same list instance given to the constructor, so the caller's list changes too,
     * and it redraws every page.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateVideos(newVideos: List<VideoModel>) {
        videos.clear()
        videos.addAll(newVideos)
        notifyDataSetChanged()
    }

    /**
     * 获取包装模式下的实际 item 数量
     */
    override fun getItemCount(): Int {
        // A non-empty list reports Int.MAX_VALUE so the pager can scroll far in either direction,
        // and real indices come from wrapPosition.
        return if (videos.isEmpty()) 0 else Int.MAX_VALUE
    }

    /**
     * Maps a pager position to a list index, for example position 7 with count 5 gives (7 + 5) % 5
     * = 2.
     */
    fun wrapPosition(position: Int,count : Int): Int {
        return if (count == 0) 0 else (position + count) % count
    }

    fun setOnShortVideoActionListener(listener : ShortsActionListener){
        this.listener = listener
    }
}
