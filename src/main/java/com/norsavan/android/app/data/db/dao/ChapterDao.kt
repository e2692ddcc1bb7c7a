/*
 * Reads, flags and deletes chapter rows. Most queries filter by userId and bookSkuId, then narrow
 * by chapter id, chapterNumber, path or type. hasChapter is the only non-abstract method declared
 * here and is built on findByChapterNumber. The update queries change single columns in place, and
 * the delete queries range from one chapter up to every chapter of a user.
 */
package com.norsavan.android.app.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.norsavan.android.app.data.db.entity.Chapter

/**
 * addFlag ORs the bits in with flag|:flag, so bits already set stay set: a stored flag of 4 with
 * :flag 2 becomes 6, and passing 4 again leaves 6. setPreload and setSecret have no userId filter,
 * so they change that chapter number for every user holding the SKU.
 */
@Dao
abstract class ChapterDao : BaseDao<Chapter>() {

    /* Query all chapters for a user */
    @Query("SELECT * FROM chapter WHERE userId = :userId")
    abstract fun getAllByUser(userId: String): List<Chapter?>?

    /* Query all chapters for a specific book */
    @Query("SELECT * FROM chapter WHERE userId = :userId AND bookSkuId = :bookSkuId")
    abstract fun getByUserAndSku(userId: String, bookSkuId: String): List<Chapter?>?

    /* Query chapters by skuId and id */
    @Query("SELECT * FROM chapter WHERE userId = :userId AND bookSkuId = :bookSkuId AND id = :id")
    abstract fun findByBookAndId(userId: String, bookSkuId: String, id: Int): List<Chapter?>?

    @Query("SELECT * FROM chapter WHERE userId = :userId AND bookSkuId = :bookSkuId AND id = :id LIMIT 1")
    abstract fun findById(userId: String, bookSkuId: String, id: String): Chapter?

    /* Query by chapter number, top 1 */
    @Query("SELECT * FROM chapter WHERE userId = :userId AND bookSkuId = :bookSkuId AND chapterNumber = :chapterNumber LIMIT 1")
    abstract fun findByChapterNumber(
        userId: String,
        bookSkuId: String?,
        chapterNumber: Int
    ): Chapter?

    /* Query by chapter path and type, ordered by chapter number */
    @Query("select * from chapter where userId = :userId AND bookSkuId = :bookSkuId AND chapterPath = :bookPath and chapterType = :chapterType order by `chapterNumber`")
    abstract fun getByPathAndType(userId:String,bookSkuId:String,bookPath: String, chapterType: Int): MutableList<Chapter?>

    /**
     * A null bookSkuId compares as bookSkuId = NULL, which SQL never treats as true, so the count
     * is 0.
     */
    @Query("SELECT COUNT(*) FROM chapter WHERE userId = :userId AND bookSkuId = :bookSkuId")
    abstract fun countByUserAndSku(userId: String, bookSkuId: String?): Int

    /**
     * Ignores userId, so the row may belong to any user. With duplicates, LIMIT 1 without ORDER BY
     * returns whichever row SQLite reads first.
     */
    @Query("SELECT * FROM chapter WHERE bookSkuId = :bookSkuId AND chapterNumber = :chapterNumber LIMIT 1")
    abstract fun findBySkuAndNumber(bookSkuId: String?, chapterNumber: Int): Chapter?

    fun hasChapter(userId: String, bookSkuId: String, chapterNumber: Int): Boolean {
        // True when a chapter with this number exists for the user and SKU; it loads the whole row
        // rather than counting.
        return findByChapterNumber(userId, bookSkuId, chapterNumber) != null
    }

    /* Update flag by chapterNumber */
    @Query("UPDATE chapter SET flag = flag|:flag WHERE userId = :userId AND bookSkuId = :bookSkuId AND chapterNumber = :chapterNumber")
    abstract fun addFlag(userId: String, bookSkuId: String, chapterNumber: Int, flag: Int)

    /* Update preload flag by chapterNumber */
    @Query("UPDATE chapter SET isPreload = :isPreload WHERE bookSkuId = :bookSkuId AND chapterNumber = :chapterNumber")
    abstract fun setPreload(bookSkuId: String, chapterNumber: Int, isPreload: Boolean)

    /* Update secret by chapterNumber */
    @Query("UPDATE chapter SET secret = :secret WHERE bookSkuId = :bookSkuId AND chapterNumber = :chapterNumber")
    abstract fun setSecret(bookSkuId: String, chapterNumber: Int, secret: String)

    /* Delete by userId */
    @Query("DELETE FROM chapter WHERE userId = :userId")
    abstract fun deleteByUser(userId: String)

    @Query("DELETE FROM chapter WHERE userId = :userId AND bookSkuId = :bookSkuId")
    abstract fun deleteByUserAndSku(userId: String, bookSkuId: String)

    /**
     * An empty bookSkuIds list makes the IN clause match nothing, so no rows are deleted.
     */
    @Query("DELETE FROM chapter WHERE userId = :userId AND bookSkuId IN (:bookSkuIds)")
    abstract fun deleteBySkuIds(userId: String, bookSkuIds: List<String>)

    /* Delete by type */
    @Query("DELETE FROM chapter WHERE userId = :userId AND chapterType = :type")
    abstract fun deleteByType(userId: String, type: Int)

    /* Delete by chapterNumber */
    @Query("DELETE FROM chapter WHERE userId = :userId AND bookSkuId = :bookSkuId AND chapterNumber = :chapterNumber")
    abstract fun deleteByChapterNumber(userId: String, bookSkuId: String, chapterNumber: Int)

    @Query("DELETE FROM chapter WHERE userId = :userId AND bookSkuId = :bookSkuId AND id = :id")
    abstract fun deleteChapterById(userId: String, bookSkuId: String, id: String)
}
