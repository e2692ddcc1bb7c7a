/*
 * Takes each emitted batch of play sources and loads it into the activity's short-video view.
 * While the activity is alive it hides loading, stores the book name and initial chapter and picks
 * a clamped play position. A view that already holds items is refilled only when the count differs
 * or some source's extInfo changed; an empty view gets a first load that fills playSources, posts
 * a type-17 page click, preloads covers and may open the episode dialog. Any exception is caught
 * and its stack trace printed, so one failing batch does not stop the collection.
 */
package com.norsavan.android.app.ui.module.player

import androidx.lifecycle.MutableLiveData
import com.norsavan.android.app.common.util.ActivityUtils
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.ui.module.player.repo.ImgPlaySource
import com.norsavan.android.app.ui.module.player.repo.VideoPlaySource
import com.norsavan.android.app.ui.module.player.view.wrapper.PlaySourceBatch
import com.norsavan.android.app.ui.module.player.viewmodel.CoverLoader
import app.drama.PageClick
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import kotlin.math.min

class PlaySourceCollector(private val activity: VideoPlayer2Activity) : FlowCollector<PlaySourceBatch> {
    override suspend fun emit(value: PlaySourceBatch) {
        runCatching {
            if (ActivityUtils.isAlive(activity)) {
                // The loading view belongs to the activity's loading manager.
                activity.hideLoading()
                // A book not found gives an empty name.
                val bookName = BookDataSource.getInstance().getBookById(activity.videoManager.bookId)?.bookName ?: ""
                activity.bookName = bookName
                activity.videoNumber = activity.videoManager.initialChapter

                val sources = value.sources
                // Clamps the play position to the last source; with 5 sources and position 7 this
                // gives 4. Before the first page settles it is the intent's episode.
                val position = min(sources.size - 1, activity.getPlayPosition()).coerceAtLeast(0)

                // The player already holds sources: refresh them
                if (activity.binding.videoShortView.getItemCount() > 0) {
                    Logger2.p("VideoPlayer2Activity", "Refresh new drama list.")
                    // When the view now shows a placeholder image and the new source at that
                    // position is a video, true is passed as the third argument of replaceVideos.
                    var oldIsDummyHead = activity.binding.videoShortView.getCurrentSource() is ImgPlaySource
                    var newIsHeadSource = sources[position] is VideoPlaySource

                    if (activity.binding.videoShortView.getItemCount() != sources.size) {
                        // With autoPlay on, a position on the last of several sources starts one
                        // earlier: 6 sources and position 5 give 4; a single source stays at 0.
                        val initialPosition = if (activity.videoManager.autoPlay && position == sources.size - 1 && position > 0) { position - 1 } else { position }
                        activity.binding.videoShortView.replaceVideos(sources.toMutableList(), initialPosition, newIsHeadSource && oldIsDummyHead)
                    } else {
                        // With equal counts, zip pairs old and new sources by index, and any
                        // differing extInfo replaces the list, starting at the current page
                        // clamped to the last source.
                        val diff = activity.playSources.zip(sources).any { it.first.extInfo != it.second.extInfo }
                        Logger2.p("VideoPlayer2Activity", "diff result: $diff")
                        if (diff) {
                            activity.binding.videoShortView.replaceVideos(sources.toMutableList(), min(sources.size - 1, activity.getCurrentPage()))
                        }
                    }
                } else {
                    // First load of the sources
                    activity.playSources.addAll(sources)
                    val pageClicks: MutableLiveData<PageClick> = activity.videoLayerManager.pageClickLive
                    // The click takes the shape DramaPageClickHandler's type 17 reads: text is the
                    // play token, empty when null, and extra is whether the initial chapter is not
                    // viewable.
                    val pageClick = PageClick(17)
                    pageClick.type = 17
                    val playToken = activity.videoManager.playToken
                    pageClick.text = playToken ?: ""
                    pageClick.extra = !activity.videoManager.isChapterViewable(activity.videoManager.initialChapter)
                    // MutableLiveData's value setter must run on the main thread, and it is set
                    // before replaceVideos so the cover request precedes the sources.
                    pageClicks.value = pageClick
                    activity.binding.videoShortView.replaceVideos(sources.toMutableList(), position)
                    CoverLoader.preloadChapterCovers(
                        activity.videoManager.bookSkuId,
                        activity.videoManager.chaptersByNumber,
                        activity.videoManager.initialChapter
                    )
                    // The episode dialog can open only on this first load, never on a refresh.
                    if (activity.showDramaDialog) {
                        activity.showSelectDramaDialog()
                    }
                }
            }
        }.exceptionOrNull()?.printStackTrace()
    }
}
