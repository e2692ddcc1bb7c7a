/*
 * Turns norsavan-scheme deep links into in-app navigation. handleDeepLink checks the scheme and
 * uses the first path segment as a route key. Each route either starts an activity directly or
 * posts a LiveEventBus event for a screen that is already observing. Player links resolve a book
 * id, SKU and chapter order, optionally report attribution through AnalyticsReporter, and then
 * open VideoPlayer2Activity or post a web-series player event. Initializer.serverReady is shared
 * state: a call with isCreated sets it, and after that, index-originated calls are dropped.
 * PrefsStore keeps the latest promoted book id under PROMOTION_BOOK.
 */
package com.norsavan.android.app.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import androidx.core.net.toUri
import app.prefs.PrefsStore
import com.norsavan.android.app.application.Initializer
import com.norsavan.android.app.data.bean.ReporterBean
import com.norsavan.android.app.ui.module.home.HomeActivity
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.web.H5PayActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.safedk.android.utils.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * 深链接处理工具类
 *
 * 支持解析和跳转各种应用内链接，包括首页、播放页面等
 */
object DeepLinkUtil {

    /* ==================== 常量 ==================== */
    // Intent参数
    private const val IS_PUSH_KEY = "isPush"
    private const val FROM_KEY = "from"

    // URI参数
    private const val ID_KEY = "id"
    /**
     * Query keys read from the link; bookId and order are also reused as field names in the JSON
     * payloads posted to event observers.
     */
    private const val BOOK_ID_KEY = "bookId"
    private const val CHAPTER_ORDER_KEY = "chapterOrder"
    private const val ORDER_KEY = "order"
    private const val SKU_KEY = "sku"
    private const val PRODUCT_TYPE_KEY = "productType"
    private const val URL_KEY = "url"

    // 事件数据字段
    private const val BOOK_SKU_ID_KEY = "bookSkuId"
    private const val EVENT_POST_TIME_KEY = "eventPostTime"
    private const val DEEP_LINK_KEY = "deepLink"

    // 播放参数
    private const val DEFAULT_ORDER = 1
    /**
     * Mode passed to VideoPlayer2Activity.openPlayer when openPlayer's isCold flag is true;
     * DEEP_LINK_PLAYER_MODE is passed otherwise.
     */
    private const val PUSH_PLAYER_MODE = 8
    private const val DEEP_LINK_PLAYER_MODE = 6

    // 数据来源
    private const val DEEP_LINK_SOURCE = "deep_link"
    private const val PUSH_SOURCE = "push"

    // 深链路径
    private const val SCHEME = "norsavan"
    /**
     * Route keys are compared with the first path segment, and several routes accept both a
     * snake_case and a camelCase spelling, e.g. task_center and taskCenter.
     */
    private const val WEB_PLAYER_PATH = "webSeriesPlayer"
    private const val VIDEO_PLAYER_PATH = "videoPlayer"
    private const val DISCOVER_PATH = "discover"
    private const val LIBRARY_PATH = "library"
    private const val TASK_CENTER_PATH = "task_center"
    private const val TASK_CENTER_PATH_2 = "taskCenter"
    private const val ME_PATH = "me"
    private const val GOOD_REVIEW_PATH = "good_review"
    private const val GOOD_REVIEW_PATH_2 = "goodReview"
    private const val WEB_PATH = "web"
    private const val OPEN_LINK_PATH = "open_link"
    private const val OPEN_LINK_PATH_2 = "openLink"
    private const val RECHARGE_PATH = "recharge"
    private const val DIRECT_RECHARGE_PATH = "directRecharge"
    private const val SEARCH_PATH = "search"
    private const val FB_EMAIL_COLLECTION_PATH = "fbEmailCollection"
    private const val NOTIFY_SETTING_PATH = "notifySetting"
    private const val MESSAGE_NOTIFICATIONS_PATH = "messageNotifications"
    private const val MESSAGE_COMMENTS_PATH = "messageComments"
    private const val REDEEM_CODE_PATH = "redeemCode"
    private const val ADD_LIBRARY_PATH = "addLibrary"

