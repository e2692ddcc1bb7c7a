/*
 * Stores chapter exposure records and reads either the newest one by time or all of them since a
 * start time. trimToRecent keeps only the 100 rows with the highest _id.
 */
package com.norsavan.android.app.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.norsavan.android.app.data.db.entity.ChapterExposure

@Dao
abstract class ChapterExposureDao : BaseDao<ChapterExposure>() {

    @Query("SELECT * FROM chapterExposure ORDER BY time DESC LIMIT 1")
    abstract fun getLatest(): ChapterExposure?

    @Query("SELECT * FROM chapterExposure WHERE time >= :startTime")
    abstract fun getSince(startTime: Long): List<ChapterExposure>?

    @Query("DELETE FROM chapterExposure WHERE _id NOT IN (SELECT _id FROM chapterExposure ORDER BY _id DESC LIMIT 100)")
    abstract fun trimToRecent()
}
