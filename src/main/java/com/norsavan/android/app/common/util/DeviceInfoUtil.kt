/*
 * Reads two device and package facts: the processor count visible to the runtime and the app's
 * first install time.
 */
package com.norsavan.android.app.common.util

import android.content.Context

object DeviceInfoUtil {
    @JvmStatic
    fun getCpuCount(): Int = Runtime.getRuntime().availableProcessors()

    /** When the app was first installed, in epoch millis; 0 when unknown. */
    @JvmStatic
    fun getInstallTime(context: Context): Long = try {
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    } catch (e: Exception) {
        0L
    }
}
