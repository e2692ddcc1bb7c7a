package com.norsavan.android.app.ui.module.mylist

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.UserSession
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsavan.android.app.R
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.ui.module.home.HomeActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import server.standin.StandInServer

/** The My List job: the tab shows the dramas the user has on the server's list. */
@RunWith(RobolectricTestRunner::class)
class MyListFragmentTest {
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

        /** Home opened again by a user whose server list holds the given dramas (by sku). */
        fun homeWithServerList(server: StandInServer, vararg skus: String): Activity {
            AppStart.launch()
            AppStart.next(20_000)
            assertTrue("a user is signed in", AppStart.waitFor(20_000) { UserSession.getInstance().isLoggedIn })
            val books = JsonArray()
            // As the app uploads a book it adds (ShelfSync): with the time it was last opened.
            skus.forEach { books.add(JsonObject().apply { addProperty("bookSkuId", it); addProperty("lastReadTime", "2026-12-01 10:00:00") }) }
            server.state().syncShelf(server.state().userFor(UserSession.getInstance().accessToken), books)
            // The list is fetched when home's pages are made: home is opened again, as the splash opens it.
            return Robolectric.buildActivity(HomeActivity::class.java, Intent(AppStart.app, HomeActivity::class.java)).setup().get()
        }

        fun titles(list: RecyclerView) =
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    @Test
    fun myListTabShowsTheServersSavedDramas() {
        val home = homeWithServerList(server, "s1002", "s1003")
        LiveEventBus.get("go2Library", String::class.java).post("go2Library")

        val shelf = home.findViewById<RecyclerView>(R.id.recycle_view_library)
        AppStart.waitFor(20_000) { titles(shelf).size == 2 }
        assertEquals(setOf("Return of the Heir", "Moonlit Kingdom"), titles(shelf).toSet())
    }
}
