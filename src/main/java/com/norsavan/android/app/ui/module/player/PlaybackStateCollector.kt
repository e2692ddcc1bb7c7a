/*
 * Reacts to each playback state for a chapter. A loaded state swaps that chapter's placeholder
 * image in the short-video view for its video source, appends later sources when the view has not
 * reached them and preloads covers; an error there hides loading and prints the trace. A state
 * that is not loaded is treated as a possible pay point: when all the listed conditions hold it
 * pauses for a viewable chapter or opens the recharge page, and otherwise it only hides loading.
 */
package com.norsavan.android.app.ui.module.player

import stack.ActivityStack
import com.norsavan.android.app.common.util.ActivityUtils
import com.norsavan.android.app.ui.module.player.repo.ImgPlaySource
import com.norsavan.android.app.ui.module.player.viewmodel.CoverLoader
import com.norsavan.android.app.ui.module.web.H5PayActivity
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource
import app.drama.PlaybackState
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

class PlaybackStateCollector(private val activity: VideoPlayer2Activity) : FlowCollector<PlaybackState> {
    override suspend fun emit(state: PlaybackState) {
        if (state.loaded) {
            Logger2.p("VideoPlayer2Activity", "Video source chapter num: ${state.id}")
            // Replace the placeholder source of this chapter with its video source
            runCatching {
                // state.id is a one-based chapter number, so chapter 3 sits at index 2; only a
                // placeholder there is replaced, so a repeated state changes nothing.
                if (activity.binding.videoShortView.mAdapter.videoList[state.id - 1] is ImgPlaySource) {
                    // The last argument tells updateSource whether the replaced index is the page
                    // now shown.
                    activity.binding.videoShortView.updateSource(activity.videoManager.getVideoPlaySource(state.id), state.id - 1, activity.getCurrentPage() == state.id - 1)
                    if (!state.isCompleted()) {
                        // Sources are appended only when chapters remain after this one and the
                        // view holds no more than state.id items.
                        if ((activity.videoManager.chapters?.size ?: 0) > state.id) {
                            // Append the following sources, plus a placeholder when more chapters remain
                            if (activity.getVideoCount() <= state.id) {
                                val nextPlaySources = mutableListOf<TUIPlaySource>().apply {
                                    addAll(activity.videoManager.getPlaySources(state.id))
                                    // With 10 chapters, id 4 and 3 sources returned, 10 > 7, so
                                    // one placeholder is added for the rest.
                                    if ((activity.videoManager.chapters?.size ?: 0) > state.id + this.size) {
                                        add(activity.videoManager.getImgPlaySource(state.id))
                                    }
                                }
                                activity.binding.videoShortView.addSources(nextPlaySources, state.id)
                            }
                        }
                        CoverLoader.preloadChapterCovers(activity.videoManager.bookSkuId, activity.videoManager.chaptersByNumber, state.id)
                    }
                }
            }.exceptionOrNull()?.let {
                activity.hideLoading()
                it.printStackTrace()
            }
        } else {
            val topActivity = ActivityStack.getInstance().topActivity

            // The pay check runs only for the chapter shown at position 602, with the player on
            // top, portrait, swiping on (off while a pay page opens), and not on the last chapter.
            if ((activity.getCurrentPage() + 1) == state.id &&
                state.position == 602 && state.enabled &&
                topActivity !is H5PayActivity && topActivity is VideoPlayer2Activity && !ActivityUtils.isOrientationLandscape(topActivity) && activity.binding.videoShortView.canScroll() &&
                !activity.videoManager.isCurrentLastChapter()
            ) {
                // A viewable chapter only pauses and returns, skipping hideLoading.
                if (activity.videoManager.isChapterViewable(state.id)) {
                    activity.binding.videoShortView.pause()
                    return
                }
                // Otherwise the recharge page opens for this chapter, passing the state's
                // buffering flag.
                activity.openRechargePage(state.id, state.buffering)
            } else {
                activity.hideLoading()
            }
        }
    }
}
