package com.norsavan.android.app.ui.module.player

import android.content.Context
import android.view.View
import app.prefs.PrefKeys
import com.norsavan.android.app.R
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
    fun unlocksALockedEpisodeWithCoinsAndPlaysIt() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        // b1003: episodes 1-2 free, 3-8 at 10 coins each; the new tourist has a 30 bonus.
        val player = open("b1003", "s1003")
        assertTrue("episodes 1-2 and the lock", AppStart.waitFor(20_000) { player.binding.videoShortView.getItemCount() == 3 })
        // Swiped on to the locked episode 3.
        player.binding.videoShortView.scrollToIndex(2, smoothScroll = true)
        val unlockNow = player.findViewById<View>(R.id.tv_unlock_now)
        assertTrue("the locked episode offers its unlock", AppStart.waitFor(20_000) { unlockNow?.isShown == true })
        val token = JSONObject(
            AppStart.app.getSharedPreferences(PrefKeys.NORSAVAN_SP_NAME, Context.MODE_PRIVATE).getString("current_user_key", null)!!
        ).getString("accessToken")
        val user = server.state().userFor(token)
        val before = server.state().wallet(user)

        unlockNow.performClick()

        assertTrue("episode 3 plays", waitPlaying(player, server.state().playUrl("s1003", 3)))
        assertEquals(listOf(3), server.state().unlockedChapters(user, "s1003").map { it["chapterOrder"] })
        val after = server.state().wallet(user)
        assertEquals(
            (before["coins"] as Int) + (before["bonus"] as Int) - 10,
            (after["coins"] as Int) + (after["bonus"] as Int)
        )
    }
}
