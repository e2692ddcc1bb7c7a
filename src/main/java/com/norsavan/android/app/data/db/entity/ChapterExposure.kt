/*
 * Records one chapter exposure event as a row in the Room table chapterExposure, with the book
 * ids, chapter number, chapter price, time and flag.
 */
package com.norsavan.android.app.data.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "chapterExposure")
class ChapterExposure {

    /**
     * When left at 0 on insert, Room assigns the next row id, so repeated exposures of the same
     * chapter each get their own row.
     */
    @PrimaryKey(autoGenerate = true)
    var _id: Long = 0

    /**
     * 书编号
     */
    @ColumnInfo(name = "bookId")
    var bookId: String = ""

    @ColumnInfo(name = "bookSkuId")
    var bookSkuId: String = ""

    @ColumnInfo(name = "chapterNum")
    var chapterNum: Int = 0

    @ColumnInfo(name = "chapterPrice")
    var chapterPrice: Double = 0.0

    @ColumnInfo(name = "time")
    var time: Long = 0

    @ColumnInfo(name = "flag")
    var flag: Int = 0

    override fun toString(): String {
        return "ChapterExposure(_id=$_id, bookId='$bookId', bookSkuId='$bookSkuId', chapterNum=$chapterNum, chapterPrice=$chapterPrice, time=$time, flag=$flag)"
    }
}
