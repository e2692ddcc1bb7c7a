/*
 * Formats and parses millisecond timestamps: clock and duration strings, relative labels, fixed
 * patterns and string-to-millis parsing. Pattern-based calls and the default parameters of
 * formatWith and parseToMillis fetch a SimpleDateFormat from a per-thread cache keyed by pattern.
 * formatClock instead reuses one StringBuilder and Formatter held in object fields, and formatDate
 * builds a new formatter every call.
 */
package com.norsavan.android.app.common.util

import com.norsavan.android.app.common.util.DateUtil as DateCalendarUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Formatter
import java.util.HashMap
import java.util.Locale

object DateUtils {
    /**
     * Each thread keeps its own pattern-to-format map, since a SimpleDateFormat must not be shared
     * across threads.
     */
    val dateFormatCache = object : ThreadLocal<MutableMap<String, SimpleDateFormat>>() {
        override fun initialValue(): MutableMap<String, SimpleDateFormat> {
            return HashMap()
        }
    }

    fun getDefaultFormat(): SimpleDateFormat {
        return getCachedFormat("yyyy-MM-dd HH:mm:ss")
    }

    fun getCachedFormat(pattern: String): SimpleDateFormat {
        val formatMap = dateFormatCache.get()
        var format = formatMap?.get(pattern)
        if (format == null) {
            // Built on the first miss with the default locale; later calls on the same thread with
            // this pattern reuse it.
            format = SimpleDateFormat(pattern)
            formatMap[pattern] = format
        }
        return format
    }

    //### 时长相关 ###

    /**
     * 复用的格式化缓冲区与格式化器
     */
    var formatBuffer: StringBuilder? = null
    var formatter: Formatter? = null

    fun formatClock(time: Long): String {
        // Negative input gives an empty string. Example: 3,725,000 ms is 1 h 2 min 5 s,
        // "01:02:05"; 65,000 ms has no hours and gives "01:05". Hours are not wrapped at 24.
        if (time < 0) return ""
        val totalSeconds = time / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        // Buffer and formatter are created together once and then reused; clearing matters because
        // format appends and toString returns the whole buffer.
        if (formatter == null) {
            formatBuffer = StringBuilder()
            formatter = Formatter(formatBuffer, Locale.getDefault())
        } else {
            formatBuffer?.setLength(0) // 清空缓冲区
        }

        return if (hours > 0) {
            formatter?.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            formatter?.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * 智能时间格式化：
     * - "X秒前"
     * - "X分钟前"
     * - "今天  HH:mm"
     * - "昨天  HH:mm"
     * - "yyyy-MM-dd HH:mm"
     * @param millis 毫秒时间戳（未来时间返回"0秒前"）
     */
    fun formatRelativeTime(millis: Long): String {
        val now = System.currentTimeMillis()
        val diff = now - millis

        // Order matters: the sub-minute and sub-hour cases win before any calendar check, so
        // 125,000 ms ago gives "2分钟前" even across midnight.
        return when {
            diff < 0 -> "0秒前"
            diff < 60_000 -> "${diff / 1000}秒前"
            diff < 3_600_000 -> "${(diff / 1000) / 60}分钟前"
            DateCalendarUtils.isSameDay(now, millis) -> "今天  ${formatTime(millis)}"
            DateCalendarUtils.daysBetween(now, millis) == 1 -> "昨天  ${formatTime(millis)}"
            else -> formatDateTime(millis)
        }
    }

    fun formatDate(timeMills: Long, format: String = "MM/dd/yyyy HH:mm"): String {
        // Zero or negative timestamps give an empty string; the formatter is built fresh, not
        // cached.
        if (timeMills <= 0) {
            return ""
        }
        val date = Date(timeMills)
        return SimpleDateFormat(format, Locale.getDefault()).format(date)
    }

    /**
     * @param startMillis 开始时间戳(ms)
     * @param endMillis 结束时间戳(ms)
     * @return 格式化后的时长
     */
    fun formatDuration(startMillis: Long, endMillis: Long): String? {
        val durationMillis = endMillis - startMillis

        // 取得总时间差（毫秒）
        val totalHours = durationMillis / (60 * 60 * 1000)
        var totalMinutes = durationMillis / (60 * 1000) % 60

        // 秒钟
        val seconds = durationMillis / 1000
        // Spans under a minute get 1 added to the minute count: 30,000 ms gives "1分钟", while
        // 5,430,000 ms gives "1小时30分钟".
        if (seconds < 60) {
            totalMinutes += 1
        }

        return if (totalHours == 0L) {
            "${totalMinutes}分钟"
        } else {
            "${totalHours}小时${totalMinutes}分钟"
        }
    }

    //### 格式化方法 ###

    /** 仅时间 (HH:mm) */
    fun formatTime(millis: Long): String = formatWithPattern(millis, "HH:mm")

    /** 日期时间 (yyyy-MM-dd HH:mm) */
    fun formatDateTime(millis: Long): String = formatWithPattern(millis, "yyyy-MM-dd HH:mm")

    /** 标准日期 (yyyy-MM-dd) */
    @JvmStatic
    fun formatYmd(millis: Long): String = formatWithPattern(millis, "yyyy-MM-dd")

    // region 默认格式化方法
    /**
     * 默认格式字符串转时间戳（毫秒）
     * @param dateStr 格式 yyyy-MM-dd HH:mm:ss 的日期字符串
     * @return 成功返回时间戳，失败返回-1
     */
    fun parseDefault(dateStr: String?): Long =
        parseToMillis(datestr = dateStr)

    /**
     * 时间戳转日期时间字符串（使用默认格式）
     */
    @JvmOverloads
    fun formatDefaultDateTime(millis: Long): String = formatWith(millis)
    // endregion

    /**
     * 时间戳转格式化时间（带缓存）
     * @param timeMillis 毫秒数
     * @param pattern 时间格式
     */
    fun formatWithPattern(timeMillis: Long, pattern: String): String {
        return formatWith(timeMillis, getCachedFormat(pattern))
    }

    /**
     * 底层格式化方法（可外部调用）
     * @param format 可选的自定义格式化器，默认使用缓存的默认格式器
     */
    @JvmOverloads
    fun formatWith(
        timeMillis: Long,
        format: DateFormat = getDefaultFormat()
    ): String {
        // The default format argument is evaluated per call, so it comes from the calling thread's
        // cache.
        val date = Date(timeMillis)
        return format.format(date)
    }

    /**
     * 字符串转时间戳（毫秒）
     * @param datestr 日期字符串，空值返回-1
     * @param format 日期格式解析器，默认使用全局默认格式
     * @return 成功返回时间戳，失败返回-1
     */
    fun parseToMillis(
        datestr: String?,
        format: DateFormat = getDefaultFormat()
    ): Long {

        // 空值判断（null/空字符串）
        if (datestr.isNullOrEmpty()) {
            // Null or empty input returns -1 before parsing; a ParseException is printed and also
            // maps to -1.
            return -1
        }

        return try {
            format.parse(datestr)?.time ?: -1L
        } catch (e: ParseException) {
            e.printStackTrace()
            -1L
        }
    }

    @JvmStatic
    fun currentMillis(): Long {
       return System.currentTimeMillis()
    }

    fun currentSeconds():Long{
        // Integer division truncates, e.g. 5,999 ms gives 5.
        return System.currentTimeMillis() / 1000
    }
}
