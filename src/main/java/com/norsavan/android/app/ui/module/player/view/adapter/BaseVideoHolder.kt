/*
 * Holds the shared base for video page holders in a RecyclerView: subclasses supply pageType,
 * bindVideo and releasePlayer, and the base keeps what every page is built with, namely the click
 * LiveData, the playback event flow, the coroutine scope and the progress callback. Clicks leave a
 * holder only through sendPageClick, which posts a PageClick to pageClickLive for the page to
 * observe.
 */
package com.norsavan.android.app.ui.module.player.view.adapter

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.drama.DramaInfo
import app.drama.PageClick
import app.drama.PlaybackEvent
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource
import kotlinx.coroutines.flow.SharedFlow
import stack.ActivityStack
import q3.IBaseActivity

abstract class BaseVideoHolder(
    binding: ViewBinding,
    var autoPlay: Boolean,
    var customLayer: DramaInfo?,
    val pageClickLive: MutableLiveData<PageClick>,
    val viewStateFlow: SharedFlow<PlaybackEvent>,
    val lifecycleScope: LifecycleCoroutineScope,
    val onProgressChange: ((Long) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {
    val layerType = 8
    var currentPosition = 0
    abstract val pageType: Int

    abstract fun releasePlayer()

    abstract fun bindVideo(source: TUIPlaySource)

    /**
     * Sets pageClickLive.value, so it has to be called on the main thread; when a caller passes
     * only the type, progress is 0, duration is -1 and isCompleted is true.
     */
    fun sendPageClick(index: Int, progress: Long = 0, duration: Int = -1, isCompleted: Boolean = true) {
        // The callers pass the click's type (the lock page's 4 unlock now, 3 free bonus, 30 ad
        // unlock, 2 episodes, 1 My List), which the page's click handler routes on.
        val pageClick = PageClick(index)
        pageClick.index = index
        pageClick.progress = progress
        pageClick.duration = duration
        pageClick.isCompleted = isCompleted
        pageClickLive.value = pageClick
    }

    fun isLoading2(): Boolean {
        // Reads the loading state of the top activity in ActivityStack; the cast throws
        // ClassCastException when that activity is not an IBaseActivity.
        return (ActivityStack.getInstance().currentActivity as IBaseActivity).isLoading()
    }

    fun isAvailable(): Boolean {
        return true
    }

    fun describe(): String {
        return "VideoBaseCustomLayer: ${this::class.java.simpleName}"
    }
}