    // 其他常量
    private const val NONE_VALUE = 0
    /**
     * The literal text "null" in productType is treated by handleRecharge the same as a missing
     * parameter.
     */
    private const val NULL_TEXT = "null"
    private const val RECHARGE_ACTION = "recharge"
    private const val SEARCH_ACTION = "search"

    // 事件名称
    private const val GO2_DISCOVER_EVENT = "go2Discover"
    private const val GO2_LIBRARY_EVENT = "go2Library"
    private const val GO2_TASK_CENTER_EVENT = "go2TaskCenter"
    private const val GO2_ME_EVENT = "go2Me"
    private const val GO2_GOOD_REVIEW_EVENT = "go2GoodReview"

    /* ==================== 公共API ==================== */

    /**
     * 分发深链接
     *
     * @param context 上下文
     * @param deepLink 深链接URL
     * @param attributionSource 归因数据来源
     * @param deepLinkSourceName 深链接来源名称
     */
    fun dispatchDeepLink(
        context: Context,
        deepLink: String,
        attributionSource: String? = "",
        deepLinkSourceName: String? = ""
    ) {
        // 复用handleDeepLink逻辑
        handleDeepLink(
            context = context,
            deepLink = deepLink,
            isFromWebView = false,
            isFromIndex = false,
            isCreated = false,
            isCold = true,
            attributionSource = attributionSource,
            deepLinkSourceName = deepLinkSourceName
        )
    }

