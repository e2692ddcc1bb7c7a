/*
 * Serves as the function called with each PageClick, dispatching on its numeric type to actions on
 * the hosting VideoPlayer2Activity: shelf toggling, dialogs, pausing and resuming with the
 * split-time manager, scrolling to the next chapter, loading indicators, cover loading, control
 * visibility, unlocking and ad loading. Branches read or change state held by the activity's video
 * manager, binding, handler and fields, so the handler keeps nothing beyond the sku id and
 * activity it is given. Types not listed, such as 13 and 29, reach the empty else branch and do
 * nothing.
 */
package com.norsavan.android.app.ui.module.player

import stack.ActivityStack
import app.behavior.BehaviorUtils as AdBehaviorUtils
import android.view.View
import analytics.BDBehaviorUtils
import app.behavior2.BookBehavior
import app.behavior2.ChapterAdBehavior
import app.book.shelf.BookShelfHelper
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.ActivityUtils
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import com.norsavan.android.app.ui.module.player.viewmodel.PlayerVideoViewModel
import com.norsavan.android.app.ui.module.player.work.UnlockParams
import com.norsavan.android.app.ui.module.taskcenter.TaskCenterActivity
import app.drama.PageClick
import app.toast.ToastManager

class DramaPageClickHandler(private val dramaSkuId: String, private val activity: VideoPlayer2Activity) : (PageClick) -> Unit {
    override fun invoke(data: PageClick) {
        when (data.type) {
            1 -> {
                // Toggle the drama on the bookshelf
                val book = BookDataSource.getInstance().getBookDetail(dramaSkuId)
                // A missing book detail counts as not on the shelf, so a null lookup takes the add
                // branch.
                if (book != null && book.isAddBookShelf) {
                    ToastManager.showTextCentered(activity.getString(R.string.removed_successfully))
                    // Tracking and removal both key on the video manager's bookSkuId, while the
                    // lookup above used the constructor's dramaSkuId.
                    BDBehaviorUtils.trackContentInteraction(
                        BookBehavior().apply {
                            this.skuId = activity.videoManager.bookSkuId
                            this.actionType = 1
                            this.triggerType = 0
                            this.sceneType = 1
                        }
                    )
                    BookShelfHelper.removeFromShelf(activity.videoManager.bookSkuId)
                } else {
                    with(activity.binding.successAnimation) {
                        visibility = View.VISIBLE
                        // The listener is attached before playAnimation, so it is registered for
                        // the end of this run.
                        addAnimatorListener(LottieEndListener(this))
                        playAnimation()
                    }
                    ToastManager.showTextCentered(activity.getString(R.string.added_successfully))
                    BookShelfHelper.addToShelf(activity.videoManager.bookId, activity.videoManager.bookSkuId, "", 0, behaviorType = 1)
                }
                // Every shelf toggle rearms the delayed hide of the bars, whichever branch ran.
                activity.restartHideTimer(false)
            }
            2 -> {
                activity.showSelectDramaDialog()
            }
            3 -> {
                ReaderBehaviorManager.getInstance().linkCurrentBookPageClick("阅读器-任务")
                // This local shadows the constructor property, which is why the launch below must
                // use this.activity.
                val activity = ActivityStack.getInstance().currentActivity
                if (activity != null && ActivityUtils.isAlive(activity)) {
                    // The stack's current activity is finished only if it is still alive; it may
                    // be the player itself when that is on top.
                    activity.finish()
                }

                TaskCenterActivity.start(this.activity, "", "播放器")
            }
            4 -> {
                setPlayMode(1)
            }
            5 -> {
                // Types 5 to 8 pair up: 5 and 7 resume and restart the reading timer, 6 and 8
                // pause, stop it and hide the loader.
                activity.videoManager.setPaused(false)
                activity.splitTimeManager.setStatus(true)
                // Types 5 and 6 report the control event with true; type 8 reports false.
                activity.reportControlEvent(true)
                activity.switchControlState(false)
            }
            6 -> {
                activity.videoManager.setPaused(true)
                activity.splitTimeManager.setStatus(false)
                activity.reportControlEvent(true)
                activity.switchControlState(true)
                activity.hideLoading()
            }
            7 -> {
                activity.videoManager.setPaused(false)
                activity.splitTimeManager.setStatus(true)
            }
            8 -> {
                activity.videoManager.setPaused(true)
                activity.splitTimeManager.setStatus(false)
                // Unlike type 6, type 8 also sets activity state 7 before updating the controls.
                activity.state = 7
                activity.reportControlEvent(false)
                activity.switchControlState(true)
                activity.hideLoading()
            }
            9 -> {
                // The last click posted to the layer manager decides whether the end is reached;
                // with none posted, the branch scrolls onward.
                val pageClick = activity.videoLayerManager.pageClickLive.value
                // getVideoCount() - 1 is the last zero-based page, so with 10 videos a stored
                // index of 9 means the last chapter.
                if (pageClick != null && activity.getVideoCount() - 1 == pageClick.index) {
                    // Last chapter reached: the chapter-end dialog offers what to watch next
                    activity.videoManager.updateProgress(0)
                    // Progress is reset first, so the drama starts from its beginning next time.
                    // With no sources, playback stops instead of showing the dialog.
                    if (activity.playSources.isNotEmpty()) {
                        activity.showChapterEndDialog()
                    } else {
                        activity.pausePlayback()
                    }
                } else {
                    val index = activity.getCurrentPage()
                    val offset = data.amount
                    // The target is the current page plus one, with the click's amount passed
                    // through as the offset.
                    activity.binding.videoShortView.scrollTo(index + 1, offset)
                }
            }
            10 -> {
                setPlayMode(0)
            }
            11 -> {
                // Types 11 and 12 call the same timer restart with true and false; 12 matches the
                // call made after a shelf toggle.
                activity.restartHideTimer(true)
            }
            12 -> {
                activity.restartHideTimer(false)
            }
            14 -> {
                activity.loadVideoList()
            }
            15 -> {
                // Shows the loader after 300 ms, keeps it at least 300 ms once shown, not
                // cancelable, undimmed and letting touches through.
                activity.showLoading(delayMs = 300L, cancelable = false, dimBackground = false, minShowMs = 300L, blockTouch = false)
            }
            16 -> {
                activity.hideLoading()
            }
            17 -> {
                // text carries the play token and extra whether the start chapter is not viewable,
                // as PlaySourceCollector fills them for type 17.
                activity.loadCoverImage(data.text, data.extra)
            }
            18 -> {
                activity.refreshControlsVisibility(false)
            }
            19 -> {
                activity.hideLoading()
                // Loading is dismissed first; the cover is dropped at once only when the chapter
                // now shown (page index plus one) is not viewable.
                if (!activity.videoManager.isChapterViewable(activity.getCurrentPage() + 1)) {
                    activity.refreshControlsVisibility(true)
                }
            }
            20 -> {
                // Swiping is enabled again before the view model handles the recharge result under
                // its request code.
                activity.binding.videoShortView.setUserInputEnabled(true)
                activity.viewModel.onRechargeResult(PlayerVideoViewModel.RECHARGE_REQUEST_CODE)
            }
            21 -> {
                activity.refreshControlsVisibility(true)
            }
            22 -> {
                // Types 22 and 23 both pass data.number to the delayed loader calls.
                activity.showDelayLoading(data.number)
            }
            23 -> {
                activity.hideDelayLoading(data.number)
            }
            24 -> {
                // A click for any page other than the one shown is ignored; the value is converted
                // with toInt().
                if (activity.getCurrentPage() == data.number) {
                    activity.resumeOffset = data.value.toInt()
                }
            }
            25 -> {
                activity.videoManager.updateProgress(0)
            }
            26 -> {
                // Restart the 3-second delayed task
                activity.mainHandler.removeCallbacks(activity.hideControlsRunnable)
                activity.handleFullScreen(false)
                // Removing the pending hide first leaves one queued; otherwise an earlier post
                // could hide the controls before the fresh 3000 ms end.
                activity.mainHandler.postDelayed(activity.hideControlsRunnable, 3000L)
            }
            27 -> {
                activity.reportControlEvent(false)
                // The control state follows whether the player is paused.
                activity.switchControlState(activity.videoManager.isPaused())
            }
            28 -> {
                // Type 28 sets state 6, where type 8 sets 7.
                activity.state = 6
            }
            30 -> {
                // Runs only when the VideoManager singleton holds an ad unlock: the click is
                // tracked under a string of the literal $0/ plus its aucn, with its si and sn,
                // then the ad is loaded and shown.
                VideoManager.instance.advertUnlock?.let {
                    AdBehaviorUtils.trackChapterAdClick(ChapterAdBehavior("\$0/" + it.aucn, it.si, it.sn))
                    activity.advertManager.loadAndShowAd()
                }
            }
            else -> {}
        }
    }

    /** Unlocks the chapter now playing; lock type 1 when the user asked for it, 0 for the automatic unlock. */
    private fun setPlayMode(lockType: Int) {
        // Type 4 passes lock type 1 and type 10 passes 0; book, sku and current chapter number all
        // come from the video manager at click time.
        activity.viewModel.dramaPurchase(UnlockParams().apply {
            bookId = activity.videoManager.bookId
            bookSkuId = activity.videoManager.bookSkuId
            chapterNumber = activity.videoManager.currentChapterNum
            this.lockType = lockType
        })
    }
}
