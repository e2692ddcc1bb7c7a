/*
 * Holds string keys for book fields. Because the companion object is named Constants, each key is
 * reachable as BookKeys.bookKey or BookKeys.Constants.bookKey. Each is a const val, so the
 * compiler inlines the literal wherever it is used, and it can appear in annotations and when
 * branches. Changing a literal changes the key name at every use.
 */
package app.tracking

interface BookKeys {

    companion object Constants {

        const val bookKey = "book"

        const val bookIdKey = "bookId"

        const val bookSkuIdKey = "bookSkuId"

        const val bookPathKey = "bookPath"

        const val bookSrcPathKey = "bookSrcPath"

        const val bookNameKey = "bookName"

        const val authorKey = "author"

        const val authorIdKey = "authorId"

        const val authorAvatarKey = "authorAvatar"

        const val tagsKey = "tags"

        const val viewsCountKey = "viewsCount"

        const val descriptionKey = "description"

        const val publisherKey = "publisher"

        const val coverKey = "cover"

        const val bookStatusKey = "bookStatus"

        /**
         * This is spelled userId with a lowercase d, unlike the userID literal in ChapterKeys, so
         * the two strings are different keys.
         */
        const val userIdKey = "userId"

        const val latestOpenBookTimeKey = "latestOpenBookTime"

        const val addedTimeKey = "addedTime"

        const val latestSyncTimeKey = "latestSyncTime"

        /**
         * The same type literal is also used for ReadingKeys.typeKey.
         */
        const val typeKey = "type"

        const val chapterTitleKey = "chapterTitle"

        const val chapterCountKey = "chapterCount"

        const val lastUpdatedChapterNameKey = "lastUpdatedChapterName"

        const val lastUpdatedChapterNumKey = "lastUpdatedChapterNum"

        const val charsetKey = "charset"

        const val fileTypeKey = "fileType"

        const val tocRuleKey = "tocRule"

        /**
         * This is the same literal as ChapterKeys.chapterNumberKey, so both constants name one key
         * string.
         */
        const val chapterNumberKey = "chapterNumber"

        const val bookSourcesKey = "bookSources"

        const val addShelfCountKey = "addShelfCount"

        const val languageCodeKey = "languageCode"

        const val isAddBookShelfKey = "isAddBookShelf"

        const val isRecommendKey = "isRecommend"

        const val isFinishedKey = "isFinished"

        const val isUploadServerSuccessKey = "isUploadServerSuccess"

        const val lastUpdatedChapterIdKey = "lastUpdatedChapterId"

        const val isOpenedReaderKey = "isOpenedReader"

        const val sourceTypeKey = "sourceType"

        const val resourceTypeKey = "resourceType"

        const val payTypeKey = "payType"

        const val traceIdKey = "traceId"

        const val chapterIdKey = "chapterId"

        const val offsetForChapterKey = "offsetForChapter"

        /**
         * The literal here is appVersion, while HttpLogKeys.versionKey uses plain version, so the
         * two do not match.
         */
        const val appVersionKey = "appVersion"

        const val isUnlimitedKey = "isUnlimited"
    }
}
