package com.norsavan.android.app.ui.module.discover.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsavan.android.app.R
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.start.StandInTest
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The search jobs, from Discover's search icon: results for a keyword, a message when none match, past searches as chips. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class SearchActivityTest : StandInTest() {
    /**
     * Taps the search icon and returns the next activity, which must be SearchActivity or the cast
     * throws.
     */
    private fun openSearch(home: Activity): SearchActivity {
        AppStart.tap(home.findViewById(R.id.img_search))
        return AppStart.next(5_000) as SearchActivity
    }

    /** Types the word into the box, which has the focus, and presses the keyboard's search key. */
    private fun search(activity: SearchActivity, word: String) {
        val box = activity.findViewById<EditText>(R.id.et_search)
        box.setText(word)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Runs 300 ms of queued main-thread work so what the search action posts can happen before
        // the caller waits for results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        AppStart.tap(box)
    }

    private fun results(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recycle_view_no_load_more)

    /**
     * Reads only the rows attached to the list, not every adapter item.
     */
    private fun titles(activity: Activity) = results(activity).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_book_name).text.toString() }
    }

    @Test
    fun searchListsMatchesSaysWhenNoneMatchAndKeepsPastSearches() {
        // checkNotNull turns a launcher that opened nothing in time into an IllegalStateException.
        val home = checkNotNull(AppStart.launch().let { AppStart.next(20_000) })
        val search = openSearch(home)
        assertTrue("trending shows", AppStart.waitFor(20_000) { search.findViewById<View>(R.id.ll_recommend_trending_search).isShown })
        assertFalse(search.getString(R.string.retry) in AppStart.texts(search))
        AppStart.screenshot(search, "search-open")

        search(search, "ceo")
        // The wait's result is not asserted; the set comparison below fails if no titles appear.
        AppStart.waitFor(20_000) { titles(search).isNotEmpty() }
        AppStart.screenshot(search, "search-results")
        // "ceo" is the tag of these two and in the title of one; no other drama holds it.
        assertEquals(setOf("The Contract Bride", "The CEO's Secret"), titles(search).toSet())
        // nextStartedActivity takes the latest start off Robolectric's queue, so this reads the
        // activity the row tap started.
        AppStart.tap(results(search).getChildAt(0))
        assertEquals(VideoPlayer2Activity::class.java.name, shadowOf(AppStart.app).nextStartedActivity.component!!.className)

        AppStart.tap(search.findViewById(R.id.img_clean))
        search(search, "zzqx")
        // A word matching nothing must show the no-result block with its search_no_result text.
        assertTrue("no results", AppStart.waitFor(20_000) { search.findViewById<View>(R.id.ll_no_search_list).isShown })
        AppStart.screenshot(search, "search-none")
        assertTrue(search.getString(R.string.search_no_result) in AppStart.texts(search))
        AppStart.tap(search.findViewById(R.id.tv_go_discover))
        assertTrue("Discover more closes search", search.isFinishing)

        // The first search is kept, so reopening shows it as a chip; single fails unless exactly
        // one chip reads ceo.
        val again = openSearch(home)
        AppStart.screenshot(again, "search-history")
        val chips = again.findViewById<ViewGroup>(R.id.sfl_recommend_history)
        AppStart.tap((0 until chips.childCount).map { chips.getChildAt(it) as TextView }.single { it.text == "ceo" })
        // Lets the search the chip started post its results before waiting for titles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        AppStart.waitFor(20_000) { titles(again).isNotEmpty() }
        assertEquals(setOf("The Contract Bride", "The CEO's Secret"), titles(again).toSet())
        AppStart.tap(again.findViewById(R.id.tv_cancel))
        assertTrue("Cancel closes search", again.isFinishing)
    }
}
