/*
 * Shows a vertical pager of short video previews built from recommended books and plays the
 * preview on the selected page. initData asks the view model for recommendations, and
 * onRecommendLoaded maps them to VideoModel items handed to the adapter, or shows an empty or
 * error state. Selecting a page releases every player, has ShortsVideoPlayerManager pick one for
 * the new video and attaches it to that page's view holder. Adapter callbacks open the full player
 * and store the next page in pendingItem, which onResume scrolls to. Lifecycle methods and the
 * isResumed and isLocked flags decide whether the visible player runs or pauses.
 */
package com.norsavan.android.app.ui.module.shorts

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.behavior.BehaviorUtils
import app.behavior2.BookBehavior
import app.book.shelf.BookShelfHelper
import app.event.BookKey
import app.toast.ToastManager
import analytics.BDBehaviorUtils
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.ClickUtils
import com.norsavan.android.app.common.util.StatusBarUtil2
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.component.behavior.ExportEventRecorder
import com.norsavan.android.app.data.bean.RecommendBookBean
import com.norsavan.android.app.data.bean.VideoModel
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.databinding.FragmentShortsBinding
import com.norsavan.android.app.ui.module.base.BaseFragment
import com.norsavan.android.app.ui.module.home.HomeActivity
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.shorts.adapter.ShortsAdapter
import com.norsavan.android.app.ui.module.shorts.view.ShortsVideoPlayerManager
import com.norsavan.android.app.ui.module.widget.RecyclerViewHelper
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates the Hilt_ShortsFragment base class that the binding and view model type
 * parameters pass through to.
 */
@AndroidEntryPoint
class ShortsFragment : Hilt_ShortsFragment<FragmentShortsBinding, ShortsViewModel>() {

    companion object {
        /**
         * Window for isClickTooFast: a bookshelf change arriving under 500 ms after the previous
         * one is dropped.
         */
        const val CLICK_DEBOUNCE_MS = 500

        @JvmStatic
        fun newInstance(): ShortsFragment = ShortsFragment()
    }

