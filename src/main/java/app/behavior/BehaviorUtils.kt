/*
 * Collects analytics properties from the player, the book-source tracker, preferences and account
 * objects, and sends them as named events through the SensorsData SDK. Most reading, purchase and
 * ad-lock events start from buildBookSourceParams and add buildChapterParams, so book-source and
 * current-chapter context travels with them. Ad, error, sign-up, search and push events send only
 * the fields of their behavior object. Every event leaves through track2, which turns the map into
 * a JSONObject and logs it before handing it to the SDK. User-level data needs initTracking, which
 * registers buildUserProfile as super properties and pushes buildProfileUpdate as the profile,
 * while several events keep once-only flags in PrefsStore.
 */
package app.behavior

import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import app.account.AccountInfo
import app.account.UserSession
import stack.ActivityStack
import app.behavior2.AdBehavior
import app.behavior2.AppErrorBehavior
import app.behavior2.BindWhatsAppBehavior
import app.behavior2.BookBehavior
import app.behavior2.BookShelfInfo
import app.behavior2.ChapterAdBehavior
import app.behavior2.PushBehavior
import app.behavior2.RechargeBehavior
import app.behavior2.SearchBehavior
import app.behavior2.SignUpFacebookBehavior
import app.behavior2.SingUpEmailBehavior
import logging.Logger2
import app.params.RequestInfo
import app.prefs.PrefsStore
import com.norsavan.android.app.application.Initializer
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.CommonUtils
import com.norsavan.android.app.common.util.DateUtil as DateCalendarUtils
import com.norsavan.android.app.common.util.DateUtil.formatUtcMillis
import com.norsavan.android.app.common.util.DeviceIdUtil
import com.norsavan.android.app.common.util.DeviceInfoUtil
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.component.behavior.BehaviorOnlineManager
import com.norsavan.android.app.data.db.entity.Chapter
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import com.appsflyer.AppsFlyerLib
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import java.util.Locale
import java.util.UUID
import review.ChargeCategoryProvider

/**
 * Holds no mutable state of its own. Everything it reports is read at call time from VideoManager,
 * BehaviorBookSource, PrefsStore, AccountInfo and UserSession, so results depend on what those
 * hold when a method runs.
 */
object BehaviorUtils {
    /**
     * Tag under which track2 logs each event through Logger2.
     */
    const val TAG = "BehaviorUtils"

    @JvmField
    val MODE_MANUAL = 0
    @JvmField
    val MODE_MANUAL_BUY = 1
    @JvmField
    val MODE_AUTO_BUY = 2

    /**
     * Maps BookShelfInfo.addType to the label sent as book_add_type. Codes 3 and 4 have no named
     * constant. An unlisted code yields null, and track2's JSONObject.put then drops the key from
     * the event.
     */
    val bookAddTypes = mapOf(
        MODE_MANUAL to "手动",
        MODE_MANUAL_BUY to "手动购买",
        MODE_AUTO_BUY to "自动购买",
        3 to "归因",
        4 to "推荐书"
    )

    /**
     * Maps BookShelfInfo.addPage to book_add_page. As with bookAddTypes, a code outside 0 to 2
     * gives null and the key is left out of the sent event.
     */
    val bookAddPages = mapOf(
        0 to "书籍详情",
        1 to "阅读器",
        2 to "播放器"
    )


    // 是否为更多页面
    fun isMorePage(): Boolean {
        // Read-through of BehaviorBookSource state; buildBookSourceParams sends it as
        // is_more_page.
        return BehaviorBookSource.currentFlag
    }

    // 书籍来源索引
    fun getBookSourceIndex(): Int {
        // Sent as book_source_index by buildBookSourceParams, always for the current scene,
        // whatever partId that method was given.
        return BehaviorBookSource.currentScene
    }

    // 当前是否与激活时间为同一天
    fun isFirstDayRead(): Boolean {
        // True when the stored active_time falls on the same day as now, as judged by
        // DateUtil.isSameDay. Reading, purchase, ad-lock and player params send it as
        // is_firstday_read.
        return DateCalendarUtils.isSameDay(PrefsStore.getLongDefault("active_time"), CommonUtils.getCurrentTimeMillis())
    }

    // 书籍点击
    @JvmStatic
    fun trackBookClick(eventInfo: BookBehavior?) {
        // Book-source fields come first. book_id and source_parameter are keys that
        // buildBookSourceParams never sets, so nothing is overwritten. A null eventInfo still
        // sends the event; those two values are then null and track2 leaves them out.
        val map: MutableMap<String, Any?> = buildBookSourceParams()
        //书籍id
        map.put("book_id", eventInfo?.skuId)
        //书籍来源参数
        map.put("source_parameter", eventInfo?.sourceParameter)
        track2("book_click", map)
    }

    //书籍曝光
    @JvmStatic
    fun trackBookExposure(eventInfo: BookBehavior?) {
        // Same payload as trackBookClick, under a different event name.
        val map: MutableMap<String, Any?> = buildBookSourceParams()
        map.put("book_id", eventInfo?.skuId)
        map.put("source_parameter", eventInfo?.sourceParameter)
        track2("book_exposure", map)
        // Runs after track2, so this exposure still carries the sources read by
        // buildBookSourceParams. Only events flagged autoClear reset BehaviorBookSource.
        if (eventInfo != null && eventInfo.autoClear) {
            BehaviorBookSource.clearBookSource()
        }
    }

    //书籍详情曝光
    @JvmStatic
    fun trackBookDetailExposure(eventInfo: BookBehavior?) {
        val map: MutableMap<String, Any?> = buildBookSourceParams()
        map.put("book_id", eventInfo?.skuId) //书籍id
        map.put("is_success", eventInfo?.isSuccess)
        map.put("error_reason", eventInfo?.errorReason)
        map.put("source_parameter", eventInfo?.sourceParameter)
        // The once-only flag is kept per book: skuId 123 gives the key
        // is_first_time_book_detail123. With a null eventInfo the concatenation inserts the text
        // null, so all such calls share one key.
        val key = "is_first_time_book_detail" + eventInfo?.skuId
        // Read-then-clear pattern. The first call for a key sees the default true and stores
        // false, so later calls report false. The flag is stored before the event is sent.
        val isFirst = PrefsStore.getBoolean2(key, true)
        map.put("is_firstday_exposure", isFirst)
        if (isFirst) PrefsStore.putValue(key, false)
        track2("book_detail_exposure", map)
    }

