package com.norsavan.android.app.ui.module.player

import android.content.Context
import app.prefs.PrefKeys
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.ui.module.player.PlayerOpen.open
import com.norsavan.android.app.ui.module.player.PlayerOpen.waitPlaying
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.StandInServer

/** A locked episode of the player, unlocked with the wallet's coins. */
@RunWith(RobolectricTestRunner::class)
class PlayerUnlockTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @Test
    fun swipingOntoALockedEpisodeUnlocksItWithCoinsAndPlaysIt() {
        // b1003: episodes 1-2 free, 3-8 at 10 coins each; the new tourist has a 30 bonus and
        // automatic unlocking is on.
        val player = open("b1003", "s1003")
        assertTrue("episodes 1-2 and the lock", AppStart.waitFor(20_000) { player.binding.videoShortView.getItemCount() == 3 })
        val token = JSONObject(
            AppStart.app.getSharedPreferences(PrefKeys.NORSAVAN_SP_NAME, Context.MODE_PRIVATE).getString("current_user_key", null)!!
        ).getString("accessToken")
        val user = server.state().userFor(token)
        val before = server.state().wallet(user)

        player.binding.videoShortView.scrollToIndex(2, smoothScroll = true)

        assertTrue("episode 3 plays", waitPlaying(player, server.state().playUrl("s1003", 3)))
        val unlocked = server.state().unlockedChapters(user, "s1003").map { it["chapterOrder"] }
        assertTrue("episode 3 unlocked: $unlocked", 3 in unlocked)
        val after = server.state().wallet(user)
        assertEquals(
            (before["coins"] as Int) + (before["bonus"] as Int) - 10 * unlocked.size,
            (after["coins"] as Int) + (after["bonus"] as Int)
        )
    }
}
