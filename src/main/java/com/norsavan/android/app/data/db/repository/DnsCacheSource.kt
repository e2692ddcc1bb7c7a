/*
 * Keeps one IP-address string and timestamp per hostname. A save loads the existing row for the
 * host and updates it, or builds a new row, and then upserts it.
 */
package com.norsavan.android.app.data.db.repository

import com.norsavan.android.app.data.db.AppDatabase
import com.norsavan.android.app.data.db.dao.DnsCacheDao
import com.norsavan.android.app.data.db.entity.DnsCache
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.LazyThreadSafetyMode

@Singleton
class DnsCacheSource @Inject constructor(private val dao: DnsCacheDao) : BaseDataSource() {

    companion object {
        @get:JvmName("instanceValue")
        val instance: DnsCacheSource by lazy(LazyThreadSafetyMode.NONE) {
            DnsCacheSource(AppDatabase.getDatabase().getDnsCacheDao())
        }

        @JvmStatic
        fun getInstance(): DnsCacheSource = instance
    }

    fun saveIpAddresses(hostName: String, ipAddresses: String, timestamp: Long) {
        val dnsCache = (findByHostName(hostName)
            ?.apply {
                // The "this." prefix is needed because the parameters share the property names.
                this.ipAddresses = ipAddresses
                this.timestamp = timestamp
            }
            ?: DnsCache().apply {
                hostname = hostName
                this.ipAddresses = ipAddresses
                this.timestamp = timestamp
            })

        // If the row was loaded by hostname, it keeps its identity, so the upsert updates that row
        // and does not add a second one.
        dao.upsertAndGetId(dnsCache)
    }

    fun clearAll() = dao.clearCache()

    fun getAllCaches(): List<DnsCache?>? = dao.getAllEntries()

    fun findByHostName(hostName: String): DnsCache? = dao.getByHostname(hostName)
}
