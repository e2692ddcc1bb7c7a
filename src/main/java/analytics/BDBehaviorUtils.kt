/*
 * Turns app events (login, ads, launch, content views, interactions, pushes) into flat key/value
 * maps and hands them to sendEvent, which builds a JSONObject and forwards it to
 * PellaRenAPI.trackEvent. Most content events start from getExposureParams, which fills five
 * exposure-source levels and a trace id from BehaviorBookSource. They then layer contentParams,
 * read from the shared VideoManager instance, and per-event keys on top. Three label maps, filled
 * once in the init block, turn integer codes into the text labels reported with
 * content_interaction. getUserProperties separately gathers account, device and attribution values
 * from PrefsStore, AccountInfo and RequestInfo.
 */
package analytics

import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import stack.ActivityStack
import app.account.AccountInfo
import app.behavior2.AdBehavior
import app.behavior2.AppLaunchBehavior
import app.behavior2.BookBehavior
import app.behavior2.PushBehavior
import app.behavior2.UserLoginBehavior
import app.params.RequestInfo
import app.prefs.PrefsStore
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.CommonUtils
import com.norsavan.android.app.common.util.DateUtil as DateCalendarUtils
import com.norsavan.android.app.common.util.DateUtil
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import com.pellaren.analytics.android.sdk.PellaRenAPI
import com.sensorsdata.analytics.android.sdk.util.NetworkUtils
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils
import logging.Logger2 as Logger
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * Builds the parameter maps for analytics events and sends them through PellaRenAPI. Each track
 * method creates a new map per call, so extra keys added in one event never carry into another.
 */
object BDBehaviorUtils {

    private const val TAG = "BDBehaviorUtils"
    /**
     * Keyed by the ACTION_* codes; a lookup with an unknown or null code returns null, so the
     * reported trigger_type is then null.
     */
    private val triggerLabels: MutableMap<Int?, String> = mutableMapOf()
    /**
     * Keyed by the FAVORITE_* codes; an unmapped code yields a null action_type.
     */
    private val favoriteLabels: MutableMap<Int?, String> = mutableMapOf()
    /**
     * Keyed by the SCENE_* codes; an unmapped code yields a null scene label.
     */
    private val sceneLabels: MutableMap<Int?, String> = mutableMapOf()

    /**
     * These codes are the keys of the label maps, and trackContentInteraction looks up
     * BookBehavior.triggerType, secondaryActionType and sceneType against them.
     */
    const val ACTION_MANUAL: Int = 0
    const val ACTION_UNLOCK: Int = 1
    const val ACTION_ATTRIBUTION: Int = 2
    const val FAVORITE_ADD: Int = 0
    const val FAVORITE_REMOVE: Int = 1
    const val SCENE_SHORTS: Int = 0
    const val SCENE_READER: Int = 1
    const val SCENE_BACK_RECOMMEND: Int = 2
    const val SCENE_END_RECOMMEND: Int = 3
    const val SCENE_LIST: Int = 4
    /**
     * Entries for the exposure_option list of purchase_page_exposure: the unlock option always
     * comes first, followed by either the ad option or the welfare option.
     */
    private const val OPTION_UNLOCK: String = "解锁按钮"
    private const val OPTION_WATCH_AD: String = "观看广告"
    private const val OPTION_WELFARE: String = "福利社"
    private const val PAGE_PLAYER: String = "播放器"
    private const val PAGE_READER: String = "阅读器"
    private const val PAGE_DETAIL: String = "详情页"
    private const val PAGE_GENERIC: String = "页面"
    private const val PAGE_ACTIVITY: String = "活动"

