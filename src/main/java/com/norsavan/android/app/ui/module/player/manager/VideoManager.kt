/*
 * Keeps the state of one drama playback session in an app-wide singleton that the player screens
 * read and write directly. prepare starts a session with the drama ids, entry chapter and start
 * time, and reset returns every field to its default. Chapter lists arrive through refreshChapters
 * or updateChapters, which also build two lookup maps. Queries then answer either by list position
 * or by chapter number. Book details come through getBook, and ad exposures go to
 * ChapterExposureSource.
 */
package com.norsavan.android.app.ui.module.player.manager

import entrypoint.ComponentBinding
import app.account.AccountInfo
import com.norsavan.android.app.common.util.CommonUtils
import com.norsavan.android.app.data.bean.ChapterPriceResponseBean
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.data.db.entity.Chapter
import com.norsavan.android.app.data.db.entity.ChapterExposure
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.data.db.repository.ChapterDataSource
import com.norsavan.android.app.data.db.repository.ChapterExposureSource
import com.norsavan.android.app.ui.module.player.repo.ImgPlaySource
import com.norsavan.android.app.ui.module.player.repo.VideoPlaySource
import com.norsavan.android.app.ui.module.player.viewmodel.PlayerSourceConvert
import app.entrypoint.ServiceLocator
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VideoManager @Inject constructor() {

    companion object {
        /**
         * Resolves the application component on each access and returns the manager it provides.
         */
        val instance: VideoManager
            get() = ServiceLocator.resolveApplication(splitties.init.appCtx, ComponentBinding::class.java).getPlaybackManager()
    }

    // ===== Playback position =====
    var currentSeconds: Int = 0
    /**
     * Chapter numbers are 1-based, and reset sets this to 0.
     */
    var currentChapterNum: Int = 0
    /**
     * updateProgress keeps this in step with currentSeconds, while prepare sets only the seconds.
     */
    var currentMillis: Long = 0L

    // ===== Playback state =====
    var playStatus: Int = 0
    var loading: Boolean = false
    var unlocked: Boolean = false
    var autoPlay: Boolean = false
    private var paused: Boolean = false

    // ===== Chapter data =====
    var chapters: List<Chapter>? = null
        /**
         * Written only through updateChapters, so the list and both maps change together, except
         * that a null or empty list leaves the maps as they were.
         */
        private set
    var chapterIdToNumber: Map<String, Int>? = null
        private set
    var chaptersByNumber: Map<Int, Chapter>? = null
        private set
    /**
     * Set by refreshChapters and cleared by reset.
     */
    var originalChapters: List<Chapter>? = null

    // ===== Player config =====
    var playToken: String? = null
    var unlockCount: Int = 0
    var advertUnlock: ChapterPriceResponseBean.AdvertUnlockStr? = null

    // ===== Book info =====
    var bookId: String = ""
    var bookSkuId: String = ""
    var initialChapter: Int = 1
    var playUrl: String = ""
    var quality: Int = 1

    // ===== Play config =====
    var canPlay: Boolean = true
    var autoUnlock: Boolean = true

    /**
     * Returns the stored book, or, when none is found, a new Book built from bookId and bookSkuId
     * and tagged with the signed-in user id, so callers never get null.
     */
    fun getBook(): Book {
        var book = BookDataSource.instance.getBookById(bookId)
        if (book == null) {
            book = Book(bookId, bookSkuId)
            book.userId = AccountInfo.userId
        }
        return book
    }

    fun getDramaSkuId(): String = bookSkuId

    fun isPaused(): Boolean = paused

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    // ===== Session management =====

    fun prepare(dramaId: String, dramaSkuId: String, initialChapter: Int, currentTime: Int) {
        // Moves the position to the entry chapter and time and clears status and loading; chapter
        // data, currentMillis, playUrl and the config flags stay as they were.
        this.bookId = dramaId
        this.bookSkuId = dramaSkuId
        this.initialChapter = initialChapter
        currentSeconds = currentTime
        currentChapterNum = initialChapter
        playStatus = 0
        loading = false
    }

    fun reset() {
        bookId = ""
        bookSkuId = ""
        initialChapter = 1
        currentSeconds = 0
        currentChapterNum = 0
        currentMillis = 0L
        playUrl = ""
        playStatus = 0
        loading = false
        unlocked = false
        // Routed through updateChapters, which on null leaves chapterIdToNumber and
        // chaptersByNumber as they were, so both are cleared here.
        updateChapters(null)
        chapterIdToNumber = null
        chaptersByNumber = null
        originalChapters = null
        playToken = null
        canPlay = true
        autoUnlock = true
        autoPlay = false
    }

    // ===== Chapter management =====

    fun updateChapters(list: List<Chapter>?) {
        // The list is stored even when it is empty, but the maps are rebuilt only for a non-empty
        // list.
        chapters = list
        if (list.isNullOrEmpty()) {
            return
        }
        // A repeated id or number overwrites the earlier entry: with numbers 1, 2, 2, key 2 holds
        // the third chapter and keeps its first-inserted place.
        val map = LinkedHashMap<String, Int>(list.size)
        val numberMap = LinkedHashMap<Int, Chapter>(list.size)
        for (chapter in list) {
            map[chapter.chapterStringId] = chapter.chapterNumber
            numberMap[chapter.chapterNumber] = chapter
        }
        chapterIdToNumber = map
        chaptersByNumber = numberMap
    }

    fun updateProgress(millis: Long) {
        currentMillis = millis
        // Integer division truncates, so 2999 ms gives 2 s.
        currentSeconds = (millis / 1000).toInt()
    }

    fun refreshChapters(list: List<Chapter>?) {
        // Stored before the working list is updated, so originalChapters keeps the list exactly as
        // given.
        this.originalChapters = list
        updateChapters(list)
    }

    /**
     * Records an exposure only for the current chapter, with a positive price and an ad-unlock
     * offer loaded; a null price counts as 0, so it is never recorded. Returns the result of
     * recordExposure, or false when any condition fails.
     */
    fun reportExposure(chapterNum: Int, price: Double?, entered: Boolean): Boolean {
        val validPrice = price ?: 0.0
        if (chapterNum == currentChapterNum && validPrice > 0 && advertUnlock != null) {
            val source = ChapterExposureSource.instance
            val exposure = ChapterExposure()
            exposure.bookId = bookId
            exposure.bookSkuId = bookSkuId
            exposure.chapterNum = chapterNum
            exposure.chapterPrice = price ?: 0.0
            exposure.time = CommonUtils.getCurrentTimeMillis()
            return source.recordExposure(exposure, entered)
        }
        return false
    }

    /**
     * These reads go through getBook, so each call looks the book up again.
     */
    fun getChapterCount2(): Int = getBook().chapterCount

    fun getBookName2(): String = getBook().bookName

    fun isCurrentViewable(): Boolean {
        // Reads by list position, with chapter n at index n - 1: with 10 chapters, number 10 reads
        // index 9, while 0 or 11 return false before any access.
        if ((chapters?.size ?: 0) >= currentChapterNum && currentChapterNum > 0) {
            val ch = chapters?.get(currentChapterNum - 1)
            if (ch != null && ch.canView()) return true
        }
        return false
    }

    /**
     * Same position rule as isCurrentViewable, for any chapter number.
     */
    fun isChapterViewable(chapterNum: Int): Boolean {
        if ((chapters?.size ?: 0) >= chapterNum && chapterNum > 0) {
            val ch = chapters?.get(chapterNum - 1)
            if (ch != null && ch.canView()) return true
        }
        return false
    }

    /**
     * Compares only against the list size, and a null list counts as size 0.
     */
    fun hasChapter(chapterNum: Int): Boolean =
        (chapters?.size ?: 0) >= chapterNum

    /**
     * Last means that the chapter number equals the list size.
     */
    fun isCurrentLastChapter(): Boolean =
        chapters != null && currentChapterNum == chapters!!.size

    fun isLastChapterNumber(chapterNum: Int): Boolean =
        chapters != null && chapterNum == chapters!!.size

    fun isLastChapterSelected(): Boolean =
        chapters != null && chapters!!.size == currentChapterNum

    fun isChapterCountEqualTo(count: Int): Boolean =
        chapters != null && chapters!!.size == count

    fun isVipBook(): Boolean = getBook().vipBook()

    fun isVipAccessible(): Boolean = AccountInfo.isSubscribed && isVipBook()

    /**
     * Looks up by chapter number in chaptersByNumber, not by list position, so it can differ from
     * isChapterViewable when the numbers are not contiguous.
     */
    fun isChapterPlayable(chapterNum: Int): Boolean {
        val chapter = chaptersByNumber?.get(chapterNum)
        return chapter != null && chapter.canView()
    }

    /**
     * Takes a 0-based list index, while getVideoPlaySource takes a 1-based chapter number; with
     * chapters null, the !! throws in both.
     */
    fun getImgPlaySource(position: Int): ImgPlaySource =
        PlayerSourceConvert.toImgPlaySource(chapters!![position])

    fun getVideoPlaySource(position: Int): VideoPlaySource =
        PlayerSourceConvert.toVideoPlaySource(chapters!![position - 1])

    /**
     * Null entries from the converter are dropped, so the result can be shorter than the list.
     */
    fun getPlaySources(index: Int): List<VideoPlaySource> =
        PlayerSourceConvert.toVideoPlaySources(chapters, index).filterNotNull()

    fun getCurrentChapter(): Chapter? = chaptersByNumber?.get(currentChapterNum)

    fun getChapter(chapterNum: Int): Chapter? = chaptersByNumber?.get(chapterNum)

    fun getCurrentTitle(): String = chaptersByNumber?.get(currentChapterNum)?.title ?: ""

    fun getChapterTitle(chapterNum: Int): String = chaptersByNumber?.get(chapterNum)?.title ?: ""

    /**
     * Cover of the entry chapter set by prepare, not of currentChapterNum.
     */
    fun getCurrentCover(): String? = chaptersByNumber?.get(initialChapter)?.cover

    // ===== Database queries =====

    fun getChapterInBook(chapterNum: Int): Chapter? =
        queryChapter(bookSkuId, chapterNum)

    /**
     * Uses the given sku id rather than the session's.
     */
    fun queryChapter(bookSkuId: String, chapterNum: Int): Chapter? =
        ChapterDataSource.instance.findChapter(bookSkuId, chapterNum)

    // ===== Player page state =====
    private var pageSwitching = false
    private var deepLink = ""
    private var balance = 0

    /** Set by the player page while it moves to another episode. */
    fun setPageSwitching(switching: Boolean) {
        pageSwitching = switching
    }

    /** Ready once the current episode has a playback position and no page switch is under way. */
    fun isPlayerReady(): Boolean = !pageSwitching && currentMillis > 0L

    /** Start point of the entry episode in ms: the restored offset, else the entry seconds. */
    fun getStartPosition(): Long = if (currentMillis > -1L) currentMillis else currentSeconds * 1000L

    /** The deep link the player page was opened with ("" without one). */
    fun setDeepLink(link: String) {
        deepLink = link
    }

    fun getSource(): String = deepLink

    /** Wallet balance handed over before the pay page opens. */
    fun setBalance(balance: Int) {
        this.balance = balance
    }

    // ===== Older player page state =====
    private var playing = false

    /** True from the play begin of the current episode until its player is unbound. */
    fun isPlaying(): Boolean = playing

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    /** Length in ms of the current episode's head part (its begin offset), 0 when it has none. */
    fun headDuration(): Long = getCurrentChapter()?.beginOffset ?: 0L

    /** True once the loaded chapter list holds every chapter of the book. */
    fun isListComplete(): Boolean = !chapters.isNullOrEmpty() && chapters!!.size >= getChapterCount2()
}
