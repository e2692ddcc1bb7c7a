/*
 * Drives the Shorts tab of HomeActivity. It registers the startup content provider, launches the
 * app, switches tabs by finding a label in the bottom bar, and reads the current page's item view
 * from the ViewPager2's inner RecyclerView. plays polls, idling the main looper 200 ms each round,
 * until the pager is on the given item and that page reports playing. The order of steps matters:
 * each time the test leaves the tab and comes back, playback moves to the next preview, so items
 * 0, 1 and 2 are checked in turn, and the last tab switch must leave the page paused.
 */
package com.norsavan.android.app.ui.module.shorts

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import com.norsavan.android.app.R
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.start.StandInTest
import com.norsavan.android.app.ui.module.home.HomeActivity
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.shorts.adapter.ShortsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The Shorts tab: the first preview plays (a tap pauses it), Watch all opens the player for its drama, and back on the feed the next preview plays; leaving the tab pauses it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShortsFragmentTest : StandInTest() {
    companion object {
        /** The bottom tab that shows the given word. */
        fun tab(home: HomeActivity, word: String): View {
            // Searches depth first from the bottom bar for a TextView whose text equals the word.
            // The first match in child order wins.
            fun find(v: View): View? = if (v is TextView && v.text == word) v
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            // checkNotNull fails with the tab's word in the message when nothing matches.
            return checkNotNull(find(home.findViewById(R.id.home_main_tab))) { "no tab $word" }
        }
    }

    @Test
    fun firstPreviewPlaysAndWatchAllOpensItsDrama() {
        // The manifest's startup provider: the app then knows it is in the foreground.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        AppStart.launch()
        val home = AppStart.next(20_000) as HomeActivity
        AppStart.tap(tab(home, home.getString(R.string.home_bottom_tab_shorts)))
        // The pager is looked up once and used for the whole test, so later tab switches must keep
        // this fragment's view.
        val pager = (home.getCurrentFragment() as ShortsFragment).requireView().findViewById<ViewPager2>(R.id.viewPager2)
        // ViewPager2 keeps its pages in a RecyclerView at child 0. The holder for currentItem is
        // null until it is laid out, so page() can be null and plays keeps waiting.
        fun page() = ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) as? ShortsAdapter.ShortsViewHolder)?.binding?.baseItemView
        // The LiteAV stand-in's clock runs on the main looper.
        fun plays(item: Int) = AppStart.waitFor(20_000) {
            // Each round moves the main looper's clock ahead 200 ms and runs whatever was posted
            // for that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            pager.currentItem == item && page()?.isPlaying() == true
        }
        assertTrue("the first preview plays", plays(0))
        AppStart.screenshot(home, "shorts")
        // isPlaying is checked right after each tap with no wait, so pausing and resuming must
        // happen within the tap.
        AppStart.tap(page()!!.binding.videoView)
        assertFalse("a tap on the video pauses it", page()!!.isPlaying())
        AppStart.tap(page()!!.binding.videoView)
        assertTrue("a second tap plays it on", page()!!.isPlaying())

        AppStart.tap(page()!!.binding.watchAllText)
        // nextStartedActivity is the intent this tap recorded. Home itself stays the running
        // activity.
        val player = shadowOf(AppStart.app).nextStartedActivity
        assertEquals(VideoPlayer2Activity::class.java.name, player.component!!.className)
        // The extra must be the sku of item 0, the preview on screen when Watch all was tapped.
        assertEquals((pager.adapter as ShortsAdapter).videos[0].dramaSkuId, player.getStringExtra(VideoPlayer2Activity.DRAMA_SKU_ID))

        // Back on the feed, it goes on with the next preview. (Robolectric does not pause home for
        // the player; leaving the tab and coming back pauses and resumes the feed the same way.)
        AppStart.tap(tab(home, home.getString(R.string.home_bottom_tab_discover)))
        AppStart.tap(tab(home, home.getString(R.string.home_bottom_tab_shorts)))
        assertTrue("the feed plays the next preview", plays(1))

        // Paused by a tap, then the feed goes on with the next preview: leaving the tab pauses it.
        AppStart.tap(page()!!.binding.videoView)
        // No started intent is checked here. Only the move to item 2 after coming back is
        // asserted.
        AppStart.tap(page()!!.binding.watchAllText)
        AppStart.tap(tab(home, home.getString(R.string.home_bottom_tab_discover)))
        AppStart.tap(tab(home, home.getString(R.string.home_bottom_tab_shorts)))
        assertTrue("the feed plays the preview after it", plays(2))
        AppStart.tap(tab(home, home.getString(R.string.home_bottom_tab_discover)))
        // Checked without waiting, so the pause must happen as the tab is left.
        assertFalse("leaving the tab pauses the preview", page()!!.isPlaying())
    }
}
