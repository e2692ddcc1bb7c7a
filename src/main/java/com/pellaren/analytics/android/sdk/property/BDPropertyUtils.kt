/*
 * Builds a map of common event properties keyed by BDPropertyKey, filling the values from
 * DeviceUtil, RandomNumberUtil and Build.
 */
package com.pellaren.analytics.android.sdk.property

import android.os.Build
import com.pellaren.analytics.android.sdk.utils.DeviceUtil
import com.pellaren.analytics.android.sdk.utils.RandomNumberUtil
import java.util.Locale

object BDPropertyUtils {

    /**
     * 语言属性
     */
    fun langProperty(): Map<String, Any?> {
        // linkedMapOf keeps insertion order, so keys come out in the listed order. A new UUID and
        // timestamp are read on every call. Brand, model and language are lowercased with
        // Locale.ROOT, so the result does not depend on the device locale. LANGUAGE is null when
        // systemLanguage is null.
        return linkedMapOf(
            // 唯一标识
            BDPropertyKey.EVENT_UID to RandomNumberUtil.randomUuid(),
            BDPropertyKey.EVENT_TM to DeviceUtil.currentTimeMillis,
            BDPropertyKey.PLATFORM to "android",
            BDPropertyKey.APP_VERSION to DeviceUtil.versionName,
            BDPropertyKey.BRAND to DeviceUtil.brand.lowercase(Locale.ROOT),
            BDPropertyKey.DEVICE_MODEL to DeviceUtil.model.lowercase(Locale.ROOT),
            BDPropertyKey.DEVICE_OS_VERSION to Build.VERSION.RELEASE,
            BDPropertyKey.SCREEN_RESOLUTION to DeviceUtil.screenInfo,
            BDPropertyKey.LANGUAGE to DeviceUtil.systemLanguage?.lowercase(Locale.ROOT)
        )
    }
}
