package com.norsavan.android.app.ui.module.player

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.lifecycleScope
import app.account.UserSession
import app.drama.PlaybackState
import com.norsavan.android.app.R
import com.norsavan.android.app.data.db.repository.AutoUnlockSource
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.start.StandInTest
import com.norsavan.android.app.ui.module.player.PlayerOpen.open
import com.norsavan.android.app.ui.module.player.PlayerOpen.waitPlaying
import com.norsavan.android.app.ui.module.player.dialog.ChapterEndDialog
import com.norsavan.android.app.ui.module.player.dialog.VideoAutoUnlockDialog
import com.norsavan.android.app.ui.module.player.dialog.VideoSelectDramaDialog
import com.norsavan.android.app.ui.module.taskcenter.TaskCenterActivity
import com.aliyun.sls.android.producer.LogProducerClient
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.standin.StandInState
import java.time.Duration
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The player (VideoPlayer2Activity) opened for a drama of the stand-in catalogue. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayer2ActivityTest : StandInTest() {
    /** The page shown: its holder's view. */
    private fun page(player: VideoPlayer2Activity): View =
        player.findViewById<RecyclerView>(R.id.video_scroll_view)
            .findViewHolderForAdapterPosition(player.binding.videoShortView.getCurrentPosition())!!.itemView

    /** The controls hide while an episode plays; a tap on the page brings them back. */
    private fun showControls(player: VideoPlayer2Activity) {
        if (!player.binding.topBar.isShown) AppStart.tap(page(player))
    }

    /** The stand-in's user the app signed in as. */
    private fun user(): StandInState.User = server.state().userFor(UserSession.getInstance().user.accessToken)

    private fun balance(): Int = server.state().wallet(user()).let { (it["coins"] as Int) + (it["bonus"] as Int) }

    /** Spends the user's coins and bonus on b1002's episodes (20 each) until less than [price] is left. */
    private fun spendBelow(price: Int) {
        for (order in 3..10) if (balance() >= price) server.state().unlock(user(), 1, JsonObject().apply {
            addProperty("bookSkuId", "s1002"); addProperty("startOrder", order)
        })
    }

    /** The user buys 100 coins (the stand-in's payment is the test's to make). */
    private fun buyCoins() {
        server.state().settleOrder(server.state().createOrder(user(), "coins_100")["orderId"] as String)
    }

    /** The shown dialog of type [T] (the daily bonus may show over it). */
    private inline fun <reified T : android.app.Dialog> shown(): T? =
        ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { it.isShowing }

    /** Moves the player's clock on (its episodes play 30 s) until [done]. */
    private fun playUntil(done: () -> Boolean): Boolean = AppStart.waitFor(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        done()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun opensADramaWithItsEpisodesAndPlaysEpisodeOne() {
        val player = open("b1001", "s1001")
        val ep1 = server.state().playUrl("s1001", 1)
        assertTrue("episode 1 plays", waitPlaying(player, ep1))
        // b1001: 3 free episodes, then the first locked one.
        assertEquals(4, player.binding.videoShortView.getItemCount())
        assertEquals(1, player.videoManager.currentChapterNum)
        // One episode fills the screen, under the drama's name; more (⋯) opens the player's settings.
        AppStart.screenshot(player, "player-episode-1")
        val window = player.window.decorView
        assertEquals(window.width to window.height, page(player).width to page(player).height)
        assertEquals("The Contract Bride EP.1", player.binding.tvTitle.text.toString())
        showControls(player)
        AppStart.tap(player.binding.icMore)
        assertTrue(shown<VideoAutoUnlockDialog>() != null)
    }

    @Test
    fun startsAtTheEpisodeItIsOpenedWith() {
        val player = open("b1001", "s1001", episode = 3)
        assertTrue("episode 3 plays", waitPlaying(player, server.state().playUrl("s1001", 3)))
        assertEquals(3, player.videoManager.currentChapterNum)
    }

    @Test
    fun playsTheNextEpisodeWhenOneEnds() {
        val player = open("b1001", "s1001")
        assertTrue("episode 1 plays", waitPlaying(player, server.state().playUrl("s1001", 1)))
        val ep2 = server.state().playUrl("s1001", 2)
        assertTrue("episode 2 follows", playUntil { waitPlaying(player, ep2) })
    }

    @Test
    fun theEpisodeListOpensAndPicksAnEpisode() {
        val player = open("b1001", "s1001")
        assertTrue("episode 1 plays", waitPlaying(player, server.state().playUrl("s1001", 1)))
        showControls(player)
        AppStart.tap(page(player).findViewById(R.id.iv_series))
        val picker = shown<VideoSelectDramaDialog>()!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        AppStart.tap(picker.binding.rvEp.findViewHolderForAdapterPosition(2)!!.itemView)
        assertTrue("episode 3 plays", waitPlaying(player, server.state().playUrl("s1001", 3)))
    }

    @Test
    fun theLockPagesButtonsEachDoTheirOwnThing() {
        // b1004: episode 1 free, then 25 each, with less than that left. Automatic unlocking is off
        // (else its 602 opens the pay page over the lock page as the player opens).
        val player = open("b1004", "s1004", episode = 2) { spendBelow(25); AutoUnlockSource.getInstance().toggleLockSwitch() }
        assertTrue("the lock page shows", AppStart.waitFor(20_000) { player.binding.videoShortView.getCurrentPosition() == 1 })
        val lock = page(player)
        AppStart.tap(lock.findViewById(R.id.iv_series))
        AppStart.tap(shown<VideoSelectDramaDialog>()!!.binding.clClose)
        // "Unlock now" asks to buy episode 2; the balance being short, the purchase answers 602 (the
        // pay page's cue) for the user's own unlock.
        val asked = ArrayList<PlaybackState>()
        player.lifecycleScope.launch { player.viewModel.priceStateFlow.collect { asked += it } }
        AppStart.tap(lock.findViewById(R.id.tv_unlock_now))
        assertTrue("a purchase of episode 2", AppStart.waitFor(5_000) { asked.any { it.id == 2 && it.position == 602 && it.buffering } })
        // "Get free bonus" leaves the player for the task centre.
        AppStart.tap(lock.findViewById(R.id.tv_get_free_bonus))
        assertTrue("the task centre opens", generateSequence { shadowOf(AppStart.app).nextStartedActivity }
            .any { it.component?.className == TaskCenterActivity::class.java.name })
        assertTrue("the player closes", player.isFinishing)
    }

    @Test
    fun theChapterEndDialogShowsWhenTheLastEpisodeEnds() {
        // b1003: 8 episodes, 1-2 free; the user buys coins and unlocks the rest before the player opens.
        val player = open("b1003", "s1003", episode = 8) {
            buyCoins()
            server.state().unlock(user(), 1, JsonObject().apply {
                addProperty("bookSkuId", "s1003"); addProperty("startOrder", 3); addProperty("isRemaining", true)
            })
        }
        assertTrue("episode 8 plays", waitPlaying(player, server.state().playUrl("s1003", 8)))
        assertTrue("the chapter-end dialog shows", playUntil { shown<ChapterEndDialog>() != null })
        // Its My List button reports the interaction under the end-of-drama scene.
        LogProducerClient.acceptedLogs.clear()
        AppStart.tap(shown<ChapterEndDialog>()!!.binding.favorite)
        val interaction = { LogProducerClient.acceptedLogs.map { JSONObject(it.content["message"]!!) }
            .lastOrNull { it.getString("event") == "content_interaction" } }
        assertTrue(AppStart.waitFor(5_000) { interaction() != null })
        assertEquals("末尾推", interaction()!!.getString("scence_name"))
        AppStart.tap(shown<ChapterEndDialog>()!!.binding.imgClose)
        assertTrue("its close closes the player", player.isFinishing)
    }
}