    /**
     * Classifies a chapter number for chapter_state. isFree is tested before isUnlock, so a free
     * chapter is reported as free even if it is also unlocked. A number VideoManager cannot
     * resolve gives a null chapter and falls into the paid-locked label.
     */
    fun getChapterChargeState(chapterNumber: Int): String {
        val chapter: Chapter? = VideoManager.instance.getChapter(chapterNumber)
        return if (chapter != null && chapter.isFree) {
            "免费"
        } else if (chapter != null && chapter.isUnlock) {
            "付费已解锁"
        } else {
            "付费未解锁"
        }
    }

    // 章节曝光
    @JvmStatic
    fun trackBookReadChapter(eventInfo: BookBehavior?) {
        // Book-source and chapter keys do not overlap, so putAll only appends. Chapter data comes
        // from VideoManager's current chapter, not from eventInfo.
        val map: MutableMap<String, Any?> = buildBookSourceParams()
        map.putAll(buildChapterParams())
        // Despite the variable name, this is the success value: true when errorReason is null or
        // empty. For example, errorReason "timeout" gives false. eventInfo.isSuccess is not
        // consulted here.
        val error = TextUtils.isEmpty(eventInfo?.errorReason)
        map.put("is_success", error)
        map.put("error_reason", eventInfo?.errorReason)
        map.put("is_firstday_read", isFirstDayRead())
        track2("book_read_chapter", map)
    }

    // 继续阅读
    @JvmStatic
    fun trackBookReadContinue(eventInfo: BookBehavior?) {
        // Sources are looked up by the top activity's hashCode, so that screen's own stored source
        // list is used. With no top activity the hash falls back to 0, which buildBookSourceParams
        // treats as "use the current sources".
        val activity = ActivityStack.getInstance().getTopActivity()
        val map: MutableMap<String, Any?> = buildBookSourceParams(activity?.hashCode() ?: 0)
        map.putAll(buildChapterParams())
        map.put("is_firstday_read", isFirstDayRead())
        // bookReadTime is the only field taken from eventInfo.
        map.put("book_read_time", eventInfo?.bookReadTime)
        track2("book_read_continue", map)
    }

    // 退出阅读
    @JvmStatic
    fun trackBookReadExit(eventInfo: BookBehavior?) {
        // Chapter keys go in before source keys here, the reverse of the other reading events.
        // Since no keys overlap, only the property order in the map changes.
        val map: MutableMap<String, Any?> = buildChapterParams()
        val activity = ActivityStack.getInstance().getTopActivity()
        map.putAll(buildBookSourceParams(activity?.hashCode() ?: 0))
        map.put("is_firstday_read", isFirstDayRead())
        // A global once-only flag, not kept per book: only the first exit ever recorded in
        // PrefsStore reports is_first_time as true.
        val isFirst = PrefsStore.getBoolean2("is_first_time_book_exit", true)
        map.put("is_first_time", isFirst)
        if (isFirst) PrefsStore.putValue("is_first_time_book_exit", false)
        track2("book_read_exit", map)
    }

    // 开始阅读
    @JvmStatic
    fun trackBookReadStart(eventInfo: BookBehavior?) {
        val map: MutableMap<String, Any?> = buildBookSourceParams()
        map.putAll(buildChapterParams())
        // Same rule as book_read_chapter: success means a null or empty errorReason.
        map.put("is_success", TextUtils.isEmpty(eventInfo?.errorReason))
        map.put("error_reason", eventInfo?.errorReason)
        // getNormalEntryState returns one fixed label whatever quality is passed, so into_state is
        // constant for this event.
        map.put("into_state", getNormalEntryState(VideoManager.instance.quality))
        map.put("is_firstday_read", isFirstDayRead())
        // Keyed by VideoManager.bookId rather than by the bookSkuId sent as book_id, so the
        // once-only flag follows bookId.
        val key = "is_first_time_start_read" + VideoManager.instance.bookId
        val isFirst = PrefsStore.getBoolean2(key, true)
        map.put("is_first_time", isFirst)
        if (isFirst) PrefsStore.putValue(key, false)
        track2("book_read_start", map)
    }

    // 章节购买页曝光
    @JvmStatic
    fun trackChapterPurchasePageExposure(eventInfo: BookBehavior?) {
        val map: MutableMap<String, Any?> = buildBookSourceParams()
        map.putAll(buildChapterParams())
        // Unlike the reading events, is_success here is taken straight from eventInfo.isSuccess.
        map.put("is_success", eventInfo?.isSuccess)
        map.put("error_reason", eventInfo?.errorReason)
        map.put("is_firstday_read", isFirstDayRead())
        // One global flag for purchase-page exposure, separate from the exit and ad-lock flags.
        val isFirst = PrefsStore.getBoolean2("is_first_time_purchase_page_exposure", true)
        map.put("is_first_time", isFirst)
        if (isFirst) PrefsStore.putValue("is_first_time_purchase_page_exposure", false)
        map.put("is_ad_chapter", eventInfo?.adChapter)
        track2("chapter_purchase_page_exposure", map)
    }

    // 集数锁点-曝光
    @JvmStatic
    fun trackChapterAdView(eventInfo: ChapterAdBehavior?) {
        // The ad-lock view and click build the same payload. They differ only in the event name
        // and in the flag key: is_first_time_chapter_ad_exposure versus
        // is_first_time_chapter_ad_click.
        val map: MutableMap<String, Any?> = buildBookSourceParams()
        map.putAll(buildChapterParams())
        map.put("ad_stage", eventInfo?.adStage)
        map.put("user_policy_id", eventInfo?.userPolicyId)//用户策略id
        map.put("user_policy_name", eventInfo?.userPolicyName)//用户策略名称
        map.put("is_firstday_read", isFirstDayRead())
        val isFirst = PrefsStore.getBoolean2("is_first_time_chapter_ad_exposure", true)
        map.put("is_first_time", isFirst)//是否是全局第1次曝光
        if (isFirst) PrefsStore.putValue("is_first_time_chapter_ad_exposure", false)
        // A/B test entries are copied last, so an experiment key equal to an earlier property name
        // overwrites that property. A null config adds nothing.
        var abTestConfig = Initializer.abTestConfig
        if (abTestConfig != null) {
            for (entry in abTestConfig.entries) {
                if (entry == null) {
                    continue
                }
                map.put(entry.key, entry.value)
            }
        }
        track2("chapter_ad_view", map)
    }

