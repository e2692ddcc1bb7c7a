/*
 * Reads HTTP log rows once or as a Flow that re-emits on table changes, and deletes a batch by
 * _id, returning how many rows were removed.
 */
package com.norsavan.android.app.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.norsavan.android.app.data.db.entity.HttpLogInfo
import kotlinx.coroutines.flow.Flow

@Dao
abstract class HttpLogDao : BaseDao<HttpLogInfo?>() {

    @Query("SELECT * FROM httpLog")
    abstract fun getAll(): MutableList<HttpLogInfo?>?

    @Query("SELECT * FROM httpLog")
    abstract fun observeAll(): Flow<List<HttpLogInfo>>

    @Query("DELETE FROM httpLog where _id in (:ids)")
    abstract fun deleteByIds(ids: List<Long>): Int
}
