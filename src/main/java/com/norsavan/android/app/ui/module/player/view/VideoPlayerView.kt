/*
 * Shows short videos as a vertically paging list, one TUIPlaySource per page, using a RecyclerView
 * with a PagerSnapHelper. When a page settles, its index becomes currentIndex and a window of
 * neighbouring sources goes to the player pool. The player chosen for the current source is then
 * bound to the page's holder and started. Each page change is published to
 * videoLayerManager.dramaChangeLive as a PageChange, marked silent while settling or when the page
 * did not change. Jumps made in code set scrollPending, so the next onScrolled callback is handled
 * as a settle. The other methods pass pause, resume, speed and bitrate through to the player pool,
 * or edit the adapter's list.
 */
package com.norsavan.android.app.ui.module.player.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.norsavan.android.app.databinding.LayoutVideoViewBinding
import com.norsavan.android.app.ui.module.player.manager.VideoLayerManager
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import com.norsavan.android.app.ui.module.player.view.adapter.BaseVideoHolder
import com.norsavan.android.app.ui.module.player.view.adapter.VideoAdapter
import com.norsavan.android.app.ui.module.player.view.adapter.VideoInfoItemHolder
import com.norsavan.android.app.ui.module.player.view.wrapper.VideoPlayerManager
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource
import com.tencent.rtmp.downloader.TXVodPreloadManager
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger2
import playback.PageChange
import javax.inject.Inject
import kotlin.math.min

@AndroidEntryPoint
class VideoPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_VideoPlayerView(context, attrs, defStyleAttr) {

    /**
     * Created on first use, so no player pool exists until a page is played or a pool method is
     * called.
     */
    private val mVideoPlayerManager by lazy { VideoPlayerManager() }

    @Inject
    lateinit var videoManager: VideoManager

    @Inject
    lateinit var videoLayerManager: VideoLayerManager

    private val binding: LayoutVideoViewBinding

    var mAdapter: VideoAdapter

    /**
     * Stays -1 until the first page settles; playCurrent and updateSource expect a valid index
     * here.
     */
    private var currentIndex = -1

    /**
     * Starts true, so the first onScrolled after the initial layout is handled as a settle and
     * plays the first page without any user scroll.
     */
    var scrollPending = true
        private set

    lateinit var mLayoutManager: CustomLinearLayoutManager

    lateinit var videoPagerSnapHelper: PagerSnapHelper

    init {
        // Inflates with this view as the parent, so the layout becomes its child.
        binding = LayoutVideoViewBinding.inflate(LayoutInflater.from(context), this)

        // The adapter has to exist before setupRecyclerView, which attaches it.
        mAdapter = VideoAdapter(context)

        setupRecyclerView()
    }

    /**
     * Returns null when the holder for currentIndex is not laid out, for example right after a
     * jump, before layout.
     */
    private fun getCurrentHolder(): BaseVideoHolder? {
        var currentHolder =
            binding.videoScrollView.findViewHolderForAdapterPosition(currentIndex)
        return currentHolder as BaseVideoHolder?
    }

    fun playCurrent() {
        // The window from getVideoRange is sent first, so the pool holds players for the current
        // page and its neighbours before one is selected.
        val videoRange = getVideoRange(currentIndex)
        mVideoPlayerManager.updatePlayers(videoRange)
        val player =
            mVideoPlayerManager.selectPlayer(mAdapter.videoList[currentIndex] as TUIPlaySource)
        val currentHolder =
            getCurrentHolder()
        // With no laid-out holder, nothing is played or paused.
        if (currentHolder != null) {
            if (currentHolder is VideoInfoItemHolder) {
                Logger2.log("VideoPlayerView", "start player.")
                player?.let {
                    currentHolder.bindPlayer(it)
                }
                currentHolder.startPlay()
            } else {
                Logger2.log("VideoPlayerView", "pause all player.")
                // Pages whose holder is not a VideoInfoItemHolder have no player, so any video
                // still running from another page is stopped.
                mVideoPlayerManager.pauseAll()
            }
        }
    }

    fun pauseCurrent() {
        val currentHolder =
            getCurrentHolder()
        if (currentHolder != null && currentHolder is VideoInfoItemHolder) {
            currentHolder.pausePlay()
        }
    }

    fun pause() {
        mVideoPlayerManager.pauseAll()
    }

    fun preloadNext(position: Int, mPreloadSize: Int = 5) {
        // Does nothing when the list is empty.
        var end = mAdapter.videoList.size - 1
        if (end >= 0) {
            // Targets two pages ahead, clamped to the last page. Position 3 of 10 preloads index
            // 5, and position 9 of 10 preloads index 9. The mPreloadSize argument is not read.
            val startPosition = position + 2
            val finalPosition = min(startPosition, end)
            // The stopPreload call is issued before any new preload starts, even when the chapter
            // has no playUrl.
            TXVodPreloadManager.getInstance(context).stopPreload(-1)
            // The chapter is looked up in videoManager.chapters by the same index used for the
            // page. Nothing happens when chapters is null or the entry is null.
            videoManager.chapters?.get(finalPosition)?.let { chapter ->
                if (!TextUtils.isEmpty(chapter.playUrl)) {
                    TXVodPreloadManager.getInstance(context).startPreload(
                        chapter.playUrl, 0.5f, 900 * 1024, PreloadListener(finalPosition)
                    )
                }
            }
        }
    }

