/*
 * A Room table row for one book that can also be handed between Android components as a
 * Parcelable. Only the six constructor fields are written to a parcel and compared in equals and
 * hashCode. Every property declared in the class body, such as reading progress, shelf state,
 * author, tags and sources, is stored in the table but comes back at its default after parceling.
 * Sorting puts books in descending order of latestOpenBookTime.
 */
package com.norsavan.android.app.data.db.entity

import marker.EntityMarker
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.TypeConverters
import converter.BookTypeConverter
import converter.BookTagsConverter
import tag.BookTag

/**
 * The key combines bookId with userId and sourceType, so one bookId can have several rows. Both of
 * those columns are body properties, which equals and getKey do not use.
 */
@Entity(tableName = "book", primaryKeys = ["bookId", "userId", "sourceType"])
@TypeConverters(BookTagsConverter::class, BookTypeConverter::class)
@EntityMarker
@Keep
data class Book(
    @ColumnInfo(name = "bookId") var bookId: String,
    @ColumnInfo(name = "bookSkuId") var bookSkuId: String,
    @ColumnInfo(name = "bookPath") var bookPath: String = "",
    @ColumnInfo(name = "bookSrcPath") var bookSrcPath: String? = null,
    @ColumnInfo(name = "bookName") var bookName: String = "",
    @ColumnInfo(name = "type") var type: Int = ONLINE_TEXT_BOOK, // book type, [ONLINE_TEXT_BOOK], [ONLINE_COMIC_BOOK], [LOCAL_BOOK]
) : Parcelable, Comparable<Book> {

    /**
     * Not a column, so it resets to false whenever the row is loaded. It is not parceled either.
     */
    @Ignore
    var isSelected: Boolean = false

    @ColumnInfo(name = "fileType")
    var fileType: Int = 0 // file format type, [FILE_TYPE_TXT], [FILE_TYPE_EPUB]

    @ColumnInfo(name = "charset")
    var charset: String? = null // text encoding format: like: UTF-8, GB2312, etc

    @ColumnInfo(name = "viewsCount")
    var viewsCount: Int = 0

    @ColumnInfo(name = "offsetForChapter")
    var offsetForChapter: Int = 0

    @ColumnInfo(name = "addShelfCount", defaultValue = "0")
    var addShelfCount: Int = 0

    @ColumnInfo(name = "chapterCount", defaultValue = "0")
    var chapterCount: Int = 0

    @ColumnInfo(name = "languageCode")
    var languageCode: String? = null

    @ColumnInfo(name = "latestSyncTime")
    var latestSyncTime: Long = 0

    @ColumnInfo(name = "isRecommend")
    var isRecommend: Boolean = false

    @ColumnInfo(name = "isFinished")
    var isFinished: Boolean = false

    @ColumnInfo(name = "isOpenedReader")
    var isOpenedReader: Boolean = false

    @ColumnInfo(name = "isAddBookShelf") // book is added shelf
    var isAddBookShelf: Boolean = false

    @ColumnInfo(name = "resourceType")
    var resourceType: Int = 0

    @ColumnInfo(name = "traceId")
    var traceId: String? = null

    /**
     * Part of the primary key. It defaults to SOURCE_TYPE_VIDEO (1) unless it is set before
     * insert.
     */
    @ColumnInfo(name = "sourceType")
    var sourceType: Int = SOURCE_TYPE_VIDEO

    /**
     * Kept as a string, so compareTo orders it character by character. That matches time order
     * only when every value has the same fixed-width format.
     */
    @ColumnInfo(name = "latestOpenBookTime")
    var latestOpenBookTime: String = ""

    @ColumnInfo(name = "addedTime")
    var addedTime: String = ""

    @ColumnInfo(name = "bookStatus")
    var bookStatus: Int = 1

    @ColumnInfo(name = "userId")
    var userId: String = ""

    @ColumnInfo(name = "tocRule")
    var tocRule: String = ""

    @ColumnInfo(name = "author")
    var author: String = ""

    @ColumnInfo(name = "authorAvatar")
    var authorAvatar: String = ""

    @ColumnInfo(name = "authorId")
    var authorId: String = ""

    @ColumnInfo(name = "tags")
    var tags: List<BookTag>? = emptyList()

    @ColumnInfo(name = "description")
    var description: String = ""

    @ColumnInfo(name = "publisher")
    var publisher: String = ""

    @ColumnInfo(name = "cover")
    var cover: String = ""

    @ColumnInfo(name = "isUploadServerSuccess")
    var isUploadServerSuccess: Boolean = true

    @ColumnInfo(name = "chapterNumber")
    var chapterNumber: Int = 1

    @ColumnInfo(name = "chapterId")
    var chapterId: String = ""

    @ColumnInfo(name = "chapterTitle")
    var chapterTitle: String = ""

    /**
     * The Kotlin default and the column default are both -1, so new objects and rows filled in by
     * the schema agree.
     */
    @ColumnInfo(name = "payType", defaultValue = "-1")
    var payType: Int = -1

    @ColumnInfo(name = "bookSources")
    var bookSources: List<String>? = emptyList()

    @ColumnInfo(name = "appVersion", defaultValue = "")
    var appVersion: String = ""

    @ColumnInfo(name = "isUnlimited", defaultValue = "1")
    var isUnlimited: Boolean = true

    companion object {

        // Book type...
        const val ONLINE_TEXT_BOOK = 0
        /**
         * The type codes are not consecutive: text is 0, local is 2 and comic is 3.
         */
        const val ONLINE_COMIC_BOOK = 3
        const val LOCAL_BOOK = 2

        // FileType ...
        const val FILE_TYPE_TXT = 1
        const val FILE_TYPE_EPUB = 2

        // sourceType
        const val SOURCE_TYPE_VIDEO = 1

        // Operation Type, default: 0; 1, recommendation
        const val OPERATION_TYPE_DEFAULT = 0
        const val OPERATION_TYPE_RECOMMEND = 1

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Book> = BookCreator()
    }

    /**
     * The fourth argument fills bookSrcPath, so it becomes an empty string rather than null.
     * bookName and type keep their defaults.
     */
    constructor() : this("", "", "", "")

    /**
     * Joins id and sku with an underscore, so "42" and "7" give "42_7". It ignores userId and
     * sourceType, so rows that differ only in those share a key.
     */
    fun getKey(): String {
        return "${bookId}_${bookSkuId}"
    }

    /**
     * The operands are swapped to get descending order. If this has "b" and other has "a", the
     * result is negative, so the larger string sorts first.
     */
    override fun compareTo(other: Book): Int {
        return other.latestOpenBookTime.compareTo(this.latestOpenBookTime)
    }

    /**
     * Returns true for an empty list or an empty first entry. A null list gives false, because
     * each side only matches an explicit true.
     */
    fun isEmptyBookSource(): Boolean {
        return try {
            (bookSources?.isEmpty() == true) or (bookSources?.getOrNull(0)?.isEmpty() == true)
        } catch (e: Throwable) {
            e.printStackTrace()
            // Any exception is treated as "not empty".
            false
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the constructor fields. createFromParcel must read them back in this exact order
     * and with the same types.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(bookId)
            writeString(bookSkuId)
            writeString(bookPath)
            writeString(bookSrcPath)
            writeString(bookName)
            writeInt(type)
        }
    }

    /**
     * Compares only the constructor fields, so two rows with different userId or sourceType can be
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Book) return false

        if (bookId != other.bookId) return false
        if (bookSkuId != other.bookSkuId) return false
        if (bookPath != other.bookPath) return false
        if (bookSrcPath != other.bookSrcPath) return false
        if (bookName != other.bookName) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Hashes the same six fields as equals, keeping the two consistent. A null bookSrcPath
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = bookId.hashCode()
        result = 31 * result + bookSkuId.hashCode()
        result = 31 * result + bookPath.hashCode()
        result = 31 * result + (bookSrcPath?.hashCode() ?: 0)
        result = 31 * result + bookName.hashCode()
        result = 31 * result + type
        return result
    }

    /**
     * Mirrors isUnlimited, which defaults to true for new objects and for rows filled in by the
     * column default.
     */
    fun vipBook(): Boolean {
        return isUnlimited
    }

    class BookCreator : Parcelable.Creator<Book> {
        override fun createFromParcel(parcel: Parcel): Book {
            // Reads back in write order. Only bookSrcPath may be null; any other null string
            // throws here.
            return Book(parcel.readString()!!, parcel.readString()!!, parcel.run {
                parcel.readString()!!
            }, parcel.readString(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<Book?> {
            return arrayOfNulls(size)
        }
    }
}
