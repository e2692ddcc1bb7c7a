/*
 * Sends analytics events and user properties to the SensorsDataAPI SDK, and builds the shared
 * device, account and attribution properties that go with them. Every track and report method ends
 * in trackEvent, which copies a property map into a JSONObject, logs it and passes it to
 * SensorsDataAPI.track. The report methods first put their typed arguments into a JSONObject and
 * then copy that into a map. getCommonProperties, refreshUserProfile and refreshSuperProperties
 * read the common properties afresh from PrefsStore, UserSession, AccountInfo and the device on
 * every call; the class holds no state of its own. Exceptions are caught and printed inside each
 * method, except that refreshProperties lets an exception from its BehaviorOnlineManager report
 * step reach the caller.
 */
package com.norsavan.android.app.common.util;

import app.prefs.PrefsStore;

import app.account.AccountInfo;
import app.account.UserSession;
import config.AppConfig;
import com.norsavan.android.app.application.MyApplication;
import com.norsavan.android.app.component.behavior.BehaviorOnlineManager;
import com.appsflyer.AppsFlyerLib;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.yj.attribution.SharedPreferencesUtils;
import logging.Logger2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 埋点事件上报工具
 */
public class AnalyticsReporter {
    /**
     * Event names passed as the action to trackEvent and on to SensorsDataAPI.track. The string
     * value, not the constant name, is what is sent, so changing a value changes the event name in
     * the collected data.
     */
    public static final String EVENT_APP_ACTIVE = "app_active";
    public static final String EVENT_APP_ERROR = "app_error";
    public static final String EVENT_PAGE_CLICK = "page_click";
    public static final String EVENT_PAGE_VIEW = "page_view";
    public static final String EVENT_LOGOUT = "logout";
    public static final String EVENT_LOGIN_METHOD_CLICK = "login_method_click";
    public static final String EVENT_LOGIN_PAGE_VIEW = "login_page_view";
    public static final String EVENT_SIGN_IN_PAGE_RESULT = "sign_in_page_result";
    public static final String EVENT_BOOK_SHELF_ADD = "book_shelf_add";
    public static final String EVENT_BOOK_SHELF_REMOVE = "book_shelf_remove";
    public static final String EVENT_CHAPTER_UNLOCK_BTN_CLICK = "chapter_unlock_btn_click";
    public static final String EVENT_CHAPTER_UNLOCK_RESULT = "chapter_unlock_result";
    public static final String EVENT_SEARCH_MODULE_CLICK = "search_module_click";
    public static final String EVENT_PAGE_BROWSING = "page_browsing";
    public static final String EVENT_ATTRIBUTION_ANALYSIS = "attribution_analysis";
    public static final String EVENT_AF_ATTRIBUTION_RESULT = "af_attribution_result";
    public static final String EVENT_AF_INFO_RETURN = "af_info_return";
    public static final String EVENT_CAMPAIGN_BOOK_READ = "campaign_book_read";
    public static final String EVENT_GOOGLE_INFO_RETURN = "google_info_return";
    /**
     * Unlike the other values, this one has a capital L in deepLink. It is sent exactly as
     * written.
     */
    public static final String EVENT_DEFERRED_DEEPLINK_CALLBACK = "deferred_deepLink_callback";
    public static final String EVENT_READER_CHAPTER_DOWNLOAD_MONITOR = "reader_chapter_download_monitor";
    public static final String EVENT_PURCHASE_LOG = "purchase_log";
    public static final String EVENT_READER_CHAPTER_CONTENT_RESPONSE_TIME = "reader_chapter_content_response_time";
    public static final String EVENT_READER_OPEN_TIME = "reader_open_time";
    public static final String EVENT_ATTRIBUTION_LOG = "attribution_log";
    public static final String EVENT_ATTRIBUTION_LINK_MONITOR = "attribution_link_monitor";
    public static final String EVENT_PLAYER_CLICK = "player_click";
    public static final String EVENT_BOOK_READ_START = "book_read_start";
    public static final String EVENT_BOOK_READ_CONTINUE = "book_read_continue";
    public static final String EVENT_BOOK_READ_CHAPTER = "book_read_chapter";
    public static final String EVENT_UNLOCK_PAGE_VIEW = "unlock_page_view";
    public static final String EVENT_EXIT_READING = "exit_reading";
    public static final String EVENT_BOOK_CONTENT_VIEW = "book_content_view";
    public static final String EVENT_BOOK_CONTENT_CLICK = "book_content_click";
    public static final String EVENT_BEHAVIOR_TIME_CONSUMING = "behavior_time_consuming";
    public static final String EVENT_ADS_REQUEST = "ads_request";
    public static final String EVENT_ADS_FILL = "ads_fill";
    public static final String EVENT_ADS_SHOULD_SHOW = "ads_should_show";
    public static final String EVENT_ADS_SHOW = "ads_show";
    public static final String EVENT_ADS_CLICK = "ads_click";
    public static final String EVENT_ADS_CLOSE = "ads_close";
    public static final String EVENT_PUSH_CLICK = "push_click";
    public static final String EVENT_BOOK_EXPOSURE = "book_exposure";
    public static final String EVENT_BOOK_CLICK = "book_click";
    public static final String EVENT_SHOW_REVIEW_PROMPT = "show_review_prompt";
    public static final String EVENT_ENTER_APP = "enter_app";


