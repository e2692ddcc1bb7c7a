/*
 * Opens the player the way a user reaches it. It starts the launcher, lets the splash hand over to
 * home, and runs an optional hook while home is up. Only then does it launch VideoPlayer2Activity,
 * so tests can change server state, such as spending or buying coins, before the player loads.
 * waitPlaying is the matching check: it repeatedly advances the main looper and asks whether the
 * pager's current page holds the source with the given URL and whether that page's holder is not
 * paused.
 */
package com.norsavan.android.app.ui.module.player

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.norsavan.android.app.R
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.ui.module.player.view.adapter.VideoInfoItemHolder
import com.norsavan.android.app.ui.module.player.repo.VideoPlaySource
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Opens the player as the app does: from the launcher to home (the tourist signed in), then launch(). */
object PlayerOpen {
    fun open(bookId: String, sku: String, episode: Int = 1, atHome: () -> Unit = {}): VideoPlayer2Activity {
        // The manifest's startup provider, which Robolectric does not start: ProcessLifecycleOwner
        // then tells the app it is in the foreground, or the player pauses itself.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        AppStart.launch()
        // The splash opens home once signed in with a config, at the latest after 3 s of its clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        checkNotNull(AppStart.next(20_000)) { "the launcher opened no home" }
        atHome()
        VideoPlayer2Activity.launch(bookId, sku, episode)
        // The cast throws if the next started activity is anything other than the player.
        return AppStart.next(5_000) as VideoPlayer2Activity
    }

    /**
     * Whether the page shown plays [url] within 20 s. The LiteAV stand-in's clock runs on the main
     * looper, so its time is moved on while waiting.
     */
    fun waitPlaying(player: VideoPlayer2Activity, url: String): Boolean = AppStart.waitFor(20_000) {
        // Each poll moves the clock on 200 ms, so the 20 s wait also moves playback forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val pager = player.binding.videoShortView
        val holder = player.findViewById<RecyclerView>(R.id.video_scroll_view)
            .findViewHolderForAdapterPosition(pager.getCurrentPosition()) as? VideoInfoItemHolder
        (pager.getCurrentSource() as? VideoPlaySource)?.videoURL == url && holder?.isPaused() == false
    }
}
