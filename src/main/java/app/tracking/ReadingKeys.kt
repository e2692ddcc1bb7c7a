/*
 * Key strings for reading time data: a split-time key plus user, book SKU id, reading time, type,
 * start, end and update time keys.
 */
package app.tracking

interface ReadingKeys {

    companion object Constants {

        const val readingSplitTimeKey = "readingSplitTime"

        const val userIdKey = "userId"

        const val readingTimeKey = "readingTime"

        const val updateTimeKey = "updateTime"

        const val typeKey = "type"

        const val startTimeKey = "startTime"

        const val endTimeKey = "endTime"

        const val bookSkuIdKey = "bookSkuId"
    }
}
