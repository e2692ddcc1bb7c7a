/*
 * Switches playback to a picked chapter: pauses, preloads covers from its index, scrolls the pager
 * there, zeroes saved progress unless the zero-based pick equals the one-based current chapter
 * (index 2 matches chapter 3), then hands old and new page to the page-change delegate.
 */
package com.norsavan.android.app.ui.module.player

import com.norsavan.android.app.ui.module.player.viewmodel.CoverLoader
import app.drama.PageClick

class ChapterSwitchAction(private val activity: VideoPlayer2Activity, private val chapter: PageClick) {
    fun run() {
        activity.videoManager.setPaused(true)
        CoverLoader.preloadChapterCovers(activity.videoManager.bookSkuId, activity.videoManager.chaptersByNumber, chapter.index)

        activity.binding.videoShortView?.scrollToIndex(chapter.index)
        // Reset the saved progress when switching to another chapter
        if (chapter.index + 1 != activity.videoManager.currentChapterNum) {
            activity.videoManager.updateProgress(0)
        }

        activity.pageChangeDelegate(activity.getCurrentPage(), chapter.index)
    }
}
