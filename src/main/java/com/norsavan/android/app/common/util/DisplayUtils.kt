/*
 * Both checks compare SDK_INT with a version code, so each is true on that version and on every
 * later one.
 */
package com.norsavan.android.app.common.util

import android.os.Build

/** Platform-version checks for web view settings. */
object DisplayUtils {
    @JvmStatic
    fun isAndroidOreoOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** From API 21 the web view blocks mixed content unless it is allowed explicitly. */
    @JvmStatic
    fun isAllowedByDefault(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
