/*
 * Shows recommended books as a banner of video pages, previews the selected one, and lets the user
 * close the dialog, open the book in the player, or toggle it on the bookshelf. onCreate turns
 * bookList into videoList, wires the buttons and the banner adapter, and registers a page
 * listener. That listener records currentPage, the pager position, and currentVideo, the index
 * into videoList, then rebinds the player. refreshCurrent and updatePlayers find the visible
 * page's view holder through the pager's inner RecyclerView and attach one player from
 * ShortsVideoPlayerManager to it. Every exit goes through dismiss, which releases the player
 * before the dialog closes, and dismissAndWatch then hands the chosen book and the watched seconds
 * to watchVideo.
 */
package com.norsavan.android.app.ui.module.player.dialog

import analytics.BDBehaviorUtils
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.behavior2.BookBehavior
import app.book.shelf.BookShelfHelper
import com.norsavan.android.app.R
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.data.bean.DiscoverBookBean
import com.norsavan.android.app.data.bean.VideoModel
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.databinding.DialogMightLikeBinding
import com.norsavan.android.app.ui.module.player.view.adapter.MightLikeItemAdapter
import com.norsavan.android.app.ui.module.shorts.view.ShortsVideoPlayerManager
import com.norsavan.android.app.ui.module.widget.RecyclerViewHelper
import com.norsavan.android.app.ui.module.widget.dialog.TDBottomSheetDialog
import com.zhpan.bannerview.BannerViewPager
import com.norsavan.android.app.common.util.DensityUtils as DensityUtil
import app.toast.ToastManager
import app.behavior.BehaviorUtils as Analytics

/**
 * Dialog that shows "you might like" video recommendations in a banner,
 * previewing the selected one.
 *
 * Buttons: Close / Watch / Add to Bookshelf.
 */