    /**
     * 核心方法 - 处理深链接
     *
     * @param context 上下文
     * @param deepLink 深链接URL
     * @param isFromWebView 是否来自WebView
     * @param isFromIndex 是否来自首页
     * @param isCreated 是否已创建
     * @param isCold 是否冷启动
     * @param attributionSource 归因数据来源
     * @param deepLinkSourceName 深链接来源名称
     */
    fun handleDeepLink(
        context: Context,
        deepLink: String?,
        isFromWebView: Boolean = false,
        isFromIndex: Boolean = false,
        isCreated: Boolean = false,
        isCold: Boolean = false,
        attributionSource: String? = "",
        deepLinkSourceName: String? = ""
    ) {
        // A call with isCreated marks the server ready. While serverReady is true, calls with
        // isFromIndex and without isCreated stop here before the link is even parsed.
        if (isCreated) {
            Initializer.serverReady = true
        } else if (isFromIndex && Initializer.serverReady) {
            return
        }

        // Null or empty links are ignored silently.
        if (deepLink.isNullOrEmpty()) return

        val uri = deepLink.toUri()
        // The scheme must equal "norsavan" exactly as written; the string comparison is
        // case-sensitive.
        if (uri.scheme != SCHEME) {
            return
        }
        val path = uri.path ?: return
        val keys = path.split("/")
        if (keys.size <= 1) return
        val key = keys[1]
        when (key) {
            // Both player spellings share one handler, which receives every origin flag and the
            // attribution arguments.
            WEB_PLAYER_PATH, VIDEO_PLAYER_PATH -> {
                handleVideoPlayer(
                    context,
                    uri,
                    deepLink,
                    isFromWebView,
                    isFromIndex,
                    isCreated,
                    isCold,
                    attributionSource,
                    deepLinkSourceName
                )
                return
            }

            // Tab routes request HomeActivity and then post an event named after the tab, carrying
            // that same name as payload.
            DISCOVER_PATH -> {
                openHomeTabAndPost(context, isFromWebView, GO2_DISCOVER_EVENT, GO2_DISCOVER_EVENT)
                return
            }

            LIBRARY_PATH -> {
                openHomeTabAndPost(context, isFromWebView, GO2_LIBRARY_EVENT, GO2_LIBRARY_EVENT)
                return
            }

            TASK_CENTER_PATH, TASK_CENTER_PATH_2 -> {
                openHomeTabAndPost(context, isFromWebView, GO2_TASK_CENTER_EVENT, GO2_TASK_CENTER_EVENT)
                return
            }

            ME_PATH -> {
                openHomeTabAndPost(context, isFromWebView, GO2_ME_EVENT, GO2_ME_EVENT)
                return
            }

            GOOD_REVIEW_PATH, GOOD_REVIEW_PATH_2 -> {
                // Only an event is posted and no activity is started, so nothing happens unless a
                // subscriber is observing this key.
                LiveEventBus.get(GO2_GOOD_REVIEW_EVENT, String::class.java).post(GO2_GOOD_REVIEW_EVENT)
                return
            }

            WEB_PATH -> {
                handleWebView(context, uri, deepLink, isFromWebView)
                return
            }

            OPEN_LINK_PATH, OPEN_LINK_PATH_2 -> {
                handleOpenLink(context, uri, deepLink, isFromWebView)
                return
            }

            RECHARGE_PATH -> {
                // Recharge, direct recharge and add-to-library parse their own parameters and only
                // post events, without starting any activity.
                handleRecharge(uri)
                return
            }
            DIRECT_RECHARGE_PATH -> {
                handleDirectRecharge(uri)
                return
            }
            FB_EMAIL_COLLECTION_PATH -> {
                // These routes post a fixed payload to a fixed event key and leave navigation to
                // whichever observer is subscribed.
                LiveEventBus
                    .get("go2fbEmailCollection", String::class.java)
                    .post("fbEmailCollection")
                return
            }

            SEARCH_PATH -> {
                LiveEventBus
                    .get("go2Search", String::class.java)
                    .post(SEARCH_ACTION)
                return
            }

            NOTIFY_SETTING_PATH -> {
                LiveEventBus
                    .get("go2NotifySetting", String::class.java)
                    .post(NOTIFY_SETTING_PATH)
                return
            }

            MESSAGE_NOTIFICATIONS_PATH -> {
                LiveEventBus
                    .get("go2InboxNotifications", String::class.java)
                    .post(MESSAGE_NOTIFICATIONS_PATH)
                return
            }

            MESSAGE_COMMENTS_PATH -> {
                LiveEventBus
                    .get("go2InboxComments", String::class.java)
                    .post(MESSAGE_COMMENTS_PATH)
                return
            }

            REDEEM_CODE_PATH -> {
                LiveEventBus
                    .get("go2RedeemCode", String::class.java)
                    .post(REDEEM_CODE_PATH)
                return
            }

            ADD_LIBRARY_PATH -> {
                handleAddLibrary(uri)
                return
            }

            else -> {
                // Any route key that matches none of the cases above falls back to opening
                // HomeActivity.
                openHomeTab(context, isFromWebView, isCold)
            }
        }
    }

    /**
     * 跳转到首页
     */
    private fun openHomeTab(context: Context, isCold: Boolean, isFromWebView: Boolean) {
        // isCold selects a normal start; otherwise launchSkipAnimation is used.
        if (isCold) {
            HomeActivity.start(context)
        } else {
            HomeActivity.launchSkipAnimation(context)
        }
    }

    /**
     * 跳转到HomeActivity并指定Tab
     */
    private fun openHomeTabAndPost(context: Context, isCold: Boolean, eventName: String, data: String) {
        if (isCold) {
            HomeActivity.start(context)
        } else {
            HomeActivity.launchSkipAnimation(context)
        }

        // The event is posted right after the start request, without waiting for HomeActivity to
        // appear.
        LiveEventBus.get(eventName, String::class.java).post(data)
    }

    private fun startActivitySafely(context: Context, intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        // A null intent is ignored instead of being passed to startActivity.
        if (intent == null) return
        context.startActivity(intent)
    }

