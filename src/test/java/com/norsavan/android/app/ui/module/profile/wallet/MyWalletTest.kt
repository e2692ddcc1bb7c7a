package com.norsavan.android.app.ui.module.profile.wallet

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.account.UserSession
import com.norsavan.android.app.R
import com.norsavan.android.app.start.AppStart
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.StandInServer

/** My Wallet shows the balance; its details list what was received, and a record opens its parts. */
@RunWith(RobolectricTestRunner::class)
class MyWalletTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    private fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun walletShowsBalanceAndReceivedRecordsWithTheirDetails() {
        assertTrue(AppStart.waitFor(20_000) { UserSession.getInstance().isLoggedIn })
        val user = server.state().userFor(UserSession.getInstance().accessToken)
        server.state().redeem(user, "GIFT50")
        val wallet = server.state().wallet(user)

        val walletScreen = Robolectric.buildActivity(MyWalletActivity::class.java).setup().get()
        val coins = walletScreen.findViewById<TextView>(R.id.tv_coins)
        assertTrue("wallet shows $wallet", AppStart.waitFor(20_000) { coins.text.toString() == wallet["coins"].toString() })

        walletScreen.findViewById<View>(R.id.tv_details).performClick()
        val details = next(walletScreen)
        details.findViewById<ViewPager>(R.id.vp).currentItem = 1
        val titles = server.state().records(user, 1).map { it["title"].toString() }
        assertTrue("received list shows $titles", AppStart.waitFor(20_000) { AppStart.texts(details).containsAll(titles) })

        findRow(details, "Redeem code").performClick()
        val detail = next(details)
        assertTrue(AppStart.texts(detail).toString(), AppStart.texts(detail).contains("+50"))
    }

    /** The list row that shows the title. */
    private fun findRow(activity: Activity, title: String): View {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT)
        var v = found.first { it.isShown }
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }
}