    fun releaseCurrent() {
        val currentHolder =
            getCurrentHolder()
        if (currentHolder != null && currentHolder is VideoInfoItemHolder) {
            currentHolder.resetPlayer()
        }
        mVideoPlayerManager.releaseAll()
    }

    fun updateSource(
        videoPlaySource: TUIPlaySource,
        currentPosition: Int,
        powerModel: Boolean = true
    ) {
        // Replaces the source in place. The change notification makes the page rebind, and because
        // itemAnimator is null there is no change animation.
        mAdapter.videoList[currentPosition] = videoPlaySource
        mAdapter.notifyItemChanged(currentPosition)
        if (powerModel) {
            // Posted so playCurrent runs after the rebind has been laid out and getCurrentHolder
            // can find the new holder.
            post {
                playCurrent()
            }
        }
    }

    fun resumeCurrent() {
        val currentHolder = getCurrentHolder()
        if (currentHolder != null && currentHolder is VideoInfoItemHolder) {
            currentHolder.resumePlay()
        }
    }

    fun resume() {
        mVideoPlayerManager.resumeAll()
    }

    fun replaceVideos(
        videoList: List<TUIPlaySource?>,
        currentPosition: Int,
        forceStart: Boolean = false
    ) {
        // Null sources are dropped before the list is submitted.
        mAdapter.submitList(videoList.filterNotNull().toMutableList())
        val currentSame = currentIndex == currentPosition
        // If the target page is already current, no scroll event would come, so playback is
        // restarted directly after the list update.
        if (forceStart || currentSame) {
            post {
                playCurrent()
            }
        } else if (currentPosition >= 0) {
            // scrollToPosition moves the list without going through the drag and settle states, so
            // scrollPending makes the following onScrolled run the settle logic for the new page.
            // All players are paused so the old page stops meanwhile.
            scrollPending = true
            mVideoPlayerManager.pauseAll()
            binding.videoScrollView.scrollToPosition(currentPosition)
        }
    }

    fun smoothScrollTo(
        recyclerView: RecyclerView, position: Int
    ) {
        // This path runs through the normal scroll states and settles through the IDLE branch, so
        // scrollPending is left untouched.
        val smoothScroller: RecyclerView.SmoothScroller
        val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager
        val context = recyclerView.context
        // If the layout manager is not a LinearLayoutManager, nothing happens.
        if (linearLayoutManager != null) {
            smoothScroller = CustomLinearSmoothScroller(context)
            smoothScroller.targetPosition = position
            linearLayoutManager.startSmoothScroll(smoothScroller)
        }
    }


    fun scrollToIndex(position: Int, smoothScroll: Boolean = false) {
        if (smoothScroll) {
            smoothScrollTo(binding.videoScrollView, position)
        } else {
            scrollPending = true
            binding.videoScrollView.scrollToPosition(position)
        }
    }

    /**
     * The page move the end of an episode asks for: page [position], [offset] px from the top. It
     * settles as a page change, as scrollToIndex does (the player view is never scrolled by pixels).
     */
    override fun scrollTo(position: Int, offset: Int) {
        scrollPending = true
        mLayoutManager.scrollToPositionWithOffset(position, offset)
    }

    fun getCurrentSource(): TUIPlaySource? {
        // Returns null before the first settle (index -1) and when the list has shrunk below
        // currentIndex.
        return if (mAdapter.videoList.size > currentIndex && currentIndex > -1) {
            mAdapter.videoList[currentIndex] as TUIPlaySource
        } else {
            null
        }
    }


    /**
     * 获取当前合法的播放范围
     */
    fun getVideoRange(position: Int, mPreloadSize: Int = 3): List<TUIPlaySource> {
        // The window starts one page before position, is pulled back so it fits at the end, and is
        // clamped at 0. With 10 sources and size 3: position 5 gives 4..6, position 9 gives 7..9,
        // and position 0 gives 0..2. With only 2 sources, position 1 gives 0..1.
        var startIndex = position - 1
        val preloadSize = mPreloadSize

        val videoSourceSize = mAdapter.videoList.size

        if (startIndex + preloadSize > videoSourceSize) {
            startIndex = videoSourceSize - preloadSize
        }

        if (startIndex < 0) {
            startIndex = 0
        }

        val videoSources = mutableListOf<TUIPlaySource>()
        var count = 0

        while (startIndex < videoSourceSize && count < preloadSize) {
            videoSources.add(mAdapter.videoList[startIndex])
            count++
            startIndex++
        }
        return videoSources
    }


