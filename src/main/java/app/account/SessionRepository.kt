/*
 * A read-only view of the current UserSession under other names, plus two writes that pass
 * straight through to it.
 */
package app.account

/**
 * The session values that AccountInfo reads, taken from the user that UserSession holds.
 */
class SessionRepository private constructor() {

    /**
     * Fetched on every access, so each property reads the live session and never a copy taken
     * earlier.
     */
    private val session: UserSession get() = UserSession.getInstance()

    val accessToken: String get() = session.accessToken
    val refreshToken: String get() = session.refreshToken
    val email: String get() = session.email
    val loginType: String get() = session.loginType
    val name: String get() = session.nickName
    val userId: String get() = session.userId
    val quota: Int get() = session.balanceCoins
    val usedCount: Int get() = session.balanceVouchers
    val balance: Double get() = session.totalPayment
    val points: Int get() = session.totalPaymentCount
    val expireTime: Long get() = session.registTime
    val remainingTime: Long get() = session.unlimitedExpireTime
    val isBound: Boolean get() = session.isPayUser
    val isPremium: Boolean get() = session.isUnlimited
    val isVerified: Boolean get() = session.isUnlimited
    /**
     * False when no user is held, as well as when the user's isNewUser is not true.
     */
    val isNewUser: Boolean get() = session.user?.isNewUser == true

    val subscriptionStatus: Int get() = session.unlimitedStatus

    fun setSubscriptionStatus(status: Int) = session.updateVipStatus(status)

    fun clear() = session.clearUser()

    companion object {
        // Created eagerly when the companion loads; getInstance always returns this one object.
        private val INSTANCE = SessionRepository()

        @JvmStatic
        fun getInstance(): SessionRepository = INSTANCE
    }
}
