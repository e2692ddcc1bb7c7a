/*
 * Lists TUIPlaySource items in a RecyclerView and picks, for each item, an unlock page or a video
 * info page from its extViewType. The page-wide settings (unlock mode, drama info, click LiveData,
 * playback flow, coroutine scope and progress callback) are stored by configure and handed to each
 * holder when it is created. This means configure must run before the first holder is made;
 * otherwise reading a lateinit field throws UninitializedPropertyAccessException.
 */
package com.norsavan.android.app.ui.module.player.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.drama.DramaInfo
import app.drama.PageClick
import app.drama.PlaybackEvent
import com.norsavan.android.app.databinding.LayoutImgInfoBinding
import com.norsavan.android.app.databinding.LayoutVideoInfoBinding
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource
import kotlinx.coroutines.flow.SharedFlow

class VideoAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Replaced as a whole by submitList, which stores the caller's list itself rather than a copy.
     */
    var videoList: MutableList<TUIPlaySource> = mutableListOf()

    lateinit var lifecycleScope: LifecycleCoroutineScope
    var unlockMode: Boolean = false
    var customLayer: DramaInfo? = null

    lateinit var pageClickLive: MutableLiveData<PageClick>
    lateinit var viewStateFlow: SharedFlow<PlaybackEvent>
    var onProgressChange: ((Long) -> Unit)? = null
    fun submitList(newList: MutableList<TUIPlaySource>) {
        videoList = newList
        // Redraws every row, because no difference between the old list and the new one is
        // computed.
        notifyDataSetChanged()
    }

    /**
     * Values set here reach only holders created afterwards; holders already made keep the values
     * they were built with.
     */
    fun configure(
        unlockMode: Boolean,
        customLayer: DramaInfo?,
        pageClickLive: MutableLiveData<PageClick>,
        viewStateFlow: SharedFlow<PlaybackEvent>,
        lifecycleScope: LifecycleCoroutineScope,
        onProgressChange: ((Long) -> Unit)?
    ) {
        this.unlockMode = unlockMode
        this.customLayer = customLayer
        this.pageClickLive = pageClickLive
        this.viewStateFlow = viewStateFlow
        this.lifecycleScope = lifecycleScope
        this.onProgressChange = onProgressChange

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 gives VideoUnlockItemHolder, and any other value, for example 0, gives
        // VideoInfoItemHolder.
        return if (viewType == 1) {
            VideoUnlockItemHolder(
                LayoutImgInfoBinding.inflate(LayoutInflater.from(context), parent, false),
                this.unlockMode,
                customLayer,
                this.pageClickLive,
                this.viewStateFlow,
                this.lifecycleScope,
                this.onProgressChange
            )
        } else VideoInfoItemHolder(
            LayoutVideoInfoBinding.inflate(LayoutInflater.from(context), parent, false),
            this.unlockMode,
            customLayer,
            this.pageClickLive,
            this.viewStateFlow,
            this.lifecycleScope,
            this.onProgressChange
        )
    }

    override fun getItemViewType(position: Int): Int = videoList[position].extViewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that are not a BaseVideoHolder are left unbound.
        if (holder is BaseVideoHolder)
            holder.bindVideo(videoList[position])
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

}
