/*
 * Room queries on the readingSplitTime table, all but deleteAll limited to one userId. They read
 * the newest split rows since a cut-off time, delete rows on either side of that time, and sum
 * reading time.
 */
package com.norsavan.android.app.data.db.dao

import androidx.room.Dao
import androidx.room.Query

import com.norsavan.android.app.data.db.entity.ReadingSplitEntity

@Dao
abstract class ReadingSplitDao : BaseDao<ReadingSplitEntity>() {
    /**
     * Returns rows at or after time, newest first, capped at maxCount. For example, maxCount 3
     * returns only the three latest matching splits.
     */
    @Query("SELECT * FROM readingSplitTime WHERE userId = :userId AND updateTime >= :time  ORDER BY updateTime DESC LIMIT :maxCount")
    abstract fun getRecentSplits(userId: String, maxCount: Int, time: Long): List<ReadingSplitEntity>

    @Query("DELETE FROM readingSplitTime WHERE userId = :userId  AND updateTime >= :time")
    abstract fun deleteFromTime(userId: String, time: Long)

    /**
     * This and deleteFromTime share one boundary: a row whose updateTime equals time is removed by
     * deleteFromTime and kept by this query.
     */
    @Query("DELETE FROM readingSplitTime WHERE userId = :userId AND updateTime < :time")
    abstract fun deleteBeforeTime(userId: String, time: Long)

    /**
     * Sums all of the user's rows, whatever their updateTime.
     */
    @Query("SELECT SUM(readingTime) FROM readingSplitTime WHERE userId = :userId")
    abstract fun getTotalReadingTime(userId: String): Int

    /**
     * Clears the rows of every user.
     */
    @Query("DELETE FROM readingSplitTime")
    abstract fun deleteAll()
}
