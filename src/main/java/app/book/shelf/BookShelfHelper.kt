/*
 * Keeps the local book table and the remote shelf in step when a title is added to or removed from
 * the shelf, and provides small id-checking helpers. addToShelf loads or builds a Book, returns
 * early if it is already shelved, then updates and saves it. It then calls ShelfSync.prepare
 * before ShelfSync.addBook and reports two tracking events. removeFromShelf saves the cleared
 * flags, then calls prepare and deleteBooks. clearChaptersAsync moves chapter clearing onto the
 * disk executor.
 */
package app.book.shelf

import android.text.TextUtils
import analytics.BDBehaviorUtils
import app.account.AccountInfo
import app.behavior.BehaviorUtils
import app.behavior2.BookBehavior
import app.behavior2.BookShelfInfo
import com.norsavan.android.app.common.util.AppExecutors
import com.norsavan.android.app.common.util.DateUtil
import cn.hutool.core.text.CharSequenceUtil
import com.norsavan.android.app.data.bean.DeleteBookSelfRequestBean
import com.norsavan.android.app.data.bean.VideoResult
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.data.db.repository.ChapterDataSource
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import kotlin.jvm.JvmStatic
import logging.Logger2 as COLog
import shelf.ShelfSync

object BookShelfHelper {

    /**
     * Returned by toIntOrInvalid for null or empty input.
     */
    const val INVALID_ID = -1

    @JvmStatic
    fun hasBook(bookSkuId: String?): Boolean {
        // Short-circuit keeps a null or empty id from reaching the database lookup.
        return isNotEmpty(bookSkuId) &&
                BookDataSource.instance.getBookDetail(bookSkuId) != null
    }

    /**
     * 加入书架
     * 1、本地标记
     * 2、云端同步
     * 3、埋点
     * id 为来源类型
     */
    @JvmStatic
    fun addToShelf(
        dramaId: String,
        dramaSkuId: String,
        dramaName: String,
        id: Int,
        chapterCount: Int = 0,
        addBookShelfCount: Int = 0,
        isOpenReader: Boolean = false,
        isEnableMember: Boolean = true,
        cover: String = "",
        behaviorType: Int = 0,
        triggerType: Int = 0
    ) {
        // 1、本地书籍
        val bookDataSource = BookDataSource

        // Looks up by SKU id, not drama id. New fields are filled only on a miss, so an existing
        // record keeps its stored name, cover, user and membership flag. If that record is already
        // on the shelf, the method returns before any save, sync or tracking.
        var book = bookDataSource.instance.getBookDetail(dramaSkuId)
        if (book == null) {
            book = Book()
            book.bookId = dramaId
            book.bookSkuId = dramaSkuId
            book.cover = cover
            book.userId = AccountInfo.userId
            book.bookName = dramaName // 书名
            book.addedTime = DateUtil.Local2UTC()
            book.addShelfCount = addBookShelfCount
            book.isUnlimited = isEnableMember
        }

        // 已加入书架不处理
        if (book.isAddBookShelf) return

        // 2、更新书籍
        book.chapterCount = if (isPositive(chapterCount)) chapterCount else book.chapterCount
        // Non-positive counts keep the stored value: a count of 0 leaves the old count, while 12
        // replaces it.
        book.addShelfCount = if (isPositive(addBookShelfCount)) addBookShelfCount else book.addShelfCount
        // Overwritten on every add, including with the default false.
        book.isOpenedReader = isOpenReader
        book.isAddBookShelf = true
        book.latestOpenBookTime = DateUtil.Local2UTC() // 最后加入书架时间
        book.resourceType = 2

        // Saved before the sync and tracking calls, so the record is already marked shelved if any
        // of those later calls throws.
        bookDataSource.instance.saveBook(book)

        // 3、推送
        ShelfSync.prepare()
        // prepare is called right before each sync call, here and in removeFromShelf.
        ShelfSync.addBook(book)

        // 4、埋点 - 阅读内容互动事件
        val bookBehaviorBean = BookBehavior()
        bookBehaviorBean.skuId = dramaSkuId
        bookBehaviorBean.secondaryActionType = 0
        bookBehaviorBean.triggerType = triggerType
        bookBehaviorBean.sceneType = behaviorType
        BDBehaviorUtils.trackContentInteraction(bookBehaviorBean)

        // 5、埋点 - 收藏增加
        val bookShelf = BookShelfInfo()
        bookShelf.bookId = dramaId
        bookShelf.bookSkuId = dramaSkuId
        // Taken from the shared video manager at the moment of the call, not from the book.
        bookShelf.playUrl = VideoManager.instance.playUrl
        // The id parameter is passed straight through as the source type.
        bookShelf.sourceType = id
        bookShelf.shelfType = 1
        BehaviorUtils.trackBookShelfAdd(bookShelf)
    }

