/*
 * Stores one logged HTTP request per row of the Room table httpLog. Each row has the URL, method,
 * body, request id, start and end times, response code and error text. It also holds the network
 * type, bundle id, user, cid and version the request ran under. requestKey and realTime are marked
 * Ignore and exist only in memory, so a row read back has both at 0.
 */
package com.norsavan.android.app.data.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "httpLog")
class HttpLogInfo {

    /**
     * When left at 0 on insert, Room generates the id, so each logged request becomes a new row.
     */
    @PrimaryKey(autoGenerate = true)
    var _id:Long = 0

    /**
     * //请求的url
     */
    @ColumnInfo(name = "url")
    var url:String? = null

    /**
     * //请求的method
     */
    @ColumnInfo(name = "httpMethod")
    var httpMethod:String? = null

    /**
     * //请求的body
     */
    @ColumnInfo(name = "requestBody")
    var requestBody:String? = null

    /**
     * //请求的id
     */
    @ColumnInfo(name = "requestId")
    var requestId:String? = null

    /**
     * Not persisted; only meaningful while this object is still in memory.
     */
    @Ignore
    var requestKey:Int = 0

    /**
     * //请求的起始时间
     */
    @ColumnInfo(name = "startTime")
    var startTime:Long = 0

    /**
     * //请求的终止时间
     */
    @ColumnInfo(name = "endTime")
    var endTime:Long = 0

    /**
     * //请求耗时
     */
    @Ignore
    var realTime:Long = 0

    /**
     * //http响应编码
     */
    @ColumnInfo(name = "httpCode")
    var httpCode:Int = 0

    /**
     * //错误信息
     */
    @ColumnInfo(name = "errorMsg")
    var errorMsg:String? = null

    /**
     * //当前的networkType
     */
    @ColumnInfo(name = "networkType")
    var networkType:String? = null

    /**
     * //当前bundleId
     */
    @ColumnInfo(name = "bundleId")
    var bundleId:String? = null

    /**
     *当前的用户
     */
    @ColumnInfo(name = "userId")
    var userId:String? = null

    /**
     * //当前的cid
     */
    @ColumnInfo(name = "cId")
    var cId:String? = null

    /**
     * //版本号
     */
    @ColumnInfo(name = "version")
    var version:String? = null

    /**
     * //请求详细耗时
     */
    @ColumnInfo(name = "detailTime")
    var detailTime:String? = null

}
