/*
 * Reads one boolean setting that picks the player page. A key that was never written counts as
 * true, so the newer page is the default.
 */
package config

import app.prefs.PrefsStore

/** Player settings: which player page opens a drama. */
object PlayerConfig {
    private const val KEY_USE_NEW_PLAYER = "use_new_player"

    /**
     * The newer player page (the one the app's other screens open) unless the "use_new_player"
     * setting is turned off.
     */
    @JvmStatic
    fun useNewPlayer(): Boolean = PrefsStore.getBoolean(KEY_USE_NEW_PLAYER, true)
}
