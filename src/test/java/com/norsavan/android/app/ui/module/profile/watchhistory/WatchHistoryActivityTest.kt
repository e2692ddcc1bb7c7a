/*
 * Stores three books before the Profile tab opens: two marked opened, with increasing latest-open
 * times, and one never opened. It then checks which drama each list's cover starts the player for.
 * openedSku waits for enough children, clears earlier recorded intents, taps the cover and returns
 * the dramaSkuId extra of the started VideoPlayer2Activity. The strip's second cover must be the
 * older book and the history screen's first the newer one, with only the two opened books listed.
 */
package com.norsavan.android.app.ui.module.profile.watchhistory

import androidx.recyclerview.widget.RecyclerView
import com.norsavan.android.app.R
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.start.StandInTest
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.profile.ProfileTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The watch history job: the dramas opened in the player, newest first, on the Profile's strip and
 * on the Watch history screen; a cover reopens its drama.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class WatchHistoryActivityTest : StandInTest() {
    /** Taps the list's [index]th cover and answers the drama the player was opened for. */
    private fun openedSku(list: RecyclerView, index: Int): String? {
        // The wait's result is ignored. If the list never reaches index + 1 children, getChildAt
        // returns null.
        AppStart.waitFor(5_000) { list.childCount > index }
        // Without clearing, an intent recorded earlier could be read in place of the one this tap
        // starts.
        shadowOf(AppStart.app).clearNextStartedActivities()
        AppStart.tap(list.getChildAt(index))
        val player = shadowOf(AppStart.app).nextStartedActivity
        assertEquals(VideoPlayer2Activity::class.java.name, player?.component?.className)
        return player.getStringExtra("dramaSkuId")
    }

    @Test
    fun watchedDramasAreListedNewestFirstAndACoverReopensIt() {
        val home = ProfileTest.openProfile {
            // As the player stores a drama it leaves (persistReadingProgress): opened, with the time.
            fun watched(sku: String, time: String) = Book().apply {
                // bookId is "b" plus the sku without its first character, so "s1002" gives
                // "b1002", the same pattern as the never-opened book.
                bookId = "b" + sku.drop(1); bookSkuId = sku; isOpenedReader = true; latestOpenBookTime = time
            }
            BookDataSource.getInstance().saveBooks(listOf(watched("s1002", "2026-12-01 10:00:00"), watched("s1003", "2026-12-02 10:00:00")))
            // A drama in the database that was never opened is no history.
            BookDataSource.getInstance().saveBooks(listOf(Book().apply { bookId = "b1001"; bookSkuId = "s1001" }))
        }
        // The Profile's strip shows the covers side by side: the second one is on the page too.
        assertEquals("s1002", openedSku(home.getCurrentFragment()!!.requireView().findViewById(R.id.recycle_view), 1))

        AppStart.tap(home.findViewById(R.id.piv_rewards))
        val history = ProfileTest.next()
        AppStart.screenshot(history, "watch-history")
        val list = history.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Index 0 holds the later open time, which shows newest-first order. The two children show
        // that the unopened book is left out.
        assertEquals("s1003", openedSku(list, 0))
        assertEquals(2, list.childCount)
    }
}
