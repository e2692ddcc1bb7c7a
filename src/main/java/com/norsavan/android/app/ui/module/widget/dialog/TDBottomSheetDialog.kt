/*
 * Wraps Material's BottomSheetDialog with options that are kept on the instance and mostly applied
 * in onStart, once the sheet view exists. displayMode and windowCenter change the layout params of
 * the library's design_bottom_sheet view. peekHeight and setExpanded go to the behavior as soon as
 * they are called. The host activity is found by unwrapping the constructor's context.
 */
package com.norsavan.android.app.ui.module.widget.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Base of the app's bottom sheets. dimEnabled false keeps the screen behind undimmed. The sheet
 * opens at peekHeight (when set) or expanded (setExpanded / setExpandOnShow); displayMode 2 makes
 * it as tall as the window, and setWindowCenter(true) centres it vertically.
 */
open class TDBottomSheetDialog(context: Context, dimEnabled: Boolean) : BottomSheetDialog(context) {
    /** The activity this dialog is shown over. */
    val mActivity: Activity = findActivity(context)
    /**
     * Read only in onStart; any value other than DISPLAY_FULL keeps the sheet's own height.
     */
    var displayMode = DISPLAY_WRAP
    /**
     * The field starts at 0 without running the setter, so the behavior keeps its own peek until a
     * value is assigned.
     */
    var peekHeight = 0
        set(value) {
            field = value
            behavior.peekHeight = value
        }
    private var expandOnShow = false
    private var windowCenter = false

    init {
        if (!dimEnabled) {
            // Cleared once, at construction; nothing here sets the flag again, so the choice holds
            // for the dialog's lifetime.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    fun setExpanded(expanded: Boolean) {
        behavior.state =
            if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    fun setExpandOnShow(expandOnShow: Boolean) {
        this.expandOnShow = expandOnShow
    }

    fun setWindowCenter(center: Boolean) {
        windowCenter = center
    }

    override fun onStart() {
        super.onStart()
        val sheet = findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)
        // The params are touched only when one of the two options asks for it, so a default sheet
        // keeps the params the library gave it.
        if (sheet != null && (displayMode == DISPLAY_FULL || windowCenter)) {
            // The sheet sits in a CoordinatorLayout, which is why its params can be cast to
            // CoordinatorLayout.LayoutParams.
            val params = sheet.layoutParams as CoordinatorLayout.LayoutParams
            if (displayMode == DISPLAY_FULL) params.height = ViewGroup.LayoutParams.MATCH_PARENT
            if (windowCenter) params.gravity = Gravity.CENTER
            // Reassigning the params requests a new layout; editing the object's fields alone
            // would not.
            sheet.layoutParams = params
        }
        // Runs on every onStart, so a sheet that the user collapsed opens expanded again the next
        // time it is shown.
        if (expandOnShow) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {
        const val DISPLAY_WRAP = 1
        const val DISPLAY_FULL = 2

        private fun findActivity(context: Context): Activity {
            var c: Context = context
            // Unwraps ContextWrapper layers, such as a ContextThemeWrapper around an activity,
            // until an Activity is reached.
            while (c !is Activity && c is ContextWrapper) {
                c = c.baseContext
            }
            // Throws ClassCastException when the chain ends at a context that is not an activity,
            // such as the application, so the dialog must be built from an activity context.
            return c as Activity
        }
    }
}
