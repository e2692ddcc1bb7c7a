/*
 * Holds one fixed list of language codes and serves it through two accessors.
 */
package app.params

/**
 * The language codes the app ships (the codes MultiLanguageHelper.initLanguage stores).
 */
object LanguageConstant {

    /**
     * Both functions return this same list instance, which the List type leaves read-only.
     */
    private val LANGUAGES = listOf(
        "da", "de", "en", "es", "fr", "hi", "id", "it", "ja", "ko", "ms",
        "nl", "no", "pl", "pt", "sv", "th", "tl", "tr", "vi", "zh-TW"
    )

    @JvmStatic
    fun loadDefaultLanguages(): List<String> = LANGUAGES

    /** The languages offered when the config names none. */
    @JvmStatic
    fun defaultLanguage(): List<String> = LANGUAGES
}
