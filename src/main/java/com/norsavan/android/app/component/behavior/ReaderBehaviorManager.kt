/*
 * Builds ordered parameter maps for reading, playback, unlock, shelf, search and error events and
 * hands each one to a matching AnalyticsReporter call. Book and chapter fields come from the
 * injected VideoManager, while source fields (categories, trace id, scene index, more-page flag)
 * come from BehaviorBookSource. Many event methods start from buildChapterDetailParams or
 * buildBaseParams and then layer getCurrentChapterCommonParams and event-specific keys on top, so
 * a later put replaces an earlier key of the same name. Some events also read and clear per-book
 * first-time flags in PrefsStore and reset the player's playStatus, so the order of those calls
 * changes what gets reported.
 */
package com.norsavan.android.app.component.behavior

import android.text.TextUtils
import app.prefs.PrefsStore
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.AnalyticsReporter
import com.norsavan.android.app.common.util.CommonUtils
import com.norsavan.android.app.common.util.DateUtil as DateCalendarUtils
import com.norsavan.android.app.data.bean.WalletInfoBean
import com.norsavan.android.app.data.db.entity.Chapter
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import entrypoint.ComponentBinding
import app.entrypoint.ServiceLocator
import splitties.init.appCtx
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmStatic

@Singleton
class ReaderBehaviorManager @Inject constructor() {

    /**
     * Set by field injection; because it is lateinit, any method or default argument that reads it
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var manager: VideoManager
    @Inject
    lateinit var onlineEventManager: BehaviorOnlineManager

    /**
     * Picks one of three state labels: free first, then paid and unlocked, otherwise paid and
     * locked. A chapter number the manager cannot resolve gets the same label as a locked chapter.
     */
    fun getCurrentChapterInfoByNumber(chapterNumber: Int): String {
        return manager.getChapter(chapterNumber)?.let { chapter ->
            if (chapter.isFree) {
                "免费"
            } else if (chapter.isUnlock) {
                "付费已解锁"
            } else {
                "付费未解锁"
            }
        } ?: "付费未解锁"
    }

    /**
     * The default chapter number is read from the manager at each call, so omitting it always
     * describes whatever chapter is current at that moment.
     */
    fun getCurrentChapterCommonParams(chapterNumber: Int = manager.currentChapterNum): MutableMap<String, Any?> = linkedMapOf<String, Any?>().apply {
        put("is_last_chapter", manager.isChapterCountEqualTo(chapterNumber))
        put("chapter_state", getCurrentChapterInfoByNumber(chapterNumber))
    }

    fun linkBookTypeToRelatedParam(loginType: String?, bookId: String?, chapterNum: Int?) {
        AnalyticsReporter.trackLoginMethodClick(mapOf("login_type" to loginType, "book_id" to bookId, "book_chapter_num" to chapterNum))
    }

    fun linkBookTypeToRelatedParamNew(loginType: String?, result: Boolean, reason: String? = "", bookId: String? = "", chapterNum: Int? = 0, errorReason: String? = "") {
        AnalyticsReporter.trackSignInPageResult(mapOf("login_type" to loginType, "result" to result, "reason" to reason, "error_reason" to errorReason, "book_id" to bookId, "book_chapter_num" to chapterNum))
    }

    fun linkAgeRatingResultParams(loginPage: String?, bookId: String?, chapterNum: Int?) {
        AnalyticsReporter.trackLoginPageView(mapOf("login_page" to loginPage, "book_id" to bookId, "book_chapter_num" to chapterNum))
    }

    fun linkEventTypeParams(loginType: String?) {
        AnalyticsReporter.trackLogout(mapOf("login_type" to loginType))
    }

    /**
     * JvmOverloads generates Java overloads for the trailing defaults. When useCurrentBook is
     * true, the passed bookId is ignored in favour of the manager's current id.
     */
    @JvmOverloads
    fun linkBookCurrentParams(parameter: String, bookId: String? = "", extra: String? = "", useCurrentBook: Boolean = false) {
        AnalyticsReporter.trackPageClick(linkedMapOf<String, Any?>().apply {
            put("parameter_name", parameter)
            put("book_source_index", getBookSourceIndex())
            if (useCurrentBook) {
                put("book_id", manager.getDramaSkuId())
            } else {
                put("book_id", bookId)
            }
        })
    }

