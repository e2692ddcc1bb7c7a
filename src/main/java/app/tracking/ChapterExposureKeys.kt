/*
 * Key strings for chapter exposure data. The bookId, bookSkuId and time keys repeat literals that
 * same-named keys in sibling interfaces use.
 */
package app.tracking

interface ChapterExposureKeys {

    companion object Constants {

        const val chapterExposureKey = "chapterExposure"

        const val bookIdKey = "bookId"

        const val bookSkuIdKey = "bookSkuId"

        const val chapterNumKey = "chapterNum"

        const val chapterPriceKey = "chapterPrice"

        const val timeKey = "time"
    }
}