    /**
     * Sends app_active with no properties. The literal has the same value as EVENT_APP_ACTIVE.
     * Because the map is null, trackEvent sends an empty JSONObject.
     */
    public static void trackAppActive() {
        trackEvent("app_active", null);
    }

    /**
     * Passes the caller's map straight through. A null map still sends the event, with no custom
     * properties, and the same holds for each one-line track wrapper in this class.
     */
    public static void trackAppError(Map<String, Object> map) {
        trackEvent(EVENT_APP_ERROR, map);
    }

    /**
     * Same as reportAttributionLinkMonitor, but with enter_reader_time and open_reader_time both
     * fixed at 0. They are ints, so the event carries 0 for each rather than leaving them out.
     */
    public static void reportAttributionLinkMonitorWithoutTime(String sourceType, String deepLinkFrom, String deeplink, String mode, String bookId, String reason) {
        reportAttributionLinkMonitor(sourceType, deepLinkFrom, deeplink, mode, bookId, 0, 0, reason);
    }

    /**
     * Body of the callback registered in registerSuperProperties. It returns its argument
     * unchanged, so the SDK receives exactly the snapshot that was built at registration time.
     */
    public static JSONObject provideSuperProperties(JSONObject attributes) {
        return attributes;
    }

    public static void trackLoginMethodClick(Map<String, Object> map) {
        trackEvent(EVENT_LOGIN_METHOD_CLICK, map);
    }

    public static void trackLoginPageView(Map<String, Object> map) {
        trackEvent(EVENT_LOGIN_PAGE_VIEW, map);
    }

    public static void trackLogout(Map<String, Object> map) {
        trackEvent(EVENT_LOGOUT, map);
    }

    public static void trackPageClick(Map<String, Object> map) {
        trackEvent(EVENT_PAGE_CLICK, map);
    }

    public static void trackPageView(Map<String, Object> map) {
        trackEvent(EVENT_PAGE_VIEW, map);
    }

    public static void trackBookReadContinue(Map<String, Object> map) {
        trackEvent(EVENT_BOOK_READ_CONTINUE, map);
    }

    public static void trackPlayerClick(Map<String, Object> map) {
        trackEvent(EVENT_PLAYER_CLICK, map);
    }

    public static void trackExitReading(Map<String, Object> map) {
        trackEvent(EVENT_EXIT_READING, map);
    }

    public static void trackEnterApp(Map<String, Object> map) {
        trackEvent(EVENT_ENTER_APP, map);
    }

    public static void trackSearchModuleClick(Map<String, Object> map) {
        trackEvent(EVENT_SEARCH_MODULE_CLICK, map);
    }

    public static void trackShowReviewPrompt(Map<String, Object> map) {
        trackEvent(EVENT_SHOW_REVIEW_PROMPT, map);
    }

    public static void trackSignInPageResult(Map<String, Object> map) {
        trackEvent(EVENT_SIGN_IN_PAGE_RESULT, map);
    }

    public static void trackUnlockPageView(Map<String, Object> map) {
        trackEvent(EVENT_UNLOCK_PAGE_VIEW, map);
    }

    public static void trackBookContentClick(Map<String, Object> map) {
        trackEvent(EVENT_BOOK_CONTENT_CLICK, map);
    }

    public static void trackBookContentView(Map<String, Object> map) {
        trackEvent(EVENT_BOOK_CONTENT_VIEW, map);
    }

    public static void trackAdsShouldShow(Map<String, Object> map) {
        trackEvent(EVENT_ADS_SHOULD_SHOW, map);
    }