    @JvmOverloads
    fun linkExposureParams(parameter: String, bookId: String? = "", extra: String? = "", useCurrentBook: Boolean = false) {
        AnalyticsReporter.trackPageView(linkedMapOf<String, Any?>().apply {
            put("parameter_name", parameter)
            put("book_source_index", getBookSourceIndex())
            if (useCurrentBook) {
                put("book_id", manager.getDramaSkuId())
            } else {
                put("book_id", bookId)
            }
        })
    }

    fun linkCurrentBookPageClick(parameter: String) {
        linkBookCurrentParams(parameter, useCurrentBook = true)
    }

    /**
     * The play time is put last, after the shared chapter fields have been merged in.
     */
    fun linkCommonParamsToResults(playTime: Int) {
        AnalyticsReporter.trackBookReadContinue(buildChapterDetailParams().also {
            it.putAll(getCurrentChapterCommonParams())
            it["book_play_time"] = playTime
        })
    }

    fun linkCurrentEventFields(playType: String) {
        AnalyticsReporter.trackPlayerClick(buildChapterDetailParams().also { it["playing"] = playType })
    }

    fun linkCurrentSourceParameters() {
        // The raw playUrl replaces the source_parameter that buildBookSourceParams set, even when
        // it is empty, so this event never gets the BehaviorBookSource fallback.
        AnalyticsReporter.trackExitReading(buildChapterDetailParams().also {
            it.putAll(getCurrentChapterCommonParams())
            it["source_parameter"] = manager.playUrl
        })
    }

    fun getChapterAndSourceCommonParam(currentChapter: Chapter? = manager.getCurrentChapter()): MutableMap<String, Any?> = buildBaseParams().also {
        it.putAll(linkCurrentBookFieldValues(currentChapter))
    }

    fun reportAdLoadFailureParams(errorReason: String?, errorType: String?) {
        AnalyticsReporter.trackAppError(mapOf("error_reason" to errorReason, "error_type" to errorType))
    }

    /** The app error report under the names its other callers use. */
    fun reportError(errorReason: String?, errorType: String?) = reportAdLoadFailureParams(errorReason, errorType)

    /**
     * Same error event as reportError, just reached under another name.
     */
    fun reportEntryError(errorReason: String?, errorType: String?) = reportAdLoadFailureParams(errorReason, errorType)

    fun getExposureParamsToEventCode(scene: Int, fillTime: Long) {
        AnalyticsReporter.trackBehaviorTimeConsuming(mapOf("scene" to scene, "fill_time" to fillTime))
    }

    /**
     * An explicit null still falls back to the current chapter. If that is null too,
     * book_chapter_num stays null, but the last-chapter flag and the state label use
     * manager.currentChapterNum.
     */
    fun linkCurrentBookFieldValues(chapter: Chapter? = manager.getCurrentChapter()): MutableMap<String, Any?> = linkedMapOf<String, Any?>().apply {
        val currentChapter = chapter ?: manager.getCurrentChapter()
        put("book_id", manager.getDramaSkuId())
        put("book_chapter_num", currentChapter?.chapterNumber)
        put("chapter_title", currentChapter?.title ?: "")
        put("is_last_chapter", manager.isLastChapterNumber(currentChapter?.chapterNumber ?: manager.currentChapterNum))
        put("chapter_state", getCurrentChapterInfoByNumber(currentChapter?.chapterNumber ?: manager.currentChapterNum))
    }

    fun reportShelfUserInputParams(addType: Int, addPage: Int, source: String? = "", bookId: String? = "", useCurrentBook: Boolean = true) {
        // With useCurrentBook the current book's chapter fields are the base; otherwise only the
        // base fields are used and the caller's bookId is set.
        AnalyticsReporter.trackBookShelfAdd((if (useCurrentBook) getChapterAndSourceCommonParam() else buildBaseParams()).also {
            if (!useCurrentBook) {
                it["book_id"] = bookId
            }
            // Both lookups return null for ints that are not keys, and the unknown and manual add
            // types share the value 0, so both are reported as manual.
            it["book_add_type"] = addTypeNames[addType]
            it["book_add_page"] = addPageNames[addPage]
            it["source_parameter"] = getSourceParameter()
            it["content_type"] = "短剧"
            // Merged last, so its book_source_index and source_parameter replace the copies
            // already put above.
            it.putAll(buildBookSourceParams())
        })
        // Runs only after the analytics event is sent, through the shared BehaviorOnlineManager
        // instance rather than the injected field.
        BehaviorOnlineManager.instance.reportAddBookShelf(source, bookId)
    }

