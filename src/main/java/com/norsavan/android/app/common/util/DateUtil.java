package com.norsavan.android.app.common.util;

import android.app.AlarmManager;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers for formatting and parsing dates. Each call builds its own SimpleDateFormat, so
 * no formatter instance is shared between threads.
 */
public class DateUtil {
    /**
     * seconds per minute
     */
    public static final int SECONDS_PER_MINUTE = 60;
    /**
     * seconds per hour
     */
    public static final int SECONDS_PER_HOUR = SECONDS_PER_MINUTE * 60;
    /**
     * seconds per 2 hour
     */
    public static final int SECONDS_PER_TWO_HOURS = SECONDS_PER_HOUR * 2;
    /**
     * seconds per 3 hour
     */
    public static final int SECONDS_PER_THREE_HOURS = SECONDS_PER_HOUR * 3;
    /**
     * date format of "yyyy-MM-dd HH:mm:ss"
     */
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * date format of "yyyy-MM-dd"
     */
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    /**
     * date format for US of "MM/dd/yyyy HH:mm:ss"
     */
    public static final String FORMAT_US_DATE_TIME_SECONDS = "MM/dd/yyyy HH:mm:ss";
    /**
     * date format for US of "MM/dd/yyyy HH:mm"
     */
    public static final String FORMAT_US_DATE_TIME = "MM/dd/yyyy HH:mm";
    /**
     * date format of "MM-dd HH:mm"
     */
    public static final String FORMAT_SHORT_DATE_TIME = "MM-dd HH:mm";
    /**
     * date format of "yyyy.MM.dd"
     */
    public static final String FORMAT_DOT_DATE = "yyyy.MM.dd";
    /**
     * time of begin clock
     */
    public static final String START_OF_DAY_TIME = "00:00";
    /**
     * time of end clock
     */
    public static final String END_OF_DAY_TIME = "23:59:59";
    /**
     * date format of "yyyy-MM-dd HH:mm:ss.SSS"
     */
    public static final String FORMAT_DATE_TIME_MILLIS = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * Get the current device UTC time
     * @return String UTC(ISO8601)
     */
    public static String currentUtcIsoTimestamp() {
        // The literal 'Z' suffix is only correct because the formatter is switched to UTC on the
        // next line; dropping that line would print local time labelled as UTC.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date());
    }

    /**
     * Determine whether the current date and time in startTimeStringFormat, endTimeStringFormat
     * @param startTimeStringFormat date time string in yyyy-MM-dd HH:mm:ss
     * @param endTimeStringFormat date time string in yyyy-MM-dd HH:mm:ss
     * @return true if current time in between
     * @throws Exception {@link java.text.ParseException}
     */
    public static boolean isNowBetween(String startTimeStringFormat, String endTimeStringFormat) throws Exception {
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_DATE_TIME);
        // The format then parse round trip drops milliseconds, so "now" has the same whole-second
        // precision as the bounds it is compared against.
        Date nowTime = dateFormat.parse(dateFormat.format(new Date()));

