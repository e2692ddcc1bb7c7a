/*
 * Reads auto-unlock rows for one user and book SKU, either once or as a Flow that re-emits
 * whenever the autoUnlock table changes; inserts and updates come from BaseDao.
 */
package com.norsavan.android.app.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.norsavan.android.app.data.db.entity.AutoUnlock
import kotlinx.coroutines.flow.Flow

@Dao
abstract class AutoUnlockDao : BaseDao<AutoUnlock>() {
    @Query("SELECT * FROM autoUnlock where userId = :userId and bookSkuId = :bookSkuId")
    abstract fun findByUserAndSku(userId: String?, bookSkuId: String?): AutoUnlock?

    @Query("SELECT * FROM autoUnlock where userId = :userId and bookSkuId = :bookSkuId")
    abstract fun observeByUserAndSku(userId: String?, bookSkuId: String?): Flow<AutoUnlock?>
}
