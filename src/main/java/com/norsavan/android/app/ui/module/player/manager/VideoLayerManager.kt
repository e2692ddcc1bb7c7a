/*
 * Connects an activity's player views to the current drama. It looks up the book for
 * VideoManager's SKU to get the bookshelf state and the saved position, then builds a DramaInfo
 * from them. bindVideoPlayer hands this DramaInfo, together with the shared click LiveData, the
 * event flow and the activity's lifecycleScope, to a VideoPlayerView adapter. attach hands the
 * same things to TUIPlayer layers that are created per page. Both methods read videoManager, so
 * they need injection to have finished, and both replace playInfo and progressCallback.
 */
package com.norsavan.android.app.ui.module.player.manager

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.drama.DramaInfo
import app.drama.PageClick
import app.drama.PlaybackEvent
import playback.PageChange
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.ui.module.player.layer.VideoInfoLayer
import com.norsavan.android.app.ui.module.player.layer.VideoUnlockLayer
import com.norsavan.android.app.ui.module.player.view.VideoPlayerView
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource
import com.tencent.qcloud.tuiplayer.core.api.ui.view.custom.TUICustomLayerManager
import com.tencent.qcloud.tuiplayer.core.api.ui.view.live.TUILiveLayerManager
import com.tencent.qcloud.tuiplayer.core.api.ui.view.vod.TUIVodLayerManager
import com.tencent.qcloud.tuiplayer.shortvideo.ui.view.TUIShortVideoListener
import com.tencent.qcloud.tuiplayer.shortvideo.ui.view.TUIShortVideoView
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import javax.inject.Inject

/**
 *  player调度器，作为适配器的基本配置.
 */
@ActivityScoped
class VideoLayerManager @Inject constructor(
    @ActivityContext
    var context: Context
) {
    @Inject
    lateinit var videoManager: VideoManager

    /**当前正在播放的短剧*/
    var playInfo: DramaInfo? = null

    /**
     * This is lateinit and only bindVideoPlayer sets it, so reading it earlier throws.
     */
    private lateinit var videoPlayerView: VideoPlayerView

    /**
     * 书籍是否存在书架
     */
    var addedToBookshelf = false

    /**
     * The cast runs at construction, so the ActivityContext must be an AppCompatActivity or
     * creating this class throws.
     */
    val activity = context as AppCompatActivity

    /**
     * Holds the progress callback from the most recent bindVideoPlayer or attach call.
     */
    var progressCallback: ((Long)->Unit)? = null

    /** 短剧事件流（出口） */
    val mEvents = MutableSharedFlow<PlaybackEvent>()

    /**
     * This is a read-only view of mEvents. With the default settings there is no replay, so an
     * event emitted while nothing collects is lost.
     */
    val events: SharedFlow<PlaybackEvent> = mEvents

    /**
     * Created on first access. The adapter and every layer get this same instance, so all pages
     * share one click stream.
     */
    val pageClickLive: MutableLiveData<PageClick> by lazy {
        MutableLiveData<PageClick>()
    }

    fun getPageClickLiveData() = pageClickLive

    /**
     * Only the page listener in attach sets this, with the index of the selected page.
     */
    val dramaChangeLive: MutableLiveData<PageChange> by lazy {
        MutableLiveData<PageChange>()
    }

    fun getDramaChangeLiveData() = dramaChangeLive

    /**
     * 绑定短剧播放器
     */
    fun bindVideoPlayer(videoView: VideoPlayerView, progressCB: (Long)->Unit){
        videoPlayerView = videoView
        this.progressCallback = progressCB
        // If the book is missing, currentMillis is set to -1 and addedToBookshelf stays false.
        var book = BookDataSource.getInstance().getBookById(videoManager.bookSkuId)
        videoManager.currentMillis = book?.offsetForChapter?.toLong() ?: -1L
        addedToBookshelf = book?.isAddBookShelf == true
        // A stored offset takes priority, so 45000 ms gives 45.0 seconds. Otherwise currentSeconds
        // is used, so 30 becomes 30.0.
        val seconds = if (videoManager.currentMillis > -1)
            videoManager.currentMillis / 1000f else videoManager.currentSeconds.toFloat()

        playInfo = DramaInfo(videoManager.bookId, videoManager.bookSkuId,seconds    )
        book?.let {
            // active is true only for a book at chapter 1 with offset 0. With no book, the value
            // from the DramaInfo constructor is kept.
            playInfo?.active = it.chapterNumber == 1 && it.offsetForChapter == 0
        }
        // The adapter receives the same LiveData, flow and scope objects this manager holds.
        // addedToBookshelf is passed as its current Boolean value, so later changes to the field
        // do not reach the adapter.
        videoView.mAdapter.configure(
            addedToBookshelf,
            playInfo,
            getPageClickLiveData(),
            events,
            activity.lifecycleScope,
            progressCB
        )
    }


    companion object {
        const val CONTROLS_HIDE_DELAY_MS = 3000L
    }

    /**
     * Binds the TUIPlayer short-video list of the older player page: each video page gets the info
     * layer and each locked page the unlock layer, both reporting to pageClickLive and hearing
     * events; a settled page is posted to dramaChangeLive.
     */
    fun attach(videoView: TUIShortVideoView, progressCB: (Long) -> Unit) {
        this.progressCallback = progressCB
        // Unlike bindVideoPlayer, this ignores the saved offset: playback starts from
        // currentSeconds and currentMillis is left unchanged.
        val book = BookDataSource.getInstance().getBookById(videoManager.bookSkuId)
        addedToBookshelf = book?.isAddBookShelf == true
        playInfo = DramaInfo(videoManager.bookId, videoManager.bookSkuId, videoManager.currentSeconds.toFloat())
        videoView.setListener(object : TUIShortVideoListener() {
            override fun onPageChanged(index: Int, source: TUIPlaySource?) {
                // Uses setValue from the player callback and passes only the page index.
                dramaChangeLive.value = PageChange(index)
            }

            // Network status reports and live pages get no handling and no layers.
            override fun onNetStatus(source: TUIPlaySource?, extraInfo: Bundle?) {}

            override fun onCreateVodLayer(layerManager: TUIVodLayerManager, position: Int) {
                // Each VOD page gets its own VideoInfoLayer, built from addedToBookshelf and
                // playInfo as they are when the page is created.
                layerManager.addLayer(
                    VideoInfoLayer(addedToBookshelf, playInfo, pageClickLive, events, activity.lifecycleScope, progressCB)
                )
            }

            override fun onCreateLiveLayer(layerManager: TUILiveLayerManager, position: Int) {}

            override fun onCreateCustomLayer(layerManager: TUICustomLayerManager, position: Int) {
                layerManager.addLayer(
                    VideoUnlockLayer(playInfo, videoManager.autoUnlock, pageClickLive, events, activity.lifecycleScope)
                )
            }
        })
    }
}
