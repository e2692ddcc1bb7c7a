package com.norsavan.android.app.ui.module.profile.watchhistory

import android.content.Intent
import app.account.UserSession
import androidx.recyclerview.widget.RecyclerView
import com.norsavan.android.app.R
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.StandInServer

/** The watch history job: the dramas opened in the player, newest first; a cover reopens its drama. */
@RunWith(RobolectricTestRunner::class)
class WatchHistoryActivityTest {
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
    fun watchedDramasAreListedNewestFirstAndACoverReopensIt() {
        AppStart.launch()
        AppStart.next(20_000)
        assertTrue("a user is signed in", AppStart.waitFor(20_000) { UserSession.getInstance().isLoggedIn })
        // As the player stores a drama it leaves (persistReadingProgress): opened, with the time.
        fun watched(sku: String, time: String) = Book().apply {
            bookId = "b" + sku.drop(1); bookSkuId = sku; isOpenedReader = true; latestOpenBookTime = time
        }
        BookDataSource.getInstance().saveBooks(listOf(watched("s1002", "2026-12-01 10:00:00"), watched("s1003", "2026-12-02 10:00:00")))
        // A drama in the database that was never opened is no history.
        BookDataSource.getInstance().saveBooks(listOf(Book().apply { bookId = "b1001"; bookSkuId = "s1001" }))

        // Opened as the profile page opens it.
        val history = Robolectric.buildActivity(WatchHistoryActivity::class.java, Intent(AppStart.app, WatchHistoryActivity::class.java))
            .setup().get()
        val list = history.findViewById<RecyclerView>(R.id.recycler_view)!!
        AppStart.waitFor(5_000) { list.childCount > 0 }
        assertEquals(2, list.childCount)
        shadowOf(AppStart.app).clearNextStartedActivities()
        list.getChildAt(0).performClick()
        val player = shadowOf(AppStart.app).nextStartedActivity
        assertEquals(VideoPlayer2Activity::class.java.name, player?.component?.className)
        assertEquals("s1003", player.getStringExtra("dramaSkuId"))
    }
}
