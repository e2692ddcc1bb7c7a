/*
 * Shows a bottom-sheet dialog at the end of a chapter that pages through recommended dramas and
 * plays a preview of the visible one only. onCreate turns books into videoModels, wires the
 * buttons and hands the list to the banner pager. On each page change, the pager position goes
 * into pageIndex and the list index into chapterIndex, and refreshCurrentPage syncs the favorite
 * button and gives the current page a player from mPlayerManager. The close, discover, My List and
 * watch paths all call dismiss first, which releases the players, before calling the matching
 * constructor callback.
 */
package com.norsavan.android.app.ui.module.player.dialog

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.behavior.BehaviorUtils
import app.behavior2.BookBehavior
import app.book.shelf.BookShelfHelper
import app.toast.ToastManager
import analytics.BDBehaviorUtils
import com.norsavan.android.app.R
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.data.bean.DiscoverBookBean
import com.norsavan.android.app.data.bean.VideoModel
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.databinding.DialogChapterEndBinding
import com.norsavan.android.app.ui.module.player.view.adapter.MightLikeItemAdapter
import com.norsavan.android.app.ui.module.shorts.view.ShortsVideoPlayerManager
import com.norsavan.android.app.ui.module.widget.RecyclerViewHelper
import com.norsavan.android.app.ui.module.widget.dialog.TDBottomSheetDialog
import com.zhpan.bannerview.BannerViewPager
import com.norsavan.android.app.common.util.DensityUtils as DensityUtil

/**
 * 章节末尾弹窗
 *
 * 轮播展示推荐视频，提供 Discover、Watch all、My List、收藏和关闭按钮
 */
