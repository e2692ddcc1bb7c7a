/*
 * Describes one chapter of a book, both as a row of the Room table chapter and as a Gson-parsed
 * JSON object. It holds access flags, download and local file locations, offsets, encryption data
 * and purchase state. Chapter number, chapter type, user and book SKU together identify a row, so
 * the same chapter is stored once per user and per type. Fields marked Ignore live only in memory
 * and are back at their defaults whenever a row is read.
 */
package com.norsavan.android.app.data.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.google.gson.annotations.SerializedName

@Keep
@Entity(
    tableName = "chapter",
    primaryKeys = ["chapterNumber", "chapterType", "userID", "bookSkuId"]
)
class Chapter {

    /**
     * 书编号字符串
     */
    val bookStringId: String
        get() = "${bookSkuId ?: 0}"

    /**
     * 章节编号字符串
     */
    val chapterStringId: String
        get() = "${id ?: 0}"

    /**
     * Not part of the primary key, so two rows with the same id can coexist if their number, type,
     * user or book differ.
     */
    @ColumnInfo(name = "id")
    var id: String = ""

    @ColumnInfo(name = "userID")
    var userId: String = ""

    /**
     * 书编号
     */
    @ColumnInfo(name = "bookSkuId")
    var bookSkuId: String = ""

    /**
     * 是否免费
     */
    @ColumnInfo(name = "isFree")
    var isFree: Boolean = true

    /**
     * 是否已解锁
     */
    @ColumnInfo(name = "isUnlock")
    var isUnlock: Boolean = false

    /**
     * 章节名
     */
    @ColumnInfo(name = "title")
    var title: String? = null

    /**
     * 章节编号
     */
    @SerializedName(value = "order")
    @ColumnInfo(name = "chapterNumber")
    var chapterNumber: Int = 0

    /**
     * 当前章节内容的下载链接
     */
    @SerializedName(value = "chapterUrl")
    @ColumnInfo(name = "chapterDownloadUrl")
    var chapterDownloadUrl: String? = null

    /**
     * 当前章节的本地存储文件路径
     */
    @ColumnInfo(name = "chapterPath")
    var chapterPath: String? = null

    /**
     * JvmField exposes beginOffset and endOffset to Java callers as plain public fields, with no
     * getter or setter.
     */
    @ColumnInfo(name = "beginOffset")
    @JvmField
    var beginOffset: Long? = null

    @ColumnInfo(name = "endOffset")
    @JvmField
    var endOffset: Long? = null


    /**
     * 当前页面的开始页第一分片
     */
    @ColumnInfo(name = "beginPartId")
    var beginPartId: String? = null

    /**
     * 当前页面的末页第一分片
     */
    @ColumnInfo(name = "endPartId")
    var endPartId: String? = null

    /**
     * 章节类型
     */
    @ColumnInfo(name = "chapterType", defaultValue = "0")
    var chapterType: Int = 0

    /**
     * 是否高亮
     */
    @ColumnInfo(name = "isHighLight")
    var isHighLight: Boolean = false

    @Ignore
    var tempData: Boolean = false

    @Ignore
    var cover: String? = null//封面

    @ColumnInfo(name = "preContent")
    var preContent: String = ""//前置内容

    @ColumnInfo(name = "secret")
    var secret: String = ""//密钥

    @ColumnInfo(name = "isEncrypt")
    var isEncrypt: Boolean = true//文件是否加密

    @ColumnInfo(name = "isPreload")
    var isPreload: Boolean = true//是否尝试预加载

    @ColumnInfo(name = "updateTime")
    var updateTime: Long = 0

    /**
     * Kept only in memory, unlike the stored isPurchased further down.
     */
    @Ignore
    var isPurchase: Boolean = false

    @Ignore
    var playUrl: String? = null//播放链接

    @Ignore
    var seconds: Float = 0f//播放进度

    @Ignore
    var purchasedKind: Int = 0// 已购类型

    @ColumnInfo(name = "isPurchased")
    var isPurchased: Boolean = false// 是否已购

    @ColumnInfo(name = "flag", defaultValue = "0")
    var flag: Int = 0

    /**
     * Lists the key, storage, offset and part fields but leaves out isFree, isUnlock, isPurchased,
     * secret and preContent.
     */
    override fun toString(): String {
        return "Chapter(chapterId=$id, userId=$userId, bookSkuId=$bookSkuId, chapterName=$title, chapterNumber=$chapterNumber, chapterDownloadUrl=$chapterDownloadUrl, chapterPath=$chapterPath, beginOffset=$beginOffset, endOffset=$endOffset, beginPartId=$beginPartId, endPartId=$endPartId, chapterType=$chapterType, isPreload=$isPreload, flag=$flag)"
    }

    /**
     * 当前章节是否可预览
     * true 可阅读
     * false 不可阅读
     */
    fun canView(): Boolean {
        // Only isFree and isUnlock count: with both false the result is false, even when
        // isPurchased is true.
        return isFree || isUnlock
    }

    /**
     * Gives title, or an empty string when title is null.
     */
    val chapterNameNotNull: String
        get() = title ?: ""
}