    //集数锁点-点击
    @JvmStatic
    fun trackChapterAdClick(eventInfo: ChapterAdBehavior?) {
        val map: MutableMap<String, Any?> = buildBookSourceParams()
        map.putAll(buildChapterParams())
        map.put("ad_stage", eventInfo?.adStage)
        map.put("user_policy_id", eventInfo?.userPolicyId)//用户策略id
        map.put("user_policy_name", eventInfo?.userPolicyName)//用户策略名称
        map.put("is_firstday_read", isFirstDayRead())
        // Kept separate from the view flag, so the first click is still marked after views have
        // been counted.
        val isFirst = PrefsStore.getBoolean2("is_first_time_chapter_ad_click", true)
        map.put("is_first_time", isFirst)//是否是全局第1次点击
        if (isFirst) PrefsStore.putValue("is_first_time_chapter_ad_click", false)
        var abTestConfig = Initializer.abTestConfig
        if (abTestConfig != null) {
            for (entry in abTestConfig.entries) {
                if (entry == null) {
                    continue
                }
                map.put(entry.key, entry.value)
            }
        }
        track2("chapter_ad_click", map)
    }

    fun getNormalEntryState(quality: Int): String {
        return "正常进入"
    }

    @JvmStatic
    fun trackDramaPlayEvent(clickSource: String, intoState: String, from: String) {
        // Book-source fields plus strings supplied by the caller. into_state is sent as given
        // rather than taken from getNormalEntryState.
        val map: MutableMap<String, Any?> = buildBookSourceParams()
        map.put("click_source", clickSource)
        map.put("into_state", intoState)
        map.put("from", from)
        track2("drama_play_event", map)
    }

    @JvmStatic
    fun trackPageView() {
        // No property map is passed, so track2 sends an empty JSONObject. Only the event name and
        // whatever the SDK attaches, such as registered super properties, are recorded. The same
        // holds for page_click and app_exit.
        track2("page_view")
    }

    @JvmStatic
    fun trackPageClick() {
        track2("page_click")
    }

    @JvmStatic
    fun trackAppLaunch(launchWaitTime: Long) {
        // The launch event skips book-source and chapter context. event_time carries the
        // launchWaitTime the caller measured.
        val map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        map.put("event_time", launchWaitTime)
        track2("app_launch", map)
    }

    @JvmStatic
    fun trackAppExit() {
        track2("app_exit")
    }

    //廣告请求
    @JvmStatic
    fun trackAdsRequest(eventInfo: AdBehavior?) {
        // Ad events build their maps from AdBehavior alone, without book-source or chapter
        // context. book_id and book_chapter_num come from the ad object, and ad_position from
        // page_id.
        var map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        map.put("ad_position", eventInfo?.page_id)
        map.put("ad_type", eventInfo?.ad_type)
        map.put("ad_unit", eventInfo?.ad_unit)
        map.put("trace_id", eventInfo?.trace_id)
        map.put("book_id", eventInfo?.book_id)
        map.put("book_chapter_num", eventInfo?.book_chapter_num)
        track2("ads_request", map)
    }

    //廣告填充
    @JvmStatic
    fun trackAdsFill(eventInfo: AdBehavior?) {
        var map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        map.put("ad_position", eventInfo?.page_id)
        map.put("ad_type", eventInfo?.ad_type)
        map.put("ad_unit", eventInfo?.ad_unit)
        // fill_time is AdBehavior.duration and ecpm is ad_revenue. Fill and show are the only ad
        // events that report is_success and error_reason, the latter filled from ad_server_error.
        map.put("fill_time", eventInfo?.duration)
        map.put("fill_ssp", eventInfo?.ad_network_name)
        map.put("placement_id", eventInfo?.ad_network_placement)
        map.put("ecpm", eventInfo?.ad_revenue)
        map.put("trace_id", eventInfo?.trace_id)
        map.put("book_id", eventInfo?.book_id)
        map.put("book_chapter_num", eventInfo?.book_chapter_num)
        map.put("is_success", eventInfo?.is_success)
        map.put("error_reason", eventInfo?.ad_server_error)
        track2("ads_fill", map)
    }

    //廣告展示
    @JvmStatic
    fun trackAdsShow(eventInfo: AdBehavior?) {
        val map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        map.put("ad_position", eventInfo?.page_id)
        map.put("ad_type", eventInfo?.ad_type)
        map.put("ad_unit", eventInfo?.ad_unit)
        map.put("fill_time", eventInfo?.duration)
        map.put("fill_ssp", eventInfo?.ad_network_name)
        map.put("placement_id", eventInfo?.ad_network_placement)
        map.put("ecpm", eventInfo?.ad_revenue)
        // is_cache appears from show onward; the request and fill events omit it.
        map.put("is_cache", eventInfo?.is_cache)
        map.put("trace_id", eventInfo?.trace_id)
        map.put("book_id", eventInfo?.book_id)
        map.put("book_chapter_num", eventInfo?.book_chapter_num)
        map.put("is_success", eventInfo?.is_success)
        map.put("error_reason", eventInfo?.ad_server_error)
        track2("ads_show", map)
    }

    //廣告点击
    @JvmStatic
    fun trackAdsClick(eventInfo: AdBehavior?) {
        var map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        map.put("ad_position", eventInfo?.page_id)
        map.put("ad_type", eventInfo?.ad_type)
        map.put("ad_unit", eventInfo?.ad_unit)
        map.put("fill_time", eventInfo?.duration)
        map.put("fill_ssp", eventInfo?.ad_network_name)
        map.put("placement_id", eventInfo?.ad_network_placement)
        map.put("ecpm", eventInfo?.ad_revenue)
        map.put("is_cache", eventInfo?.is_cache)
        map.put("trace_id", eventInfo?.trace_id)
        map.put("book_id", eventInfo?.book_id)
        map.put("book_chapter_num", eventInfo?.book_chapter_num)
        track2("ads_click", map)
    }

