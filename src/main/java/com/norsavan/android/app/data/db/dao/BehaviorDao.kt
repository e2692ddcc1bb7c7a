/*
 * Reads and deletes behavior rows: all at once, up to a limit, or by _id. clearBehaviors and
 * deleteById return the number of rows removed, so 0 means nothing matched.
 */
package com.norsavan.android.app.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.norsavan.android.app.data.db.entity.Behavior

@Dao
abstract class BehaviorDao : BaseDao<Behavior>() {
    @Query("SELECT * FROM behavior")
    abstract fun getAllBehaviors(): List<Behavior>?

    @Query("SELECT * FROM behavior limit :limit")
    abstract fun getAllBehaviorsLimited(limit: Int): List<Behavior>?

    @Query("DELETE FROM behavior where _id = :id")
    abstract fun deleteById(id: Long): Int

    @Query("DELETE FROM behavior")
    abstract fun clearBehaviors(): Int
}
