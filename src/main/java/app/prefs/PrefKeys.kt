/*
 * Names the SharedPreferences files and keys that PrefsStore reads and writes. PrefsStore sends a
 * key of the form "file:entry" to the file named before the colon and stores it under the text
 * after the colon. A key with no colon goes to the "norsavan_sp" file under its full name. Each
 * prefix here that ends in a colon is a file-name constant plus that colon, so putting it in front
 * of an entry name selects that file. A key that contains BUID_SUFFIX is also kept per signed-in
 * user name, and buildH5Key relies on this.
 */
package app.prefs

import kotlin.jvm.JvmStatic

/**
 * Every string here is a stored key or part of one. Changing a value makes PrefsStore look under a
 * new name, and entries saved under the old name are no longer found.
 */
object PrefKeys {

    /**
     * The trailing colon makes PrefsStore store cached JSON objects in a file named
     * "norsavan_cache_data".
     */
    const val CACHE_DATA_PREFIX = "norsavan_cache_data:"

    // SP bucket names
    const val NORSAVAN_SP_NAME = "norsavan_sp"
    /**
     * PrefsStore.getNormalPrefs opens this same file directly, while NORMAL_PREFIX reaches it
     * through PrefsStore.getPrefsFor.
     */
    const val NORMAL_SP_NAME = "normal"
    const val NORMAL_PREFIX = "normal:"
    const val USER_SP_NAME = "norsavan_user"
    /**
     * This is a separate file from USER_SP_NAME. Routing compares the whole text before the colon,
     * so "norsavan_user_n:" keys never mix with "norsavan_user:" keys.
     */
    const val USER_N_SP_NAME = "norsavan_user_n"
    const val USER_N_PREFIX = "norsavan_user_n:"
    const val USER_PREFIX = "norsavan_user:"
    const val BOOK_SETTING_NAME = "book_setting"
    const val BOOK_SETTING_PREFIX = "book_setting:"
    /**
     * With the colon form below, an entry such as "book_advert_config:x" is stored as "x" in a
     * file of this name.
     */
    const val BOOK_ADVERT_CONFIG = "book_advert_config"
    const val BOOK_ADVERT_CONFIG_PREFIX = "book_advert_config:"
    /**
     * This prefix ends in '#' rather than ':'. A key built with it therefore stays in
     * "norsavan_sp" and keeps the whole text, '#' included, as its entry name.
     */
    const val APP_FLAG_PREFIX = "APP_FLAG#"
    const val CACHE_DATA_NAME = "norsavan_cache_data"

    const val H5_SP_NAME = "norsavan_h5"
    /**
     * buildH5Key("theme") gives "norsavan_h5:theme_b_u_". PrefsStore stores that in the
     * "norsavan_h5" file as "theme_b_u_" followed by the current user name. The argument must not
     * contain a colon, because only the text before that colon would be kept.
     */
    const val H5_PREFIX = "norsavan_h5:"
    /**
     * PrefsStore.resolveKey checks whether the full key contains this text anywhere. If it does,
     * resolveKey appends AccountInfo.getUserName() to the entry name, so each user name gets its
     * own entry while the suffix stays in the name.
     */
    const val BUID_SUFFIX = "_b_u_"
    const val BUID_ID_SUFFIX = "_b_u_id"

    // User
    const val USER_NAME_KEY = USER_PREFIX + "user_name"
    /**
     * Like USER_NAME_KEY, this resolves to the "norsavan_user" file, with "user_id" as the entry
     * name.
     */
    const val USER_ID_KEY   = USER_PREFIX + "user_id"

