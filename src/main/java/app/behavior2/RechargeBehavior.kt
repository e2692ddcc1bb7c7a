/*
 * Holds recharge tracking fields as a mutable data class: text fields default to empty strings and
 * the channel list to null.
 */
package app.behavior2

data class RechargeBehavior(
    var chargeCategory1: String? = "", // 充值分类1，（列表页、活动页、会员中心等）
    var chargeCategory2: String? = "", // 充值分类2，充值活动标识
    var chargeCategory3: String? = "", //充值分类3，平台自定义，用于区分充值场景，分类详见”当前充值场景描述“
    var pageName: String? = "", //页面名称
    var pageId: String? = "", //页面id
    var scene: String? = "", //当前充值场景描述
    var productId: String? = "", // 充值套餐id
    var channelList: MutableList<String>? = null,//后台配置
)
