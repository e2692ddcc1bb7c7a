/*
 * Key strings for unlock data: lock switch, auto unlock, user id, book SKU id and update time.
 */
package app.tracking

interface UnlockKeys {

    companion object Constants {

        const val lockSwitchKey = "lockSwitch"

        const val autoUnlockKey = "autoUnlock"

        const val userIdKey = "userId"

        const val bookSkuIdKey = "bookSkuId"

        const val updateTimeKey = "updateTime"
    }
}
