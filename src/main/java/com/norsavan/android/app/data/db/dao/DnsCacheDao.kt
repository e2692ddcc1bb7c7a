/*
 * Holds DnsCache rows looked up by hostname: read all, read one, or clear the table; writes come
 * from BaseDao.
 */
package com.norsavan.android.app.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.norsavan.android.app.data.db.entity.DnsCache

@Dao
abstract class DnsCacheDao : BaseDao<DnsCache>() {
    @Query("SELECT * FROM DNSCACHE")
    abstract fun getAllEntries(): List<DnsCache?>?

    @Query("Delete FROM DNSCACHE")
    abstract fun clearCache()

    @Query("SELECT * FROM DNSCACHE WHERE hostname = :hostname")
    abstract fun getByHostname(hostname: String): DnsCache?
}
