/*
 * Shared string constants: URL and file scheme prefixes, a key text, the behavior log tag and a
 * default hex string.
 */
package com.norsavan.android.app.common.util;

public class Constants {
    public static final String KEY_TEXT = "YOUR_KEY";
    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";
    public static final String FILE_PREFIX = "file://";

    public static String BEHAVIOR_TAG = "behavior";

    public static String DEFAULT_HEX_TEXT = "6162638182835657";

}
