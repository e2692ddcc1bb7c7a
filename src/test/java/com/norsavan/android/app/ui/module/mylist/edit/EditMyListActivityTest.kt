/*
 * Drives the app from a signed-in home through the My List tab into its edit screen, removes one
 * of two saved dramas there, and checks that the drama is gone from both the server's shelf and
 * the local book store. The server is seeded before the tab opens, so the shelf loads both titles.
 * The edit screen is reached only through home's edit button. The assertions wait for the edit
 * screen to finish, because it closes only once the server has answered the removal.
 */
package com.norsavan.android.app.ui.module.mylist.edit

import androidx.recyclerview.widget.RecyclerView
import app.account.UserSession
import com.norsavan.android.app.R
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.start.StandInTest
import com.norsavan.android.app.ui.module.mylist.MyListFragmentTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The edit job: a drama removed on the edit screen leaves the server's list and the local one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditMyListActivityTest : StandInTest() {
    @Test
    fun removingADramaRemovesItOnTheServerAndFromMyList() {
        val home = MyListFragmentTest.signedInHome()
        MyListFragmentTest.saveOnServer(server, "s1002", "s1003")
        AppStart.tap(MyListFragmentTest.tab(home, R.string.home_bottom_tab_my_list))
        val shelf = home.findViewById<RecyclerView>(R.id.recycle_view_library)
        // Both titles must be on the shelf before edit is tapped, so the edit screen starts from
        // the full list.
        AppStart.waitFor(20_000) { MyListFragmentTest.titles(shelf).size == 2 }
        AppStart.tap(home.findViewById(R.id.img_edit))

        val edit = AppStart.next(10_000)!!
        val rows = edit.findViewById<RecyclerView>(R.id.recycle_view)
        AppStart.waitFor(5_000) { "Return of the Heir" in MyListFragmentTest.titles(rows) }
        // The row is found by the index of its title among the laid-out children, not by a fixed
        // position, so it does not depend on the order the server returns.
        AppStart.tap(rows.getChildAt(MyListFragmentTest.titles(rows).indexOf("Return of the Heir")))
        AppStart.screenshot(edit, "edit-my-list")
        AppStart.tap(edit.findViewById(R.id.tv_remove))

        assertTrue("the edit screen closes once the server answers", AppStart.waitFor(20_000) { edit.isFinishing })
        val user = server.state().userFor(UserSession.getInstance().accessToken)
        assertEquals(listOf("s1003"), server.state().shelfBooks(user).map { it["bookSkuId"] })
        // s1003 alone must remain in the local store as well as on the server.
        assertEquals(listOf("s1003"), BookDataSource.getInstance().getShelfBooks()!!.map { it.bookSkuId })
    }
}