    /**
     * Copies only the listed fields; bookId, userId and the shelf flags keep Book's defaults.
     * Nothing is saved, and any exception while reading bookDetail returns null.
     */
    fun convertBookModel(bookDetail: VideoResult.Book): Book? {
        return try {
            COLog.log("PlayVideoViewModel", "convertBookModel" + bookDetail.title)

            val book = Book()
            book.bookSkuId = bookDetail.bookSkuId
            book.bookName = bookDetail.title
            book.cover = bookDetail.cover
            book.chapterCount = bookDetail.chapterCount
            book.addShelfCount = bookDetail.addBookShelfCount
            book.bookStatus = bookDetail.bookStatus
            book.isUnlimited = bookDetail.isUnlimited

            book
        }catch (tr: Throwable){
            null
        }
    }


    @JvmStatic
    fun isPositive(count: Int): Boolean {
        return count > 0
    }

    /**
     * Ignores its argument and returns true for every input, null included.
     */
    @JvmStatic
    fun accept(tStr: String?): Boolean {
        return true
    }

    @JvmStatic
    fun toIntOrInvalid(idStr: String?): Int {
        // Non-empty input goes straight to toInt: "12" gives 12, while "abc" or " 12" throws
        // NumberFormatException; null or "" gives -1.
        return if (isNotEmpty(idStr) && idStr != null) idStr.toInt() else INVALID_ID
    }

    @JvmStatic
    fun removeFromShelf(dramaSkuId: String) {
        val bookDataSource = BookDataSource

        // With no local record, nothing is saved and no delete is synced.
        val book = bookDataSource.instance.getBookDetail(dramaSkuId)

        // 1、更新移出书架
        if (book != null) {
            book.isAddBookShelf = false
            // Removing also clears the recommend flag.
            book.isRecommend = false // 移除时候推荐标记
            bookDataSource.instance.saveBook(book)

            // 2、推送
            ShelfSync.prepare()
            val deleteBookSelfRequestBean = DeleteBookSelfRequestBean()
            // The delete request carries the SKU id in its bookIds field.
            deleteBookSelfRequestBean.bookIds = listOf(dramaSkuId)
            ShelfSync.deleteBooks(deleteBookSelfRequestBean)
        }
    }

    @JvmStatic
    fun isNotEmpty(idStr: String?): Boolean {
        // TextUtils.isEmpty treats only null and "" as empty, so " " counts as non-empty.
        return !TextUtils.isEmpty(idStr)
    }

    @JvmStatic
    fun isValidNumericId(idStr: String?): Boolean {
        try {
            // "0" counts as invalid even though it is numeric; " 0" is not caught here and goes on
            // to CharSequenceUtil.isNumeric.
            if (idStr == null || idStr.isBlank() || idStr == "0") return false
            return CharSequenceUtil.isNumeric(idStr)
        }catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when an exception was caught, so any exception counts as an invalid id.
        return false
    }

    @JvmStatic
    fun clearChapters() {
        try {
            // Exceptions are printed and swallowed, so callers get no signal that clearing failed.
            ChapterDataSource.instance.clearChapters()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 异步清空章节
    fun clearChaptersAsync() {
        // Returns at once, and clearing runs later on the disk executor, so chapters may still
        // exist right after this call.
        AppExecutors.executeDiskIO { clearChapters() }
    }


}
