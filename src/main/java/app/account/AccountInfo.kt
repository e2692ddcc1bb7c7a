/*
 * Exposes the signed-in account as static reads for Java and Kotlin callers, forwarding each one
 * live to the SessionRepository singleton, except the cid and user name, which come from
 * PrefsStore cache keys. Nothing is cached here, so every read reflects the repository's current
 * state. Subscription status is a plain Int that callers test against codes 1, 2, 3, 5, 6 and 7.
 * Some checks compare against literal numbers rather than the named constants, so a change to a
 * constant must be matched in those checks.
 */
package app.account

import app.prefs.PrefsStore

/**
 * 账户信息
 */
object AccountInfo {

    /** FREE: 未订阅 */
    const val STATE_FREE: Int = 1

    /** ACTIVE: 订阅中 */
    const val STATE_ACTIVE: Int = 2

    /** CANCELLED: 取消订阅 */
    const val STATE_CANCELLED: Int = 3

    /** EXPIRED: 订阅过期 */
    const val STATE_EXPIRED: Int = 5

    /** REFUNDED: 退款 */
    const val STATE_REFUNDED: Int = 6

    /** INACTIVE: 激活该设备不能使用 */
    const val STATE_INACTIVE: Int = 7

    @get:JvmStatic
    val accessToken: String
        get() {
            return SessionRepository.getInstance().accessToken
        }

    /**
     * Derived on each read as used plus quota, for example usedCount 3 and quota 7 give 10.
     */
    @get:JvmStatic
    val totalCount: Int
        get() {
            return getUsedCount() + getQuota()
        }

    @JvmStatic
    fun getQuota(): Int {
        return SessionRepository.getInstance().quota
    }

    @JvmStatic
    fun getUsedCount(): Int {
        return SessionRepository.getInstance().usedCount
    }

    /**
     * The JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getCid() below, and both return the same value; a missing cache entry becomes an empty
     * string.
     */
    @get:JvmName("cidValue")
    val cid: String
        get() {
            return PrefsStore.getCacheString("cid").orEmpty()
        }

    @JvmStatic
    fun getCid(): String = cid

    @get:JvmStatic
    val email: String
        get() {
            return SessionRepository.getInstance().email
        }

    @JvmStatic
    fun getLoginType(): String {
        return SessionRepository.getInstance().loginType
    }

    @get:JvmStatic
    val name: String
        get() {
            return SessionRepository.getInstance().name
        }

    @get:JvmStatic
    val refreshToken: String
        get() {
            return SessionRepository.getInstance().refreshToken
        }

    @JvmStatic
    fun getExpireTime(): Long {
        return SessionRepository.getInstance().expireTime
    }

    /**
     * Returns the same repository field as accessToken, renamed for the same JVM clash reason as
     * cid.
     */
    @get:JvmName("tokenValue")
    val token: String
        get() {
            return SessionRepository.getInstance().accessToken
        }

    @JvmStatic
    fun getToken(): String = token

    @JvmStatic
    fun getBalance(): Double {
        return SessionRepository.getInstance().balance
    }

    @JvmStatic
    fun getPoints(): Int {
        return SessionRepository.getInstance().points
    }

    @get:JvmName("userIdValue")
    val userId: String
        get() {
            return SessionRepository.getInstance().userId
        }

    @JvmStatic
    fun getUserId(): String = userId

    @JvmStatic
    fun getUserName(): String {
        return getUserNameOrDefault("")
    }

    /**
     * Only a null lookup falls back to the default, so a stored empty string is returned as is.
     */
    @JvmStatic
    fun getUserNameOrDefault(default: String): String {
        return PrefsStore.getCacheString("norsavan_user:user_name") ?: default
    }

    @JvmStatic
    fun getRemainingTime(): Long {
        return SessionRepository.getInstance().remainingTime
    }

    /**
     * Codes 2, 3, 5, 6 and 7 get their own labels; 1, 4 and any unknown code all fall to the else
     * label.
     */
    @JvmStatic
    fun getSubscriptionStatusText(): String {
        when (SessionRepository.getInstance().subscriptionStatus) {
            2 -> {
                return "\u8ba2\u9605\u4e2d"
            }

            3 -> {
                return "\u53d6\u6d88\u8ba2\u9605"
            }

            5 -> {
                return "\u8ba2\u9605\u8fc7\u671f"
            }

            6 -> {
                return "\u9000\u6b3e"
            }

            7 -> {
                return "\u6fc0\u6d3b\u8be5\u8bbe\u5907\u4e0d\u80fd\u4f7f\u7528"
            }

            else -> {
                return "\u672a\u8ba2\u9605"
            }
        }
    }

    @JvmStatic
    fun isVerified(): Boolean {
        return SessionRepository.getInstance().isVerified
    }

    @get:JvmName("isNewUserValue")
    val isNewUser: Boolean
        get() {
            return SessionRepository.getInstance().isNewUser
        }

    @JvmStatic
    fun isNewUser(): Boolean = isNewUser

    @get:JvmStatic
    val isBound: Boolean
        get() {
            return SessionRepository.getInstance().isBound
        }

    @get:JvmStatic
    val isPremium: Boolean
        get() {
            return SessionRepository.getInstance().isPremium
        }

    /**
     * 是否为订阅用户，即状态为 ACTIVE（2）或 CANCELLED（3）。
     */
    @get:JvmName("isSubscribedValue")
    val isSubscribed: Boolean
        get() {
            // CANCELLED still counts as subscribed, so status 3 returns true and 5 returns false.
            val status = SessionRepository.getInstance().subscriptionStatus
            return status == 2 || status == 3
        }

    @JvmStatic
    fun isSubscribed(): Boolean = isSubscribed

    /**
     * Checks the status passed in, not the repository's current one: 5, 6 and 7 return true, and
     * 1, 2 and 3 return false.
     */
    @JvmStatic
    fun isInactiveState(status: Int): Boolean {
        return status == 5 || status == 6 || status == 7
    }

    /**
     * 标记订阅状态为已过期。
     */
    @JvmStatic
    fun markExpired() {
        // After this call, isSubscribed returns false and the status text switches to the status 5
        // label.
        SessionRepository.getInstance().setSubscriptionStatus(5)
    }


    @JvmStatic
    fun clearAccount() {
        // Only calls clear on the repository, while cid and the user name are read from PrefsStore
        // keys.
        SessionRepository.getInstance().clear()
    }
}
