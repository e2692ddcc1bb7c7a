/*
 * Reads device and app facts through getters on every access; nothing is cached.
 */
package com.pellaren.analytics.android.sdk.utils

import android.content.Context
import android.content.res.Resources
import android.os.Build
import java.util.Locale

/**
 * Device and app facts for the common event properties; the app version needs the context given to
 * PellaRenAPI.startWithConfigOptions.
 */
object DeviceUtil {
    /**
     * Stays null until it is assigned, and versionName returns null while it is.
     */
    var context: Context? = null

    val currentTimeMillis: Long
        get() = System.currentTimeMillis()

    val versionName: String?
        get() = context?.let {
            // Any failure, such as the package not being found, gives null instead of an
            // exception.
            try {
                it.packageManager.getPackageInfo(it.packageName, 0).versionName
            } catch (e: Exception) {
                null
            }
        }

    val brand: String
        get() = Build.BRAND ?: ""

    val model: String
        get() = Build.MODEL ?: ""

    /**
     * Uses the system resources, so the result is the display size in pixels, formatted as width x
     * height, for example 1080x2400.
     */
    val screenInfo: String
        get() = Resources.getSystem().displayMetrics.let { "${it.widthPixels}x${it.heightPixels}" }

    /**
     * An empty language code becomes null.
     */
    val systemLanguage: String?
        get() = Locale.getDefault().language.ifEmpty { null }
}