    fun createParamsFromCreatedBook(withBookInfo: Boolean = false, isUnlimitedBook: Boolean = false): MutableMap<String, Any?> = buildBaseParams().also {
        if (withBookInfo) {
            it["book_id"] = manager.getDramaSkuId()
            it["book_chapter_num"] = manager.currentChapterNum
            it["chapter_title"] = manager.getCurrentChapter()?.title
            it["isUnlimitedBook"] = isUnlimitedBook
        }
    }

    fun combineParamsWithQueryResults(bookId: String?) {
        AnalyticsReporter.trackBookClick(buildBookSourceParams().also { it["book_id"] = bookId })
    }

    /**
     * Entries in extraParams are copied after book_id, so a key in extraParams with the same name
     * replaces it.
     */
    fun trackBookAdd(bookId: String?, resetSource: Boolean = false, extraParams: Map<String, Any>? = null) {
        AnalyticsReporter.trackBookExposure(buildBookSourceParams().also {
            it["book_id"] = bookId
            if (extraParams != null) {
                for ((key, value) in extraParams) {
                    it[key] = value
                }
            }
        })
        // The source is cleared only after the event is built, so this exposure still carries the
        // source that is being reset.
        if (resetSource) {
            BehaviorBookSource.clearBookSource()
        }
    }

    fun linkSceneParamsToPageExposure(errorReason: String? = "", type: String) {
        AnalyticsReporter.trackEnterApp(mapOf("error_reason" to errorReason, "type" to type))
    }

    fun combineWithBookFields(bookId: String?, removeType: String) {
        AnalyticsReporter.trackBookShelfRemove(mapOf("book_id" to bookId, "remove_method" to removeType, "content_type" to "短剧"))
    }

    fun linkBookChapterToAction(clickLocation: String?, index: Int = 0, id: String? = "") {
        AnalyticsReporter.trackSearchModuleClick(mapOf("id" to id, "click_location" to clickLocation, "search_result_index" to index))
    }

    // A chapter number of -1 stands for the current chapter
    fun buildChapterParams(chapterNumber: Int = -1, includeCurrent: Boolean = true): MutableMap<String, Any?> = buildBaseParams().also {
        // With the -1 default and includeCurrent false, only the two base fields are returned. Any
        // explicit number, or includeCurrent true, adds the chapter block.
        if (chapterNumber != -1 || includeCurrent) {
            val number = if (chapterNumber == -1) manager.currentChapterNum else chapterNumber
            it["book_id"] = manager.getDramaSkuId()
            it["book_chapter_num"] = number
            // A title that is null or empty in the chaptersByNumber cache falls back to getChapter
            // lookup.
            val title = manager.chaptersByNumber?.get(number)?.title
            it["chapter_title"] = if (TextUtils.isEmpty(title)) manager.getChapter(number)?.title else title
            it["is_last_chapter"] = manager.isLastChapterNumber(number)
            it["source_parameter"] = manager.playUrl
        }
    }

    /**
     * Index 0 reads the current source list and trace key; any other index reads the entries
     * stored for that key. For categories ["a","b"], category1 is "a", category2 is "b", and
     * categories 3 to 5 are "".
     */
    fun buildBookSourceParams(index: Int = 0): MutableMap<String, Any?> = linkedMapOf<String, Any?>().apply {
        val categories = if (index == 0) BehaviorBookSource.getCurrentSources() else BehaviorBookSource.getSourcesForKey(index)
        put("book_source_category1", getCategory(0, categories))
        put("book_source_category2", getCategory(1, categories))
        put("book_source_category3", getCategory(2, categories))
        put("book_source_category4", getCategory(3, categories))
        put("book_source_category5", getCategory(4, categories))
        put("trace_id", if (index == 0) BehaviorBookSource.currentSourceKey else BehaviorBookSource.getSourceKeyForHash(index))
        put("is_more_page", isMoreBook())
        put("book_source_index", getBookSourceIndex())
        put("source_parameter", getSourceParameter())
    }

