/*
 * Room row holding an auto-unlock setting for one user and book SKU; the composite key allows one
 * row per pair, and lockSwitch starts true on new instances.
 */
package com.norsavan.android.app.data.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

@Keep
@Entity(tableName = "autoUnlock", primaryKeys = ["userId", "bookSkuId"])
class AutoUnlock {

    @ColumnInfo(name = "flag")
    var flag = 0

    @ColumnInfo(name = "updateTime")
    var updateTime: Long = 0

    @ColumnInfo(name = "userId")
    var userId = ""

    @ColumnInfo(name = "bookSkuId")
    var bookSkuId = ""

    @ColumnInfo(name = "lockSwitch")
    var lockSwitch: Boolean = true
}
