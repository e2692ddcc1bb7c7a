/*
 * Adds window helpers to AppCompatDialog; each acts on the dialog's window when it is called and
 * returns without effect when there is no window.
 */
package com.norsavan.android.app.ui.module.widget.dialog

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.WindowCompat

/**
 * Base of the app's centred dialogs, themed by the style it is given. The width is a share of the
 * screen width; with full-screen navigation the window draws under a transparent navigation bar,
 * and autoFitNavigationBar keeps the content clear of it.
 */
open class TDDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId) {
    /**
     * Read only inside enableFullScreenNavigation, so it must be set before that call.
     */
    var autoFitNavigationBar = true

    fun enableFullScreenNavigation() {
        val window = window ?: return
        // true keeps the decor fitting the system windows, so the content stays above the bar;
        // false lets the content run underneath it.
        WindowCompat.setDecorFitsSystemWindows(window, autoFitNavigationBar)
        window.navigationBarColor = Color.TRANSPARENT
    }

    /**
     * E.g. 0.8 on a 1080 px wide screen gives a 864 px wide window; the height wraps the content.
     */
    fun setWidthRatio(ratio: Float) {
        val width = (context.resources.displayMetrics.widthPixels * ratio).toInt()
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