    //廣告关闭
    @JvmStatic
    fun trackAdsClose(eventInfo: AdBehavior?) {
        var map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        map.put("ad_position", eventInfo?.page_id)
        map.put("ad_type", eventInfo?.ad_type)
        // Close is the only ad event that sends ad_stage, filled from ad_tag.
        map.put("ad_stage", eventInfo?.ad_tag)
        map.put("ad_unit", eventInfo?.ad_unit)
        map.put("fill_time", eventInfo?.duration)
        map.put("fill_ssp", eventInfo?.ad_network_name)
        map.put("placement_id", eventInfo?.ad_network_placement)
        map.put("ecpm", eventInfo?.ad_revenue)
        map.put("is_cache", eventInfo?.is_cache)
        map.put("trace_id", eventInfo?.trace_id)
        map.put("book_id", eventInfo?.book_id)
        map.put("book_chapter_num", eventInfo?.book_chapter_num)
        track2("ads_close", map)

    }

    //app错误
    @JvmStatic
    fun trackAppError(eventInfo: AppErrorBehavior?) {
        // One payload covers both API failures (host, path, url, params) and SDK failures. Fields
        // that do not apply to a given error stay null and are left out by track2.
        var map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        map.put("error_type", eventInfo?.errorType)
        map.put("error_code", eventInfo?.errorCode)
        map.put("error_reason", eventInfo?.errorReason)
        map.put("api_host", eventInfo?.apiHost)
        map.put("api_param", eventInfo?.apiParam)
        map.put("api_path", eventInfo?.apiPath)
        map.put("api_url", eventInfo?.apiUrl)
        map.put("sdk_error_type", eventInfo?.sdkErrorType)
        map.put("sdk_name", eventInfo?.sdkName)
        map.put("sdk_verion", eventInfo?.sdkVersion)
        map.put("sdk_params", eventInfo?.sdkParam)
        track2("app_error", map)
    }

    //绑定邮箱
    @JvmStatic
    fun trackSignupEmail(eventInfo: SingUpEmailBehavior?) {
        // Sign-up and bind events copy their behavior fields only; no book or chapter context is
        // attached.
        var map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        map.put("email_adress", eventInfo?.emailAddress)
        map.put("source_type", eventInfo?.sourceType)
        map.put("source_parameter", eventInfo?.sourceParameter)
        track2("signup_email", map)
    }

    //绑定Facebook
    @JvmStatic
    fun trackSignupFacebook(eventInfo: SignUpFacebookBehavior?) {
        var map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        map.put("fb_open_id", eventInfo?.fbOpenId)
        map.put("email_adress", eventInfo?.emailAddress)
        map.put("source_type", eventInfo?.sourceType)
        map.put("source_parameter", eventInfo?.sourceParameter)
        track2("signup_facebook", map)
    }

    //绑定whatsapp
    @JvmStatic
    fun trackBindWhatsapp(eventInfo: BindWhatsAppBehavior?) {
        var map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        map.put("whatsapp_id", eventInfo?.whatsAppId)
        map.put("source_type", eventInfo?.sourceType)
        map.put("source_parameter", eventInfo?.sourceParameter)
        track2("bind_whatsapp", map)
    }

    //搜索页曝光
    @JvmStatic
    fun trackSearchPageExposure(eventInfo: SearchBehavior?) {
        // Search events likewise carry only their SearchBehavior fields.
        val map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        map.put("search_source", eventInfo?.searchSource)
        track2("search_page_exposure", map)
    }

    //搜索结果
    @JvmStatic
    fun trackSearchResult(eventInfo: SearchBehavior?) {
        val map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        map.put("search_keyword", eventInfo?.searchKeyword)
        map.put("search_type", eventInfo?.searchType)
        map.put("search_has_result", eventInfo?.searchHasResult)
        track2("search_result", map)
    }

    //搜索结果点击
    @JvmStatic
    fun trackSearchResultClick(eventInfo: SearchBehavior?) {
        val map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        map.put("search_keyword", eventInfo?.searchKeyword)
        map.put("search_result_index", eventInfo?.searchResultIndex)
        map.put("book_id", eventInfo?.bookId)
        track2("search_result_click", map)
    }

    //加入书架
    @JvmStatic
    fun trackBookShelfAdd(eventInfo: BookShelfInfo?) {
        // Shelf adds start from book-source fields. The addType and addPage codes are sent through
        // bookAddTypes and bookAddPages as labels, not as raw numbers.
        var map: MutableMap<String, Any?> = buildBookSourceParams()
        map["book_id"] = eventInfo?.bookId //书籍Id
        map["source_parameter"] = eventInfo?.sourceParameter  //书籍来源参数
        // The let turns a null eventInfo into a null value without a lookup. An eventInfo with
        // addType 1 sends the MODE_MANUAL_BUY label.
        map["book_add_type"] =
            eventInfo?.let { bookAddTypes[it.addType] } //书籍添加类型 0: '手动', 1: '手动购买', 2: '自动购买', 3: '归因', 4: '推荐书'
        map["book_add_page"] =
            eventInfo?.let { bookAddPages[it.addPage] } //书籍添加页面 0: '书籍详情', 1: '阅读器', 2: '播放器'
        track2("book_shelf_add", map)
        // Called after the analytics event. Both ids are null when eventInfo is null.
        BehaviorOnlineManager.instance.reportAddBookShelf(eventInfo?.bookId, eventInfo?.bookSkuId)
    }

