package app.behavior

/**
 * 用户属性key定义
 */
object UserProfileKeys {
    // 昵称
    const val NICK_NAME = "nick_name"
    // 邮箱地址
    const val EMAIL_ADDRESS = "email_address"
    // 是否邮箱注册
    const val IS_SIGNUP_EMAIL = "is_signup_email"
    // 国家
    const val COUNTRY = "country"
    // 国家代码
    const val COUNTRY_CODE = "country_code"
    // 第一次激活国家
    const val FIRST_COUNTRY = "first_country"
    // 第一次激活国家代码
    const val FIRST_COUNTRY_CODE = "first_country_code"
    // 注册时间
    const val REGISTER_TIME = "register_time"
    // 是否VIP用户
    const val IS_VIP = "is_vip"
    // 是否付费用户
    const val IS_PAY_USER = "is_pay_user"
    // 累计付费
    const val TOTAL_PAYMENT = "total_payment"
    // 累计付费次数
    const val TOTAL_PAYMENT_COUNT = "total_payment_count"
    // 全部订阅状态
    const val ALL_SUBSCRIPTION_STATUS = "all_subscription_status"
    // 订阅过期时间
    const val ALL_SUBSCRIPTION_EXPIRATION_TIME = "all_subscription_expiration_time"
    // 代金券余额
    const val BALANCE_VOUCHERS = "balance_vouchers"
    // 金币余额
    const val BALANCE_COINS = "balance_coins"
    // 首次平台
    const val FIRST_PLATFORM = "first_platform"
    // 登录ID
    const val LOGIN_ID = "login_id"
    // 第一次的产品线
    const val FIRST_PRODUCT_LINE = "first_product_line"
    // vip有效时间
    const val VIP_VALIDITY_TIME = "vip_validity_time"
    // VIP订阅状态
    const val VIP_SUBSCRIPTION_STATUS = "vip_subscription_status"
    // 自身激活状态激活时间
    const val SELF_ACTIVE_TIME = "self_active_time"
    // 第一次自身激活状态激活时间
    const val FIRST_SELF_ACTIVE_TIME = "first_self_active_time"
    // 登录类型
    const val LOGIN_TYPE = "login_type"
    // AppsFlyer ID
    const val APPSFLYER_ID = "appsflyer_id"
    // 最后更新时间
    const val SELF_UPDATE_TIME_LIVE = "self_update_time_live"
    // 首次安装时间
    const val FIRST_SELF_INSTALL_TIME = "first_self_install_time"
    // 性别
    const val SEX = "sex"
    // 邮箱地址（登录）
    const val EMAIL_ADDRESS_LOGIN = "email_address_login"
    // Facebook open id
    const val FB_OPEN_ID = "fb_open_id"
    // Facebook 邮箱
    const val EMAIL_ADDRESS_FB = "email_address_fb"
    // FCM ID
    const val FCM_ID = "fcm_id"
    // WhatsApp ID
    const val WHATSAPP_ID = "whatsapp_id"
    // 自身渠道
    const val SELF_MEDIA_SOURCE = "self_media_source"
    // 自身渠道计划ID
    const val SELF_CAMPAIGN_ID = "self_campaign_id"
    // 自身渠道计划名称
    const val SELF_CAMPAIGN_NAME = "self_campaign_name"
    // 自身渠道广告组Id
    const val SELF_ADSET_ID = "self_adset_id"
    // 自身渠道广告组名称
    const val SELF_ADSET_NAME = "self_adset_name"
    // 自身渠道广告id
    const val SELF_AD_ID = "self_ad_id"
    // 自身渠道广告名称
    const val SELF_AD_NAME = "self_ad_name"
    // 自身渠道账户id
    const val SELF_ACCOUNT_ID = "self_account_id"
    // 自身转换类型
    const val SELF_CONVERT_TYPE = "self_convert_type"
    // 自身归因时间
    const val SELF_ATTRIBUTION_TIME = "self_attribution_time"
    // 首次自身渠道信息 - 渠道
    const val FIRST_SELF_MEDIA_SOURCE = "first_self_media_source"
    // 首次自身渠道信息 - 渠道计划ID
    const val FIRST_SELF_CAMPAIGN_ID = "first_self_campaign_id"
    // 首次自身渠道信息 - 渠道计划名称
    const val FIRST_SELF_CAMPAIGN_NAME = "first_self_campaign_name"
    // 首次自身渠道信息 - 广告组Id
    const val FIRST_SELF_ADSET_ID = "first_self_adset_id"
    // 首次自身渠道信息 - 广告组名称
    const val FIRST_SELF_ADSET_NAME = "first_self_adset_name"
    // 首次自身渠道信息 - 广告id
    const val FIRST_SELF_AD_ID = "first_self_ad_id"
    // 首次自身渠道信息 - 广告名称
    const val FIRST_SELF_AD_NAME = "first_self_ad_name"
    // 首次自身渠道信息 - 渠道账户id
    const val FIRST_SELF_ACCOUNT_ID = "first_self_account_id"
    // 首次自身渠道信息 - 归因时间
    const val FIRST_SELF_ATTRIBUTION_TIME = "first_self_attribution_time"
    // CCID
    const val CCID = "ccid"
    // CCID归属列表
    const val CCID_LIST = "ccid_list"
    // 首名 first name
    const val FIRST_NAME = "first_name"
    // 姓 last name
    const val LAST_NAME = "last_name"
}