    fun setupRecyclerView() {
        mLayoutManager = CustomLinearLayoutManager(context)
        binding.videoScrollView.layoutManager = mLayoutManager
        // Keeps up to 5 off-screen holders detached instead of recycled, so nearby pages return
        // without rebinding.
        binding.videoScrollView.setItemViewCacheSize(5)
        binding.videoScrollView.setHasFixedSize(true)
        binding.videoScrollView.adapter = mAdapter
        videoPagerSnapHelper = PagerSnapHelper()
        // Flings stop on exactly one page, and findSnapView identifies that page.
        videoPagerSnapHelper.attachToRecyclerView(binding.videoScrollView)
        // Removing the animator keeps notifyItemChanged from crossfading the page during
        // updateSource.
        binding.videoScrollView.itemAnimator = null
        binding.videoScrollView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Logger2.log("VideoPlayerView", "Current newState: $newState")
                // Any error raised while handling a state change is printed and swallowed, so the
                // scroll listener keeps working.
                try {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        videoPagerSnapHelper.findSnapView(mLayoutManager)?.also { snapView ->
                            recyclerView.post {
                                scrollSettled(snapView, recyclerView)
                            }
                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        val snapView = videoPagerSnapHelper.findSnapView(mLayoutManager)
                        snapView?.also {
                            // While settling, the snap view is the page being snapped to, so
                            // listeners hear about it early, as a silent PageChange, before
                            // playback switches.
                            val currentPosition = mLayoutManager.getPosition(snapView)
                            videoLayerManager.dramaChangeLive.value =
                                PageChange(currentPosition).apply {
                                    setSilent(true)
                                }
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            private fun scrollSettled(snapView: View, recyclerView: RecyclerView) {
                val currentPosition = mLayoutManager.getPosition(snapView)
                // Playback starts only when the settled page differs from the last one. Settling
                // back on the same page just republishes it silently.
                if (currentIndex != currentPosition) {
                    currentIndex = currentPosition
                    Logger2.log("VideoPlayerView", "Current position: $currentIndex")
                    // The custom layer is activated for every page except the one where
                    // currentIndex + 1 equals videoManager.initialChapter.
                    if (currentIndex + 1 != videoManager.initialChapter) {
                        mAdapter.customLayer?.active = true
                    }
                    // Playback starts before the non-silent PageChange is published, so observers
                    // see a page that is already playing.
                    playCurrent()
                    videoLayerManager.dramaChangeLive.value =
                        PageChange(currentIndex)
                } else {
                    videoLayerManager.dramaChangeLive.value =
                        PageChange(currentPosition).apply {
                            setSilent(true)
                        }
                    // Resumes the same page only while videoManager.unlocked is false, posted
                    // after this callback returns.
                    if (!videoManager.unlocked) {
                        recyclerView.post { resumeAfterScroll() }
                    }
                }
            }

            private fun resumeAfterScroll() {
                resumeCurrent()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                when {
                    // scrollPending is cleared after the synthetic IDLE call, so only the first
                    // onScrolled after a jump is handled as a settle.
                    scrollPending -> {
                        onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE)
                        scrollPending = false
                    }

                }
            }
        })
    }

    fun canScroll():Boolean{
        // Reads the flag kept by the custom layout manager; setUserInputEnabled sets it.
        return mLayoutManager.scrollEnabled
    }

    fun setSpeed(oldSpeed: Float, newSpeed: Float) {
        mVideoPlayerManager.setSpeed(context, oldSpeed, newSpeed)
    }

    fun setQuality(oldQuality: Long, newQuality: Long) {
        mVideoPlayerManager.setBitrate(context, oldQuality, newQuality)
    }

    fun addSource(videoPlaySource: TUIPlaySource, position: Int) {
        // Edits the adapter's list in place at the given index, shifting later items; no change
        // notification is sent here.
        mAdapter.videoList.add(position, videoPlaySource)
    }

    fun addSources(videoList: List<TUIPlaySource>, position: Int) {
        mAdapter.videoList.addAll(position, videoList)
    }

    fun onVideoListChanged(videoList: List<TUIPlaySource>) {}

    fun setModels(videoList: List<TUIPlaySource>) {
        // Unlike replaceVideos, this only replaces the list and does not touch playback or
        // scrolling.
        mAdapter.submitList(videoList.toMutableList())
    }

    fun setUserInputEnabled(scrollEnabled: Boolean) {
        mLayoutManager.scrollEnabled = scrollEnabled
    }

    fun getItemCount(): Int {
        return mAdapter.itemCount
    }

    fun getCurrentPosition(): Int {
        return currentIndex
    }

    fun getVideoList(): List<TUIPlaySource> {
        return mAdapter.videoList
    }

    companion object {
        const val TAG = "VideoPlayerView"
    }
}
