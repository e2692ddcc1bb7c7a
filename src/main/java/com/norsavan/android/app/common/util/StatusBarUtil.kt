/*
 * Maps a boolean onto StatusBarUtil2's set and clear calls for the window's status bar icons.
 */
package com.norsavan.android.app.common.util

import android.app.Activity
import android.view.Window

object StatusBarUtil {
    /** Dark status bar icons when [dark], light ones otherwise. */
    @JvmStatic
    fun setStatusBarMode(activity: Activity, window: Window, dark: Boolean) {
        if (dark) StatusBarUtil2.setStatusBarDarkIcon(window) else StatusBarUtil2.clearStatusBarDarkIcon(window)
    }
}