    @JvmStatic
    fun trackPushClick(eventInfo: PushBehavior?) {
        // Push clicks have no book-source context; every field, book and chapter included, comes
        // from PushBehavior.
        val map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        map.put("push_id", eventInfo?.pushId) //push_id
        map.put("push_title", eventInfo?.pushTitle)  //push_title
        map.put("push_detail", eventInfo?.pushDetail) //push_detail
        map.put("push_url", eventInfo?.pushUrl) //push_url
        map.put("user_stratification_id", eventInfo?.userStratificationId) //user_stratification_id
        map.put("user_stratification_name", eventInfo?.userStratificationName) //user_stratification_name
        map.put("content_id", eventInfo?.contentId) //content_id
        map.put("category_1", eventInfo?.category1) //category_1
        map.put("category_2", eventInfo?.category2) //category_2
        map.put("jump_type", eventInfo?.jumpType) //jump_type
        map.put("trace_id", eventInfo?.traceId) //trace_id
        map.put("book_id", eventInfo?.bookId) //book_id
        map.put("book_chapter_num", eventInfo?.bookChapterNum) //book_chapter_num
        map.put("chapter_title", eventInfo?.chapterTitle) //chapter_title
        map.put("event_id", eventInfo?.eventId) //event_id
        map.put("event_name", eventInfo?.eventName) //event_name
        map.put("page_name", eventInfo?.pageName) //page_name
        map.put("is_success", eventInfo?.isSuccess) //is_success
        map.put("error_reason", eventInfo?.errorReason) //error_reason
        track2("push_click", map)
    }

    /**
     * 充值模块页面埋点
     */
    //充值金额点击
    @JvmStatic
    fun trackRechargeOptionClick(eventInfo: RechargeBehavior?) {
        // Recharge events send a fixed key set. Fields known from RechargeBehavior are filled, and
        // the rest get placeholder empty strings, false, true or -1, so every event carries the
        // same property names.
        var map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        map.put("charge_category1", eventInfo?.chargeCategory1)
        map.put("charge_category2", eventInfo?.chargeCategory2)
        map.put("charge_category3", eventInfo?.chargeCategory3)
        map.put("charge_category4", "")
        map.put("user_stratification_name", "")
        map.put("user_policy_name", "")
        map.put("exp_name", "")
        map.put("exp_grp_name", "")
        map.put("control_name", "")
        map.put("page_style", "")
        map.put("page_name", eventInfo?.pageName)
        map.put("page_id", eventInfo?.pageId)
        map.put("scene", "正常进入")
        // A one-element list holding the product id behind a leading bar. For example, productId
        // p1 gives ["|p1"], and a null eventInfo gives ["|null"].
        map.put("charge_product_list", arrayListOf("|" + eventInfo?.productId))
        // Builds the channel string: the product id framed by bars, followed by the channels
        // joined with commas. productId p1 with channels a and b gives |p1|a,b. An empty or null
        // channel list leaves |p1|.
        var channelList = "|" + eventInfo?.productId + "|"
        eventInfo?.channelList?.forEachIndexed { index, s ->
            channelList = channelList + s
            // A comma is added only when another element follows, so there is no trailing comma.
            // Inside the ?. chain eventInfo is known to be non-null.
            if (index < eventInfo.channelList!!.size - 1) channelList = "$channelList,"
        }
        map.put("charge_channel_list", arrayListOf(channelList))
        map.put("button_content", "")
        map.put("button_name", "")
        map.put("button_type", "")
        map.put("button_link", "")
        map.put("CHARGE_CHANNEL_TYPE", "")
        map.put("charge_type", "")
        map.put("charge_product_id", "")
        map.put("charge_product_id", "")
        map.put("charge_product_sku_info", "")
        map.put("charge_product_basic_id", "")
        map.put("charge_product_name", "")
        map.put("book_id", "")
        map.put("trace_id", "")
        map.put("book_source_category1", "")
        map.put("book_source_category2", "")
        map.put("book_source_category3", "")
        map.put("book_source_category4", "")
        map.put("book_source_category5", "")
        // The book and chapter fields here are fixed placeholders; they are not read from
        // VideoManager or BehaviorBookSource.
        map.put("is_more_page", false)
        map.put("book_source_index", -1)
        map.put("source_parameter", "")
        map.put("book_chapter_num", -1)
        map.put("book_chapter_id", "")
        map.put("chapter_title", "")
        map.put("is_last_chapter", false)
        map.put("chapter_state", "")
        map.put("is_firstday_read", false)
        map.put("is_first_time", false)
        map.put("is_success", true)
        map.put("error_reason", "")
        track2("recharge_recharge_option_click", map)
    }

    //充值页面曝光
    @JvmStatic
    fun trackChargePageExposure(eventInfo: RechargeBehavior?) {
        // Same payload as trackRechargeOptionClick minus the button and charge-product detail
        // keys. The product and channel strings are built the same way, e.g. |p1|a,b.
        var map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        map.put("charge_category1", eventInfo?.chargeCategory1)
        map.put("charge_category2", eventInfo?.chargeCategory2)
        map.put("charge_category3", eventInfo?.chargeCategory3)
        map.put("charge_category4", "")
        map.put("user_stratification_name", "")
        map.put("user_policy_name", "")
        map.put("exp_name", "")
        map.put("exp_grp_name", "")
        map.put("control_name", "")
        map.put("page_style", "")
        map.put("page_name", eventInfo?.pageName)
        map.put("page_id", eventInfo?.pageId)
        map.put("scene", "正常进入")
        map.put("charge_product_list", arrayListOf("|" + eventInfo?.productId))
        var channelList = "|" + eventInfo?.productId + "|"
        eventInfo?.channelList?.forEachIndexed { index, s ->
            channelList = channelList + s
            if (index < eventInfo.channelList!!.size - 1) channelList = "$channelList,"
        }
        map.put("charge_channel_list", arrayListOf(channelList))
        map.put("book_id", "")
        map.put("trace_id", "")
        map.put("book_source_category1", "")
        map.put("book_source_category2", "")
        map.put("book_source_category3", "")
        map.put("book_source_category4", "")
        map.put("book_source_category5", "")
        map.put("is_more_page", false)
        map.put("book_source_index", -1)
        map.put("source_parameter", "")
        map.put("book_chapter_num", -1)
        map.put("book_chapter_id", "")
        map.put("chapter_title", "")
        map.put("is_last_chapter", false)
        map.put("chapter_state", "")
        map.put("is_firstday_read", false)
        map.put("is_first_time", false)
        map.put("is_success", true)
        map.put("error_reason", "")
        track2("charge_page_exposure", map)
    }

