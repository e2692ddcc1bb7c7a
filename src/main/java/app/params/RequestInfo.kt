/*
 * Reads app and device values on every call from the application context, Build and the default
 * Locale; nothing is cached, so each request sees the current values.
 */
package app.params

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.prefs.PrefKeys
import splitties.init.appCtx
import java.util.Locale

/**
 * The app and device values sent with every request (the x-* headers) and with analytics.
 * Java reads them through the static getters, Kotlin through the getters or the properties.
 */
object RequestInfo {

    @JvmStatic
    fun getPackageName2(): String = appCtx.packageName

    @JvmStatic
    fun getAppName(): String {
        // The label comes from the manifest through the package manager, so it follows the current
        // resource configuration.
        return appCtx.applicationInfo.loadLabel(appCtx.packageManager).toString()
    }

    @JvmStatic
    fun getAppDisplayName(): String = getAppName()

    @JvmStatic
    fun getOsName(): String = "android"

    @JvmStatic
    fun getOSDisplayName(): String = "Android"

    /**
     * Flags 0 asks only for basic package info; a missing versionName becomes an empty string.
     */
    @JvmStatic
    fun getAppVersion(): String =
        appCtx.packageManager.getPackageInfo(appCtx.packageName, 0).versionName ?: ""

    /**
     * The UI language the user chose (the "language" entry PrefsStore keeps), else the system's.
     */
    @JvmStatic
    fun getLanguage(): String {
        val stored = appCtx.getSharedPreferences(PrefKeys.NORSAVAN_SP_NAME, Context.MODE_PRIVATE)
            .getString("language", "")
        // An empty or missing stored value falls back to the system: with nothing stored on an
        // English device this gives "en", and with "fr" stored it gives "fr".
        return if (!stored.isNullOrEmpty()) stored else Locale.getDefault().language
    }

    /**
     * The system's language, whatever the UI language is.
     */
    @JvmStatic
    fun getLanguageCode(): String = Locale.getDefault().language

    /**
     * The system's language and region, e.g. en-US.
     */
    @JvmStatic
    fun getRegionLanguage(): String = Locale.getDefault().toLanguageTag()

    /**
     * Sent as the locale header; it gives the same value as getRegionLanguage.
     */
    @JvmStatic
    fun getLocaleHeader(): String = getRegionLanguage()

    /**
     * Settings may return null for ANDROID_ID, and that becomes an empty string.
     */
    @JvmStatic
    fun getDeviceId(): String =
        Settings.Secure.getString(appCtx.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun getDeviceBrand(): String = Build.BRAND

    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL

    /**
     * Gives the same value as getPackageName2.
     */
    @JvmStatic
    fun getPlatformId(): String = getPackageName2()

    @JvmStatic
    fun getStoreName(): String = "google_play"

    val packageName2: String
        @JvmName("packageName2Value") get() = getPackageName2()
    val appName: String
        @JvmName("appNameValue") get() = getAppName()
    val osName: String
        @JvmName("osNameValue") get() = getOsName()
    val language: String
        @JvmName("languageValue") get() = getLanguage()
    val regionLanguage: String
        @JvmName("regionLanguageValue") get() = getRegionLanguage()
    val deviceId: String
        @JvmName("deviceIdValue") get() = getDeviceId()
    val deviceBrand: String
        @JvmName("deviceBrandValue") get() = getDeviceBrand()
    val deviceModel: String
        @JvmName("deviceModelValue") get() = getDeviceModel()
}
