package com.norsavan.android.app.common.util;

import android.content.res.Resources;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Static helpers for string, number, hex and unit conversions. The parse helpers swallow bad input
 * and return a default value.
 */
public class ConversionUtil {
    /**
     * convert half width to full width
     */
    public static String toFullWidth(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                // A half-width space maps to the ideographic space U+3000 and not to U+FF00, which
                // is why it is handled separately.
                c[i] = '\u3000';
            } else if (c[i] > ' ' && c[i] < '\177') {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * byte[] to hex string
     * @param bytes the byte array
     * @return the hex string
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder resultStringBuilder = new StringBuilder("");
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, so -1 gives "ff" rather than
            // "ffffffff".
            String appendString = Integer.toHexString(bytes[i] & 0xFF);
            if (appendString.length() == 1) {
                appendString = "0" + appendString;
            }
            resultStringBuilder.append(appendString);
        }
        return resultStringBuilder.toString().toUpperCase().trim();
    }

    /**
     * convert map to clazz object instance
     * @param map the map
     * @param clazz class type
     * @param <T> type instance of clazz
     * @return instance
     * @throws IllegalAccessException {@link IllegalAccessException}
     * @throws InstantiationException {@link InstantiationException}
     * @throws NoSuchFieldException {@link NoSuchFieldException}
     */
    public static <T> T mapToObject(Map<String, Object> map, Class<T> clazz) throws IllegalAccessException, InstantiationException, NoSuchFieldException {
        T instance = clazz.newInstance();
        // Keys with no matching declared field, or values of the wrong type, are logged and
        // skipped. The remaining entries are still applied.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            try {
                Field field = clazz.getDeclaredField(entry.getKey());
                field.setAccessible(true);
                field.set(instance, entry.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * Convert a hex encoded string to a readable string
     * @param hexString the hex string
     * @return the readable string
     */
    public static String hexToString(String hexString) {
        // Only uppercase digits are recognised; any other character indexes as -1 and corrupts
        // that byte. An odd trailing character is ignored.
        String bHex = "0123456789ABCDEF";
        char[] hex2char = hexString.toCharArray();
        byte[] bytes = new byte[hexString.length() / 2];
        int temp;
        for (int i = 0; i < bytes.length; i++) {
            temp = bHex.indexOf(hex2char[2 * i]) * 16;
            temp += bHex.indexOf(hex2char[2 * i + 1]);
            bytes[i] = (byte) (temp & 0xff);
        }
        // Decodes with the platform default charset.
        return new String(bytes);
    }

    public static byte hexCharToByte(char c) {
        // Returns -1 for any character outside uppercase 0-9 and A-F.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * convert hex string to bytes array
     * @param hexString the hex string
     * @return the byte array
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // Upper-casing first lets lowercase hex decode correctly through hexCharToByte.
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] chars = hexString.toCharArray();
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; ++i) {
            int position = i * 2;
            // The high nibble shifted by 4 ORed with the low nibble, so "A3" gives 0xA3.
            bytes[i] = (byte) (hexCharToByte(chars[position]) << 4 | hexCharToByte(chars[position + 1]));
        }
        return bytes;
    }

    /**
     * convert string to boolean, otherwise false
     * @param bool string value true or false
     * @return true of false
     */
    public static boolean toBooleanOrFalse(String bool) {
        boolean result = false;
        try {
            if (!TextUtils.isEmpty(bool)) {
                result = Boolean.parseBoolean(bool);
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * convert string to float, otherwise 0
     */
    public static float toFloatOrZero(String value) {
        float result = 0;
        try {
            if (!TextUtils.isEmpty(value)) {
                result = Float.parseFloat(value);
            }
        } catch (Exception e) {
        }

        return result;
    }


    public static String integerToString(Integer src) {
        return src == null ? "" : src.toString();
    }

    /**
     * convert string to int, otherwise defaultValue
     * @param value int string
     * @param defaultValue the default value
     * @return the integer value of string, or defaultValue
     */
    public static int toIntOrDefault(String value, int defaultValue) {
        int result = defaultValue;
        try {
            if (!TextUtils.isEmpty(value)) {
                result = Integer.parseInt(value);
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * convert string to int, otherwise 0
     */
    public static int toIntOrZero(String value) {
        return toIntOrDefault(value, 0);
    }

    public static int unboxInt(Integer src) {
        return src == null ? 0 : src.intValue();
    }

    public static long toLongOrZero(String value) {
        long result = 0;
        try {
            if (!TextUtils.isEmpty(value)) {
                result = Long.parseLong(value);
            }
        } catch (Exception e) {
        }

        return result;
    }

    public static String longToString(Long src) {
        return src == null ? "" : src.toString();
    }

    public static long unboxLong(Long src) {
        return src == null ? 0 : src.longValue();
    }

    public static int dpToPx(final float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. The
        // density comes from system resources, not from an app context.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float dpToPxFloat(final float dp) {
        // Keeps the same +0.5 offset even though no cast follows, so the result is half a pixel
        // larger than the exact product.
        return (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(final float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean unboxBoolean(Boolean src) {
        return src != null && src.booleanValue();
    }

    public static char toHalfWidth(char c) {
        if (c == '\u3000') {
            c = ' ';
        } else if (c > '\uff00' && c < '\uff5f') {
            c = (char) (c - 65248);
        }

        return c;
    }

    /**
     * url encode input value str
     */
    public static String urlEncode(String value) {
        try {
            // Any failure, including a null value, is logged and gives an empty string.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