    /**
     * Reports one purchase step as purchase_log. The arguments are put into a JSONObject, copied
     * key by key into a HashMap, and trackEvent turns that back into a JSONObject. On Android's
     * org.json, put with a null value removes the key, so any null argument is simply absent from
     * the event.
     */
    public static void reportPurchaseLog(String productId, String paySourceId, String orderId, String purchaseId, String message, String type, String reason, String payStep) {
        try {
            JSONObject purchaseAttributes = new JSONObject();
            purchaseAttributes.put("product_id", productId);
            // This key is camelCase while the others are snake_case. Keys are sent exactly as
            // written, so changing its case renames the property in the data.
            purchaseAttributes.put("paySourceId", paySourceId);
            purchaseAttributes.put("order_id", orderId);
            purchaseAttributes.put("purchase_id", purchaseId);
            purchaseAttributes.put("message", message);
            purchaseAttributes.put("type", type);
            // The reason argument is sent under error_reason, not under reason.
            purchaseAttributes.put("error_reason", reason);
            purchaseAttributes.put("pay_step", payStep);
            Map<String, Object> trackAttributes = new HashMap<>();
            // keys() yields only names that were actually stored, so get cannot miss here. The map
            // ends up with exactly the non-null arguments.
            Iterator<String> keys = purchaseAttributes.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = purchaseAttributes.get(key);
                trackAttributes.put(key, value);
            }
            trackEvent(EVENT_PURCHASE_LOG, trackAttributes);
        } catch (Exception e) {
            // A printed stack trace is the only failure signal. The method returns nothing, so the
            // caller cannot tell whether the event went out.
            e.printStackTrace();
        }
    }

    public static void trackBehaviorTimeConsuming(Map<String, Object> map) {
        trackEvent(EVENT_BEHAVIOR_TIME_CONSUMING, map);
    }

    public static void trackBookClick(Map<String, Object> map) {
        trackEvent(EVENT_BOOK_CLICK, map);
    }

    public static void trackBookExposure(Map<String, Object> map) {
        trackEvent(EVENT_BOOK_EXPOSURE, map);
    }

    public static void trackBookReadStart(Map<String, Object> map) {
        trackEvent(EVENT_BOOK_READ_START, map);
    }

    public static void trackBookShelfAdd(Map<String, Object> map) {
        trackEvent(EVENT_BOOK_SHELF_ADD, map);
    }

    public static void trackBookShelfRemove(Map<String, Object> map) {
        trackEvent(EVENT_BOOK_SHELF_REMOVE, map);
    }

    public static void trackChapterUnlockBtnClick(Map<String, Object> map) {
        trackEvent(EVENT_CHAPTER_UNLOCK_BTN_CLICK, map);
    }

    public static void trackChapterUnlockResult(Map<String, Object> map) {
        trackEvent(EVENT_CHAPTER_UNLOCK_RESULT, map);
    }

    public static void trackBookReadChapter(Map<String, Object> map) {
        trackEvent(EVENT_BOOK_READ_CHAPTER, map);
    }

    /**
     * Reports a deferred deep link result with three string properties. As in reportPurchaseLog, a
     * null argument drops out of the payload instead of being sent as null.
     */
    public static void reportDeferredDeepLinkCallback(String sourceType, String deepLinkFrom, String deeplink) {
        try {
            JSONObject deferredDeepAttributes = new JSONObject();
            deferredDeepAttributes.put("source_type", sourceType);
            deferredDeepAttributes.put("deep_link_from", deepLinkFrom);
            deferredDeepAttributes.put("deep_link", deeplink);
            Map<String, Object> trackAttributes = new HashMap<>();
            Iterator<String> keys = deferredDeepAttributes.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = deferredDeepAttributes.get(key);
                trackAttributes.put(key, value);
            }
            trackEvent(EVENT_DEFERRED_DEEPLINK_CALLBACK, trackAttributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-property event that carries the deep link under deep_link. If deepLink is null, the
     * event is sent with no properties at all.
     */
    public static void reportGoogleInfoReturn(String deepLink) {
        try {
            JSONObject googleInfoAttributes = new JSONObject();
            googleInfoAttributes.put("deep_link", deepLink);
            Map<String, Object> trackAttributes = new HashMap<>();
            Iterator<String> keys = googleInfoAttributes.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = googleInfoAttributes.get(key);
                trackAttributes.put(key, value);
            }
            trackEvent(EVENT_GOOGLE_INFO_RETURN, trackAttributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is stored under attribution_link as a plain string and is not parsed. A JSON
     * text therefore arrives as one string value, not as nested properties.
     */
    public static void reportAfAttributionResult(String attribution_json) {
        try {
            JSONObject attribution_json_object = new JSONObject();
            attribution_json_object.put("attribution_link", attribution_json);
            Map<String, Object> trackAttributes = new HashMap<>();
            Iterator<String> keys = attribution_json_object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = attribution_json_object.get(key);
                trackAttributes.put(key, value);
            }
            trackEvent(EVENT_AF_ATTRIBUTION_RESULT, trackAttributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends four optional strings. For example, reportAfInfoReturn("x", null, "d", "12") yields
     * only info, deep_link and book_id, because the null campaign removes its key.
     */
    public static void reportAfInfoReturn(String info, String campaign, String deepLink, String bookId) {
        try {
            JSONObject af_infoAttributes = new JSONObject();
            af_infoAttributes.put("info", info);
            af_infoAttributes.put("campaign", campaign);
            af_infoAttributes.put("deep_link", deepLink);
            af_infoAttributes.put("book_id", bookId);
            Map<String, Object> trackAttributes = new HashMap<>();
            Iterator<String> keys = af_infoAttributes.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = af_infoAttributes.get(key);
                trackAttributes.put(key, value);
            }
            trackEvent(EVENT_AF_INFO_RETURN, trackAttributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The five times are ints, so they are always present. The three strings drop out when they
     * are null. No unit conversion happens here; the numbers are sent as the caller measured them.
     */
    public static void reportAttributionAnalysis(String mode, int attributionTime, int deepLinkTime, int autoReadingTime, int enterReaderTime, int openReaderTime, String sourceType, String bookId, String deepLinkFrom) {
        try {
            JSONObject attributionAnalysisAttributes = new JSONObject();
            attributionAnalysisAttributes.put("mode", mode);
            attributionAnalysisAttributes.put("attribution_time", attributionTime);
            attributionAnalysisAttributes.put("deep_link_time", deepLinkTime);
            attributionAnalysisAttributes.put("auto_reading_time", autoReadingTime);
            attributionAnalysisAttributes.put("enter_reader_time", enterReaderTime);
            attributionAnalysisAttributes.put("open_reader_time", openReaderTime);
            attributionAnalysisAttributes.put("source_type", sourceType);
            attributionAnalysisAttributes.put("book_id", bookId);
            attributionAnalysisAttributes.put("deep_link_from", deepLinkFrom);
            Map<String, Object> trackAttributes = new HashMap<>();
            Iterator<String> keys = attributionAnalysisAttributes.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = attributionAnalysisAttributes.get(key);
                trackAttributes.put(key, value);
            }
            trackEvent(EVENT_ATTRIBUTION_ANALYSIS, trackAttributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same event name and properties as reportAttributionAnalysis, plus the boolean
     * is_first_time. In the data, the two calls differ only by whether that key is present.
     */
    public static void reportAttributionAnalysisFirstTime(String mode, int attributionTime, int deepLinkTime, int autoReadingTime, int enterReaderTime, int openReaderTime, String sourceType, String bookId, String deepLinkFrom, boolean isFirstTime) {
        try {
            JSONObject attributionAnalysisAttributes = new JSONObject();
            attributionAnalysisAttributes.put("mode", mode);
            attributionAnalysisAttributes.put("attribution_time", attributionTime);
            attributionAnalysisAttributes.put("deep_link_time", deepLinkTime);
            attributionAnalysisAttributes.put("auto_reading_time", autoReadingTime);
            attributionAnalysisAttributes.put("enter_reader_time", enterReaderTime);
            attributionAnalysisAttributes.put("open_reader_time", openReaderTime);
            attributionAnalysisAttributes.put("source_type", sourceType);
            attributionAnalysisAttributes.put("book_id", bookId);
            attributionAnalysisAttributes.put("deep_link_from", deepLinkFrom);
            attributionAnalysisAttributes.put("is_first_time", isFirstTime);
            Map<String, Object> trackAttributes = new HashMap<>();
            Iterator<String> keys = attributionAnalysisAttributes.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = attributionAnalysisAttributes.get(key);
                trackAttributes.put(key, value);
            }
            trackEvent(EVENT_ATTRIBUTION_ANALYSIS, trackAttributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Link monitoring event with five strings and two int times.
     * reportAttributionLinkMonitorWithoutTime routes here with both times set to 0.
     */
    public static void reportAttributionLinkMonitor(String sourceType, String deepLinkFrom, String deeplink, String mode, String bookId, int enterReaderTime, int openReaderTime, String reason) {
        try {
            JSONObject attributionLinkMonitorAttributes = new JSONObject();
            attributionLinkMonitorAttributes.put("source_type", sourceType);
            attributionLinkMonitorAttributes.put("deep_link_from", deepLinkFrom);
            attributionLinkMonitorAttributes.put("deep_link", deeplink);
            attributionLinkMonitorAttributes.put("mode", mode);
            attributionLinkMonitorAttributes.put("book_id", bookId);
            attributionLinkMonitorAttributes.put("enter_reader_time", enterReaderTime);
            attributionLinkMonitorAttributes.put("open_reader_time", openReaderTime);
            attributionLinkMonitorAttributes.put("reason", reason);
            Map<String, Object> trackAttributes = new HashMap<>();
            Iterator<String> keys = attributionLinkMonitorAttributes.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = attributionLinkMonitorAttributes.get(key);
                trackAttributes.put(key, value);
            }
            trackEvent(EVENT_ATTRIBUTION_LINK_MONITOR, trackAttributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The step is sent under attribution_steps (plural), although the parameter name is singular.
     * The three long values are put as longs, so they are always present.
     */
    public static void reportAttributionLog(String attribution_step, String attribution_source, String attribution_link, long attribution_time, long response_time, long log_time, String type) {
        try {
            JSONObject attributionLogAttributes = new JSONObject();
            attributionLogAttributes.put("attribution_steps", attribution_step);
            attributionLogAttributes.put("attribution_source", attribution_source);
            attributionLogAttributes.put("attribution_link", attribution_link);
            attributionLogAttributes.put("attribution_time", attribution_time);
            attributionLogAttributes.put("response_time", response_time);
            attributionLogAttributes.put("log_time", log_time);
            attributionLogAttributes.put("type", type);
            Map<String, Object> trackAttributes2 = new HashMap<>();
            Iterator<String> keys = attributionLogAttributes.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = attributionLogAttributes.get(key);
                trackAttributes2.put(key, value);
            }
            trackEvent(EVENT_ATTRIBUTION_LOG, trackAttributes2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the full common property set on each call, reading prefs, session, device ids and
     * AccountInfo synchronously. The result reflects storage at the moment of the call. It is the
     * largest of the three builders: refreshSuperProperties uses the same keys minus is_vip,
     * vip_subscription_status and vip_validity_time, and refreshUserProfile leaves out more.
     */
    public static Map<String, Object> getCommonProperties() {
        try {
            Map<String, Object> customProperties = new HashMap<>();
            // The property is named ccid but is read from the preference key cid, with an empty
            // string as the default.
            customProperties.put("ccid", PrefsStore.getString2("cid", ""));
            customProperties.put("app_version", AppConfig.INSTANCE.getAppVersion());
            customProperties.put("login_id", UserSession.getInstance().getUserId());
            customProperties.put("login_type", UserSession.getInstance().getLoginType());
            customProperties.put("androidid", DeviceIdUtil.getAndroidId());
            // This value and gaid below are read through the static MyApplication.globalContext.
            // gaid comes from SharedPreferencesUtils, not from PrefsStore like most keys.
            customProperties.put("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(MyApplication.globalContext));
            customProperties.put("fcm_id", PrefsStore.getCacheString("fcm_id"));
            customProperties.put("gaid", SharedPreferencesUtils.getDefaultInstance(MyApplication.globalContext).getString("gaid"));
            customProperties.put("email_address", UserSession.getInstance().getEmail());
            // Time values from AccountInfo and PrefsStore go through DateUtil.formatUtcMillis
            // before they are stored, here and in every later *_time and *_live key.
            customProperties.put("self_register_time_live", DateUtil.formatUtcMillis(AccountInfo.getExpireTime()));
            customProperties.put("nick_name", UserSession.getInstance().getNickName());
            // The stored int becomes text through String.valueOf; for example, 3 is sent as "3".
            customProperties.put("first_self_media_source", String.valueOf(PrefsStore.getIntDefault("first_self_media_source")));
            // The first_self_* properties come from first_* preference keys, while the self_* ones
            // below come from the current keys. The install and active times read
            // first_install_time and first_active_time.
            customProperties.put("first_self_attribution_time_live", DateUtil.formatUtcMillis(PrefsStore.getLongDefault("first_self_attribution_time")));
            customProperties.put("first_self_account_id", PrefsStore.getCacheString("first_self_account_id"));
            customProperties.put("first_self_ad_id", PrefsStore.getCacheString("first_self_ad_id"));
            customProperties.put("first_self_ad_name", PrefsStore.getCacheString("first_self_ad_name"));
            customProperties.put("first_self_adset_id", PrefsStore.getCacheString("first_self_adset_id"));
            customProperties.put("first_self_adset_name", PrefsStore.getCacheString("first_self_adset_name"));
            customProperties.put("first_self_campaign_id", PrefsStore.getCacheString("first_self_campaign_id"));
            customProperties.put("first_self_campaign_name", PrefsStore.getCacheString("first_self_campaign_name"));
            customProperties.put("first_self_install_time", DateUtil.formatUtcMillis(PrefsStore.getLongDefault("first_install_time")));
            customProperties.put("first_self_active_time", DateUtil.formatUtcMillis(PrefsStore.getLongDefault("first_active_time")));
            // Fixed values. The first_* and current platform and product line are always identical
            // in this builder.
            customProperties.put("first_platform", "Android");
            customProperties.put("first_product_line", "NorsaVan");
            customProperties.put("first_country", PrefsStore.getCacheString("first_country"));
            customProperties.put("first_country_code", PrefsStore.getCacheString("first_country_code"));
            customProperties.put("self_media_source", String.valueOf(PrefsStore.getIntDefault("self_media_source")));
            customProperties.put("self_attribution_time_live", DateUtil.formatUtcMillis(PrefsStore.getLongDefault("self_attribution_time")));
            customProperties.put("self_account_id", PrefsStore.getCacheString("self_account_id"));
            customProperties.put("self_campaign_name", PrefsStore.getCacheString("self_campaign_name"));
            customProperties.put("self_campaign_id", PrefsStore.getCacheString("self_campaign_id"));
            customProperties.put("self_adset_name", PrefsStore.getCacheString("self_adset_name"));
            customProperties.put("self_adset_id", PrefsStore.getCacheString("self_adset_id"));
            customProperties.put("self_ad_name", PrefsStore.getCacheString("self_ad_name"));
            customProperties.put("self_ad_id", PrefsStore.getCacheString("self_ad_id"));
            // Install time is read from the device through DeviceInfoUtil, not from PrefsStore
            // like the other times.
            customProperties.put("self_install_time_live", DateUtil.formatUtcMillis(DeviceInfoUtil.getInstallTime(MyApplication.globalContext)));
            customProperties.put("self_active_time_live", DateUtil.formatUtcMillis(PrefsStore.getLongDefault("active_time")));
            customProperties.put("self_update_time_live", DateUtil.formatUtcMillis(PrefsStore.getLongDefault("update_time")));
            customProperties.put("platform", "Android");
            customProperties.put("product_line", "NorsaVan");
            customProperties.put("country", PrefsStore.getCacheString("country"));
            customProperties.put("country_code", PrefsStore.getCacheString("country_code"));
            // Account values are put as AccountInfo returns them, each keeping its own type. They
            // are not converted to strings, unlike the media source fields.
            customProperties.put("is_pay_user", AccountInfo.isBound());
            customProperties.put("total_payment", AccountInfo.getBalance());
            customProperties.put("total_payment_count", AccountInfo.getPoints());
            customProperties.put("balance_coins", AccountInfo.getQuota());
            customProperties.put("balance_vouchers", AccountInfo.getUsedCount());
            customProperties.put("is_vip", AccountInfo.isPremium());
            customProperties.put("vip_subscription_status", AccountInfo.getSubscriptionStatusText());
            // Only this builder carries is_vip, vip_subscription_status and vip_validity_time.
            customProperties.put("vip_validity_time", DateUtil.formatUtcMillis(AccountInfo.getRemainingTime()));
            return customProperties;
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<>();
        }
    }

    /**
     * Pushes user profile properties through setUserProfile. It sets only the ids, attribution,
     * platform and country keys. App version, login type, email, nick name, register time and all
     * AccountInfo values are not part of the profile.
     */
    public static void refreshUserProfile() {
        try {
            Map<String, Object> customProperties = new HashMap<>();
            customProperties.put("ccid", PrefsStore.getString2("cid", ""));
            customProperties.put("login_id", UserSession.getInstance().getUserId());
            customProperties.put("androidid", DeviceIdUtil.getAndroidId());
            customProperties.put("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(MyApplication.globalContext));
            customProperties.put("fcm_id", PrefsStore.getCacheString("fcm_id"));
            customProperties.put("gaid", SharedPreferencesUtils.getDefaultInstance(MyApplication.globalContext).getString("gaid"));
            customProperties.put("first_self_media_source", String.valueOf(PrefsStore.getIntDefault("first_self_media_source")));
            customProperties.put("first_self_attribution_time_live", DateUtil.formatUtcMillis(PrefsStore.getLongDefault("first_self_attribution_time")));
            customProperties.put("first_self_account_id", PrefsStore.getCacheString("first_self_account_id"));
            customProperties.put("first_self_ad_id", PrefsStore.getCacheString("first_self_ad_id"));
            customProperties.put("first_self_ad_name", PrefsStore.getCacheString("first_self_ad_name"));
            customProperties.put("first_self_adset_id", PrefsStore.getCacheString("first_self_adset_id"));
            customProperties.put("first_self_adset_name", PrefsStore.getCacheString("first_self_adset_name"));
            customProperties.put("first_self_campaign_id", PrefsStore.getCacheString("first_self_campaign_id"));
            customProperties.put("first_self_campaign_name", PrefsStore.getCacheString("first_self_campaign_name"));
            customProperties.put("first_self_install_time", DateUtil.formatUtcMillis(PrefsStore.getLongDefault("first_install_time")));
            customProperties.put("first_self_active_time", DateUtil.formatUtcMillis(PrefsStore.getLongDefault("first_active_time")));
            customProperties.put("first_platform", "Android");
            customProperties.put("first_product_line", "NorsaVan");
            customProperties.put("first_country", PrefsStore.getCacheString("first_country"));
            customProperties.put("first_country_code", PrefsStore.getCacheString("first_country_code"));
            customProperties.put("self_media_source", String.valueOf(PrefsStore.getIntDefault("self_media_source")));
            customProperties.put("self_attribution_time_live", DateUtil.formatUtcMillis(PrefsStore.getLongDefault("self_attribution_time")));
            customProperties.put("self_account_id", PrefsStore.getCacheString("self_account_id"));
            customProperties.put("self_campaign_name", PrefsStore.getCacheString("self_campaign_name"));
            customProperties.put("self_campaign_id", PrefsStore.getCacheString("self_campaign_id"));
            customProperties.put("self_adset_name", PrefsStore.getCacheString("self_adset_name"));
            customProperties.put("self_adset_id", PrefsStore.getCacheString("self_adset_id"));
            customProperties.put("self_ad_name", PrefsStore.getCacheString("self_ad_name"));
            customProperties.put("self_ad_id", PrefsStore.getCacheString("self_ad_id"));
            customProperties.put("self_install_time_live", DateUtil.formatUtcMillis(DeviceInfoUtil.getInstallTime(MyApplication.globalContext)));
            customProperties.put("self_active_time_live", DateUtil.formatUtcMillis(PrefsStore.getLongDefault("active_time")));
            customProperties.put("self_update_time_live", DateUtil.formatUtcMillis(PrefsStore.getLongDefault("update_time")));
            customProperties.put("platform", "Android");
            customProperties.put("product_line", "NorsaVan");
            customProperties.put("country", PrefsStore.getCacheString("country"));
            customProperties.put("country_code", PrefsStore.getCacheString("country_code"));
            // If any reader above throws, this line is never reached and no profile update happens
            // at all. No partial set is sent.
            setUserProfile(customProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the super property snapshot and registers it. Properties attached to later events
     * therefore change only when this method runs again. It has the same keys as
     * getCommonProperties except the three vip keys.
     */
    public static void refreshSuperProperties() {
        try {
            Map<String, Object> customProperties = new HashMap<>();
            customProperties.put("ccid", PrefsStore.getString2("cid", ""));
            customProperties.put("app_version", AppConfig.INSTANCE.getAppVersion());
            customProperties.put("login_id", UserSession.getInstance().getUserId());
            customProperties.put("login_type", UserSession.getInstance().getLoginType());
            customProperties.put("androidid", DeviceIdUtil.getAndroidId());
            customProperties.put("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(MyApplication.globalContext));
            customProperties.put("fcm_id", PrefsStore.getCacheString("fcm_id"));
            // As in getCommonProperties, gaid is read from SharedPreferencesUtils with the
            // application context.
            customProperties.put("gaid", SharedPreferencesUtils.getDefaultInstance(MyApplication.globalContext).getString("gaid"));
            customProperties.put("email_address", UserSession.getInstance().getEmail());
            customProperties.put("self_register_time_live", DateUtil.formatUtcMillis(AccountInfo.getExpireTime()));
            customProperties.put("nick_name", UserSession.getInstance().getNickName());
            customProperties.put("first_self_media_source", String.valueOf(PrefsStore.getIntDefault("first_self_media_source")));
            customProperties.put("first_self_attribution_time_live", DateUtil.formatUtcMillis(PrefsStore.getLongDefault("first_self_attribution_time")));
            customProperties.put("first_self_account_id", PrefsStore.getCacheString("first_self_account_id"));
            customProperties.put("first_self_ad_id", PrefsStore.getCacheString("first_self_ad_id"));
            customProperties.put("first_self_ad_name", PrefsStore.getCacheString("first_self_ad_name"));
            customProperties.put("first_self_adset_id", PrefsStore.getCacheString("first_self_adset_id"));
            customProperties.put("first_self_adset_name", PrefsStore.getCacheString("first_self_adset_name"));
            customProperties.put("first_self_campaign_id", PrefsStore.getCacheString("first_self_campaign_id"));
            customProperties.put("first_self_campaign_name", PrefsStore.getCacheString("first_self_campaign_name"));
            customProperties.put("first_self_install_time", DateUtil.formatUtcMillis(PrefsStore.getLongDefault("first_install_time")));
            customProperties.put("first_self_active_time", DateUtil.formatUtcMillis(PrefsStore.getLongDefault("first_active_time")));
            customProperties.put("first_platform", "Android");
            customProperties.put("first_product_line", "NorsaVan");
            customProperties.put("first_country", PrefsStore.getCacheString("first_country"));
            customProperties.put("first_country_code", PrefsStore.getCacheString("first_country_code"));
            customProperties.put("self_media_source", String.valueOf(PrefsStore.getIntDefault("self_media_source")));
            customProperties.put("self_attribution_time_live", DateUtil.formatUtcMillis(PrefsStore.getLongDefault("self_attribution_time")));
            customProperties.put("self_account_id", PrefsStore.getCacheString("self_account_id"));
            customProperties.put("self_campaign_name", PrefsStore.getCacheString("self_campaign_name"));
            customProperties.put("self_campaign_id", PrefsStore.getCacheString("self_campaign_id"));
            customProperties.put("self_adset_name", PrefsStore.getCacheString("self_adset_name"));
            customProperties.put("self_adset_id", PrefsStore.getCacheString("self_adset_id"));
            customProperties.put("self_ad_name", PrefsStore.getCacheString("self_ad_name"));
            customProperties.put("self_ad_id", PrefsStore.getCacheString("self_ad_id"));
            customProperties.put("self_install_time_live", DateUtil.formatUtcMillis(DeviceInfoUtil.getInstallTime(MyApplication.globalContext)));
            customProperties.put("self_active_time_live", DateUtil.formatUtcMillis(PrefsStore.getLongDefault("active_time")));
            customProperties.put("self_update_time_live", DateUtil.formatUtcMillis(PrefsStore.getLongDefault("update_time")));
            customProperties.put("platform", "Android");
            customProperties.put("product_line", "NorsaVan");
            customProperties.put("country", PrefsStore.getCacheString("country"));
            customProperties.put("country_code", PrefsStore.getCacheString("country_code"));
            customProperties.put("is_pay_user", AccountInfo.isBound());
            customProperties.put("total_payment", AccountInfo.getBalance());
            customProperties.put("total_payment_count", AccountInfo.getPoints());
            customProperties.put("balance_coins", AccountInfo.getQuota());
            customProperties.put("balance_vouchers", AccountInfo.getUsedCount());
            // Registration happens only after every value has been read. If a read fails part way,
            // nothing is registered by this call.
            registerSuperProperties(customProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the profile first and the super properties second. Each of those methods catches
     * its own exceptions, so a failure in one does not stop the other or the optional report. An
     * exception from reportPublicProperty is not caught here and reaches the caller.
     */
    public static void refreshProperties(boolean report) {
        refreshUserProfile();
        refreshSuperProperties();
        if (report) {
            BehaviorOnlineManager.Companion.getInstance().reportPublicProperty();
        }
    }

    /**
     * Wraps getCommonProperties in a JSONObject. Because getCommonProperties already turns its own
     * failures into an empty map, null comes back only if building the JSONObject itself throws.
     */
    public static JSONObject getCommonPropertiesJson() {
        try {
            Map<String, Object> map = getCommonProperties();
            return new JSONObject(map);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the map into a new JSONObject and registers a callback that returns that object. The
     * SDK fetches the properties through the callback, but the object is filled only once, here.
     * Adding or removing entries in the caller's map, or changing prefs afterwards, has no effect
     * until the next registration. A null map registers nothing.
     */
    public static void registerSuperProperties(final Map<String, Object> map) {
        try {
            final JSONObject registerAttributes = new JSONObject();
            if (map != null) {
                for (String key : map.keySet()) {
                    Object value = map.get(key);
                    // A null value removes the key, so a property whose reader returned null is
                    // not registered. A null key throws a JSONException and aborts the whole
                    // registration.
                    registerAttributes.put(key, value);
                }
                // The lambda closes over registerAttributes and returns it through
                // provideSuperProperties each time the SDK asks.
                SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(() -> provideSuperProperties(registerAttributes));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the map as user profile properties through SensorsDataAPI.profileSet. As in
     * registerSuperProperties, null values are left out and a null key aborts the call. A null map
     * does nothing.
     */
    public static void setUserProfile(Map<String, Object> customProperties) {
        try {
            JSONObject profileAttributes = new JSONObject();
            if (customProperties != null) {
                for (String key : customProperties.keySet()) {
                    Object value = customProperties.get(key);
                    profileAttributes.put(key, value);
                }
                // profileSet is reached only when every entry copied without error, so the profile
                // is updated with the whole map or not at all.
                SensorsDataAPI.sharedInstance().profileSet(profileAttributes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single exit point for every event in this class. A null map still sends the event, with an
     * empty property object.
     */
    public static void trackEvent(String action, Map<String, Object> customProperties) {
        try {
            JSONObject eventAttributes = new JSONObject();
            if (customProperties != null) {
                // HashMap keys come in no fixed order, so two equal maps can produce JSONObjects,
                // and log lines, whose keys are ordered differently. Null values are dropped by
                // put, as elsewhere.
                for (String key : customProperties.keySet()) {
                    Object value = customProperties.get(key);
                    eventAttributes.put(key, value);
                }
            }
            // Logs before sending. For example, action page_view with a map holding page=home logs
            // page_view:{"page":"home"} under the tag ReporterUtils. The line is written even if
            // the send below fails.
            Logger2.info("ReporterUtils", action + ":" + eventAttributes);
            // An exception thrown by this call is caught below, and the event is then lost.
            // Nothing in this class retries it.
            SensorsDataAPI.sharedInstance().track(action, eventAttributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