    /**
     * Runs once when the object is first used, so the maps are filled before any track method
     * reads them; because the getters hand out these mutable maps, entries changed through them
     * affect later lookups.
     */
    init {
        triggerLabels[ACTION_MANUAL] = "手动"
        triggerLabels[ACTION_UNLOCK] = "解锁"
        triggerLabels[ACTION_ATTRIBUTION] = "归因拉起"
        favoriteLabels[FAVORITE_ADD] = "加入收藏"
        favoriteLabels[FAVORITE_REMOVE] = "取消收藏"
        sceneLabels[SCENE_SHORTS] = "shorts页"
        sceneLabels[SCENE_READER] = "阅读器"
        sceneLabels[SCENE_BACK_RECOMMEND] = "返回推"
        sceneLabels[SCENE_END_RECOMMEND] = "末尾推"
        sceneLabels[SCENE_LIST] = "list"
    }

    /** Sends an event; list values are converted to JSON arrays. */
    @JvmStatic
    fun sendEvent(eventName: String, properties: Map<String, Any?>? = null, showLogThrowable: Int = 0) {
        val json = JSONObject()
        // A null properties map yields an empty JSON object, which is what trackAppExit sends.
        properties?.entries?.forEach { entry ->
            val value = entry.value
            // Only List values become a JSONArray, e.g. authorized_type = [PUSH_ON] is sent as a
            // one-element array; other collections and arrays are passed to JSONObject.put as they
            // are.
            if (value is List<*>) {
                val array = JSONArray()
                value.forEach {
                    array.put(it)
                }
                json.put(entry.key, array)
            } else {
                // With org.json, putting a null value removes the key, so any parameter whose
                // value is null is absent from the sent event.
                json.put(entry.key, entry.value)
            }
        }
        Logger.debug(TAG, "$eventName:$json")
        // showLogThrowable is passed through unchanged; in this object only trackAppExit passes a
        // non-default value, 1.
        PellaRenAPI.trackEvent(eventName, json, showLogThrowable)
    }

    @JvmStatic
    fun trackUserLogin(userLoginBehavior: UserLoginBehavior) {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        // Read from the cached preference rather than from the login behavior, so it carries
        // whatever fcm_id was last stored.
        params["firebase_id"] = PrefsStore.getCacheString("fcm_id")
        params["open_uid"] = userLoginBehavior.openUid
        params["login_type"] = userLoginBehavior.loginType
        params["is_success"] = userLoginBehavior.isSuccess
        params["error_reason"] = userLoginBehavior.errorReason
        sendEvent("user_login", params)
    }

    /**
     * Shared by the five public ad trackers, which differ only in eventName. Every event gets the
     * base keys; fill, show, click and close also get the fill and network keys; show, click and
     * close also get is_cache. An ads_request event therefore carries only the base keys, and a
     * null ad leaves every ad field null.
     */
    private fun trackAds(eventName: String, ad: AdBehavior?) {
        // Only when page_id equals this one literal does the map start from the exposure-source
        // params, adding exposure levels and trace_id to the ad event; every other placement
        // starts from an empty map.
        val params: MutableMap<String, Any?> =
            if (ad?.page_id == "阅读器解锁章节") getExposureParams() else mutableMapOf()
        params["ad_platform"] = ad?.ad_platform
        params["ad_position"] = ad?.page_id
        params["ad_type"] = ad?.ad_type
        params["ad_unit"] = ad?.ad_unit
        params["content_sku_id"] = ad?.book_id
        params["chapter_num"] = ad?.book_chapter_num
        // Taken from the player at send time rather than from the ad, so it is whatever URL
        // VideoManager currently holds.
        params["source_parameter"] = VideoManager.instance.playUrl
        if (eventName == "ads_fill" || eventName == "ads_show" || eventName == "ads_click" || eventName == "ads_close") {
            params["fill_time"] = ad?.duration
            params["fill_ssp"] = ad?.ad_network_name
            params["placement_id"] = ad?.ad_network_placement
            params["ecpm"] = ad?.ad_revenue
        }
        if (eventName == "ads_show" || eventName == "ads_click" || eventName == "ads_close") {
            params["is_cache"] = ad?.is_cache
        }
        sendEvent(eventName, params)
    }

