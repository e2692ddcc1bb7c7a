/*
 * Picks the app's display locale from the stored "language" preference and applies it to a
 * Context. initLanguage fills that preference on first run from the system locale,
 * resolveLanguageLocale maps the stored code back to a Locale, and wrapContext puts that Locale
 * into a Context's configuration. Each call to getSystemLocale also records the system locale
 * under "os_local".
 */
package com.norsavan.android.app.common.util

import app.account.AccountInfo
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import device.DeviceUtils
import app.params.LanguageConstant
import app.prefs.PrefsStore
import java.util.Locale

object MultiLanguageHelper {

    const val LOG_TAG = "MultiLanguageHelper"

    fun resolveLanguageLocale(): Locale {
        val prefsLanguage = PrefsStore.getString2("language", "")
        val strLanguage =
            if (prefsLanguage != null) prefsLanguage else ""
        // Stored codes map to a Locale by language: "id" becomes Locale("in"), Java's legacy code
        // for Indonesian; "zh" falls back to English unless DeviceUtils.isChineseAllowed();
        // "zh-TW" adds the TW region; an empty or null preference uses the normalized system
        // locale; any unknown code gives English.
        when (strLanguage) {
            "" -> return normalizeLocale(getSystemLocale())
            "da" -> return Locale("da")
            "de" -> return Locale("de")
            "en" -> return Locale("en")
            "es" -> return Locale("es")
            "fr" -> return Locale("fr")
            "hi" -> return Locale("hi")
            "id" -> return Locale("in")
            "it" -> return Locale("it")
            "ja" -> return Locale("ja")
            "ko" -> return Locale("ko")
            "ms" -> return Locale("ms")
            "nl" -> return Locale("nl")
            "no" -> return Locale("no")
            "pl" -> return Locale("pl")
            "pt" -> return Locale("pt")
            "sv" -> return Locale("sv")
            "th" -> return Locale("th")
            "tl" -> return Locale("tl")
            "tr" -> return Locale("tr")
            "vi" -> return Locale("vi")
            "zh" -> return if (DeviceUtils.isChineseAllowed()) Locale("zh") else Locale("en")
            "zh-TW" -> return Locale("zh", "TW")
            else -> return Locale("en")
        }
    }

    fun getSystemLocale(): Locale {
        // API 24+ reads the first entry of the system configuration's locale list, and older
        // releases use the JVM default Locale.
        val locale: Locale = if (Build.VERSION.SDK_INT >= 24) {
            Resources.getSystem().configuration.locales.get(0)
        } else {
            Locale.getDefault()
        }
        // Every call overwrites "os_local" with the locale's toString, e.g. "en_US".
        PrefsStore.putValue("os_local", locale.toString())
        return locale
    }

    fun normalizeLocale(locale: Locale): Locale {
        // Supported languages pass through unchanged and keep their country, so de_AT stays de_AT.
        when (locale.language) {
            "da", "de", "en", "es", "fr", "hi", "id", "it", "ja", "ko", "ms", "nl", "no", "pl", "pt", "sv", "th", "tl", "tr", "vi", "zh-TW" -> return locale
        }
        // Chinese whose tag starts with "zh-Hant" becomes zh_TW, while other Chinese such as zh-CN
        // falls through to English.
        if (locale.language == "zh" && locale.toLanguageTag() != null && locale.toLanguageTag().startsWith("zh-Hant")) {
            return Locale("zh", "TW")
        }
        // Indonesian "in" and the Norwegian variants "nb" and "nn" are kept as they are.
        if (locale.language == "in" || locale.language == "nb" || locale.language == "nn") {
            return locale
        }
        return Locale("en")
    }

    fun initLanguage() {
        try {
            val strLanguage =
                PrefsStore.getString2("language", "")
            // Only an empty preference starts the seeding; a stored choice is kept, and only
            // getSystemLocale runs to refresh "os_local".
            if (TextUtils.isEmpty(strLanguage)) {
                val locale = getSystemLocale()
                Log.e(LOG_TAG, "systemLanguage before: " + locale.language)
                // A non-empty AccountInfo.cid sets "en" without looking at the system locale.
                if (!TextUtils.isEmpty(AccountInfo.cid)) {
                    PrefsStore.putValue("language", "en")
                } else {
                    val locale1 = normalizeLocale(locale)
                    Log.e(LOG_TAG, "systemLanguage after: " + locale1.language)
                    // Stores the normalized language, e.g. ja_JP stores "ja", "in" stores "id", nb
                    // or nn stores "no", and anything unmatched stores "en".
                    when (locale1.language) {
                        "da", "de", "en", "es", "fr", "hi", "id", "it", "ja", "ko", "ms", "nl", "no", "pl", "pt", "sv", "th", "tl", "tr", "vi", "zh-TW" -> PrefsStore.putValue(
                            "language", locale1.language
                        )
                        else -> if (locale1.language == "zh" && locale1.toLanguageTag() != null && locale1.toLanguageTag()
                                .startsWith("zh-TW")
                        ) {
                            // Traditional Chinese, normalized to zh_TW, has the tag "zh-TW" and
                            // stores "zh-TW".
                            PrefsStore.putValue("language", "zh-TW")
                        } else if (locale1.language == "in") {
                            PrefsStore.putValue("language", "id")
                        } else if (locale1.language == "nb" || locale1.language == "nn") {
                            PrefsStore.putValue("language", "no")
                        } else {
                            PrefsStore.putValue("language", "en")
                        }
                    }

                    val language = PrefsStore.getString2(
                        "language",
                        ""
                    )
                    val strLanguage = language ?: ""
                    // A stored code missing from LanguageConstant.loadDefaultLanguages() is
                    // replaced by "en".
                    if (!LanguageConstant.loadDefaultLanguages().contains(strLanguage)) {
                        PrefsStore.putValue("language", "en")
                    }
                }
            } else {
                getSystemLocale()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ReaderBehaviorManager.getInstance().reportError(e.message, "APP")
        }
    }

    /**
     * Chooses the locale update by API level; API 24+ returns the configured context, older
     * releases return context itself.
     */
    fun wrapContext(context: Context): Context {
        if (Build.VERSION.SDK_INT >= 24) {
            return updateConfigurationLocale(context)
        } else {
            updateLegacyLocale(context)
        }
        return context
    }

    @SuppressLint("ObsoleteSdkInt")
    fun updateLegacyLocale(context: Context) {
        val resources = context.resources
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        // updateConfiguration changes the given context's Resources in place instead of creating a
        // new context.
        configuration.setLocale(resolveLanguageLocale())
        resources.updateConfiguration(configuration, displayMetrics)
    }

    @TargetApi(Build.VERSION_CODES.N)
    fun updateConfigurationLocale(context: Context): Context {
        val locale = resolveLanguageLocale()
        val configuration = context.resources.configuration
        // Sets both the single locale and a one-entry LocaleList, then builds a new Context from
        // that configuration; callers must use the returned Context for the locale to take effect.
        configuration.setLocale(locale)
        configuration.setLocales(LocaleList(locale))
        return context.createConfigurationContext(configuration)
    }
}
