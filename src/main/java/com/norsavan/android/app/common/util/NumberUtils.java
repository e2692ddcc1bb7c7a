/*
 * Small static checks and conversions for numbers and characters: clamping, inclusive range tests,
 * ASCII letter and apostrophe tests, and parsing that accepts scientific notation.
 */
package com.norsavan.android.app.common.util;

import logging.Logger2;

import java.math.BigDecimal;

public class NumberUtils {
    public static float clampFloat(float value, float min, float max) {
        // min wins when value is below it; otherwise max caps it. So clampInt(-2, 0, 3) is 0 and
        // clampInt(5, 0, 3) is 3.
        if (value < min) return min;
        return Math.min(value, max);
    }

    public static int clampInt(int value, int min, int max) {
        if (value < min) return min;
        return Math.min(value, max);
    }


    public static boolean isWithinTolerance(int value, int target, int tolerance) {
        // Both ends are inclusive: value 8 with target 10 and tolerance 2 passes, while 7 fails.
        return value >= target - tolerance && value <= target + tolerance;
    }

    public static boolean isNearExpected(int pos, int close, int range) {
        return pos >= close - range && pos <= close + range;
    }

    public static boolean isInRange(int pos, int start, int end) {
        return pos >= start && pos <= end;
    }

    public static boolean isLetter(char c) {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }

    public static boolean isAlphabetic(String content) {
        return content.matches("[a-zA-Z]+");
    }

    public static boolean isScientificNumber(String data) {
        // An exponent is required: "1.5e3" matches, while "1500" and "1.5" do not.
        return data.matches("[+-]?\\d+(\\.\\d+)?[eE][+-]?\\d+");
    }

    public static boolean isApostrophe(char c) {
        return c == '\'';
    }

    public static boolean isLetterOrApostrophe(char c) {
        return isLetter(c) || isApostrophe(c);
    }

    public static long parseLongSafe(String data) {
        // Scientific input goes through BigDecimal, and longValue drops any fraction, so "1.5e3"
        // gives 1500 and "1.23e1" gives 12. Any other text must be a plain integer, or
        // Long.parseLong throws NumberFormatException.
        if (isScientificNumber(data)) {
            BigDecimal decimal = new BigDecimal(data);
            return decimal.longValue();
        }
        return Long.parseLong(data);
    }

    public static boolean isFloatGreater(String w, String ref) {
        // Starts as true, so unparsable input in either string yields true.
        boolean isGreater = true;
        try {
            float wFloat = Float.parseFloat(w);
            float refFloat = Float.parseFloat(ref);

            isGreater = wFloat > refFloat;
        } catch (NumberFormatException e) {
            Logger2.logE("数据类型错误"); // 如果输入的字符串不能转换成浮点数，就会抛出这个异常
            e.printStackTrace();
        }
        return isGreater;
    }

}
