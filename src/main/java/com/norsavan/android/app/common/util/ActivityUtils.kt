/*
 * Answers whether activities and the process are alive. isAlive unwraps a context through its
 * ContextWrapper chain with findActivity and checks only the activity it finds. The activity
 * helpers and the Context extension all delegate to it, so they share its rules for null and for
 * non-activity contexts.
 */
package com.norsavan.android.app.common.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration

/** Checks on activities and on the app process. */
object ActivityUtils {
    /** An activity (or the activity behind a context) that is neither finishing nor destroyed; other contexts count as alive. */
    @JvmStatic
    fun isAlive(context: Context?): Boolean {
        if (context == null) return false
        // An application or service context wraps no activity and counts as alive here; null
        // already returned false above.
        val activity = findActivity(context) ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean = isAlive(activity)

    @JvmStatic
    fun isActivityFinished(activity: Activity?): Boolean = !isAlive(activity)

    @JvmStatic
    fun isOrientationLandscape(activity: Activity?): Boolean =
        activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** True while this app's process is in the foreground. */
    @JvmStatic
    fun isAppActive(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses may be null, and the comparison with true turns that into false.
        // Only IMPORTANCE_FOREGROUND counts, so a process that is merely visible is reported as
        // not active.
        return am.runningAppProcesses?.any {
            it.processName == context.packageName &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } == true
    }

    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            // Each step moves one wrapper inward; the loop ends at the first context that is not a
            // wrapper, so null means no activity sits in the chain.
            c = c.baseContext
        }
        return null
    }
}

fun Context?.isContextAlive(): Boolean = ActivityUtils.isAlive(this)