        Calendar now = Calendar.getInstance();
        now.setTime(nowTime);
        Date beginTime = dateFormat.parse(startTimeStringFormat);
        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);

        Date endTime = dateFormat.parse(endTimeStringFormat);
        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        // Both ends are exclusive: a current time equal to the start or end second returns false.
        return now.after(begin) && now.before(end);
    }

    /**
     * parse date time string to milliseconds of format
     * @param date the time string
     * @param format the format
     * @return the milliseconds
     * @throws ParseException {@link java.text.ParseException}
     */
    public static long parseToMillis(String date, String format) throws ParseException {
        // Empty or null input yields 0 rather than a parse error; a non-empty string that does not
        // match still throws.
        if (TextUtils.isEmpty(date)) {
            return 0;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date result = sdf.parse(date);

        return result != null ? result.getTime() : 0;
    }

    /**
     * Convert the time to the distance from the current moment.
     * @param timeStamp the time stamp
     * @return the String of time ago
     */
    public static String timeAgo(long timeStamp) {
        // Integer division truncates, so 59 seconds gives "0 mins ago" and 119 minutes gives "1
        // hrs ago". A future timestamp produces a negative count in the minutes branch.
        long timeAgoInMinutes = (System.currentTimeMillis() - timeStamp) / 1000 / 60;
        String result;
        if (timeAgoInMinutes < 60) {
            result = timeAgoInMinutes + " mins ago";
        } else if (timeAgoInMinutes < 60 * 24) {
            result = timeAgoInMinutes / 60 + " hrs ago";
        } else {
            result = timeAgoInMinutes / 60 / 24 + " days ago";
        }

        return result;
    }

    /**
     * format the time stamp to eastern time string
     * @param date the time stamp
     * @param format the time format
     * @return the eastern time
     */
    public static String formatInEasternTime(long date, String format) {
        // Locale.US keeps month and day names and digits in English regardless of the device
        // locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        return simpleDateFormat.format(new Date(date));
    }

    /**
     * convert time to date time string
     * @param time the time String in 05/19/2018 10:53:41 pm format
     * @return the date time string
     */
    public static String convertToDateTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // Any failure, including a malformed or short input, ends in an empty string rather
            // than an exception.
            return DateFormat.format(FORMAT_DATE_TIME, parseUsTimeToMillis(time)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * parse US time to milliseconds
     * @param time the time like 07/16/2018 6:53:41 pm
     * @return milliseconds
     */
    public static long parseUsTimeToMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // Expects exactly three space-separated parts: date, time and a lowercase "am" or
            // "pm". Fewer parts throw an index exception that the ParseException handler does not
            // catch.
            String[] t = time.split(" ");
            String timeWithoutAmAndPm = t[0] + " " + t[1];
            // Adds twelve hours for "pm" on top of a 24-hour parse. For example, "07/16/2018
            // 6:53:41 pm" parses as 06:53:41 and becomes 18:53:41. A "12:xx" input has twelve
            // hours taken off, so "12:xx pm" stays at noon and "12:xx am" becomes midnight.
            long millisOffSet = ("pm".equals(t[2]) ? AlarmManager.INTERVAL_HOUR * 12 : 0)
                    - (t[1].startsWith("12:") ? AlarmManager.INTERVAL_HOUR * 12 : 0);
            SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.FORMAT_US_DATE_TIME_SECONDS);
            sdf.setTimeZone(TimeZone.getDefault());
            Date result = sdf.parse(timeWithoutAmAndPm);
            return result.getTime() + millisOffSet;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Format duration in second
     * @param second seconds to format
     * @return HH:mm:ss, mm:ss
     */
    public static String formatDuration(int second) {
        // Zero and negative durations show as "00:00".
        if (second <= 0) {
            return START_OF_DAY_TIME;
        }

        int minute = second / 60;

        // Under one hour the result is mm:ss, so 125 seconds gives "02:05".
        if (minute < 60) {
            int s = second % 60;
            return padTwoDigits(minute) + ":" + padTwoDigits(s);
        }

        int hour = minute / 60;
        // Durations of 24 hours or more are capped at "23:59:59" rather than rolling over.
        if (hour > 23) {
            return END_OF_DAY_TIME;
        }

        minute = minute % 60;
        // This is the leftover seconds. For example, 3725 seconds gives hour 1 and minute 2,
        // leaving 3725 - 3600 - 120 = 5, so the result is "01:02:05".
        second = second - hour * 60 * 60 - minute * 60;
        return padTwoDigits(hour) + ":" + padTwoDigits(minute) +
                ":" + padTwoDigits(second);
    }

    /**
     * parse short date and time
     */
    public static Date parseShortDateTime(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date result = null;
        try {
            // Returns null when the text does not match "yyyy-MM-dd HH:mm".
            result = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }


    public static String formatMillis(long millis, String format) {
        // A null or empty format falls back to "yyyy-MM-dd HH:mm:ss" in the default time zone.
        String finalFormat = FORMAT_DATE_TIME;
        if (!TextUtils.isEmpty(format)) {
            finalFormat = format;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(finalFormat);

        return sdf.format(new Date(millis));
    }

    /**
     * Format utc millisecond to date time string yyyy-MM-dd HH:mm:ss.SSS
     * @return date, null if format failed.
     */
    public static String formatUtcMillis(long millis) {
        // Zero is treated as "no value" and gives null, so the epoch instant itself is never
        // formatted.
        if (millis == 0) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_TIME_MILLIS);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String padTwoDigits(int number) {
        String result = null;
        try {
            if (number >= 0 && number < 10) {
                result = "0" + Integer.toString(number);
            } else {
                result = "" + number;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Convert utcTime string to local time string with the format
     */
    public static String utcToLocalFormat(String utcTime, String dateFormat) {
        // Input must contain a fractional-seconds dot, as in "2018-07-16T18:53:41.123Z"; without
        // one the result is an empty string.
        int dotIndex = utcTime.indexOf('.');
        if (dotIndex == -1) {
            return "";
        }
        // Replaces the ISO 'T' with a space and cuts at the dot, dropping fractional seconds and
        // any zone suffix. The cut is safe because replacing a character does not change the
        // string length.
        String normalizedUtcTime = utcTime.replace('T', ' ').substring(0, dotIndex);

        // Convert UTC to local time
        SimpleDateFormat utcDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date parsedDate = null;
        try {
            parsedDate = utcDateFormat.parse(normalizedUtcTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat localDateFormat = new SimpleDateFormat(dateFormat);
        localDateFormat.setTimeZone(TimeZone.getDefault());

        // If parsing failed, parsedDate is still null here and this line throws.
        return localDateFormat.format(parsedDate.getTime());
    }

    /**
     * Parse utcTime string, read in UTC, to milliseconds
     */
    public static long utcToMillis(String utcTime) {
        int dotIndex = utcTime.indexOf('.');
        if (dotIndex == -1) {
            return 0;
        }
        String normalizedUtcTime = utcTime.replace('T', ' ').substring(0, dotIndex);

        SimpleDateFormat utcDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date parsedDate = null;
        try {
            parsedDate = utcDateFormat.parse(normalizedUtcTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Throws when parsing failed, because parsedDate is still null.
        return parsedDate.getTime();
    }

    /**
     * Get current timestamp in unix seconds
     * @return The current timestamp in seconds
     */
    public static String currentUnixSeconds() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** True when both instants fall on the same local calendar day. */
    public static boolean isSameDay(long millis1, long millis2) {
        return daysBetween(millis1, millis2) == 0;
    }

    /** Whole local calendar days from the day of {@code from} back to the day of {@code to}; 1 means the day before. */
    public static int daysBetween(long from, long to) {
        return (int) Math.round((startOfDay(from) - startOfDay(to)) / 86_400_000.0);
    }

    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The current time in UTC as yyyy-MM-dd HH:mm:ss, a fixed-width, sortable text. */
    public static String Local2UTC() {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_TIME);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date());
    }
}
