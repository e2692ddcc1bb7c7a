package app.behavior2

/**
 * 用户登录/登出
 *
 * @property open_uid
 * @property login_type
 * @property is_success
 * @property error_reason
 */
data class UserLoginBehavior(
    var open_uid: String = "",
    var login_type: String,
    var is_success: Boolean = true,
    var error_reason: String? = ""
)