    /**
     * Shared property builder for page events. It always adds book-source fields, and adds chapter
     * fields plus an isUnlimitedBook flag only when isChapter is true.
     */
    @JvmStatic fun buildPageParams(isChapter: Boolean = false, isUnlimitedBook: Boolean = false): MutableMap<String, Any?>{
        val params = mutableMapOf<String, Any?>()

        //书籍来源参数
        params.putAll(buildBookSourceParams())

        if(isChapter) {
            //章节参数
            params.putAll(buildChapterParams())
            params.put("isUnlimitedBook", isUnlimitedBook)
        }

        //充值层级
        ChargeCategoryProvider.getChargeCategories().forEachIndexed { index, data ->
            when(index) {
                // Only the first four charge categories are mapped. A two-entry list fills
                // charge_category1 and charge_category2 and leaves the other keys absent. Entries
                // beyond the fourth are ignored.
                0 -> {
                    params.put("charge_category1", data)
                }
                1 -> {
                    params.put("charge_category2", data)
                }
                2 -> {
                    params.put("charge_category3", data)
                }
                3 -> {
                    params.put("charge_category4", data)
                }
            }
        }
        return params
    }

    // 注册动态公共属性
    @JvmStatic
    fun registerSuperProperties() {
        // The profile is read once here, so the super properties keep these values until this
        // method runs again. Only unique_id changes between callbacks.
        val map: MutableMap<String, Any?> = buildUserProfile()
        val properties = JSONObject()
        for (entry in map.entries) {
            properties.put(entry.key, entry.value)
        }
        // The SDK calls this lambda when it needs dynamic super properties. Each call reuses the
        // same JSONObject, so it overwrites unique_id with a freshly generated value.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties {
            appendUniqueId(properties)
        }
    }

    /**
     * Returns the shared object with a new unique_id. If put throws, the exception is printed and
     * swallowed, and null is returned.
     */
    private fun appendUniqueId(properties: JSONObject): JSONObject? {
        try {
            properties.put("unique_id", generateUniqueId())
            return properties
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 更新用户属性
     */
    @JvmStatic
    fun updateUserProfile() {
        // Unlike registerSuperProperties, these values go to the user profile through profileSet,
        // once per call.
        val properties = buildProfileUpdate()
        val builder = JSONObject()
        for (entry in properties.entries) {
            builder.put(entry.key, entry.value)
        }
        SensorsDataAPI.sharedInstance().profileSet(builder)
    }

    @JvmStatic
    fun initTracking(update: Boolean) {
        // Super properties are registered before the profile is set. reportPublicProperty runs
        // only when update is true.
        registerSuperProperties()
        updateUserProfile()
        if (update) {
            BehaviorOnlineManager.instance.reportPublicProperty()
        }
    }

    // 上报事件，无参数时只上报事件名
    @JvmStatic
    fun track2(eventName: String, map: Map<String, Any?>? = null) {
        // A null or empty map yields an empty JSONObject. Entries are copied one by one, and
        // org.json's put removes a key whose value is null, so null fields never reach the SDK.
        // NaN or infinite numbers would make put throw JSONException.
        val properties = JSONObject()
        if (map != null) {
            for (entry in map.entries) {
                properties.put(entry.key, entry.value)
            }
        }
        // The full property set is logged under TAG before the SDK call.
        Logger2.log(TAG, eventName + ":" + properties)
        SensorsDataAPI.sharedInstance().track(eventName, properties)
    }


    /**
     * 这里只记录打点相关的属性，用户属性记录在 [.buildUserProfile] 中
     */
    @JvmStatic
    fun buildPlayerParams(
        chapterNum: Int = -1,
        generateParams: Boolean = true,
        generateSubSource: Boolean = true
    ): MutableMap<String, Any?> {
        // Shadowed as a var so that -1 can be replaced by the current chapter number below.
        var chapterNum = chapterNum
        val map: MutableMap<String, Any?> = buildBookSourceParams()

        map.put("is_firstday_read", isFirstDayRead())

        //章节参数

        val videoManager = VideoManager.instance
        // Chapter keys are skipped only when chapterNum is -1 and generateParams is false. An
        // explicit chapterNum always adds them, and -1 with generateParams means the current
        // chapter.
        if (chapterNum != -1 || generateParams) {
            if (chapterNum == -1) chapterNum = videoManager.currentChapterNum
            map.put("book_id", videoManager.bookSkuId)
            map.put("book_chapter_num", chapterNum)
            // The title comes from chaptersByNumber first. If that is null or empty, getChapter is
            // asked, and a miss there leaves chapter_title null.
            val chapterName = videoManager.chaptersByNumber?.get(chapterNum)?.title
            var finalName: String? = chapterName
            if (TextUtils.isEmpty(chapterName)) {
                val chapterInfo = videoManager.getChapter(chapterNum)
                finalName = chapterInfo?.title
            }
            map.put("chapter_title", finalName)
            // book_id, is_last_chapter's book context and source_parameter all come from
            // VideoManager; the chapter number only selects the title and the last-chapter check.
            map.put("is_last_chapter", videoManager.isLastChapterNumber(chapterNum))
            map.put("source_parameter", videoManager.playUrl)
        }

        //充值分层参数
        if (generateSubSource) {
            // Same four-slot charge-category mapping as buildPageParams, skipped entirely when
            // generateSubSource is false.
            ChargeCategoryProvider.getChargeCategories().forEachIndexed { index, data ->
                when(index) {
                    0 -> {
                        map.put("charge_category1", data)
                    }
                    1 -> {
                        map.put("charge_category2", data)
                    }
                    2 -> {
                        map.put("charge_category3", data)
                    }
                    3 -> {
                        map.put("charge_category4", data)
                    }
                }
            }
        }
        return map
    }

    /**
     * Returns an empty string for a missing slot instead of throwing. A two-item source list fills
     * category1 and category2 and sends empty strings for 3 to 5.
     */
    fun getBookSourceCategory(index: Int, categories: List<String>): String {
        return if (categories.size > index) categories[index] else ""
    }

    /**
     * Snapshot of VideoManager's current book and chapter. buildPlayerParams fills similar keys
     * for any chapter number.
     */
    fun buildChapterParams(): MutableMap<String, Any?> {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        val videoManager = VideoManager.instance
        map["book_id"] = videoManager.bookSkuId
        map["source_parameter"] = videoManager.playUrl
        map["book_chapter_num"] = videoManager.currentChapterNum
        // A null current chapter leaves chapter_title null, which track2 drops. chapter_state
        // still resolves, to the paid-locked label.
        val currentChapter: Chapter? = videoManager.getCurrentChapter()
        map["chapter_title"] = currentChapter?.title
        map["is_last_chapter"] = videoManager.isCurrentLastChapter()
        map["chapter_state"] = getChapterChargeState(videoManager.currentChapterNum)
        return map
    }

    /**
     * partId 0 means the current book source. Any other value, in practice the top activity's
     * hashCode, selects the sources stored for that key.
     */
    fun buildBookSourceParams(partId: Int = 0): MutableMap<String, Any?> {
        val map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        val categories = if (partId == 0) {
            BehaviorBookSource.getCurrentSources()
        } else {
            BehaviorBookSource.getSourcesForKey(partId)
        }
        // Always five category keys, padded by getBookSourceCategory. For example, sources [home,
        // banner] give home, banner and three empty strings.
        map["book_source_category1"] = getBookSourceCategory(0, categories)
        map["book_source_category2"] = getBookSourceCategory(1, categories)
        map["book_source_category3"] = getBookSourceCategory(2, categories)
        map["book_source_category4"] = getBookSourceCategory(3, categories)
        map["book_source_category5"] = getBookSourceCategory(4, categories)
        // trace_id follows the same partId choice as the categories, so both come from the same
        // source entry.
        map["trace_id"] = if (partId == 0) {
            BehaviorBookSource.currentSourceKey
        } else {
            BehaviorBookSource.getSourceKeyForHash(partId)
        }
        // These two come from the current BehaviorBookSource state regardless of partId.
        map["is_more_page"] = isMorePage()
        map["book_source_index"] = getBookSourceIndex()
        return map
    }

    /**
     * Profile fields pushed by updateUserProfile. Attribution comes in two sets, first_self_* and
     * self_*, each read from its own PrefsStore keys.
     */
    fun buildProfileUpdate(): MutableMap<String, Any?> {
        val map: MutableMap<String, Any?> =
            LinkedHashMap<String, Any?>()
        map["first_self_account_id"] =
            PrefsStore.getCacheString("first_self_account_id")
        map["first_self_ad_id"] = PrefsStore.getCacheString("first_self_ad_id")
        map["first_self_ad_name"] =
            PrefsStore.getCacheString("first_self_ad_name")
        map["first_self_adset_id"] =
            PrefsStore.getCacheString("first_self_adset_id")
        map["first_self_adset_name"] =
            PrefsStore.getCacheString("first_self_adset_name")
        map["first_self_attribution_time"] =
            formatUtcMillis(PrefsStore.getLongDefault("first_self_attribution_time"))
        map["first_self_campaign_id"] =
            PrefsStore.getCacheString("first_self_campaign_id")
        map["first_self_campaign_name"] =
            PrefsStore.getCacheString("first_self_campaign_name")
        // Stored as an int but sent as its decimal string; the self_media_source field below does
        // the same.
        map["first_self_media_source"] =
            PrefsStore.getIntDefault("first_self_media_source").toString()
        map["self_account_id"] = PrefsStore.getCacheString("self_account_id")
        map["self_ad_id"] = PrefsStore.getCacheString("self_ad_id")
        map["self_ad_name"] = PrefsStore.getCacheString("self_ad_name")
        map["self_adset_id"] = PrefsStore.getCacheString("self_adset_id")
        map["self_adset_name"] =
            PrefsStore.getCacheString("self_adset_name")
        map["self_attribution_time"] =
            formatUtcMillis(PrefsStore.getLongDefault("self_attribution_time"))
        map["self_campaign_id"] =
            PrefsStore.getCacheString("self_campaign_id")
        map["self_campaign_name"] =
            PrefsStore.getCacheString("self_campaign_name")
        // Always sent as an empty list.
        map["self_convert_type"] = ArrayList<Any>()
        map["self_media_source"] =
            PrefsStore.getIntDefault("self_media_source").toString()
        map["first_platform"] = RequestInfo.getOSDisplayName()
        map["first_product_line"] = RequestInfo.getAppDisplayName()
        map["first_self_active_time"] =
            formatUtcMillis(PrefsStore.getLongDefault("first_active_time"))
        map["first_self_install_time"] =
            formatUtcMillis(PrefsStore.getLongDefault("first_install_time"))
        // AppsFlyer's UID for this install, read from the SDK with the application context.
        map["appsflyer_id"] =
            AppsFlyerLib.getInstance().getAppsFlyerUID(MyApplication.globalContext)
        map["balance_coins"] = AccountInfo.getQuota()
        map["balance_vouchers"] = AccountInfo.getUsedCount()
        map["ccid"] = PrefsStore.getString2("cid", "")
        map["ccid_list"] = ArrayList<Any>()
        map["country"] = PrefsStore.getCacheString("country")
        map["country_code"] = PrefsStore.getCacheString("country_code")
        map["email_address"] = UserSession.getInstance().getEmail()
        map["fb_open_id"] = ""
        map["fcm_id"] = PrefsStore.getCacheString("fcm_id")
        map["first_country"] = PrefsStore.getCacheString("first_country")
        map["first_country_code"] =
            PrefsStore.getCacheString("first_country_code")
        map["is_pay_user"] = AccountInfo.isBound
        map["is_signup_email"] = false
        map["is_vip"] = AccountInfo.isPremium
        map["login_id"] = UserSession.getInstance().getUserId()
        map["login_type"] = AccountInfo.getLoginType()
        map["nick_name"] = UserSession.getInstance().getNickName()
        map["register_time"] = AccountInfo.getExpireTime()
        map["self_active_time"] = formatUtcMillis(PrefsStore.getLongDefault("active_time"))
        map["sex"] = ""
        map["total_payment"] = AccountInfo.getBalance()
        map["total_payment_count"] = AccountInfo.getPoints()
        // Sent as the raw stored long, whereas most time fields here go through formatUtcMillis.
        map["self_update_time_live"] = PrefsStore.getLongDefault("update_time")
        map["vip_subscription_status"] = AccountInfo.getSubscriptionStatusText()
        map["vip_validity_time"] = formatUtcMillis(AccountInfo.getRemainingTime())
        map["whatsapp_id"] = ""
        return map
    }

    // 去掉横线的大写UUID加当前时间
    fun generateUniqueId(): String {
        // Produces a 32-character uppercase hex string from a random UUID with the dashes removed,
        // then appends the decimal millisecond clock. Two ids made in the same millisecond still
        // differ in their UUID part.
        val uuid = UUID.randomUUID().toString()
        val upperUuid = uuid.uppercase(Locale.getDefault())
        return upperUuid.replace("-", "") + CommonUtils.getCurrentTimeMillis()
    }

    /**
     * Wraps buildUserProfile in a JSONObject for callers that need JSON. Any exception during
     * construction is printed, and null is returned.
     */
    fun getUserProfileJson(): JSONObject? {
        try {
            return JSONObject(buildUserProfile())
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }


    /**
     * Properties registered as dynamic super properties, so they accompany every event. They cover
     * attribution fields, device identifiers, app channel, push permission, account state and
     * languages.
     */
    fun buildUserProfile(): MutableMap<String, Any?> {
        val map: MutableMap<String, Any?> =
            LinkedHashMap<String, Any?>()
        map["self_account_id"] = PrefsStore.getCacheString("self_account_id")
        map["self_ad_id"] = PrefsStore.getCacheString("self_ad_id")
        map["self_ad_name"] = PrefsStore.getCacheString("self_ad_name")
        map["self_adset_id"] = PrefsStore.getCacheString("self_adset_id")
        map["self_adset_name"] =
            PrefsStore.getCacheString("self_adset_name")
        map["self_attribution_time"] =
            formatUtcMillis(PrefsStore.getLongDefault("self_attribution_time"))
        map["self_campaign_id"] = PrefsStore.getCacheString("self_campaign_id")
        map["self_campaign_name"] =
            PrefsStore.getCacheString("self_campaign_name")
        // An empty list, as in buildProfileUpdate.
        map["self_convert_type"] = ArrayList<Any>()
        map["self_media_source"] =
            PrefsStore.getIntDefault("self_media_source").toString()
        map["first_self_attribution_time"] =
            formatUtcMillis(PrefsStore.getLongDefault("first_self_attribution_time"))
        map["first_self_media_source"] =
            PrefsStore.getIntDefault("first_self_media_source").toString()

        //user info

        map["androidid"] = DeviceIdUtil.getAndroidId()
        map["appsflyer_id"] =
            AppsFlyerLib.getInstance().getAppsFlyerUID(MyApplication.globalContext)
        map["ccid"] = PrefsStore.getString2("cid", "")
        map["fcm_id"] = PrefsStore.getCacheString("fcm_id")
        map["imei"] = DeviceIdUtil.getIMEI(MyApplication.globalContext)
        map["oaid"] = DeviceIdUtil.emptyString()
        map["apk_channel"] = RequestInfo.getStoreName()
        map["self_install_time"] =
            formatUtcMillis(DeviceInfoUtil.getInstallTime(MyApplication.globalContext))
        // Reflects the system notification setting at the moment this map is built; it is not
        // refreshed until registerSuperProperties runs again.
        map["is_push_authorized"] =
            NotificationManagerCompat.from(MyApplication.globalContext)
                .areNotificationsEnabled()
        map["platform"] = RequestInfo.getOSDisplayName()
        map["product_line"] = RequestInfo.getAppDisplayName()

        // account info

        map["balance_coins"] = AccountInfo.getQuota()
        map["balance_vouchers"] = AccountInfo.getUsedCount()
        // 地址
        map["country"] = PrefsStore.getCacheString("country")
        map["country_code"] = PrefsStore.getCacheString("country_code")
        map["email_address"] = UserSession.getInstance().getEmail()
        map["fb_open_id"] = ""
        map["first_country"] = PrefsStore.getCacheString("first_country")
        map["first_country_code"] =
            PrefsStore.getCacheString("first_country_code")
        map["first_self_install_time"] =
            formatUtcMillis(PrefsStore.getLongDefault("first_install_time"))
        map["first_platform"] = RequestInfo.getOSDisplayName()
        map["first_product_line"] = RequestInfo.getAppDisplayName()
        map["first_self_active_time"] =
            formatUtcMillis(PrefsStore.getLongDefault("first_active_time"))
        map["is_pay_user"] = AccountInfo.isBound
        // 是否绑定邮箱
        map["is_signup_email"] = false
        map["is_vip"] = AccountInfo.isPremium
        map["login_id"] = UserSession.getInstance().getUserId()
        map["login_type"] = AccountInfo.getLoginType()
        map["nick_name"] = UserSession.getInstance().getNickName()
        // Here AccountInfo.getExpireTime is formatted, while buildProfileUpdate sends it raw as
        // register_time.
        map["self_register_time_live"] = formatUtcMillis(AccountInfo.getExpireTime())
        map["self_active_time"] = formatUtcMillis(PrefsStore.getLongDefault("active_time"))

        map["sex"] = ""
        // 消费金额
        map["total_payment"] = AccountInfo.getBalance()
        map["total_payment_count"] = AccountInfo.getPoints()
        map["vip_subscription_status"] = AccountInfo.getSubscriptionStatusText()
        // getRemainingTime is converted with toLong before formatting, whereas buildProfileUpdate
        // passes it without the conversion.
        map["vip_validity_time"] = formatUtcMillis(AccountInfo.getRemainingTime().toLong())
        map["whatsapp_id"] = ""
        // language and os_language appear only in the super properties, not in the profile update.
        map["language"] = RequestInfo.getLanguage()
        map["os_language"] = RequestInfo.getLanguageCode()
        return map
    }


}
