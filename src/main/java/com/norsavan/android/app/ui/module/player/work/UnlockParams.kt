package com.norsavan.android.app.ui.module.player.work

class UnlockParams {

    var lockType = LOCK_TYPE_0
    var bookId = ""
    var bookSkuId = ""
    /**
     * Chapter numbers start at 1 by default, not 0.
     */
    var chapterNumber = 1
    var chapterId = ""
    var isCacheChapter: Boolean = false
    var needNotify = true

    /**
     * New params start in STATE_101; callers move them through the other STATE_ values.
     */
    var state = STATE_101
    var unlockSource = 1
    var balance = 0.0
    var isAutoUnlock = false
    var isPreview = false
    var extra = ""
    var allowPlay = true
    var target = "this"
    var unit = "episode"

    companion object {
        const val STATE_106 = 106
        const val STATE_105 = 105
        const val STATE_104 = 104
        const val STATE_103 = 103
        const val STATE_101 = 101

        const val LOCK_TYPE_2 = 2
        const val LOCK_TYPE_1 = 1
        const val LOCK_TYPE_0 = 0
    }

    val isLockType0: Boolean
        get() = lockType == LOCK_TYPE_0

    val isLockType1: Boolean
        get() = lockType == LOCK_TYPE_1

    val isLockType2: Boolean
        get() = lockType == LOCK_TYPE_2

    /**
     * Joins target and unit with a space, so the defaults give "this episode".
     */
    fun scopeLabel(): String = "$target $unit"

    /**
     * Only lock and chapter fields are printed; ids of book and sku, state and balance are left
     * out.
     */
    override fun toString(): String {
        return "UnlockParams(lockType=$lockType, chapterNumber=$chapterNumber, chapterId='$chapterId', isCacheChapter=$isCacheChapter, needNotify=$needNotify)"
    }

    /** Set when the wallet held less than the chapter's price at the purchase check. */
    var balanceInsufficient = false

    /** Whether a short balance may take the user to the recharge page. */
    var autoToRecharge = true

    fun isAutoToRecharge(): Boolean = autoToRecharge

    /** Lock type 0 is the automatic unlock; 1 (manual) and 2 (advert) come from the user. */
    fun isUserAction(): Boolean = !isLockType0

    fun isAdvert(): Boolean = isLockType2
}