    /**
     * Inflated once on first access and reused; onDestroy also reads it, so it is created there if
     * nothing touched it before.
     */
    override val binding: FragmentShortsBinding
            by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FragmentShortsBinding.inflate(layoutInflater) }

    override val viewModel: ShortsViewModel by viewModels()

    /**
     * The list the adapter is built with; playCurrentVideo and openVideoPlayer index it by
     * playPosition, so that index must be inside it.
     */
    private val videoList = mutableListOf<VideoModel>()
    /**
     * Runs the posted pending-page scroll on the main thread; onDestroy clears it so no scroll
     * runs afterwards.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Null until initVp2 builds it; calls made through adapter?. before that do nothing.
     */
    private var adapter: ShortsAdapter? = null

    // --- State ---
    // No page is selected until the pager selects the first one, so that selection starts it.
    var currentPosition = RecyclerView.NO_POSITION
    /**
     * Index of the video whose player is selected; page selection sets it equal to
     * currentPosition.
     */
    var playPosition = 0
    /**
     * Whole seconds reported by the adapter, e.g. progress 12750 ms gives 12; sent to the full
     * player unless the preview ended.
     */
    private var playedSeconds = 0
    /**
     * Page to move to on the next resume, set to currentPosition + 1 before the full player opens,
     * e.g. page 3 gives 4; reset to 0 once the scroll runs.
     */
    var pendingItem = 0
    /**
     * True until the first onResume; while true, playCurrentVideo selects a player but does not
     * attach it.
     */
    private var isFirstShow = true
    private var isResumed = false
    /**
     * True whenever the adapter reports the preview is not playing; onResume then leaves it
     * paused.
     */
    private var isLocked = false
    /**
     * Time of the last bookshelf change seen by isClickTooFast, updated on every call.
     */
    private var lastClickTime = 0L

    private val mPlayerManager by lazy { ShortsVideoPlayerManager() }

    // --- Lifecycle ---

    override fun initView() {
        // Sets the reload listener on the retry text; onRecommendLoaded may replace it later.
        setupRetryButton()
        initVp2()
    }

    override fun initData() {
        Log.e("ShortsFragment", "initData")

        // Only shows the network error; the request below is still sent.
        if (!isConnectedToNetwork()) {
            binding.globalErrorBinding.apply {
                globalErrorLayout.setVisibility(View.VISIBLE)
                errorImage.setImageResource(R.drawable.ic_network_error_bg)
                errorText.text = getString(R.string.network_error_hint)
            }
        }

        // Each emission hides the loading view and rebuilds the pages from the new list.
        viewModel.recommendBook.observe(this) { recommendBookBean ->
            hideProgressBar()
            onRecommendLoaded(recommendBookBean)
        }
        // The loading view has its own timeout, which shows a loading-failed error if no result
        // hides it first.
        showProgressBar()
        viewModel.loadRecommendBook()
        // Keeps the shelf state of the loaded videos in sync with the bookshelf
        BookKey.bookShelfChanged.observe(this) { _ ->
            if (isClickTooFast()) return@observe

            // Runs only when the debounce passes; null entries are dropped and a null list counts
            // as empty.
            val bookList = BookDataSource.getInstance().getAllBooks().orEmpty().filterNotNull()
            if (bookList.isNotEmpty()) {
                // Keyed by dramaId, so with two videos sharing a dramaId only the later one is in
                // the map and gets the update.
                val bookMap = videoList.associateBy { it.dramaId }
                bookList.forEach { book ->
                    bookMap[book.bookId]?.isAddBookShelf = book.isAddBookShelf
                }
            } else {
                // An empty shelf clears the flag on every loaded video.
                videoList.forEach { it.isAddBookShelf = false }
            }

            // Only the visible page redraws its favourite state here.
            getCurrentViewHolder()?.binding?.baseItemView?.updateFavoriteState()
        }
    }

    private fun onRecommendLoaded(bean: RecommendBookBean) {
        // Any earlier error is hidden before the new result decides what to show.
        binding.globalErrorBinding.globalErrorLayout.setVisibility(View.GONE)
        val newList = bean.bookList
        // For a null or empty list the retry text switches to the discover tab, and that listener
        // stays in place for later errors too.
        if (newList.isNullOrEmpty()) {
            binding.globalErrorBinding.apply {
                globalErrorLayout.setVisibility(View.VISIBLE)
                errorImage.setImageResource(R.drawable.ic_empty_bg)
                errorText.text = getString(R.string.discover_no_content)
                retryText.setOnClickListener {
                    (requireActivity() as? HomeActivity)?.showDiscoverTab()
                }
            }
        } else {
            // The shelf is read once; each video looks up its own book, and a missing book or null
            // flag gives false.
            val allBooks = BookDataSource.getInstance().getAllBooks()
            adapter?.updateVideos(newList.map {
                VideoModel().apply {
                    this.dramaId = it.bookId
                    this.dramaSkuId = it.bookSkuId
                    this.cover = it.cover
                    this.title = it.title
                    this.isUnlimited = it.isUnlimited
                    this.addBookShelfCount = it.addBookShelfCount
                    this.chapterCount = it.chapterCount
                    this.languageCode = it.languageCode
                    this.isAddBookShelf =
                        allBooks?.firstOrNull { book -> book?.bookId == it.bookId }?.isAddBookShelf == true
                    this.chapterCover = it.chapterCover
                    this.languageCode = it.languageCode
                    this.playUrl = it.playUrl
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Starting from currentPosition -1, a pendingItem of 0 also passes, e.g. 4 > 3 after
        // returning from the full player.
        if (pendingItem > currentPosition) {
            scheduleScrollToPendingItem()
        }
        // Both flags are set before updatePlayback so it sees the fragment as resumed.
        isResumed = true
        isFirstShow = false
        refreshStatusBar()
        refreshNavigationBar()
        // A preview the user paused by a tap (isLocked) stays paused.
        if (isLocked) return
        updatePlayback(true)
    }

    /**
     * onPause and onStop both pause; a second pause is repeated.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
        updatePlayback(false)
    }

    override fun onStop() {
        super.onStop()
        isResumed = false
        updatePlayback(false)
    }

    override fun onDestroy() {
        // Drops a posted scroll before the views and players are torn down.
        mHandler.removeCallbacksAndMessages(null)
        binding.loadingView.hide()
        // Releases every managed player, not only the visible one.
        releaseCurrentPlayer()
        ExportEventRecorder.clearAttributionKeys()
        super.onDestroy()
    }

    // --- Setup ---

    private fun setupRetryButton() {
        binding.globalErrorBinding.retryText.setOnClickListener {
            // Taps the ClickUtils check rejects are ignored.
            if (!ClickUtils.isClickAllowed()) return@setOnClickListener
            showProgressBar()
            viewModel.loadRecommendBook()
        }
    }

    private fun initVp2() {
        val viewPager = binding.viewPager2

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Selecting the page already current does nothing, so its player is not restarted.
                if (currentPosition == position) return

                currentPosition = position
                // All managed players are released before playPosition moves and a player is
                // picked for the new page.
                releaseCurrentPlayer()
                playPosition = position

                playCurrentVideo()
                // The new page plays, so a pause the user made on the old page no longer holds.
                isLocked = false
            }
        })

        RecyclerViewHelper.tuneViewPagerChild(viewPager)

        // The adapter gets the same list object the fragment indexes.
        adapter = ShortsAdapter(videoList)
        viewPager.apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            adapter = this@ShortsFragment.adapter
            // The pages beside the current one are laid out too, so a page the pager is sent to
            // (scheduleScrollToPendingItem) is there when onPageSelected starts it.
            offscreenPageLimit = 1
        }

        adapter?.listener = object : ShortsAdapter.ShortsActionListener {
            override fun onLoadingStateChanged(isLoading: Boolean) {
            }

            override fun onPlayingStateChanged(isPlaying: Boolean) {
                // Drives isLocked: a pause on the visible preview keeps it paused through onResume
                // until another page is selected.
                isLocked = !isPlaying
            }

            override fun onProgressChanged(progress: Int) {
                // Adapter progress is in milliseconds; integer division drops the remainder.
                playedSeconds = progress / 1000
            }

            override fun onVideoLongPressed(bean: VideoModel) {
                // Long press opens the full player with isForceOpen set.
                pendingItem = currentPosition + 1
                openVideoPlayer(bean, currentPosition, isForceOpen = true)
            }

            override fun onPlayStarted(bean: VideoModel) {
            }

            override fun onPlayEnded(bean: VideoModel) {
                // An ended preview opens the full player from its start with from = 2.
                pendingItem = currentPosition + 1
                openVideoPlayer(bean, currentPosition, isEndedReason = true)
            }

            override fun onVideoSwiped(bean: VideoModel) {
                pendingItem = currentPosition + 1
                openVideoPlayer(bean, currentPosition)
            }

            override fun onVideoClicked(bean: VideoModel) {
                // The source rank is 1-based, so page 0 reports 1.
                BehaviorBookSource.refreshSourcesForBook(
                    bean.dramaId,
                    bean.dramaSkuId,
                    currentPosition + 1,
                    "shorts"
                )
                // Branches on the flag as it is when the callback arrives: true adds the book to
                // the shelf, false tracks a removal and removes it.
                if (bean.isAddBookShelf) {
                    ToastManager.showTextCentered(getString(R.string.added_successfully))
                    BookShelfHelper.addToShelf(
                        bean.dramaId,
                        bean.dramaSkuId,
                        bean.title,
                        0,
                        bean.chapterCount,
                        bean.addBookShelfCount,
                        isEnableMember = bean.isUnlimited,
                        cover = bean.cover,
                        triggerType = 0,
                        behaviorType = 0
                    )
                } else {
                    ToastManager.showTextCentered(getString(R.string.removed_successfully))
                    val data = BookBehavior().apply {
                        skuId = bean.dramaSkuId
                        secondaryActionType = 1
                        triggerType = 0
                        sceneType = 0
                    }
                    BDBehaviorUtils.trackContentInteraction(data)
                    BookShelfHelper.removeFromShelf(bean.dramaSkuId)
                }
            }
        }
    }

    // --- Video Playback ---

    private fun playCurrentVideo() {
        try {
            // An index outside videoList throws here and is caught below, so nothing plays.
            val bean = videoList[playPosition]
            val unplayedList = adapter?.sliceVideos(playPosition)
            // The manager gets the adapter's slice from playPosition before it picks the player
            // for this video.
            mPlayerManager.updatePlayers(unplayedList)
            val playerWrapper = mPlayerManager.selectPlayer(bean)
            // If the page is not laid out yet the player stays selected but unattached.
            val holder = getCurrentViewHolder() ?: return
            playerWrapper?.let { holder.binding.baseItemView.setVodPlayer(it) }
            // Attaching waits until the fragment is resumed and past its first show; otherwise
            // onResume attaches it through updatePlayback.
            if (!isFirstShow && isResumed) {
                holder.binding.baseItemView.updateFavoriteState()
                holder.binding.baseItemView.attachPlayer()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun updatePlayback(shouldPlay: Boolean) {
        // Without a laid-out current page nothing is paused or resumed.
        val holder = getCurrentViewHolder() ?: return
        if (shouldPlay && !isResumed) {
            holder.binding.baseItemView.pausePlayer()
            mPlayerManager.pauseAll()
        }
        if (shouldPlay) {
            holder.binding.baseItemView.attachPlayer()
        } else {
            holder.binding.baseItemView.pausePlayer()
            mPlayerManager.pauseAll()
        }
    }

    private fun releaseCurrentPlayer() {
        // The manager is released even when no current page is found.
        val holder = getCurrentViewHolder()
        if (holder != null) {
            holder.binding.baseItemView.detachPlayer()
        }
        mPlayerManager.releaseAll()
    }

    private fun getCurrentViewHolder(): ShortsAdapter.ShortsViewHolder? {
        // ViewPager2's first child is its internal RecyclerView; the holder is found through the
        // view at currentPosition.
        val rv = binding.viewPager2.getChildAt(0) as RecyclerView? ?: return null
        val itemView =
            RecyclerViewHelper.getViewAtPosition(rv, currentPosition) ?: return null
        return rv.getChildViewHolder(itemView) as ShortsAdapter.ShortsViewHolder
    }

    // --- Player Navigation ---

    fun openVideoPlayer(
        bean: VideoModel,
        position: Int,
        isEndedReason: Boolean = false,
        isForceOpen: Boolean = false
    ) {
        // The video comes from videoList[playPosition]; position is used only for the 1-based
        // source rank.
        val currentVideo = videoList[playPosition]
        BehaviorBookSource.refreshSourcesForBook(
            currentVideo.dramaId,
            currentVideo.dramaSkuId,
            position + 1,
            "shorts"
        )

        val behavior = BookBehavior().apply {
            skuId = currentVideo.dramaSkuId
        }
        BDBehaviorUtils.trackContentClick(behavior)
        BehaviorUtils.trackBookClick(behavior)

        // Ended previews start the player at 0 seconds with from = 2; others pass playedSeconds
        // with from = 1.
        if (isEndedReason) {
            VideoPlayer2Activity.start(
                currentVideo.dramaId,
                currentVideo.dramaSkuId,
                from = 2,
                0,
                isForceOpen = isForceOpen
            )
        } else {
            VideoPlayer2Activity.start(
                currentVideo.dramaId,
                currentVideo.dramaSkuId,
                from = 1,
                playedSeconds,
                isForceOpen = isForceOpen
            )
        }
    }

    // --- Utilities ---

    private fun scheduleScrollToPendingItem() {
        // Posted so the pager moves after onResume returns; pendingItem goes back to 0 right
        // after.
        mHandler.post {
            binding.viewPager2.setCurrentItem(pendingItem)
            pendingItem = 0
        }
    }

    fun showProgressBar() {
        try {
            binding.loadingView.setVisibility(View.VISIBLE);
            // If the timeout fires first, the loading view is hidden and the loading-failed error
            // appears.
            binding.loadingView.showWithTimeout {
                binding.loadingView.setVisibility(View.GONE);
                binding.globalErrorBinding.apply {
                    globalErrorLayout.setVisibility(View.VISIBLE)
                    errorImage.setImageResource(R.drawable.ic_empty_bg)
                    errorText.text = getString(R.string.loading_failed_please_retry)
                }
            };
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    private fun hideProgressBar() {
        binding.loadingView.hide()
    }

    private fun isClickTooFast(): Boolean {
        val currentTime = System.currentTimeMillis()
        // The time is stored even when the call is rejected, so events every 300 ms are all
        // dropped after the first.
        val isTooFast = currentTime - lastClickTime < CLICK_DEBOUNCE_MS
        lastClickTime = currentTime
        return isTooFast
    }

    /** The video page is dark, so the status bar keeps light icons over it. */
    private fun refreshStatusBar() {
        StatusBarUtil2.clearDarkStatusIcon(requireActivity())
    }

    /** Same navigation bar colour as the home screen sets, restored when this page shows again. */
    private fun refreshNavigationBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.color_E5111111).init()
    }
}
