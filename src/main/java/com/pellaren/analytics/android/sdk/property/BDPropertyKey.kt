/*
 * Holds the string keys that BDPropertyUtils uses to store common event properties; EVENT is kept
 * apart as its own key.
 */
package com.pellaren.analytics.android.sdk.property

object BDPropertyKey {
    /**
     * These two keys get a fresh random UUID and the current time on each build.
     */
    const val EVENT_UID = "event_uid"
    const val EVENT_TM = "event_tm"
    const val PLATFORM = "platform"
    const val APP_VERSION = "app_version"
    const val BRAND = "brand"
    const val DEVICE_MODEL = "device_model"
    const val DEVICE_OS_VERSION = "device_os_version"
    const val SCREEN_RESOLUTION = "screen_resolution"
    const val LANGUAGE = "language"

    // event 单独的 key
    const val EVENT = "event"
}
