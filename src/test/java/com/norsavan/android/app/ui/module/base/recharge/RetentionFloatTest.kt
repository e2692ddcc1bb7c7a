/*
 * Checks the retention offer end to end: once home loads and the user is logged in, asking the
 * app's view model for the offer makes a floating view appear, tapping it shows
 * RechargeCoinDialog, and its purchase button opens H5PayActivity with a URL carrying the
 * catalog's retention productId and from=deeplink.
 */
package com.norsavan.android.app.ui.module.base.recharge

import android.net.Uri
import app.account.UserSession
import com.norsavan.android.app.R
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.start.StandInTest
import com.norsavan.android.app.ui.module.home.HomeActivity
import com.norsavan.android.app.ui.module.web.H5PayActivity
import g8.a_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The come-back offer: it floats over home, and its offer's button opens the pay page for its product. */
@RunWith(RobolectricTestRunner::class)
class RetentionFloatTest : StandInTest() {
    @Test
    fun theOfferFloatsOverHomeAndItsButtonOpensThePayPageForItsProduct() {
        AppStart.launch()
        val home = AppStart.next(20_000) as HomeActivity
        // Waits for the start's sign-in to finish before the offer is asked for.
        assertTrue(AppStart.waitFor(20_000) { UserSession.getInstance().isLoggedIn })
        // What the player asks for once its pay page closes with the balance still short.
        MyApplication.globalContext.mMyApplicationViewModel.refreshRechargeRetention(false)
        assertTrue("the offer floats", AppStart.waitFor(10_000) { a_2.t() && a_2.i().getView()?.isShown == true })
        AppStart.tap(a_2.i().getView()!!)

        // single() fails if no RechargeCoinDialog, or more than one, is attached to home's
        // fragment manager.
        val offer = home.supportFragmentManager.fragments.filterIsInstance<RechargeCoinDialog>().single()
        AppStart.tap(offer.requireView().findViewById(R.id.recharge_purchase))
        val pay = AppStart.next(5_000) as H5PayActivity
        // The product and source are read back from the URL handed to the pay page, not from the
        // dialog.
        val url = Uri.parse(pay.intent.getStringExtra(H5PayActivity.EXTRA_URL))
        assertEquals(AppStart.catalog().getJSONObject("retention").getString("productId"), url.getQueryParameter("productId"))
        assertEquals("deeplink", url.getQueryParameter("from"))
    }
}
