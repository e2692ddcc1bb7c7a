/*
 * Gathers analytics key strings as compile-time constants in one object, so other code names each
 * key instead of retyping its text. Each value is its constant's name in lower case, and no two
 * constants share a value. Because these are const val, the strings are inlined into calling code
 * at compile time, so a changed value takes effect only where callers are recompiled.
 */
package analytics

object AnalyticsKeys {
    const val APP_LANGUAGE = "app_language"
    const val ATTRIBUTION_ACCOUNT_ID = "attribution_account_id"
    const val ATTRIBUTION_ADSET_ID = "attribution_adset_id"
    const val ATTRIBUTION_ADSET_NAME = "attribution_adset_name"
    const val ATTRIBUTION_AD_ID = "attribution_ad_id"
    const val ATTRIBUTION_AD_NAME = "attribution_ad_name"
    const val ATTRIBUTION_CAMPAIGN_ID = "attribution_campaign_id"
    const val ATTRIBUTION_CAMPAIGN_NAME = "attribution_campaign_name"
    const val ATTRIBUTION_SOURCE = "attribution_source" // 归因来源
    const val ATTRIBUTION_TIME = "attribution_time"
    const val COUNTRY_CODE = "country_code"
    const val COUNTRY = "country"
    /**
     * EVENT_NAME and EVENT_ID further down are separate keys with separate values, and neither is
     * derived from the other.
     */
    const val EVENT_NAME = "event_name"
    const val FIREBASE_ID = "firebase_id"
    const val IS_FIRST_DAY = "is_first_day"
    const val LOGIN_ID = "login_id"
    const val NETWORK_CARRIER = "network_carrier"
    const val NETWORK_TYPE = "network_type"
    const val OPEN_UID = "open_uid"
    const val SOURCE_PARAMETER = "source_parameter"


    const val PUSH_ID = "push_id"
    const val PUSH_TITLE = "push_title"
    const val PUSH_DETAIL = "push_detail"
    const val PUSH_URL = "push_url"
    const val PUSH_CLICK = "push_click" // 推送点击
    const val JUMP_TYPE = "jump_type" // 推送跳转
    const val EVENT_ID = "event_id"
    const val APP_LAUNCH = "app_launch" // 应用启动
    const val MATERIAL_ID = "material_id"
    const val APP_EXIT = "app_exit" // 应用退出
    const val PUSH_TYPE  = "push_type" // 推送类型
    const val USER_LOGIN = "user_login" // 用户登录
    const val PUSH_SUBTYPE = "push_subtype" // 推送二级类型
    const val CONTENT_EXPOSURE = "content_exposure" // 内容曝光
    /**
     * The exposure source levels run as a fixed series from 1 to 5, and nothing here builds these
     * names from a number, so a sixth level would need its own constant.
     */
    const val EXPOSURE_SOURCE_LEVEL1 = "exposure_source_level1"
    const val EXPOSURE_SOURCE_LEVEL2 = "exposure_source_level2"
    const val EXPOSURE_SOURCE_LEVEL3 = "exposure_source_level3"
    const val EXPOSURE_SOURCE_LEVEL4 = "exposure_source_level4"
    const val EXPOSURE_SOURCE_LEVEL5 = "exposure_source_level5"
    const val TRACE_ID = "trace_id"
    const val PURCHASE_PAGE_EXPOSURE = "purchase_page_exposure" // 购买页曝光
    const val CONTENT_INTERACTION = "content_interaction" // 内容互动
    const val CONTENT_CLICK = "content_click" // 内容点击
    const val CONTENT_SKU_ID = "content_sku_id"


    // 广告相关
    const val ADS_CLICK = "ads_click"
    /**
     * The ad keys from here to IS_CACHE mostly start with ads_ or ad_, but is_cache does not, so a
     * prefix alone does not mark every ad key.
     */
    const val ADS_FILL = "ads_fill"
    const val ADS_SHOW = "ads_show"
    const val ADS_CLOSE = "ads_close"
    const val AD_PLATFORM = "ad_platform"
    const val AD_POSITION = "ad_position"
    const val AD_TYPE = "ad_type"
    const val AD_UNIT = "ad_unit"
    const val IS_CACHE = "is_cache"
    // 广告相关end

    const val ERROR_REASON = "error_reason"
    const val IS_SUCCESS = "is_success"
    const val IS_VIP = "is_vip"

    // 广告SDK相关
    const val ECPM = "ecpm"
    /**
     * ADS_REQUEST sits in the SDK group rather than beside ADS_CLICK and ADS_FILL above, but it
     * follows the same ads_ naming.
     */
    const val ADS_REQUEST = "ads_request"
    const val PLACEMENT_ID = "placement_id"
    const val FILL_TIME = "fill_time"
    const val FILL_SSP = "fill_ssp"
    // 广告SDK相关END

    const val AUTHORIZED_TYPE = "authorized_type" // 授权类型
    const val CHAPTER_NUM = "chapter_num" // 章节编号
    const val CHAPTER_NAME = "chapter_name" // 章节名称
    const val BALANCE_COINS = "balance_coins" // 金币余额
    const val BALANCE_VOUCHERS = "balance_vouchers" // 阅读券余额
    const val CCID = "ccid"
    /**
     * The _SPLIT keys are distinct from CHAPTER_NUM and CHAPTER_NAME, and the suffix keeps their
     * strings apart.
     */
    const val CHAPTER_NUM_SPLIT = "chapter_num_split"
    const val PRODUCT_LINE = "product_line"
    const val CHAPTER_NAME_SPLIT = "chapter_name_split"
    const val VIEW_DURATION = "view_duration"
    const val CONTENT_VIEW_DURATION = "content_view_duration"
    const val EXPOSURE_OPTION = "exposure_option"
    const val IS_LAST_CHAPTER = "is_last_chapter" // 是否为最后一章
    const val AB_TEST = "ab_test"
    const val CONTENT_VIEW = "content_view" // 内容观看
    const val ACTION_TYPE = "action_type"
    const val CHAPTER_STATE = "chapter_state"
    const val CONTENT_VIEW_COMPLETED = "content_view_completed" // 内容观看完成
    const val IS_AD_CHAPTER = "is_ad_chapter"
    const val CONTENT_VIEW_EXIT = "content_view_exit" // 内容观看退出
    const val LAYER_STRATEGY = "layer_strategy"
    const val LOGIN_TYPE = "login_type"
    const val TRIGGER_TYPE = "trigger_type"
    /**
     * As with every key here, the value repeats the constant name exactly in lower case, spelling
     * included, so renaming one without the other breaks that pattern.
     */
    const val SCENCE_NAME = "scence_name"


}
