/*
 * Routes both start-up and configuration-change language work to MultiLanguageHelper, so both
 * points use the same stored language; it keeps no state of its own.
 */
package com.norsavan.android.app.common.util

import android.content.Context

/** The app-wide settings applied at start and again when the configuration changes: the language. */
object AppStartupHelper {

    /** Stores the app language on first start (from the system locale) before anything shows text. */
    @JvmStatic
    fun initialize() {
        MultiLanguageHelper.initLanguage()
    }

    /** A configuration change resets the locale to the system's; this puts the app language back. */
    @JvmStatic
    fun updateConfiguration(context: Context) {
        MultiLanguageHelper.wrapContext(context)
    }
}
