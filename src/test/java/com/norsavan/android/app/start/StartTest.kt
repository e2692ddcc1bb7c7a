package com.norsavan.android.app.start

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.prefs.PrefKeys
import com.flyco.tablayout.CommonTabLayout
import com.norsavan.android.app.R
import com.norsavan.android.app.ui.module.discover.adapter.TopTabAdapter
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import org.json.JSONArray
import com.yj.attribution.AttributionManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The start job: from the launcher to home, with what the start stores and reports. */
@RunWith(RobolectricTestRunner::class)
class StartTest : StandInTest() {
    @Test
    fun launcherOpensHomeWithDiscoverFromServerAndStoresTouristUserAndConfig() {
        AppStart.launch()
        val home = AppStart.next(20_000)
        // next gives null when no screen opens in time, so the safe calls turn a timeout into a
        // failed comparison with null rather than a NullPointerException.
        assertEquals("com.norsavan.android.app.ui.module.home.HomeActivity", home?.javaClass?.name)

        val rows = AppStart.discoverRowNames()
        assertTrue("Discover shows the server's rows $rows", AppStart.waitFor(20_000) { AppStart.texts(home!!).any { it in rows } })

        val prefs = AppStart.app.getSharedPreferences(PrefKeys.NORSAVAN_SP_NAME, Context.MODE_PRIVATE)
        val user = JSONObject(prefs.getString("current_user_key", null) ?: "{}")
        assertTrue("the stored user is the server's tourist", server.state().knowsToken(user.optString("accessToken")))
        val config = JSONObject(prefs.getString("config", null) ?: "{}")
        // The release version stored under ANDROID_APP_CONFIG must equal the catalog config's, so
        // the app stored what the server sent.
        assertEquals(
            AppStart.catalog().getJSONObject("config").getString("releaseVersion"),
            config.getJSONObject("ANDROID_APP_CONFIG").getString("releaseVersion")
        )
        // The report can come after home shows, so it is polled; only reports whose eventType
        // equals AttributionManager.EVENT_INSTALL count.
        assertTrue("the install's attribution report reached the server", AppStart.waitFor(10_000) {
            server.state().attributionReports().any { it.get("eventType").asInt == AttributionManager.EVENT_INSTALL }
        })
    }

    /** Every shown view under [root] that [pick] accepts. */
    private fun shown(root: View, pick: (View) -> Boolean): List<View> =
        (if (root.isShown && pick(root)) listOf(root) else emptyList()) +
            (if (root is ViewGroup) (0 until root.childCount).flatMap { shown(root.getChildAt(it), pick) } else emptyList())

    /**
     * Matches the whole text exactly, and shown leaves out views hidden themselves or through an
     * ancestor.
     */
    private fun titled(root: View, title: String) = shown(root) { it is TextView && it.text.toString() == title }

    /** The sku the player was last asked to open. */
    private fun openedSku(): String? =
        shadowOf(AppStart.app).nextStartedActivity?.getStringExtra(VideoPlayer2Activity.DRAMA_SKU_ID)

