package com.norsavan.android.app.ui.module.player

import stack.ActivityStack
import app.behavior.BehaviorUtils as AdBehaviorUtils
import android.view.View
import app.behavior.BehaviorUtils
import app.behavior2.BookBehavior
import app.behavior2.ChapterAdBehavior
import app.book.shelf.BookShelfHelper
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.ActivityUtils
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import com.norsavan.android.app.ui.module.taskcenter.TaskCenterActivity
import app.drama.PageClick
import app.toast.ToastManager

/**
 * Routes each PageClick from the player page by its numeric type to an action on the activity;
 * unknown types are ignored.
 */
class DramaPageClickHandler(private val dramaSkuId: String, private val activity: VideoPlayer2Activity) : (PageClick) -> Unit {
    override fun invoke(data: PageClick) {
        when (data.type) {
            1 -> {
                // Toggle the drama on the bookshelf
                val book = BookDataSource.getInstance().getBookBySkuId(dramaSkuId)
                // A missing book counts as not shelved, so it takes the add branch.
                if (book != null && book.isAddBookShelf) {
                    ToastManager.showTextCentered(activity.getString(R.string.removed_successfully))
                    BehaviorUtils.trackContentInteraction(
                        BookBehavior().apply {
                            this.skuId = activity.videoManager.bookSkuId
                            this.actionType = 1
                            this.triggerType = 0
                            this.sceneType = 1
                        }
                    )
                    // Removal uses the player's current skuId, while the shelf check above used
                    // the skuId given to this handler.
                    BookShelfHelper.removeFromShelf(activity.videoManager.bookSkuId)
                } else {
                    with(activity.binding.successAnimation) {
                        visibility = View.VISIBLE
                        // LottieEndListener receives the animation view so it can act on it when
                        // playback ends.
                        addAnimatorListener(LottieEndListener(this))
                        playAnimation()
                    }
                    ToastManager.showTextCentered(activity.getString(R.string.added_successfully))
                    // Adds with an empty string and zero for the extra arguments, syncing and
                    // inserting at position 0.
                    BookShelfHelper.addToShelf(activity.videoManager.bookId, activity.videoManager.bookSkuId, "", 0, sync = true, position = 0, sourceType = 1)
                }
                // Every shelf toggle clears the refreshing flag, whichever branch ran.
                activity.refreshing = false
            }
            2 -> {
                activity.showUnlockDialog()
            }
            3 -> {
                ReaderBehaviorManager.getInstance().reportParameterClick("阅读器-任务")
                // This local shadows the handler's activity; the task center is started from
                // this.activity below, even if the current activity was just finished.
                val activity = ActivityStack.getInstance().currentActivity
                if (activity != null && ActivityUtils.isAlive(activity)) {
                    activity.finish()
                }

                TaskCenterActivity.start(this.activity, "", "播放器")
            }
            4 -> {
                activity.setPlayMode(1)
            }
            5 -> {
                // Types 5 to 8 pair up: 5 and 7 lock and show the loader, 6 and 8 unlock, hide it
                // and resume play.
                activity.videoManager.unlocked = false
                activity.loadingController.setActive(true)
                activity.menuVisible = true
                activity.playing = false
            }
            6 -> {
                activity.videoManager.unlocked = true
                activity.loadingController.setActive(false)
                activity.menuVisible = true
                activity.playing = true
                activity.hideLoading()
            }
            7 -> {
                activity.videoManager.unlocked = false
                activity.loadingController.setActive(true)
            }
            8 -> {
                activity.videoManager.unlocked = true
                activity.loadingController.setActive(false)
                activity.state = 7
                activity.menuVisible = false
                activity.playing = true
                activity.hideLoading()
            }
            9 -> {
                val vm = activity.viewModel.chapterState.value
                // A null chapter state never counts as last and falls through to scrolling.
                if (vm != null && activity.getChapterCount() - 1 == vm.index) {
                    // Last chapter reached: move on to the next drama
                    activity.resetPlayerPosition(0)
                    // Position is reset before the next drama loads, so playback starts from its
                    // beginning.
                    activity.loadNextDrama()

                    // With no sources after loading, playback stops instead of advancing.
                    if (activity.getPlaySources().isNotEmpty()) {
                        activity.playNextDrama()
                    } else {
                        activity.stopPlayback()
                    }
                } else {
                    val index = activity.getCurrentPage()
                    val offset = data.amount
                    // Scrolls one page past the current play position, using the click's amount as
                    // the offset.
                    activity.binding.videoShortView.scrollTo(index + 1, offset)
                }
            }
            10 -> {
                activity.setPlayMode(0)
            }
            11 -> {
                activity.refreshing = true
            }
            12 -> {
                activity.refreshing = false
            }
            14 -> {
                activity.onSubscribeClicked()
            }
            15 -> {
                activity.showLoading(cancelable = false, delayMillis = 300L)
            }
            16 -> {
                activity.hideLoading()
            }
            17 -> {
                activity.showErrorDialog(data.text, data.extra)
            }
            18 -> {
                activity.startStatistics()
            }
            19 -> {
                activity.hideLoading()
                // Loading is dismissed first; the next chapter (current number plus one) is played
                // only when it is not viewable.
                if (!activity.videoManager.isChapterViewable(activity.getCurrentChapterNumber() + 1)) {
                    activity.playNextChapter(true)
                }
            }
            20 -> {
                activity.binding.videoShortView.setUserInputEnabled(true)
                activity.navigator.navigateTo(101)
            }
            21 -> {
                activity.playNextChapter(true)
            }
            22 -> {
                activity.refreshChapter(data.number)
            }
            23 -> {
                activity.requestChapter(data.number)
            }
            24 -> {
                // A seek applies only when it targets the position now playing, so stale seeks for
                // other pages are dropped.
                if (activity.getCurrentPage() == data.number) {
                    activity.seekTo(data.value.toInt())
                }
            }
            25 -> {
                activity.videoManager.updateProgress(0)
            }
            26 -> {
                // Restart the 3-second delayed task
                activity.mainHandler.removeCallbacks(activity.hideControlsRunnable)
                activity.isMenuHidden = false
                activity.mainHandler.postDelayed(activity.hideControlsRunnable, 3000L)
            }
            27 -> {
                activity.menuVisible = false
                // Playback resumes only when the chapter is unlocked.
                activity.playing = activity.videoManager.unlocked
            }
            28 -> {
                activity.state = 6
            }
            30 -> {
                VideoManager.instance.advertUnlock?.let {
                    // The ad click is tracked and the dialog shown only when an ad unlock is
                    // present.
                    AdBehaviorUtils.trackChapterAdClick(ChapterAdBehavior("\$0/" + it.aucn, it.si, it.sn))
                    activity.dialogManager.show()
                }
            }
            else -> {}
        }
    }

}