    /**
     * 处理视频播放
     */
    private fun handleVideoPlayer(
        context: Context,
        uri: Uri,
        deepLink: String,
        isFromWebView: Boolean,
        isFromIndex: Boolean,
        isCreated: Boolean,
        isCold: Boolean,
        attributionSource: String?,
        deepLinkSourceName: String?
    ) {
        // 优先使用路径最后一段（bookId）
        var bookId: String? = uri.lastPathSegment
        // For /videoPlayer/123 the last segment 123 is the book id. When the link ends at the
        // route itself, as in /videoPlayer?id=123, the id query parameter is used, then bookId.
        if (!bookId.isNullOrEmpty() && (bookId == WEB_PLAYER_PATH || bookId == VIDEO_PLAYER_PATH)) {
            bookId = uri.getQueryParameter(ID_KEY) ?: uri.getQueryParameter(BOOK_ID_KEY)
        }

        // The sku is optional, and it also serves as the book id when no id could be resolved.
        val bookSkuId = uri.getQueryParameter(SKU_KEY)

        // chapterOrder takes precedence over order when both are present.
        var chapterOrder = uri.getQueryParameter(CHAPTER_ORDER_KEY)
            ?: uri.getQueryParameter(ORDER_KEY)

        // Missing, non-numeric or below-1 values all become 1, because coerceAtLeast applies to
        // the whole expression: order=abc gives 1, order=-2 gives 1, order=0 gives 1, order=5
        // gives 5.
        val chapterOrderInt = if (!chapterOrder.isNullOrEmpty()) {
            try {
                Integer.parseInt(chapterOrder)
            } catch (e: NumberFormatException) {
                DEFAULT_ORDER
            }
        } else {
            DEFAULT_ORDER
        }.coerceAtLeast(DEFAULT_ORDER)

        // bookId为空时使用sku
        val finalBookId = if (bookId.isNullOrEmpty()) bookSkuId else bookId

        // If neither a book id nor a sku is present, the failure is reported with its reason text
        // and the user is sent to HomeActivity instead of the player.
        if (!finalBookId.isNullOrEmpty()) {
            // 设置推广书籍ID
            if (isFromIndex) {
                // Index-originated links report deep_link attribution here; openPlayer then
                // reports auto_reading for the same flag and stores PROMOTION_BOOK again.
                trackDeepLink(deepLink, finalBookId)
                PrefsStore.putValue("PROMOTION_BOOK", finalBookId)
            }

            // 跳转到播放页
            openPlayer(
                context,
                deepLink,
                isFromWebView,
                isFromIndex,
                finalBookId,
                bookSkuId,
                chapterOrderInt,
                isCreated
            )
        } else {
            // The book id slot is empty and the last argument carries the reason, which says the
            // book id could not be parsed.
            AnalyticsReporter.reportAttributionLinkMonitorWithoutTime(
                Initializer.attributionSource,
                Initializer.deepLinkChannel,
                deepLink,
                "deep_link",
                "",
                "bookId解析为空"
            )

            // The isFromWebView flag chooses between a normal start and launchSkipAnimation.
            if (isFromWebView) {
                HomeActivity.start(context)
            } else {
                HomeActivity.launchSkipAnimation(context)
            }
        }
    }