    private fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]

    /**
     * Native graphics and a fixed 360 by 720 dp xhdpi screen give views real sizes, so visible
     * rects, positions and screenshots are meaningful.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun discoverRowsMoreTagsAndContinueWatchingOpenTheirDramasByTaps() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        AppStart.launch()
        val home = AppStart.next(20_000)!!
        val tabs = home.findViewById<CommonTabLayout>(R.id.home_main_tab)
        // Each bottom tab's title must be wholly on screen: its visible rect must have the view's
        // full height, so a clipped label fails.
        for (i in 0 until tabs.tabCount) {
            val word = tabs.getTitleView(i)
            val seen = Rect()
            assertTrue("tab ${word.text} shows its word", word.isShown && word.getGlobalVisibleRect(seen) && seen.height() == word.height)
        }
        val catalog = AppStart.catalog()
        // Catalog books as a list for title(), whose first throws NoSuchElementException when a
        // sku is not in the catalog.
        val books = catalog.getJSONArray("books").let { b -> (0 until b.length()).map { b.getJSONObject(it) } }
        fun title(sku: String) = books.first { it.getString("bookSkuId") == sku }.getString("title")
        fun JSONArray?.list() = if (this == null) emptyList() else (0 until length()).map { get(it) }
        // The rows of the first catalog tab; row i is expected at adapter position i of the
        // Discover list.
        val nodes = catalog.getJSONArray("tabs").getJSONObject(0).getJSONArray("nodes").list().map { it as JSONObject }
        lateinit var list: RecyclerView
        // The list is the first shown RecyclerView using TopTabAdapter; it is assigned only when
        // found, and the assertion fails before any use otherwise.
        assertTrue("Discover lists its rows", AppStart.waitFor(20_000) {
            shown(home.window.decorView) { it is RecyclerView && it.adapter is TopTabAdapter }.firstOrNull()?.also { list = it as RecyclerView } != null
        })

        // Each row shows its dramas (a row given by child nodes shows theirs); a tap on one opens it.
        nodes.forEachIndexed { i, node ->
            val skus = (node.optJSONArray("books").list() + node.optJSONArray("childNodes").list()
                .flatMap { (it as JSONObject).optJSONArray("books").list() }).map { it as String }
            // Scrolling lays the row out so findViewByPosition can return it; row() looks it up
            // again on each use.
            list.scrollToPosition(i)
            fun row() = list.layoutManager!!.findViewByPosition(i)
            // skus holds the row's own books, then each child node's; a row with no books and one
            // child holding a and b gives a, b, and a is checked and tapped.
            assertTrue("row ${node.getString("name")} shows ${title(skus[0])}", AppStart.waitFor(10_000) { row()?.let { titled(it, title(skus[0])) }?.isNotEmpty() == true })
            val drama = titled(row()!!, title(skus[0])).first()
            // The banner row has no title; the others have theirs above their dramas.
            titled(row()!!, node.getString("name")).firstOrNull()?.let { assertTrue("the title of row $i is above it", top(it) < top(drama)) }
                ?: assertEquals(12, node.getInt("style"))
            AppStart.tap(drama)
            assertEquals(skus[0], openedSku())
        }
        AppStart.screenshot(home, "discover")

        // More opens the row's list, with each drama's description.
        val ranked = nodes.indexOfFirst { it.getInt("style") == 5 }
        // ranked is the first row of style 5, whose view holds tv_style5_more.
        list.scrollToPosition(ranked)
        AppStart.waitFor(5_000) { list.layoutManager!!.findViewByPosition(ranked) != null }
        AppStart.tap(list.layoutManager!!.findViewByPosition(ranked)!!.findViewById(R.id.tv_style5_more))
        val more = AppStart.next(5_000)!!
        val first = books.first { it.getString("bookSkuId") == nodes[ranked].getJSONArray("books").getString(0) }
        // The description is matched by a quote followed by its first 12 characters, so the screen
        // may quote it and cut it short.
        assertTrue("More lists ${first.getString("title")} with its description", AppStart.waitFor(10_000) {
            first.getString("title") in AppStart.texts(more) && AppStart.texts(more).any { it.startsWith("\"" + first.getString("description").take(12)) }
        })
        assertTrue("its refresh layout holds the list", AppStart.texts(more).none { "SmartRefreshLayout" in it })
        AppStart.screenshot(more, "discover-more")

        // A tag chip of a drama opens the dramas of that tag.
        val tagged = nodes.indexOfFirst { it.getInt("style") == 9 }
        list.scrollToPosition(tagged)
        AppStart.waitFor(5_000) { list.layoutManager!!.findViewByPosition(tagged) != null }
        val chips = shown(list.layoutManager!!.findViewByPosition(tagged)!!) { (it.parent as? View)?.id == R.id.sfl_label }
        // Neighbouring chips in one parent must not touch or overlap; pairs from different parents
        // are not compared.
        assertTrue("tag chips stand apart", chips.zipWithNext().all { (a, b) -> a.parent != b.parent || a.right < b.left })
        val chip = chips.first() as TextView
        AppStart.tap(chip)
        val tagList = AppStart.next(5_000)!!
        // The chip's exact text picks the catalog tag; every book holding its tagId must appear,
        // and other titles may show too.
        val tag = catalog.getJSONArray("tags").list().map { it as JSONObject }.first { it.getString("tagName") == chip.text.toString() }
        val withTag = books.filter { b -> tag.getString("tagId") in b.getJSONArray("tags").list() }.map { it.getString("title") }
        assertTrue("the ${chip.text} list shows its dramas", AppStart.waitFor(10_000) { AppStart.texts(tagList).containsAll(withTag) })

        // The player saves its progress; back on Discover the continue-watching bar opens that drama.
        list.scrollToPosition(0)
        val sku = nodes[0].getJSONArray("books").getString(0)
        AppStart.waitFor(5_000) { titled(list, title(sku)).isNotEmpty() }
        AppStart.tap(titled(list, title(sku)).first())
        assertTrue(AppStart.next(5_000) is VideoPlayer2Activity)
        val bar = home.findViewById<View>(R.id.include_continue_reading)
        assertTrue("the continue-watching bar shows ${title(sku)}", AppStart.waitFor(20_000) {
            // Each poll lets the main looper run 200 ms of delayed work, so posted updates of the
            // bar can land.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            bar.isShown && titled(bar, title(sku)).isNotEmpty()
        })
        AppStart.screenshot(home, "discover-continue")
        AppStart.tap(bar)
        assertEquals(sku, openedSku())
        AppStart.tap(bar.findViewById(R.id.img_play_list))
        // The shown dialog that lists it (the daily bonus may show too).
        fun listed() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { titled(it.window!!.decorView, title(sku)) }
        // Only dialogs still showing are searched, so an earlier dismissed dialog cannot give a
        // stale match.
        assertTrue("its play list shows ${title(sku)}", AppStart.waitFor(5_000) { listed().isNotEmpty() })
        AppStart.tap(listed().first())
        assertEquals(sku, openedSku())
    }
}
