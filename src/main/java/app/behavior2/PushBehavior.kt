package app.behavior2

/**
 * Every field has a default, so an instance can be built with no arguments and filled in later.
 * Text fields start as empty strings rather than null, bookChapterNum starts at 1, and isSuccess
 * starts true, so failure has to be set explicitly along with errorReason.
 */
data class PushBehavior(
    var pushId: String? = "", //推送ID
    var pushTitle: String? = "", //推送标题
    var pushDetail: String? = "", //推送详情
    var pushUrl: String? = "", //推送链接
    var userStratificationId: String? = "", //通厂家推送时发送的用户组，移动推送为用户分群ID
    var userStratificationName: String? = "", //移动推送时为用户分群名称
    var contentId: String? = "", //推送内容ID，为message_id
    var category1: String? = "", //push分类1
    var category2: String? = "", //push分类2
    var jumpType: String? = "", //push跳转类型：app_config_message->action，例如：link
    var traceId: String? = "", //运营部门确定的推送一个批次的唯一识别ID
    var bookId: String? = "", //书籍id
    var bookChapterNum: Int = 1, //书籍章节
    var chapterTitle: String? = "", //章节名称
    var eventId: String? = "", //埋点事件ID
    var eventName: String? = "", //埋点事件名称
    var pageName: String? = "", //页面名称
    var isSuccess: Boolean = true,
    var errorReason: String? = ""
)
