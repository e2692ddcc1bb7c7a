package com.norsavan.android.app.ui.module.mylist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.UserSession
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.norsavan.android.app.R
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.start.StandInTest
import com.norsavan.android.app.ui.module.home.HomeActivity
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.shorts.ShortsFragmentTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.standin.StandInServer

/** The My List job: the tab shows the dramas the user has on the server's list, fetched again each time it is opened. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyListFragmentTest : StandInTest() {
    companion object {
        /** Home from the launcher, once the user is signed in. */
        fun signedInHome(): HomeActivity {
            AppStart.launch()
            val home = AppStart.next(20_000) as HomeActivity
            // Home can show before the start's sign-in finishes, so the session is polled.
            assertTrue("a user is signed in", AppStart.waitFor(20_000) { UserSession.getInstance().isLoggedIn })
            return home
        }

        /** Puts the dramas (by sku) on the user's server list, as the app does on another device (ShelfSync). */
        fun saveOnServer(server: StandInServer, vararg skus: String) {
            val books = JsonArray()
            // Each entry gives only a sku and a lastReadTime.
            skus.forEach { books.add(JsonObject().apply { addProperty("bookSkuId", it); addProperty("lastReadTime", "2026-12-01 10:00:00") }) }
            // The shelf goes to the server user mapped from the session's access token, so this
            // must run after signedInHome.
            server.state().syncShelf(server.state().userFor(UserSession.getInstance().accessToken), books)
        }

        fun tab(home: HomeActivity, word: Int) = ShortsFragmentTest.tab(home, home.getString(word))

        fun titles(list: RecyclerView) =
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    @Test
    fun myListTabShowsTheServersSavedDramasEachTimeItIsOpened() {
        val home = signedInHome()
        AppStart.tap(tab(home, R.string.home_bottom_tab_my_list))
        assertTrue("the empty list says so", AppStart.waitFor(20_000) { home.findViewById<View>(R.id.ll_no_result).isShown })
        assertTrue(home.getString(R.string.my_list_empty) in AppStart.texts(home))

        // Saved on another device; back on the tab, the list shows them.
        saveOnServer(server, "s1002", "s1003")
        // Leaving for Discover and coming back is what makes the tab fetch the list again.
        AppStart.tap(tab(home, R.string.home_bottom_tab_discover))
        AppStart.tap(tab(home, R.string.home_bottom_tab_my_list))
        val shelf = home.findViewById<RecyclerView>(R.id.recycle_view_library)
        // Polls until exactly two rows are laid out; the set check below tells which titles they
        // are.
        AppStart.waitFor(20_000) { titles(shelf).size == 2 }
        AppStart.screenshot(home, "my-list")
        assertEquals(setOf("Return of the Heir", "Moonlit Kingdom"), titles(shelf).toSet())
        AppStart.tap(shelf.getChildAt(0))
        assertEquals(VideoPlayer2Activity::class.java.name, shadowOf(AppStart.app).nextStartedActivity.component!!.className)
    }
}