    @JvmStatic
    fun trackAdsClick(ad: AdBehavior?) = trackAds("ads_click", ad)

    @JvmStatic
    fun trackAdsClose(ad: AdBehavior?) = trackAds("ads_close", ad)

    @JvmStatic
    fun trackAdsFill(ad: AdBehavior?) = trackAds("ads_fill", ad)

    @JvmStatic
    fun trackAdsRequest(ad: AdBehavior?) = trackAds("ads_request", ad)

    @JvmStatic
    fun trackAdsShow(ad: AdBehavior?) = trackAds("ads_show", ad)

    @JvmStatic
    fun trackAppExit() {
        sendEvent("app_exit", null, 1)
    }

    @JvmStatic
    fun trackAppLaunch(appLaunchBehavior: AppLaunchBehavior) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        // An actionType of 0 means a cold start. Any other value, including an unknown one,
        // is reported as a hot start.
        params["action_type"] = if (appLaunchBehavior.actionType == 0) BehaviorLabels.COLD_START else BehaviorLabels.HOT_START
        val list: MutableList<String> = ArrayList()
        // Checked on every launch event, so the label follows the current system notification
        // setting; it is wrapped in a list so sendEvent sends a JSON array.
        val pushOn = NotificationManagerCompat.from(MyApplication.globalContext).areNotificationsEnabled()
        list.add(if (pushOn) BehaviorLabels.PUSH_ON else BehaviorLabels.PUSH_OFF)
        params["authorized_type"] = list
        sendEvent("app_launch", params)
    }

    @JvmStatic
    fun trackContentClick(behavior: BookBehavior?) {
        val params = getExposureParams()
        params["content_sku_id"] = behavior?.skuId
        params["source_parameter"] = behavior?.sourceParameter
        sendEvent("content_click", params)
    }

    @JvmStatic
    fun trackContentExposure(behavior: BookBehavior?) {
        val params = getExposureParams()
        params["content_sku_id"] = behavior?.skuId
        params["source_parameter"] = behavior?.sourceParameter
        sendEvent("content_exposure", params)
    }

    @JvmStatic
    fun trackContentView(behavior: BookBehavior?) {
        val params = getExposureParams()
        // An empty or null errorReason counts as success: errorReason null gives is_success true,
        // and the null error_reason key is dropped by sendEvent.
        val success = TextUtils.isEmpty(behavior?.errorReason)
        // contentParams supplies content_sku_id and source_parameter from VideoManager, not from
        // behavior.
        params.putAll(contentParams)
        params["is_success"] = success
        params["error_reason"] = behavior?.errorReason
        params["is_first_day"] = isFirstDay
        sendEvent("content_view", params)
    }

    @JvmStatic
    fun trackContentViewCompleted(behavior: BookBehavior?) {
        val params = getExposureParams()
        params.putAll(contentParams)
        params["is_first_day"] = isFirstDay
        sendEvent("content_view_completed", params)
    }

    @JvmStatic
    fun trackContentViewDuration(behavior: BookBehavior?) {
        // The top activity's hashCode selects the sources registered for that screen; with no top
        // activity the hash is 0, which getExposureParams treats as "use the current sources".
        val hash = ActivityStack.getInstance().topActivity?.hashCode() ?: 0
        val params = getExposureParams(hash)
        params.putAll(contentParams)
        params["is_first_day"] = isFirstDay
        params["view_duration"] = behavior?.bookReadTime
        sendEvent("content_view_duration", params)
    }

    @JvmStatic
    fun trackContentViewExit(behavior: BookBehavior?) {
        // Starts from a fresh contentParams map and merges the exposure keys over it; the two maps
        // share no keys, so the merge order does not change any value.
        val params: MutableMap<String, Any?> = contentParams
        params.putAll(getExposureParams(ActivityStack.getInstance().topActivity?.hashCode() ?: 0))
        params["is_first_day"] = isFirstDay
        // Sent as the raw actionType value, not mapped through a label table.
        params["action_type"] = behavior?.actionType
        sendEvent("content_view_exit", params)
    }

    @JvmStatic
    fun trackPurchasePageExposure(behavior: BookBehavior?) {
        val params = getExposureParams()
        params.putAll(contentParams)
        params["is_first_day"] = isFirstDay
        val options: MutableList<String> = ArrayList()
        options.add(OPTION_UNLOCK)
        // adChapter must be exactly true to report the ad option; a null behavior, null or false
        // gives the welfare option.
        options.add(if (behavior?.adChapter == true) OPTION_WATCH_AD else OPTION_WELFARE)
        params["exposure_option"] = options
        sendEvent("purchase_page_exposure", params)
    }

    @JvmStatic
    fun trackContentInteraction(behavior: BookBehavior?) {
        val params = getExposureParams()
        params["content_sku_id"] = behavior?.skuId
        // Scene code 1 (SCENE_READER) adds chapter fields read from the player; other scenes send
        // only the SKU from behavior plus the labels below.
        if (behavior?.sceneType == 1) {
            val manager = VideoManager.instance
            params["chapter_num"] = manager.currentChapterNum
            params["chapter_name"] = manager.getCurrentChapter()?.title
            params["source_parameter"] = manager.playUrl
            params["is_last_chapter"] = manager.isCurrentLastChapter()
        }
        // Each code is translated through its label map, e.g. secondaryActionType FAVORITE_REMOVE
        // (1) gives the remove label, while an unmapped code gives null and sendEvent omits the
        // key.
        params["action_type"] = favoriteLabels[behavior?.secondaryActionType]
        params["trigger_type"] = triggerLabels[behavior?.triggerType]
        params["scence_name"] = sceneLabels[behavior?.sceneType]
        sendEvent("content_interaction", params)
    }

    @JvmStatic
    fun trackPushClick(pushbean: PushBehavior?) {
        // Every field is copied straight from the push; a null pushbean makes every value null, so
        // the event is sent with an empty body.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["push_id"] = pushbean?.pushId
        params["push_title"] = pushbean?.pushTitle
        params["push_detail"] = pushbean?.pushDetail
        params["push_url"] = pushbean?.pushUrl
        params["content_sku_id"] = pushbean?.bookId
        params["chapter_num"] = pushbean?.bookChapterNum
        params["jump_type"] = pushbean?.jumpType
        params["trace_id"] = pushbean?.traceId
        params["material_id"] = pushbean?.contentId
        params["push_type"] = pushbean?.category1
        params["push_subtype"] = pushbean?.category2
        params["ab_test"] = pushbean?.userStratificationId
        params["layer_strategy"] = pushbean?.userStratificationName
        sendEvent("push_click", params)
    }

    /**
     * Returns an empty string rather than null when the list is too short, e.g. a two-item list
     * fills level1 and level2 and leaves levels 3 to 5 as "".
     */
    private fun getExposureLevel(level: Int, behaviors: List<String>): String =
        if (behaviors.size > level) behaviors[level] else ""

    fun getExposureParams(hash: Int = 0): MutableMap<String, Any?> {
        val result: MutableMap<String, Any?> = LinkedHashMap()
        // A hash of 0 selects the current source list and the default trace id; any other value
        // reads the list and trace id stored for that hash, so 0 can never address a specific
        // screen.
        val list: List<String> =
            if (hash == 0) BehaviorBookSource.getCurrentSources() else BehaviorBookSource.getSourcesForKey(hash)
        result["exposure_source_level1"] = getExposureLevel(0, list)
        result["exposure_source_level2"] = getExposureLevel(1, list)
        result["exposure_source_level3"] = getExposureLevel(2, list)
        result["exposure_source_level4"] = getExposureLevel(3, list)
        result["exposure_source_level5"] = getExposureLevel(4, list)
        result["trace_id"] = if (hash == 0) BehaviorBookSource.defaultTraceId else BehaviorBookSource.getSourceKeyForHash(hash)
        return result
    }

    /**
     * Builds a new map on every read, so callers may mutate the result; all values come from
     * VideoManager.instance at the moment of the read.
     */
    val contentParams: MutableMap<String, Any?>
        get() {
            val result: MutableMap<String, Any?> = LinkedHashMap()
            val manager = VideoManager.instance
            result["content_sku_id"] = manager.bookSkuId
            result["source_parameter"] = manager.playUrl
            result["chapter_num"] = manager.currentChapterNum
            result["chapter_name"] = manager.getCurrentChapter()?.title
            result["is_last_chapter"] = manager.isCurrentLastChapter()
            result["chapter_state"] = getChapterState(manager.currentChapterNum)
            return result
        }

    /**
     * isFree is checked before isUnlock, so a free chapter reports the free label even if it is
     * also marked unlocked; a missing (null) chapter falls through to the locked label.
     */
    private fun getChapterState(chapterNum: Int): String {
        val chapter = VideoManager.instance.getChapter(chapterNum)
        return if (chapter?.isFree == true) "免费"
        else if (chapter?.isUnlock == true) "付费已解锁"
        else "付费未解锁"
    }

    /**
     * Recomputed on every read by comparing the stored active_time with the current time through
     * isSameDay; when active_time is absent, getLongDefault's default value is compared instead.
     */
    private val isFirstDay: Boolean
        get() = DateCalendarUtils.isSameDay(PrefsStore.getLongDefault("active_time"), CommonUtils.getCurrentTimeMillis())

    /**
     * Returns the live map rather than a copy, so changes made through it alter the labels
     * trackContentInteraction sends.
     */
    fun getFavoriteLabelMap(): MutableMap<Int?, String> = favoriteLabels

    fun getTriggerLabelMap(): MutableMap<Int?, String> = triggerLabels

    fun getSceneLabelMap(): MutableMap<Int?, String> = sceneLabels

    /**
     * Builds a fresh map from current preferences and account state on each call; carrier and
     * network type are lowercased with Locale.ROOT and stay null when the utility returns null.
     */
    fun getUserProperties(): MutableMap<String, Any?> {
        val result: MutableMap<String, Any?> = LinkedHashMap()
        result["ccid"] = PrefsStore.getString2("cid", "")
        result["product_line"] = RequestInfo.getAppDisplayName().lowercase(Locale.ROOT)
        result["login_id"] = AccountInfo.getUserId()
        result["app_language"] = RequestInfo.getLanguage()
        result["network_carrier"] = SensorsDataUtils.getOperator(MyApplication.globalContext)?.lowercase(Locale.ROOT)
        result["network_type"] = NetworkUtils.networkType(MyApplication.globalContext)?.lowercase(Locale.ROOT)
        result["country"] = PrefsStore.getCacheString("country")
        result["country_code"] = PrefsStore.getCacheString("country_code")
        result["is_vip"] = AccountInfo.isPremium
        result["balance_coins"] = AccountInfo.getQuota()
        result["balance_vouchers"] = AccountInfo.getUsedCount()
        // Stored as an int but sent as its string form, e.g. 3 becomes "3".
        result["attribution_source"] = PrefsStore.getIntDefault("self_media_source").toString()
        result["attribution_time"] = DateUtil.formatUtcMillis(PrefsStore.getLongDefault("self_attribution_time"))
        result["attribution_account_id"] = PrefsStore.getCacheString("self_account_id")
        result["attribution_ad_id"] = PrefsStore.getCacheString("self_ad_id")
        result["attribution_ad_name"] = PrefsStore.getCacheString("self_ad_name")
        result["attribution_adset_id"] = PrefsStore.getCacheString("self_adset_id")
        result["attribution_adset_name"] = PrefsStore.getCacheString("self_adset_name")
        result["attribution_campaign_id"] = PrefsStore.getCacheString("self_campaign_id")
        result["attribution_campaign_name"] = PrefsStore.getCacheString("self_campaign_name")
        return result
    }
}