class MightLikeDialog(
    context: Context,
    val bookList: List<DiscoverBookBean>?,
    val onClose: () -> Unit = {},
    val watchVideo: (String, String, Int, Int) -> Unit = { _, _, _, _ -> }
) : TDBottomSheetDialog(context, true) {

    // Pager position reported by the page listener and used to look up view holders, while
    // currentVideo indexes videoList; both start at 0, so the first page is bound before any page
    // change.
    private var currentPage = 0
    private var currentVideo: Int = 0
    // Preview time for the current page in milliseconds, reported by the adapter; it is reset to 0
    // on each page change and passed on in whole seconds by dismissAndWatch.
    private var playedMs: Int = 0
    private var active = true
    // Filled once by loadVideos in bookList order, so a realPosition from the banner maps directly
    // to an index here.
    private val videoList: MutableList<VideoModel> = arrayListOf()
    // Inflated at construction, before onCreate, so every method below works on these same views.
    var binding = DialogMightLikeBinding.inflate(layoutInflater)
    // Created on first use; updatePlayers hands it only the current video each time.
    private val playerManager by lazy { ShortsVideoPlayerManager() }

    init {
        displayMode = 2
        setWindowCenter(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Together with onKeyDown consuming Back, this leaves the close button and the watch
        // actions as the only ways to leave the dialog.
        setCanceledOnTouchOutside(false)
        // Runs before the banner receives videoList below, so the pages are built from the full
        // list.
        loadVideos(bookList)
        binding.apply {
            // X button → dismiss + callback
            imgClose.setOnClickListener { onCloseClick(it) }
            tvWatchAll.setOnClickListener { onWatchClick(it) }
            imgFavorite.setOnClickListener { onAddShelfClick(this, it) }
            bannerViewPager.apply {
                N(lifecycle)
                W(false)
                m0(8)
                val dp = DensityUtil
                u0(dp.dp2px(12f))
                A0(dp.dp2px(45f))
                w0(8, 0.85f)
                C0(dp.dp2px(16f))
                V(
                    MightLikeItemAdapter(
                        {
                            // The item and position passed in are ignored; dismissAndWatch uses
                            // currentVideo, the page the listener last reported.
                            item, position -> dismissAndWatch()
                        },
                        {
                            item, position -> dismissAndWatch(true)
                        },
                        { ms: Int ->
                            playedMs = ms
                            // Watched for more than 30 seconds: open it in the player
                            if (ms / 1000 > 30) {
                                dismissAndWatch()
                            }
                        },
                        true
                    )
                )
                q0(object : BannerViewPager.b_2 {

                    // Called on a page change: position locates the view holder, realPosition
                    // indexes videoList, and the play time restarts at 0 for the new page.
                    override fun a(position: Int, realPosition: Int) {
                        currentPage = position
                        currentVideo = realPosition
                        playedMs = 0
                        refreshCurrent()
                    }

                    override fun b(position: Int, realPosition: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    override fun onPageScrollStateChanged(state: Int) {}
                })
                L(videoList)
                k()

                // Refresh once the pages have been laid out
                postDelayed({ refreshCurrent() }, 100L)
            }
        }
    }

    private fun onCloseClick(view: View) {
        // Dismiss runs first, so the player is already released when the caller's onClose reacts.
        dismiss()
        onClose()
    }

    private fun onAddShelfClick(binding: DialogMightLikeBinding, view: View) {
        // With a null or empty bookList the click does nothing.
        val video = videoList.getOrNull(currentVideo) ?: return
        val dramaId = video.dramaId
        // Records the source with a 1-based position, so currentVideo 0 is reported as 1.
        BehaviorBookSource.refreshSourcesForBook(
            dramaId, video.dramaSkuId, currentVideo + 1, "recommend",
            "返回推", "you might like"
        )
        // Toggles the cached flag set by loadVideos or an earlier click; the flag, icon and toast
        // change at once, so a second click on the same page undoes the first.
        if (video.isAddBookShelf) {
            ToastManager.showTextCentered(context.getString(R.string.removed_successfully))
            video.isAddBookShelf = false
            binding.imgFavorite.isSelected = false
            // Only removal builds and tracks a BookBehavior here; an add goes to
            // BookShelfHelper.addToShelf with behaviorType 2.
            val behavior = BookBehavior()
            behavior.skuId = video.dramaSkuId
            behavior.secondaryActionType = 1
            behavior.triggerType = 0
            behavior.sceneType = 2
            BDBehaviorUtils.trackContentInteraction(behavior)
            BookShelfHelper.removeFromShelf(video.dramaSkuId)
        } else {
            ToastManager.showTextCentered(context.getString(R.string.added_successfully))
            video.isAddBookShelf = true
            binding.imgFavorite.isSelected = true
            BookShelfHelper.addToShelf(
                dramaId = dramaId,
                dramaSkuId = video.dramaSkuId,
                dramaName = video.title,
                id = 0,
                chapterCount = video.chapterCount,
                addBookShelfCount = video.addBookShelfCount,
                isEnableMember = video.isUnlimited,
                cover = video.cover,
                triggerType = 0,
                behaviorType = 2
            )
        }
    }

    fun releasePlayer() {
        // Any exception while releasing is swallowed, so dismiss still reaches super.dismiss.
        runCatching {
            binding.bannerViewPager.viewPager2?.let { viewPager2 ->
                findViewHolder(currentPage, viewPager2)?.binding?.videoView?.release()
            }
            playerManager.releaseAll()
        }
    }

    override fun dismiss() {
        releasePlayer()
        super.dismiss()
    }

    private fun findViewHolder(index: Int, viewPager2: ViewPager2): MightLikeItemAdapter.MightLikeViewHolder? {
        // ViewPager2 keeps its pages in a RecyclerView as its first child; this returns null when
        // that view or the page's view is absent, for example before layout or for index -1.
        val recyclerView = viewPager2.getChildAt(0) as RecyclerView? ?: return null
        val itemView = RecyclerViewHelper.getViewAtPosition(recyclerView, index) ?: return null
        return recyclerView.getChildViewHolder(itemView) as MightLikeItemAdapter.MightLikeViewHolder?
    }

    // Wraps one entry so the player manager is given only the active video; an index outside
    // videoList throws, and updatePlayers catches it.
    private fun singleVideoList(index: Int): List<VideoModel> {
        val videos = mutableListOf<VideoModel>()
        videos.add(videoList[index])
        return videos
    }

    private fun loadVideos(list: List<DiscoverBookBean>?) {
        // A null list leaves videoList empty. The banner is still set up, and refreshCurrent then
        // leaves the shelf icon unselected.
        list?.forEach { bookItem ->
            val videoModel = VideoModel()
            videoModel.dramaId = bookItem.bookId
            videoModel.dramaSkuId = bookItem.bookSkuId
            videoModel.title = bookItem.title
            videoModel.playUrl = bookItem.playUrl
            videoModel.cover = bookItem.cover
            // Shelf state is read from BookDataSource on the calling thread for each book; a book
            // with no stored entity counts as not on the shelf, and duplicate books become
            // separate entries.
            val bookEntity = BookDataSource.getInstance().getBookById(bookItem.bookId)
            videoModel.isAddBookShelf = bookEntity?.isAddBookShelf ?: false
            videoModel.chapterCount = bookItem.chapterCount
            videoList.add(videoModel)
        }
    }

    /**
     * Refresh the bookshelf icon and (re)bind the active page's player.
     */
    private fun refreshCurrent() {
        // A currentVideo outside videoList leaves the icon unselected. The player rebind that
        // follows catches its own errors.
        binding.imgFavorite.isSelected = videoList.getOrNull(currentVideo)?.isAddBookShelf ?: false
        // The rebind is skipped when the banner exposes no ViewPager2.
        binding.bannerViewPager.viewPager2?.let { updatePlayers(it, currentPage, currentVideo) }
    }

    /**
     * Re-bind the player to the visible page.
     */
    private fun updatePlayers(viewPager2: ViewPager2, currentPage: Int, currentItem: Int) {
        runCatching {
            // Throws when currentItem is outside videoList, such as with an empty list; the
            // failure is printed and nothing is bound.
            val video = videoList[currentItem]
            playerManager.updatePlayers(singleVideoList(currentItem))
            val player = playerManager.selectPlayer(video)
            val holder = findViewHolder(currentPage, viewPager2)
            // Neighbours are found by pager position, so prev is null on the first page, where
            // index -1 has no view.
            val prev = findViewHolder(currentPage - 1, viewPager2)
            val next = findViewHolder(currentPage + 1, viewPager2)
            // Reset neighbour pages to their cover, then attach the player
            // to the active page and start it.
            prev?.let {
                // Neighbour pages stop and show their cover with the sound icon hidden, so only
                // the active page plays.
                it.binding.videoView.stopPlay()
                it.binding.videoView.binding.imgCover.alpha = 1f
                it.binding.videoView.binding.imgCover.visibility = View.VISIBLE
                it.binding.videoView.binding.imgSound.visibility = View.GONE
            }
            next?.let {
                it.binding.videoView.stopPlay()
                it.binding.videoView.binding.imgCover.alpha = 1f
                it.binding.videoView.binding.imgCover.visibility = View.VISIBLE
                it.binding.videoView.binding.imgSound.visibility = View.GONE
            }
            holder?.let {
                // The active page is stopped first, then given the selected player with its cover
                // visible, and started again.
                it.binding.videoView.stopPlay()
                it.binding.videoView.setPlayer(player)
                it.binding.videoView.binding.imgCover.alpha = 1f
                it.binding.videoView.binding.imgCover.visibility = View.VISIBLE
                it.binding.videoView.startPlay()
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun deactivatePlayback() {
        active = false
        // Pauses only the current page's view; updatePlayers has already stopped the neighbour
        // pages.
        pausePlayer()
    }

    fun activatePlayback() {
        active = true
        runCatching {
            binding.bannerViewPager.viewPager2?.let { viewPager2 ->
                findViewHolder(currentPage, viewPager2)?.binding?.videoView?.startPlay()
            }
        }
    }

    fun dismissAndWatch(shouldComplete: Boolean = false) {
        // Dismissing releases the player, but currentVideo and playedMs keep their values, so the
        // code below still refers to the page that was showing; with no matching video it returns
        // after dismissing.
        dismiss()
        val video = videoList.getOrNull(currentVideo) ?: return
        val bookId = video.dramaId
        val skuId = video.dramaSkuId
        // 1-based position, as in onAddShelfClick.
        val pos = currentVideo + 1
        BehaviorBookSource.refreshSourcesForBook(bookId, skuId, pos, "recommend", "返回推", "you might like")
        val behavior = BookBehavior()
        behavior.skuId = video.dramaSkuId
        BDBehaviorUtils.trackContentClick(behavior)
        Analytics.trackBookClick(behavior)
        // With shouldComplete the callback gets 2 and 0 seconds; otherwise it gets 1 and the
        // watched whole seconds, so playedMs 45500 gives 45.
        if (shouldComplete) {
            watchVideo.invoke(bookId, skuId, 2, 0)
        } else {
            watchVideo.invoke(bookId, skuId, 1, playedMs / 1000)
        }
    }

    fun pausePlayer() {
        runCatching {
            binding.bannerViewPager.viewPager2?.let { viewPager2 ->
                findViewHolder(currentPage, viewPager2)?.binding?.videoView?.pause()
            }
        }
    }

    private fun onWatchClick(view: View) {
        dismissAndWatch()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed and does nothing, so Back cannot close the dialog; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyDown(keyCode, event)
    }
}
