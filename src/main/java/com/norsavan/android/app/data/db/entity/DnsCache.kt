/*
 * Caches resolved addresses by hostname in Room. Hostname is the primary key, so the table holds
 * at most one row per host, with all its addresses packed into the single ipAddresses string.
 */
package com.norsavan.android.app.data.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

@Keep
@Entity(tableName = "dnsCache", primaryKeys = ["hostname"])
class DnsCache {

    @ColumnInfo(name = "hostname")
    var hostname:String = ""

    @ColumnInfo(name = "ipAddresses")
    var ipAddresses:String = ""

    @ColumnInfo(name = "timestamp")
    var timestamp:Long = 0

    @ColumnInfo(name = "flag")
    var flag:Int = 0

}