    /**
     * A missing wallet counts as a balance of 0. For example, balance 50 against price 60 gives
     * is_balance false, while price 0 with no wallet gives true.
     */
    fun obtainFloatWindows(price: Double, optionChapters: Int): MutableMap<String, Any?> = linkedMapOf<String, Any?>().also {
        it["book_id"] = manager.getDramaSkuId()
        it["book_chapter_num"] = manager.currentChapterNum
        it["chapter_title"] = manager.getCurrentChapter()?.title
        it["is_last_chapter"] = manager.isCurrentLastChapter()
        it["number_of_option_chapters"] = optionChapters
        val walletInfoBean: WalletInfoBean? = MyApplication.getInstance().viewModel.currentWalletInfo
        it["is_balance"] = (walletInfoBean?.balance ?: 0) >= price
    }

    fun reportDialogBehaviorParams(clickLocation: String, sourceType: String, detailsType: String, errorReason: String? = "") {
        AnalyticsReporter.trackShowReviewPrompt(mapOf("click_location" to clickLocation, "source_type" to sourceType, "details_type" to detailsType, "error_reason" to errorReason))
    }

    /**
     * These two fields start most of the composite builders below, and they are recomputed on
     * every call.
     */
    fun buildBaseParams(): MutableMap<String, Any?> = linkedMapOf<String, Any?>().apply {
        put("book_source_index", getBookSourceIndex())
        put("is_firstday_read", isFirstDayRead())
    }

    fun obtainRuntimeVisitInfo() {
        // Reports only when the current chapter is not viewable. The per-book first-time flag is
        // true until the first report and is then stored as false.
        if (!manager.isCurrentViewable()) {
            AnalyticsReporter.trackUnlockPageView(buildChapterDetailParams().also {
                it.putAll(getCurrentChapterCommonParams())
                it["is_first_time"] = PrefsStore.getBoolean2("is_first_time_exposure${manager.getDramaSkuId()}", true)
                PrefsStore.putValue("is_first_time_exposure${manager.getDramaSkuId()}", false)
            })
        }
    }

    fun getChapterClickRates(errorReason: String = "") {
        AnalyticsReporter.trackBookReadChapter(buildChapterDetailParams().also {
            it.putAll(getCurrentChapterCommonParams())
            it["error_reason"] = errorReason
            // Shares its first-time key with getChapterStartRates, so whichever of the two runs
            // first for a book consumes the true value.
            it["is_first_time"] = PrefsStore.getBoolean2("first_book_time${manager.getDramaSkuId()}", true)
            it["is_firstday_read"] = isFirstDayRead()
            PrefsStore.putValue("first_book_time${manager.getDramaSkuId()}", false)
            // enter_method is read before playStatus is forced to 1, so a later read reports the
            // swipe label until something else changes the status.
            it["enter_method"] = getPlayStatusStr()
            VideoManager.instance.playStatus = 1
        })
    }

    /**
     * The book fields are put before the source fields, and the LinkedHashMap keeps that order in
     * the reported map.
     */
    fun buildChapterDetailParams(number: Int = manager.currentChapterNum): MutableMap<String, Any?> = linkedMapOf<String, Any?>().apply {
        put("book_id", manager.getDramaSkuId())
        put("book_name", manager.getBookName2())
        put("book_chapter_num", number)
        put("chapter_title", manager.getChapterTitle(number))
        putAll(buildBookSourceParams())
    }

    fun getChapterStartRates(errorReason: String = "") {
        AnalyticsReporter.trackBookReadStart(buildChapterDetailParams().also {
            it.putAll(getCurrentChapterCommonParams())
            it["error_reason"] = errorReason
            it["is_first_time"] = PrefsStore.getBoolean2("first_book_time${manager.getDramaSkuId()}", true)
            it["is_firstday_read"] = isFirstDayRead()
            PrefsStore.putValue("first_book_time${manager.getDramaSkuId()}", false)
            it["enter_method"] = getPlayStatusStr()
            VideoManager.instance.playStatus = 1
        })
    }

    fun linkPageClick(isClick: Boolean, number: Int) {
        // The same number drives both the detail fields and the common fields, so they describe
        // one chapter rather than the current one.
        AnalyticsReporter.trackBookContentClick(buildChapterDetailParams(number).also {
            it.putAll(getCurrentChapterCommonParams(number))
            it["is_click"] = isClick
        })
    }

