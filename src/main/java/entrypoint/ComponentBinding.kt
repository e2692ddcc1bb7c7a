/*
 * Hilt entry point on the singleton component. Code that cannot receive injection fetches this
 * interface from the application and calls these getters, each of which returns the graph's
 * binding for that type. Whether two calls give the same object depends on how that type is scoped
 * in its own binding.
 */
package entrypoint

import com.norsavan.android.app.component.behavior.BehaviorOnlineManager
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.ui.module.player.manager.PlayerSettings
import com.norsavan.android.app.ui.module.player.manager.VideoChapterPriceManager
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import com.norsavan.android.app.ui.module.widget.WebViewPreloader
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The application-wide objects that code outside the graph reaches through the application. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ComponentBinding {
    fun getWebViewPreloader(): WebViewPreloader

    fun getPlaybackManager(): VideoManager

    fun getChapterPriceManager(): VideoChapterPriceManager

    fun getPlayerSettings(): PlayerSettings

    fun getBehaviorOnlineManager(): BehaviorOnlineManager

    fun getBehaviorManager(): ReaderBehaviorManager
}
