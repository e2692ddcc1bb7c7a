/*
 * Stores reading-split rows stamped with the current user, deletes that user's old rows, and sums
 * their reading time.
 */
package com.norsavan.android.app.data.db.repository

import com.norsavan.android.app.common.util.CommonUtils
import com.norsavan.android.app.data.db.AppDatabase
import com.norsavan.android.app.data.db.dao.ReadingSplitDao
import com.norsavan.android.app.data.db.entity.ReadingSplitEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.LazyThreadSafetyMode

@Singleton
class ReadingSplitDataSource @Inject constructor(private val dao: ReadingSplitDao) :
    BaseDataSource() {

    companion object {
        @get:JvmName("instanceValue")
        val instance: ReadingSplitDataSource by lazy(LazyThreadSafetyMode.NONE) {
            ReadingSplitDataSource(AppDatabase.getDatabase().getReadingSplitDao())
        }

        @JvmStatic
        fun getInstance(): ReadingSplitDataSource = instance
    }


    fun saveSplit(entity: ReadingSplitEntity?) {
        entity?.apply {
            // The qualified call takes the user id from this data source, not from the entity, and
            // it is read fresh on each save. A null entity saves nothing.
            userId = this@ReadingSplitDataSource.getUserId()
            dao.upsertAndGetId(this)
        }
    }

    // Removes this user's entries older than seven days
    fun deleteExpired() {
        // The cutoff is 604,800,000 ms before now, which still fits in an Int.
        dao.deleteBeforeTime(getUserId(), CommonUtils.getCurrentTimeMillis() - 24 * 60 * 60 * 1000 * 7)
    }

    fun getCount(): Int {
        // The result is the DAO's total reading time for the current user, not a row count.
        return dao.getTotalReadingTime(getUserId())
    }

}
