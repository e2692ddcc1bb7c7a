/*
 * Opens the pay page from Profile's top-up entry and presses its pay button for an in-app product,
 * which first ends as a failed payment. The test then hands a purchase for the server's last order
 * to the listener held by the app's GoogleServiceManager. It waits for the server to mark the
 * order as processing, settles it, and waits for the page to be told of success. Closing the page
 * must post 1 on RECHARGE_PAGE_CLOSE, and the coins must rise by the product's catalog coins and
 * show on home.
 */
package com.norsavan.android.app.ui.module.web

import android.graphics.Rect
import android.view.ViewGroup
import android.webkit.WebView
import app.account.UserSession
import app.context.GoogleServiceManager
import app.prefs.PrefKeys
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsavan.android.app.R
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.start.StandInTest
import com.norsavan.android.app.ui.module.home.HomeActivity
import com.norsavan.android.app.ui.module.taskcenter.TaskCenterTest.Companion.shownText
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.StandInState

/** Top up from Profile: the pay page buys a coin pack through Play Billing, and the paid order raises the balance. */
@RunWith(RobolectricTestRunner::class)
class TopUpTest : StandInTest() {
    @Test
    fun aPaidPurchaseOnThePayPageRaisesTheBalanceAndClosingThePageTellsThePlayer() {
        AppStart.launch()
        val home = AppStart.next(20_000) as HomeActivity
        AppStart.tap(shownText(home, home.getString(R.string.home_bottom_tab_profile)))
        val topUp = shownText(home, home.getString(R.string.top_up))
        // Brings the whole entry on screen at once, because shownText accepts a view that is only
        // partly visible and the tap must land on it.
        topUp.requestRectangleOnScreen(Rect(0, 0, topUp.width, topUp.height), true)
        AppStart.tap(topUp)
        val pay = AppStart.next(5_000) as H5PayActivity
        // The pay page's WebView is taken as child 0 of webview_layout.
        val web = pay.findViewById<ViewGroup>(R.id.webview_layout).getChildAt(0) as WebView
        assertTrue("the pay page is shown", web.isShown)

        val user = server.state().userFor(UserSession.getInstance().accessToken)
        val coins = server.state().wallet(user)["coins"] as Int
        // The url is the extra the activity was started with, so the fetched page is the one the
        // WebView loaded.
        val asked = H5Page.press(web, pay.intent.getStringExtra(H5PayActivity.EXTRA_URL)!!, "jsBridge_pay") {
            it.getJSONObject("data").getString("productType") == BillingClient.ProductType.INAPP
        }.getJSONObject("data").getString("productId")
        // Play's store can't answer here: the purchase ends unpaid.
        assertTrue(AppStart.waitFor(10_000) { shadowOf(web).lastLoadedUrl.contains(pay.getString(R.string.pay_failed)) })

        // The test plays the store: it hands the purchase of the created order to the app's listener.
        val order = server.state().lastOrder(user)
        // The purchase JSON carries the asked product, a token built from the order, and the order
        // itself in the account field. The signature is empty.
        val purchase = Purchase(JSONObject().put("productId", asked).put("purchaseToken", "token-$order")
            .put("obfuscatedAccountId", order).put("purchaseState", 0).toString(), "")
        // The listener is a private field read by reflection, so renaming it in
        // GoogleServiceManager breaks this test.
        val listener = GoogleServiceManager::class.java.getDeclaredField("purchasesUpdatedListener")
            .apply { isAccessible = true }.get(pay.googleServiceManager) as PurchasesUpdatedListener
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase))
        // The order must reach ORDER_PROCESSING before settleOrder, so payment is settled only
        // after the app has bound the receipt.
        assertTrue("the receipt is bound", AppStart.waitFor(10_000) { server.state().orderStatus(user, order)["status"] == StandInState.ORDER_PROCESSING })
        server.state().settleOrder(order)
        assertTrue("the page hears the paid order", AppStart.waitFor(10_000) { shadowOf(web).lastLoadedUrl.contains("\"success\"") })

        var closed: Int? = null
        // Observed before the back tap, so the value posted on close is caught. observeForever
        // needs no lifecycle owner.
        LiveEventBus.get(PrefKeys.RECHARGE_PAGE_CLOSE, Int::class.java).observeForever { closed = it }
        AppStart.tap(pay.findViewById(R.id.iv_left))
        // Checked without waiting, so the close event must be delivered during the tap.
        assertEquals(1, closed)
        val now = server.state().wallet(user)["coins"]
        // The expected coins are the balance read before paying plus the coins of the catalog
        // product with the asked id.
        assertEquals(coins + AppStart.catalog().getJSONArray("products").let { p ->
            (0 until p.length()).map { p.getJSONObject(it) }.first { it.getString("id") == asked }.getInt("coins")
        }, now)
        // Passes once the new count appears anywhere among home's texts after the page closes.
        assertTrue("Profile shows $now coins", AppStart.waitFor(10_000) { AppStart.texts(home).contains(now.toString()) })
    }
}
