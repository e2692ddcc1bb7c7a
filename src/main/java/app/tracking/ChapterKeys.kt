/*
 * Key strings for chapter fields: identity, download location, offsets and part ids, purchase and
 * lock flags, and update time. The companion named Constants makes each one reachable as
 * ChapterKeys.idKey.
 */
package app.tracking

interface ChapterKeys {

    companion object Constants {

        const val chapterKey = "chapter"

        const val idKey = "id"

        const val bookSkuIdKey = "bookSkuId"

        const val titleKey = "title"

        /**
         * This is chapterNumber, while ChapterExposureKeys uses chapterNum, so the two literals
         * are distinct keys.
         */
        const val chapterNumberKey = "chapterNumber"

        const val chapterDownloadUrlKey = "chapterDownloadUrl"

        const val chapterTypeKey = "chapterType"

        const val chapterPathKey = "chapterPath"

        const val flagKey = "flag"

        /**
         * The literal is userID with a capital D, so it does not equal the userId literal that the
         * other key interfaces use.
         */
        const val userIdKey = "userID"

        const val beginOffsetKey = "beginOffset"

        const val endOffsetKey = "endOffset"

        const val beginPartIdKey = "beginPartId"

        const val endPartIdKey = "endPartId"

        const val isFreeKey = "isFree"

        const val isPurchasedKey = "isPurchased"

        const val isHighLightKey = "isHighLight"

        const val preContentKey = "preContent"

        const val secretKey = "secret"

        const val updateTimeKey = "updateTime"

        const val isUnlockKey = "isUnlock"

        const val isEncryptKey = "isEncrypt"

        const val isPreloadKey = "isPreload"
    }
}