    /**
     * 处理WebView打开
     */
    private fun handleWebView(context: Context,
                              uri: Uri,
                              deepLink: String,
                              isCold: Boolean) {
        var url: String? = uri.lastPathSegment

        if (!url.isNullOrEmpty() && url == WEB_PATH) {
            url = uri.getQueryParameter(URL_KEY)
        }

        try {
            val httpUrl = CommonUtils.isHttpUrl(url)

            if (!httpUrl) {
                val keys = deepLink.split("web/")

                if (keys.size > 1) {
                    url = keys[1]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The URL is normalized by UrlUtil. The isCold parameter then chooses between posting
        // go2webView to an observer and opening H5PayActivity directly.
        if (!url.isNullOrEmpty()) {
            val normalizedUrl = UrlUtil.normalizeUrl(url)
            if (isCold) {
                LiveEventBus.get("go2webView", String::class.java).post(normalizedUrl)
            } else {
                H5PayActivity.openWebPage(context, normalizedUrl)
            }
        }
    }

    /**
     * 处理打开外部链接
     */
    private fun handleOpenLink(
        context: Context,
        uri: Uri,
        deepLink: String,
        isCold: Boolean
    ) {
        // type records which spelling the path used, so that the raw-string fallback splits on the
        // matching "open_link/" or "openLink/".
        val type = if (uri.path?.contains(OPEN_LINK_PATH) == true) OPEN_LINK_PATH else OPEN_LINK_PATH_2

        // As in handleWebView, the url query parameter is used only when the link ends at the
        // route itself.
        var url = if (uri.lastPathSegment == OPEN_LINK_PATH || uri.lastPathSegment == OPEN_LINK_PATH_2) {
            uri.getQueryParameter(URL_KEY)
        } else {
            uri.lastPathSegment
        }

        // The fallback runs when url is empty or not HTTP. If the raw link contains no "<type>/"
        // part, url keeps its earlier value, which may still be null or non-HTTP.
        if (url.isNullOrEmpty() || !CommonUtils.isHttpUrl(url)) {
            try {
                val linkUrl = deepLink.split("$type/").getOrNull(1)
                if (linkUrl != null) {
                    url = linkUrl
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (url != null) {
            val normalizedUrl = UrlUtil.normalizeUrl(url)

            // A URL that normalizes to empty text stops here.
            if (normalizedUrl.isEmpty()) return
            if (isCold) {
                LiveEventBus.get("go2OpenLink", String::class.java).post(normalizedUrl)
            } else {
                try {
                    // Only URLs accepted by URLUtil.isValidUrl are handed to ACTION_VIEW. NEW_TASK
                    // is added because the context is any Context, not necessarily an Activity,
                    // and failures such as no matching app are caught and printed.
                    if (URLUtil.isValidUrl(normalizedUrl)) {
                        val newIntent = Intent(Intent.ACTION_VIEW, normalizedUrl.toUri())
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivitySafely(context, newIntent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 处理充值
     */
    private fun handleRecharge(uri: Uri) {
        val productType = uri.getQueryParameter(PRODUCT_TYPE_KEY)

        // A missing, empty or literal "null" productType posts the generic "recharge" payload
        // instead.
        if (!productType.isNullOrEmpty() && productType != NULL_TEXT) {
            LiveEventBus
                .get("go2Recharge", String::class.java)
                .post(productType)
        } else {
            LiveEventBus
                .get("go2Recharge", String::class.java)
                .post(RECHARGE_ACTION)
        }
    }

    /**
     * 处理直接充值
     */
    private fun handleDirectRecharge(uri: Uri) {
        try {
            // The whole query string, as decoded by Uri.query, is posted as one payload without
            // being parsed. A link with no query posts nothing.
            val ticket = uri.query
            if (!ticket.isNullOrEmpty()) {
                LiveEventBus
                    .get("go2DirectRecharge", String::class.java)
                    .post(ticket)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 处理添加到书架
     */
    private fun handleAddLibrary(uri: Uri) {
        val bookId: String = uri.lastPathSegment ?: return
        val bookSkuId = uri.getQueryParameter(SKU_KEY)

        if (bookId.isNotEmpty()) {
            try {
                val bean = JSONObject().apply {
                    put(BOOK_ID_KEY, bookId)
                    // A null sku leaves bookSkuId out of the JSON, because org.json's put with a
                    // null value removes the key.
                    put(BOOK_SKU_ID_KEY, bookSkuId)
                }

                LiveEventBus.get("go2AddLibrary", JSONObject::class.java).post(bean)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /* ==================== 辅助方法 ==================== */

    /**
     * 打开播放器
     */
    private fun openPlayer(
        context: Context,
        deepLink: String,
        isFromWebView: Boolean,
        isFromIndex: Boolean,
        bookId: String,
        sku: String?,
        order: Int,
        isCold: Boolean
    ) {
        if (bookId.isNotEmpty()) {
            // 保存推广书籍ID
            PrefsStore.putValue("PROMOTION_BOOK", bookId)

            val bean = ReporterBean().apply {
                // The source is deep_link for index-originated links and push for every other
                // caller.
                this.from = if (isFromIndex) DEEP_LINK_SOURCE else PUSH_SOURCE
            }

            if (isFromIndex) {
                // Elapsed seconds since Initializer.startTime go in the fourth argument here,
                // whereas trackDeepLink puts them in the third. A start 12,800 ms ago reports 12,
                // because integer division truncates.
                AnalyticsReporter.reportAttributionAnalysis(
                    "auto_reading",
                    0,
                    0,
                    ((System.currentTimeMillis() - Initializer.startTime) / 1000).toInt(),
                    0,
                    0,
                    Initializer.attributionSource,
                    bookId,
                    Initializer.deepLinkChannel
                )

                AnalyticsReporter.reportAttributionLinkMonitorWithoutTime(
                    Initializer.attributionSource,
                    Initializer.deepLinkChannel,
                    deepLink,
                    "auto_reading",
                    bookId,
                    ""
                )

                // One timestamp feeds both the elapsed milliseconds and the absolute time, so the
                // two values agree.
                val currentTime = System.currentTimeMillis()
                AnalyticsReporter.reportAttributionLog(
                    "4、深链跳转",
                    Initializer.deepLinkSourceName,
                    deepLink,
                    currentTime - Initializer.startTime,
                    0,
                    currentTime,
                    Initializer.getSessionId()
                )
            }

            // A web-view origin posts an event that carries the parameters; otherwise the player
            // activity opens directly, with mode 8 when isCold is true and 6 otherwise.
            if (isFromWebView) {
                postWebSeriesPlayerEvent(bookId, sku, order, isCold, bean, deepLink)
            } else {
                VideoPlayer2Activity.openPlayer(
                    bookId,
                    sku,
                    order,
                    NONE_VALUE,
                    deepLink,
                    true,
                    false,
                    if (isCold) PUSH_PLAYER_MODE else DEEP_LINK_PLAYER_MODE
                )
            }
        }
    }

    /**
     * 发送WebSeries播放器事件
     */
    private fun postWebSeriesPlayerEvent(
        bookId: String,
        bookSkuId: String?,
        order: Int,
        isPush: Boolean,
        bean: ReporterBean,
        deepLink: String
    ) {
        try {
            // A null bookSkuId is left out of this JSON for the same reason as in
            // handleAddLibrary. isPush carries openPlayer's isCold value.
            val json = JSONObject().apply {
                put(BOOK_ID_KEY, bookId)
                put(BOOK_SKU_ID_KEY, bookSkuId)
                put(ORDER_KEY, order)
                put(IS_PUSH_KEY, isPush)
                put(FROM_KEY, bean.from)
                // Stamps the moment of posting in epoch milliseconds, next to the raw deep link.
                put(EVENT_POST_TIME_KEY, System.currentTimeMillis())
                put(DEEP_LINK_KEY, deepLink)
            }

            LiveEventBus.get("go2WebSeriesPlayer", JSONObject::class.java).post(json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 记录深链追踪
     */
    private fun trackDeepLink(deepLink: String, bookId: String?) {
        // Whole seconds since Initializer.startTime, truncated; for example, 59,999 ms reports 59.
        val duration = ((System.currentTimeMillis() - Initializer.startTime) / 1000).toInt()

        // 上报深链接归因
        AnalyticsReporter.reportAttributionAnalysis(
            "deep_link",
            0,
            duration,
            0,
            0,
            0,
            Initializer.attributionSource,
            bookId,
            Initializer.deepLinkChannel
        )

        AnalyticsReporter.reportAttributionLinkMonitorWithoutTime(
            Initializer.attributionSource,
            Initializer.deepLinkChannel,
            deepLink,
            "deep_link",
            bookId,
            ""
        )
    }
}
