/*
 * Seeds the signed-in user's wallet on the server with a redeemed code and one unlocked episode of
 * the catalog's first drama. It then walks the wallet screens from the Profile's wallet card.
 * Every expected text comes from the server's state for that user: the balance lines, the titles
 * that records(user, 1) returns, the bonus record's parts and the first unlocked chapter's title.
 * The private row helper climbs from a shown text to the RecyclerView child that holds it, so taps
 * land on the whole list item.
 */
package com.norsavan.android.app.ui.module.profile.wallet

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.account.UserSession
import com.google.gson.JsonObject
import com.norsavan.android.app.R
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.start.StandInTest
import com.norsavan.android.app.ui.module.profile.ProfileTest
import com.norsavan.android.app.ui.module.profile.ProfileTest.Companion.next
import com.norsavan.android.app.ui.module.profile.ProfileTest.Companion.shown
import com.norsavan.android.app.ui.module.profile.ProfileTest.Companion.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * My Wallet, opened from the Profile's wallet card: the balance with its units; the details list
 * what was received and spent, a record opens its parts (bonus with its expiry); the unlocked
 * episodes list each drama, which opens its episodes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class MyWalletTest : StandInTest() {
    /** The list row that shows the text. */
    private fun row(activity: Activity, text: String): View {
        // shown already requires the text to be visible. A text outside any RecyclerView climbs
        // until the parent is no longer a View, and the cast then throws ClassCastException.
        var v = shown(activity, text)
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    @Test
    fun walletRecordsAndUnlockedEpisodes() {
        val home = ProfileTest.openProfile()
        val user = server.state().userFor(UserSession.getInstance().accessToken)
        // The changes are made directly on the server state, so the app sees them only when a
        // screen fetches them.
        server.state().redeem(user, "GIFT50")
        // An episode unlocked with the welcome bonus: a spent record and an unlocked drama.
        val drama = AppStart.catalog().getJSONArray("books").getJSONObject(0)
        server.state().unlock(user, 1, JsonObject().apply {
            // startOrder is one past the drama's free episodes, so the unlocked episode is the
            // first one that is not free.
            addProperty("bookSkuId", drama.getString("bookSkuId")); addProperty("startOrder", drama.getInt("freeEpisodes") + 1)
        })
        // Read after both changes, so it holds the balance after the redeem and the unlock.
        val wallet = server.state().wallet(user)

        AppStart.tap(home.findViewById(R.id.cl_wallet))
        val walletScreen = next()
        // Each expected line is the number, a space and the unit string. A count of 120 gives "120
        // " followed by R.string.coins.
        val coins = "${wallet["coins"]} ${walletScreen.getString(R.string.coins)}"
        val bonus = "${wallet["bonus"]} ${walletScreen.getString(R.string.bonus)}"
        assertTrue("wallet shows $wallet", AppStart.waitFor(20_000) {
            text(walletScreen, R.id.tv_coins) == coins && text(walletScreen, R.id.tv_bonus) == bonus
        })
        AppStart.screenshot(walletScreen, "wallet")

        AppStart.tap(walletScreen.findViewById(R.id.tv_details))
        val details = next()
        // shown throws if the drama's title never appears, so the unlock must be listed before
        // Received is tapped.
        shown(details, drama.getString("title"))
        AppStart.tap(shown(details, details.getString(R.string.received)))
        val titles = server.state().records(user, 1).map { it["title"].toString() }
        // containsAll passes whatever the order and whatever else the page shows, but every
        // received title must be there.
        assertTrue("received list shows $titles", AppStart.waitFor(20_000) { AppStart.texts(details).containsAll(titles) })
        AppStart.screenshot(details, "wallet-received")
        // first throws if no received record carries a nonzero bonus.
        val bonusRecord = server.state().records(user, 1).first { it["bonus"] != 0 }
        AppStart.tap(row(details, bonusRecord["title"].toString()))
        val parts = next()
        val shownParts = AppStart.texts(parts)
        // The amount is shown with a plus sign, so a bonus of 50 reads "+50", next to the bonus
        // unit.
        assertTrue(shownParts.toString(), shownParts.containsAll(listOf("+${bonusRecord["bonus"]}", parts.getString(R.string.bonus))))
        assertTrue("bonus expires", shownParts.any { it.startsWith(parts.getString(R.string.expire_time)) })

        // walletScreen is still alive under the details and parts screens, so its views are tapped
        // directly.
        AppStart.tap(walletScreen.findViewById(R.id.tv_chapter_unlocked))
        val unlocked = next()
        AppStart.tap(row(unlocked, drama.getString("title")))
        val episodes = next()
        assertEquals(drama.getString("title"), text(episodes, R.id.title))
        // [0] is the first chapter the server reports as unlocked for the drama. shown throws if
        // its title is not on the episodes screen.
        shown(episodes, server.state().unlockedChapters(user, drama.getString("bookSkuId"))[0]["chapterTitle"].toString())
    }
}