    // Keys without a bucket prefix
    const val IS_FIRST_LAUNCH = "is_first_launch"
    /**
     * Like IS_FIRST_LAUNCH, each key down to GO2_WEB_SERIES_PLAYER has no colon, so it is stored
     * in "norsavan_sp" under exactly the string shown. None of them contains "_b_u_", so none is
     * kept per user.
     */
    const val IS_NEW_USER = "is_new_user"
    const val FCM_ID = "fcm_id"
    const val LAST_LOGIN = "last_login"
    const val SELF_MEDIA_SOURCE = "self_media_source"
    const val SELF_ATTRIBUTION_TIME = "self_attribution_time"
    const val SELF_ACCOUNT_ID = "self_account_id"
    const val SELF_AD_NAME = "self_ad_name"
    const val SELF_AD_ID = "self_ad_id"
    const val SELF_ADSET_ID = "self_adset_id"
    const val SELF_ADSET_NAME = "self_adset_name"
    const val SELF_CAMPAIGN_ID = "self_campaign_id"
    const val SELF_CAMPAIGN_NAME = "self_campaign_name"
    const val FIRST_SELF_MEDIA_SOURCE = "first_self_media_source"
    const val FIRST_SELF_ATTRIBUTION_TIME = "first_self_attribution_time"
    const val FIRST_SELF_ACCOUNT_ID = "first_self_account_id"
    const val FIRST_SELF_AD_NAME = "first_self_ad_name"
    const val FIRST_SELF_AD_ID = "first_self_ad_id"
    const val FIRST_SELF_ADSET_ID = "first_self_adset_id"
    const val FIRST_SELF_ADSET_NAME = "first_self_adset_name"
    const val FIRST_SELF_CAMPAIGN_ID = "first_self_campaign_id"
    const val FIRST_SELF_CAMPAIGN_NAME = "first_self_campaign_name"
    const val APPLOVIN_SDK_INITIALIZED = "applovin_sdk_initialized"
    const val IS_REQUESTED_GOOGLE_UMP = "is_requested_google_ump"
    const val APPSFLYER_CONVERSION_DATA = "appsflyerConversionData"
    const val COUNTRY_CODE = "country_code"
    const val DEVICE_UA = "device_ua"
    const val COUNTRY = "country"
    const val LANGUAGE = "language"
    const val QUALITY = "quality"
    const val ENABLE_ZH = "enable_zh"
    const val OS_LOCAL = "os_local"
    const val CONFIG = "config"
    const val UPDATE_TIME = "update_time"
    const val ACTIVE_TIME = "active_time"
    const val TOKEN_EXPIRED_TIME = "token_expiredTime"
    const val READER_GUIDE_AUTO_SET = "reader_guide_auto_set"
    const val READER_GUIDE_MENU = "reader_guide_meun"
    const val IS_FIRST_CLICK = "is_first_click"
    const val IS_FIRST_TIME_EXPOSURE = "is_first_time_exposure"
    const val DAILY_BONUS_NOTIFICATION = "dailyBonusNotification"
    const val FIRST_COUNTRY = "first_country"
    const val FIRST_COUNTRY_CODE = "first_country_code"
    const val FIRST_BOOK_READ = "first_book_read"
    const val GO2_FB_EMAIL_COLLECTION = "go2fbEmailCollection"
    const val GO2_WEBVIEW = "go2webView"
    const val PROMOTION_BOOK = "PROMOTION_BOOK"
    const val IS_FIRST_TIME_CHAPTER_END = "is_first_time_chapter_end"
    const val ABTEST_BEHAVIOR = "abtest_behavior"
    const val SENSORS_PUSH_DEEPLINK = "sensors_push_deeplink"
    const val BANNER_VIDEO_IS_MUTE = "banner_video_is_mute"
    const val PAY_HOST = "pay_host"
    const val RECHARGE_TEMPLATE_ID = "recharge_template_id"
    const val PLAYER_LOADING_HIDE = "playerLoadingHide"
    const val RECHARGE_PAGE_CLOSE = "rechargePageClose"
    const val GO2_DIRECT_RECHARGE = "go2DirectRecharge"
    const val GO2_GOOD_REVIEW = "go2GoodReview"
    const val GO2_INBOX_COMMENTS = "go2InboxComments"
    const val GO2_INBOX_NOTIFICATIONS = "go2InboxNotifications"
    const val GO2_NOTIFY_SETTING = "go2NotifySetting"
    const val GO2_OPEN_LINK= "go2OpenLink"
    const val GO2_REDEEM_CODE = "go2RedeemCode"
    const val GO2_RECHARGE = "go2Recharge"
    const val GO2_TASK_CENTER = "go2TaskCenter"
    const val GO2_ME = "go2Me"
    const val GO2_ADD_LIBRARY = "go2AddLibrary"
    const val GO2_LIBRARY = "go2Library"
    const val GO2_DISCOVER = "go2Discover"
    const val GO2_SEARCH = "go2Search"
    const val CID = "cid"
    const val LIBRARY_LAST_TIMESTAMP = "library_lastTimestamp"
    const val DISCOVER_TOP_TAP_CACHE = "discover_top_tap_cache"
    const val IS_SHOW_STATUS_BAR = "is_show_status_bar"
    const val STATUS_BAR_HEIGHT = "status_bar_height"
    const val MARK_BOOK_CACHE = "mark_book_cache"
    const val DEEPLINK_2_VIDEO_EVENT_POST_TIME = "deeplink_2_video_event_post_time"
    const val IS_OPEN_TEEN_MODE = "is_open_teen_mode"
    const val PREPARE_URL = "prepare_url"
    const val FIRST_BOOK_TIME = "first_book_time"
    const val FIRST_INSTALL_TIME = "first_install_time"
    const val FIRST_ACTIVE_TIME = "first_active_time"
    const val RECOMMEND_TAB_READ_RECORD_UPDATE = "recommend_tab_read_record_update"
    const val READER_PULL_BOOK = "reader_pull_book"
    const val LEAST_READING_BOOK_ID = "least_reading_book_id"
    const val LEAST_READING_BOOK_TYPE = "least_reading_book_type"
    const val DEBUG_LOG = "debug_log"
    const val DEBUG_IS_HTTPS_HOST_VERIFY = "debug_is_https_host_verify"
    const val GO2_WEB_SERIES_PLAYER = "go2WebSeriesPlayer"
    /**
     * This has the same name as BOOK_SHOW_PARAGRAPH_COMMENT_EXPLICIT but no prefix, so it is a
     * separate entry in "norsavan_sp".
     */
    const val SHOW_PARAGRAPH_COMMENT_EXPLICIT = "show_book_paragraph_comment_explicit"

