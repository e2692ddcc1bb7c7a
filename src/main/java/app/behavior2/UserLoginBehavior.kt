package app.behavior2

/**
 * 用户登录/登出
 *
 * @property openUid
 * @property loginType
 * @property isSuccess
 * @property errorReason
 */
data class UserLoginBehavior(
    var openUid: String = "",
    var loginType: String,
    var isSuccess: Boolean = true,
    var errorReason: String? = ""
)