    fun enableAdditionalPlayerToolbarControlsTemporarily() {
        AnalyticsReporter.trackBookContentView(buildChapterDetailParams().also { it.putAll(getCurrentChapterCommonParams()) })
    }

    fun linkPlayer() {
        AnalyticsReporter.trackChapterUnlockBtnClick(buildChapterDetailParams().also { it.putAll(getCurrentChapterCommonParams()) })
    }

    fun getCurrentPlayStatus(result: Boolean, error: String = "", number: Int, vip: Boolean = false) {
        AnalyticsReporter.trackChapterUnlockResult(buildChapterDetailParams(number).also {
            it.putAll(getCurrentChapterCommonParams(number))
            // The vip flag only chooses the unlock-method label; result and error pass through
            // unchanged.
            it["unlock"] = if (vip) "会员解锁" else "金币解锁"
            it["result"] = result
            it["error_reason"] = error
        })
    }

    /**
     * Returns "" for any position past the end, which pads the five category slots.
     */
    fun getCategory(position: Int, categories: List<String>): String {
        return if (categories.size > position) categories[position] else ""
    }

    fun isFirstDayRead(): Boolean {
        // True when the stored active_time falls on the same calendar day as the current time.
        return DateCalendarUtils.isSameDay(PrefsStore.getLongDefault("active_time"), CommonUtils.getCurrentTimeMillis())
    }

    fun isMoreBook(): Boolean {
        return BehaviorBookSource.currentFlag
    }

    fun getBookSourceIndex(): Int {
        return BehaviorBookSource.currentScene
    }

    fun getSourceParameter(): String {
        // Prefers the player's playUrl and falls back to the stored source parameter only when the
        // URL is null or empty.
        return if (TextUtils.isEmpty(manager.playUrl)) BehaviorBookSource.sourceParameter else manager.playUrl
    }

    // 2 when the flag is set, otherwise 1 for type 1 and 3 for any other type
    fun resolveType(flag: Boolean, type: Int): Int {
        if (flag) {
            return 2
        }
        if (type == 1) {
            return 1
        }
        return 3
    }

    fun getPlayStatusStr(status: Int = manager.playStatus): String {
        // 0 and 1 have their own labels, and every other value, including negatives, gets the
        // third label.
        return when (status) {
            0 -> "外部进入"
            1 -> "滑动切集"
            else -> "弹窗切集"
        }
    }

    companion object {
        const val TAG = "ReaderBehaviorManager"
        /**
         * Shares the value 0 with ADD_TYPE_MANUAL, so the two cannot be told apart in
         * addTypeNames.
         */
        const val ADD_TYPE_UNKNOWN = 0

        const val ADD_TYPE_MANUAL = 0
        const val ADD_TYPE_MANUAL_PURCHASE = 1
        const val ADD_TYPE_AUTO_PURCHASE = 2
        const val ADD_TYPE_ATTRIBUTION = 3
        const val ADD_TYPE_RECOMMEND = 4

        /**
         * Keyed by the ADD_TYPE constants; reportShelfUserInputParams looks up its addType here.
         */
        val addTypeNames: Map<Int, String> = mapOf(
            ADD_TYPE_MANUAL to "手动",
            ADD_TYPE_MANUAL_PURCHASE to "手动购买",
            ADD_TYPE_AUTO_PURCHASE to "自动购买",
            ADD_TYPE_ATTRIBUTION to "归因",
            ADD_TYPE_RECOMMEND to "推荐书",
        )

        const val PAGE_BOOK_DETAIL = 0
        const val PAGE_READER = 1
        const val PAGE_PLAYER = 2

        /**
         * Keyed by the PAGE constants; reportShelfUserInputParams looks up its addPage here.
         */
        val addPageNames: Map<Int, String> = mapOf(
            PAGE_BOOK_DETAIL to "书籍详情",
            PAGE_READER to "阅读器",
            PAGE_PLAYER to "播放器",
        )

        /**
         * Lets code outside constructor injection fetch the manager through the ServiceLocator
         * entry point, using the application context.
         */
        @JvmStatic
        fun getInstance(): ReaderBehaviorManager {
            return ServiceLocator.resolveApplication(appCtx, ComponentBinding::class.java).getBehaviorManager()
        }

        /**
         * SOURCE retention keeps this annotation out of compiled class files.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class SourceRetained
    }
}
