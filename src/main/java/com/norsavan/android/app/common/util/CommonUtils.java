/*
 * A static-only holder of small helpers, and the private constructor prevents instances. Both dp
 * methods forward to DensityUtils.dp2px; the rest read the clock, framework resources or the
 * current thread's stack.
 */
package com.norsavan.android.app.common.util;

import android.content.Context;
import android.content.res.Resources;

/** Small shared helpers: clock, dp conversion, navigation bar height, URL and price checks. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getNanoTime() {
        return System.nanoTime();
    }

    public static int dipToPx(float dp) {
        return DensityUtils.dp2px(dp);
    }

    public static int dp2px(float dp) {
        return DensityUtils.dp2px(dp);
    }

    /** Height of the system navigation bar in pixels, 0 when the system declares none. */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // The framework dimension is looked up by name, and getIdentifier returns 0 when the
        // platform does not declare it, hence the fallback to 0.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static boolean isGreaterThanMinusOne(double value) {
        // Zero and fractions such as -0.5 pass; -1, anything below it, and NaN do not.
        return value > -1;
    }

    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** The method and line that called the caller of this method, for log lines. */
    public static String getCallerTrace() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if (trace.length < 5) {
            return "";
        }
        // The index skips the stack-walking frames, this method and its direct caller, so the
        // frame it reaches depends on how many frames the runtime puts first. Fewer than five
        // frames give an empty string.
        StackTraceElement e = trace[4];
        return e.getClassName() + "." + e.getMethodName() + "(" + e.getFileName() + ":" + e.getLineNumber() + ")";
    }
}
