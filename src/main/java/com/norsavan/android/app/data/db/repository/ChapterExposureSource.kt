/*
 * Records when the user is shown a chapter, decides whether a repeat of the latest chapter is
 * recorded, and counts records over the past 24 hours. Each record that is stored also sends
 * content-view, read and purchase-page tracking events, and it sends an ad-view event when the
 * chapter's price calls for an ad unlock. The object comes from injection or from a lazy companion
 * instance built on the shared database.
 */
package com.norsavan.android.app.data.db.repository

import analytics.BDBehaviorUtils
import app.behavior.BehaviorUtils
import app.behavior2.BookBehavior
import app.behavior2.ChapterAdBehavior
import com.norsavan.android.app.data.db.AppDatabase
import com.norsavan.android.app.data.db.dao.ChapterExposureDao
import com.norsavan.android.app.data.db.entity.ChapterExposure
import com.norsavan.android.app.ui.module.player.manager.VideoChapterPriceManager
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import logging.Logger2
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.LazyThreadSafetyMode

@Singleton
class ChapterExposureSource @Inject constructor(private val dao: ChapterExposureDao) : BaseDataSource() {
    companion object {
        const val TAG = "ChapterExposureSource"
        @get:JvmName("instanceValue")
        val instance: ChapterExposureSource by lazy(LazyThreadSafetyMode.NONE) {
            val dao = AppDatabase.getDatabase().getChapterExposureDao()
            ChapterExposureSource(dao)
        }

        @JvmStatic
        fun getInstance(): ChapterExposureSource = instance
    }

    fun hasReachedDailyLimit(maxPerDay: Int): Boolean {
        // The window is 86,400,000 ms. With maxPerDay 3 and two rows in the window the result is
        // false. A null list counts as 0, so maxPerDay 0 always gives true.
        val startTime = getCurrentTime() - (24 * 60 * 60 * 1000)
        return (dao.getSince(startTime)?.size ?: 0) >= maxPerDay
    }

    fun recordExposure(newExposure: ChapterExposure, allowSameChapter: Boolean): Boolean {
        val videoManager = VideoManager.instance
        // When the flag is false, the exposure is stored with no check against the latest one.
        if (allowSameChapter) {
            val latest = getLatestExposure()

            // Skip a repeated exposure of the latest chapter unless auto unlock is pending
            if (videoManager.autoUnlock || latest == null || latest.chapterNum != newExposure.chapterNum) {
                // The pending auto-unlock flag is used up here, so it lets only one repeat
                // through.
                videoManager.autoUnlock = false
                return insertExposure(newExposure)
            }
            return false
        }

        return insertExposure(newExposure)
    }

    private fun insertExposure(exposure: ChapterExposure): Boolean {
        Logger2.logWithTag(TAG, "Chapter exposure insert: $exposure")
        dao.insertIgnore(exposure)

        // Whether the chapter shows an ad unlock decides adChapter on every event and whether the
        // ad-view event is sent.
        val hasAdverts = VideoChapterPriceManager.getInstance().shouldShowAdvertUnlock(exposure.chapterPrice)
        val behavior = BookBehavior().apply { adChapter = hasAdverts }
        BDBehaviorUtils.trackContentView(behavior)
        BehaviorUtils.trackBookReadChapter(behavior)
        BDBehaviorUtils.trackPurchasePageExposure(behavior)
        BehaviorUtils.trackChapterPurchasePageExposure(behavior)

        if (hasAdverts) VideoManager.instance.advertUnlock?.let {
            BehaviorUtils.trackChapterAdView(ChapterAdBehavior("0/${it.aucn}", it.si, it.sn))
        }

        // Returns true whatever insertIgnore did with the row.
        return true
    }

    fun clearAll() = dao.trimToRecent()

    fun getLatestExposure(): ChapterExposure? = dao.getLatest()
}
