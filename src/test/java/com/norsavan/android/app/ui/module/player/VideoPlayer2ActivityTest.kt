package com.norsavan.android.app.ui.module.player

import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.ui.module.player.PlayerOpen.open
import com.norsavan.android.app.ui.module.player.PlayerOpen.waitPlaying
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.StandInServer

/** The player (VideoPlayer2Activity) opened for a drama of the stand-in catalogue. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayer2ActivityTest {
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
    fun opensADramaWithItsEpisodesAndPlaysEpisodeOne() {
        val player = open("b1001", "s1001")
        val ep1 = server.state().playUrl("s1001", 1)
        assertTrue("episode 1 plays", waitPlaying(player, ep1))
        // b1001: 3 free episodes, then the first locked one.
        assertEquals(4, player.binding.videoShortView.getItemCount())
        assertEquals(1, player.videoManager.currentChapterNum)
    }
}
