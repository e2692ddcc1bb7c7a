/*
 * Checks that a VIP user sees the daily bonus dialog when the app first launches. The test waits
 * for the app start to log in, then gives that user a subscription through the test server's
 * state: it creates an order for the first subscription product and settles it. It then launches
 * home and advances the main looper until a DailyBonusDialog is showing. Each bonus line from the
 * catalog, with its bonus filled in, must appear as a visible, non-empty view in that dialog.
 */
package com.norsavan.android.app.ui.module.widget

import android.os.Looper
import android.view.View
import app.account.UserSession
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.start.StandInTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A VIP's first launch: home shows the server's daily bonus in its dialog. */
@RunWith(RobolectricTestRunner::class)
class DailyBonusDialogTest : StandInTest() {
    @Test
    fun homeShowsTheDailyBonusOfAVip() {
        // The login must finish first, because the next lines look up the server's user by the
        // session's access token.
        assertTrue(AppStart.waitFor(20_000) { UserSession.getInstance().isLoggedIn })
        val catalog = AppStart.catalog()
        val user = server.state().userFor(UserSession.getInstance().accessToken)
        val products = catalog.getJSONArray("products")
        // Picks the first product whose isSubscribe is true; first throws if the catalog has no
        // such product.
        val vip = (0 until products.length()).map { products.getJSONObject(it) }.first { it.getBoolean("isSubscribe") }
        // The order is settled before launch, so home already sees a VIP when it asks for the
        // bonus.
        server.state().settleOrder(server.state().createOrder(user, vip.getString("id"))["orderId"] as String)

        AppStart.launch()
        checkNotNull(AppStart.next(20_000))
        // Home asks for the bonus a second after it opens (its clock moves on while waiting).
        assertTrue("the dialog shows", AppStart.waitFor(20_000) {
            // Each poll moves the looper clock 200 ms, so the one-second delay has passed after
            // about five polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            (ShadowDialog.getLatestDialog() as? DailyBonusDialog)?.isShowing == true
        })
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val lines = catalog.getJSONObject("user").getJSONArray("dailyBonusLines")
        for (i in 0 until lines.length()) {
            // For example, with dailyBonus 50, a line containing {bonus} is searched for with 50
            // in its place.
            val line = lines.getString(i).replace("{bonus}", catalog.getJSONObject("user").getInt("dailyBonus").toString())
            val found = ArrayList<View>()
            dialog.findViewsWithText(found, line, View.FIND_VIEWS_WITH_TEXT)
            // Requiring a shown view with a real size keeps a hidden or unlaid-out copy of the
            // text from passing.
            assertTrue("the dialog shows \"$line\"", found.any { it.isShown && it.width > 0 && it.height > 0 })
        }
    }
}