class ChapterEndDialog(
    context: Context,
    val books: List<DiscoverBookBean>?,
    val go2Discover: () -> Unit = {},
    val go2MyList: () -> Unit = {},
    val onClose: () -> Unit = {},
    val watchVideo: (String, String, Int, Int) -> Unit = { _, _, _, _ -> },
) : TDBottomSheetDialog(context, true) {
    // Pager position, used only to find view holders; it is kept apart from chapterIndex because
    // the page callback reports both a position and a reallyPosition, and chapterIndex is the one
    // that indexes videoModels.
    private var pageIndex = 0
    private var chapterIndex = 0
    // Milliseconds played on the current page, written by the adapter's third callback and zeroed
    // on every page change.
    private var progressMs = 0
    // Inflated when the dialog is constructed, before onCreate passes its root to setContentView.
    var binding = DialogChapterEndBinding.inflate(layoutInflater)

    init {
        displayMode = 2
        setExpandOnShow(true)
    }

    // Created on first use; updatePagePlayers hands it a one-item list with only the current
    // card's video each time, and releaseCurrentVideo calls releaseAll on it.
    val mPlayerManager by lazy { ShortsVideoPlayerManager() }
    private val videoModels = mutableListOf<VideoModel>()
    // Set true by playCurrentVideo and false by onHostPaused.
    var playing = true

    override fun dismiss() {
        // 释放当前视频播放器
        releaseCurrentVideo()
        // The release runs before super.dismiss, so every button path that dismisses also stops
        // playback first.
        super.dismiss()
    }

    // Releases the visible page's video view, then every player in mPlayerManager; the whole body
    // sits in the try, so any Throwable is swallowed and dismiss still reaches super.dismiss.
    private fun releaseCurrentVideo() {
        try {
            val viewPager2 = binding.bannerViewPager.viewPager2
            if (viewPager2 != null) {
                // 直接通过 RecyclerView 获取当前页的 ViewHolder
                val viewHolder = findViewHolder(pageIndex, viewPager2)
                viewHolder?.binding?.videoView?.release()
            }
            mPlayerManager.releaseAll()
        } catch (t: Throwable) {
        }
    }

    /**
     * 暂停当前视频
     */
    fun pauseCurrentVideo() {
        try {
            val viewPager2 = binding.bannerViewPager.viewPager2
            if (viewPager2 != null) {
                val viewHolder = findViewHolder(pageIndex, viewPager2)
                viewHolder?.binding?.videoView?.pause()
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * 播放当前视频
     */
    fun playCurrentVideo() {
        playing = true
        try {
            val viewPager2 = binding.bannerViewPager.viewPager2
            if (viewPager2 != null) {
                val viewHolder = findViewHolder(pageIndex, viewPager2)
                viewHolder?.binding?.videoView?.startPlay()
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * 通过 RecyclerView 获取指定位置的 ViewHolder
     * ViewPager2 内部使用 RecyclerView 实现
     */
    private fun findViewHolder(
        position: Int,
        viewPager2: ViewPager2,
    ): MightLikeItemAdapter.MightLikeViewHolder? {
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; without it
        // the lookup yields null.
        val recyclerView = viewPager2.getChildAt(0) as RecyclerView? ?: return null
        // When the helper finds no view for the position, the method returns null and callers'
        // safe calls skip that page.
        val childView = RecyclerViewHelper.getViewAtPosition(recyclerView, position) ?: return null
        return recyclerView.getChildViewHolder(childView) as MightLikeItemAdapter.MightLikeViewHolder
    }

    // Wraps one entry in a new list; an index outside videoModels throws, which the try in
    // updatePagePlayers catches.
    private fun singleVideoList(index: Int): MutableList<VideoModel> {
        val list = mutableListOf<VideoModel>()
        list.add(videoModels[index])
        return list
    }

    // Appends one VideoModel per book in order, so a list index equals the book's index in books;
    // a null list adds nothing. The shelf flag comes from the local book record and is false when
    // there is none.
    private fun addDiscoverBooks(discoverBooks: List<DiscoverBookBean>?) {
        discoverBooks?.forEach {
            val model = VideoModel()
            model.dramaId = it.bookId
            model.dramaSkuId = it.bookSkuId
            model.title = it.title
            model.playUrl = it.playUrl
            model.cover = it.cover
            val book = BookDataSource.instance.getBookById(it.bookId)
            model.isAddBookShelf = book?.isAddBookShelf ?: false
            model.chapterCount = it.chapterCount
            videoModels.add(model)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Together with onKeyDown consuming back, outside taps and the back key leave the dialog
        // open.
        setCanceledOnTouchOutside(false)

        // 将推荐书籍转换为视频列表
        addDiscoverBooks(books)

        binding.apply {
            // 按钮点击事件
            imgDiscover.setOnClickListener {
                // dismiss runs before the callback, so the preview is released before navigating
                // away.
                dismiss()
                go2Discover()
            }

            imgMylist.setOnClickListener {
                dismiss()
                go2MyList()
            }

            imgClose.setOnClickListener {
                dismiss()
                onClose()
            }

            tvWatchAll.setOnClickListener {
                dismissAndWatch()
            }

            // 收藏按钮点击事件
            favorite.setOnClickListener {
                // chapterIndex indexes videoModels; with no entries the tap does nothing.
                val model = videoModels.getOrNull(chapterIndex) ?: return@setOnClickListener
                // Reports the source with a 1-based position, so the first card (chapterIndex 0)
                // reports 1.
                BehaviorBookSource.refreshSourcesForBook(
                    model.dramaId,
                    model.dramaSkuId,
                    chapterIndex + 1,
                    "recommend",
                    "末尾推",
                    "you might like",
                )
                // The model flag and the button's selected state flip together, so
                // refreshCurrentPage shows the same state when the user pages back to this card.
                if (model.isAddBookShelf) {
                    ToastManager.showTextCentered(context.getString(R.string.removed_successfully))
                    model.isAddBookShelf = false
                    favorite.isSelected = false
                    val behavior = BookBehavior()
                    behavior.skuId = model.dramaSkuId
                    behavior.secondaryActionType = 1
                    behavior.triggerType = 0
                    behavior.sceneType = 3
                    BDBehaviorUtils.trackContentInteraction(behavior)
                    BookShelfHelper.removeFromShelf(model.dramaSkuId)
                } else {
                    ToastManager.showTextCentered(context.getString(R.string.added_successfully))
                    model.isAddBookShelf = true
                    favorite.isSelected = true
                    BookShelfHelper.addToShelf(
                        dramaId = model.dramaId,
                        dramaSkuId = model.dramaSkuId,
                        dramaName = model.title,
                        id = 0,
                        chapterCount = model.chapterCount,
                        addBookShelfCount = model.addBookShelfCount,
                        isEnableMember = model.isUnlimited,
                        cover = model.cover,
                        triggerType = 0,
                        behaviorType = 3,
                    )
                }
            }

            bannerViewPager.apply {
                N(lifecycle)
                W(false)
                m0(8)
                u0(DensityUtil.dp(12f))
                A0(DensityUtil.dp(45f))
                w0(8, 0.85f)
                C0(DensityUtil.dp(16f))
                // The adapter's first callback opens the current video, the second opens it as the
                // share path, and the third stores playback progress.
                V(
                    MightLikeItemAdapter(
                        { _, _ -> dismissAndWatch() },
                        { _, _ -> dismissAndWatch(true) },
                        { progressMs = it }, // 进度回写
                    ),
                )
                q0(object : BannerViewPager.b_2 {
                    override fun onPageScrollStateChanged(state: Int) {}

                    override fun b(
                        position: Int,
                        reallyPosition: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {}

                    override fun a(
                        position: Int,
                        reallyPosition: Int,
                    ) {
                        pageIndex = position
                        chapterIndex = reallyPosition
                        // The stored progress belonged to the previous card, so it is cleared
                        // before the new page is refreshed.
                        progressMs = 0
                        refreshCurrentPage()
                    }
                })
                // videoModels was already filled by addDiscoverBooks at the start of onCreate, so
                // the pager gets the full list.
                L(videoModels)
                k()
            }

            // 延迟刷新确保 UI 正确显示
            binding.bannerViewPager.postDelayed({
                // Also refreshes once after 100 ms, so the first page gets its favorite state and
                // player even if no page-change callback has fired.
                refreshCurrentPage()
            }, 100)
        }
    }

    private fun refreshCurrentPage() {
        // This returns early on an empty videoModels; the postDelayed call and the page-change
        // callback both reach it.
        binding.favorite.isSelected = videoModels.getOrNull(chapterIndex)?.isAddBookShelf ?: return
        // 刷新当前页的视频播放器
        binding.bannerViewPager.viewPager2?.let { viewPager2 ->
            updatePagePlayers(viewPager2, pageIndex, chapterIndex)
        }
    }

    // Attaches a player to the visible page only: the pages at position - 1 and position + 1 are
    // reset to show their cover, and the current page gets the player selected for its video,
    // shows its cover and starts playing. Any error is printed and otherwise ignored.
    private fun updatePagePlayers(
        viewPager2: ViewPager2,
        position: Int,
        fixChapterIndex: Int,
    ) {
        try {
            val videoModel = videoModels[fixChapterIndex]
            val list = singleVideoList(fixChapterIndex)
            // Passing a single-item list means only the current card's video is handed to the
            // manager before selectPlayer picks its player.
            mPlayerManager.updatePlayers(list)
            val playerWrapper = mPlayerManager.selectPlayer(videoModel)
            val viewHolder = findViewHolder(position, viewPager2)
            val viewHolderPrev = findViewHolder(position - 1, viewPager2)
            val viewHolderNext = findViewHolder(position + 1, viewPager2)
            // 前一页显示封面，隐藏声音图标
            viewHolderPrev?.binding?.videoView?.binding?.imgCover?.alpha = 1f
            viewHolderPrev?.binding?.videoView?.binding?.imgCover?.visibility = View.VISIBLE
            viewHolderPrev?.binding?.videoView?.binding?.imgSound?.visibility = View.GONE
            // 后一页显示封面，隐藏声音图标
            viewHolderNext?.binding?.videoView?.binding?.imgCover?.alpha = 1f
            viewHolderNext?.binding?.videoView?.binding?.imgCover?.visibility = View.VISIBLE
            viewHolderNext?.binding?.videoView?.binding?.imgSound?.visibility = View.GONE
            // 初始化最新的player，且在这里不会初始化前后两个
            viewHolder?.binding?.videoView?.setPlayer(playerWrapper)
            viewHolder?.binding?.videoView?.binding?.imgCover?.alpha = 1f
            viewHolder?.binding?.videoView?.binding?.imgCover?.visibility = View.VISIBLE
            viewHolder?.binding?.videoView?.startPlay()
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }

    // Marks the dialog as not playing and pauses the visible video without releasing it, so
    // playCurrentVideo can resume it.
    fun onHostPaused() {
        playing = false
        pauseCurrentVideo()
    }

    // The dialog closes even when videoModels is empty; in that case the method returns without
    // reporting or calling watchVideo.
    private fun dismissAndWatch(isShare: Boolean = false) {
        dismiss()
        // 获取当前书籍信息用于上报
        val model = videoModels.getOrNull(chapterIndex) ?: return
        BehaviorBookSource.refreshSourcesForBook(
            model.dramaId,
            model.dramaSkuId,
            chapterIndex + 1,
            "recommend",
            "末尾推",
            "you might like",
        )
        val behavior = BookBehavior()
        behavior.skuId = model.dramaSkuId
        BDBehaviorUtils.trackContentClick(behavior)
        BehaviorUtils.trackBookClick(behavior)
        if (isShare) {
            watchVideo.invoke(model.dramaId, model.dramaSkuId, 2, 0)
        } else {
            // The normal path passes 1 and the progress in whole seconds, e.g. 45,900 ms becomes
            // 45; the share path above passes 2 and 0.
            watchVideo.invoke(model.dramaId, model.dramaSkuId, 1, progressMs / 1000)
        }
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        // Consuming the back key keeps the dialog open; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