    // VIP helper
    const val USER_VIP_STATE_BUID = "user_vip_state_b_u_id"
    /**
     * These have no colon, so PrefsStore keeps them in "norsavan_sp".
     */
    const val USER_VIP_EXPIRED_TOAST_BUID = "user_vip_expired_toast_b_u_id"

    // Book settings
    const val BOOK_THEME_TYPE = "book_setting:theme_type"
    const val BOOK_IS_NIGHT_MODE = "book_setting:is_night_mode"
    const val BOOK_READER_BACKGROUND_COLOR = "book_setting:reader_background_color"
    const val BOOK_FONT_TYPEFACE = "book_setting:font_typeface"
    const val BOOK_FONT_SIZE = "book_setting:font_size"
    const val BOOK_FONT_COLOR = "book_setting:font_color"
    const val BOOK_FLIP_MODE = "book_setting:flip_mode"
    const val BOOK_AUTO_SCROLL_SPEED = "book_setting:auto_scroll_speed"
    const val BOOK_NEW_AUTO_SCROLL_SPEED = "book_setting:new_auto_scroll_speed"
    const val BOOK_IS_FLIP_WITH_VOLUME_KEY = "book_setting:is_flip_with_volume_key"
    const val BOOK_IS_LEFT_FLIP_MODE = "book_setting:is_left_flip_mode"
    const val BOOK_IS_SHOW_STATUS_BAR = "book_setting:is_show_status_bar"
    const val BOOK_CACHE_CHAPTERS_NUMBER = "book_setting:cache_chapters_number"
    /**
     * The entry name "IS_WIFI_CACHE_CHAPTERS" is upper case. SharedPreferences names are
     * case-sensitive, so a lower-case spelling would be a different entry.
     */
    const val BOOK_IS_WIFI_CACHE_CHAPTERS = "book_setting:IS_WIFI_CACHE_CHAPTERS"
    const val BOOK_SPEECH_TYPE = "book_setting:speech_type"
    const val BOOK_SPEECH_SPEED = "book_setting:speech_speed"
    const val BOOK_IS_USE_SYSTEM_BRIGHTNESS = "book_setting:is_use_system_brightness"
    const val BOOK_BRIGHTNESS = "book_setting:brightness"
    const val BOOK_PAGE_MARGIN = "book_setting:page_margin"
    const val BOOK_LINE_SPACE = "book_setting:line_space"
    const val BOOK_SCREEN_ON_TIME = "book_setting:screen_on_time"
    const val BOOK_FONT_NAME = "book_setting:font_name"
    const val BOOK_SHOW_CHAPTER_LONG_COMMENT = "book_setting:show_book_chapter_long_comment"
    const val BOOK_OPEN_EYE_PROTECTION_MODE = "book_setting:open_eye_protection_mode"
    const val BOOK_SHOW_PARAGRAPH_COMMENT_BUBBLE = "book_setting:show_book_paragraph_comment_bubble"
    const val BOOK_SHOW_PARAGRAPH_COMMENT_BUBBLE_QUICK = "book_setting:show_book_paragraph_comment_bubble_quick"
    const val BOOK_SHOW_PARAGRAPH_COMMENT_EXPLICIT = "book_setting:show_book_paragraph_comment_explicit"

    // Helper to build h5 key with BUID suffix
    @JvmStatic
    fun buildH5Key(key: String): String = "$H5_PREFIX$key$BUID_SUFFIX"
}
