/*
 * Manages Chapter rows keyed by user id, book sku and chapter number, wrapping ChapterDao with the
 * current user from getUserId(). Depending on the method, reads return a nullable chapter, a
 * default Chapter or -1, so callers must know which empty result each one gives. Writes either
 * load the stored chapter, change its fields and upsert it, or hand a targeted update straight to
 * the DAO.
 */
package com.norsavan.android.app.data.db.repository

import cn.hutool.core.collection.CollUtil
import com.norsavan.android.app.common.util.ConversionUtil
import com.norsavan.android.app.data.db.AppDatabase
import com.norsavan.android.app.data.db.dao.ChapterDao
import com.norsavan.android.app.data.db.entity.Chapter
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.LazyThreadSafetyMode

/**
 * 章节数据源
 */
@Singleton
class ChapterDataSource @Inject constructor(
    private val dao: ChapterDao
) : BaseDataSource() {

    companion object {
        val instance: ChapterDataSource by lazy(LazyThreadSafetyMode.NONE) {
            ChapterDataSource(AppDatabase.getDatabase().getChapterDao())
        }
    }

    fun getChapterDetail(bookSkuId: String, chapterNumber: Int): Chapter? {
        return dao.findByChapterNumber(getUserId(), bookSkuId, chapterNumber)
    }

    fun getChapterOrDefault(bookId: String?, chapterNumber: Int): Chapter {
        // Never returns null: a missing chapter yields a new empty Chapter, which callers can tell
        // apart from real data only by its fields.
        return dao.findByChapterNumber(getUserId(), bookId, chapterNumber) ?: Chapter()
    }

    fun getChapterNumber(bookSkuId: String, chapterId: String): Int {
        ConversionUtil.toIntOrZero(bookSkuId)
        val chapter = dao.findById(getUserId(), bookSkuId, chapterId)
        // -1 means no chapter with this id was found for this user and book.
        return chapter?.chapterNumber ?: -1
    }

    fun getChapters(bookSkuId: String): List<Chapter> {
        val chapters = ArrayList<Chapter>()
        val result = dao.getByUserAndSku(getUserId(), bookSkuId)
        if (!CollUtil.isEmpty(result)) {
            // Copies the DAO result into a fresh ArrayList, so an empty or null result gives an
            // empty list.
            for (i in 0 until result!!.size) {
                chapters.add(result[i]!!)
            }
        }
        return chapters
    }

    /**
     * Stamps the current user id before upserting. A null chapter writes nothing and returns 0.
     */
    fun saveChapter(chapter: Chapter?): Long {
        chapter?.also {
            it.userId = getUserId()
            return dao.upsertAndGetId(it)
        }
        return 0L
    }

    fun upsertChapter(
        bookSkuId: String,
        chapterNumber: Int,
        id: String,
        secret: String,
        freeContent: String,
        contentLength: Int,
        preloadChapter: Chapter?,
        isFree: Boolean,
        isUnlock: Boolean,
        title: String,
        isPreload: Boolean
    ) {
        val storedChapter = getChapterDetail(bookSkuId, chapterNumber)
        // Prefers the stored row, then the caller's preloaded chapter, then a new one; in every
        // case the fields below overwrite it.
        val chapter = storedChapter ?: preloadChapter ?: Chapter()
        chapter.apply {
            userId = getUserId()
            this.id = id
            this.secret = secret
            preContent = freeContent
            beginOffset = 0L
            // Offsets span the whole text from zero; for example, a contentLength of 1200 gives 0
            // to 1200.
            endOffset = contentLength.toLong()
            this.isFree = isFree
            this.isUnlock = isUnlock
            this.title = title
            this.isPreload = isPreload
        }
        dao.upsertAndGetId(chapter)
    }

    fun updateChapterInfo(bookSkuId: String, chNum: Int, title: String, chapterId: String, isFree: Boolean, isUnlock: Boolean) {
        val chapter = getChapterDetail(bookSkuId, chNum)
        chapter?.apply {
            this.title = title
            this.id = chapterId
            this.isFree = isFree
            this.isUnlock = isUnlock
            dao.upsertAndGetId(this)
        }
    }

    fun updateChapterFlags(bookSkuId: String, chNum: Int, isFree: Boolean, isUnlock: Boolean) {
        val chapter = getChapterDetail(bookSkuId, chNum)
        chapter?.apply {
            this.isFree = isFree
            this.isUnlock = isUnlock
            dao.upsertAndGetId(this)
        }
    }

    fun updateChapterOffsets(bookSkuId: String, chNum: Int, contentLength: Int) {
        // Hands the length straight to the DAO's addFlag query instead of going through a loaded
        // chapter.
        dao.addFlag(getUserId(), bookSkuId, chNum, contentLength)
    }

    fun updateChapterFree(bookSkuId: String, chNum: Int, isPreload: Boolean = true) {
        // Writes only the preload flag, which defaults to true.
        dao.setPreload(bookSkuId, chNum, isPreload)
    }

    /**
     * 删除某一章节（按章节序号）
     */
    fun deleteChapter(bookSkuId: String, chNum: Int) {
        dao.deleteByChapterNumber(getUserId(), bookSkuId, chNum)
    }

    fun clearChapters() {
        dao.deleteByUser(getUserId())
    }

    fun deleteChapterById(bookSkuId: String, chapterId: String?) {
        // A null chapterId deletes nothing.
        chapterId?.also {
            dao.deleteChapterById(getUserId(), bookSkuId, chapterId)
        }
    }

    fun deleteChaptersByBook(bookSkuId: String) {
        dao.deleteByUserAndSku(getUserId(), bookSkuId)
    }

    fun deleteChaptersByIds(bookSkuIds: List<String>) {
        dao.deleteBySkuIds(getUserId(), bookSkuIds)
    }

    /**
     * 根据 bookSkuId + chapterNumber 获取章节
     */
    fun getChapter(bookSkuId: String, chapterNumber: Int): Chapter? {
        return dao.findByChapterNumber(getUserId(), bookSkuId, chapterNumber)
    }

    fun findChapter(bookSkuId: String, num: Int): Chapter? {
        return getChapter(bookSkuId, num)
    }

    fun getChapterSnapshot(bookSkuId: String, num: Int): Chapter? {
        // Not filtered by user id, unlike getChapter.
        return dao.findBySkuAndNumber(bookSkuId, num)
    }

    fun getChapterCount(bookId: String?): Int {
        return dao.countByUserAndSku(getUserId(), bookId)
    }

    fun getDao(): ChapterDao {
        return dao
    }

    fun hasChapter(bookSkuId: String, chNum: Int): Boolean {
        return dao.hasChapter(getUserId(), bookSkuId, chNum)
    }

    fun updateChapterSecret(bookSkuId: String, chNum: Int, secret: String) {
        // Not filtered by user id; sets the secret directly for this book sku and chapter number.
        dao.setSecret(bookSkuId, chNum, secret)
    }

}
