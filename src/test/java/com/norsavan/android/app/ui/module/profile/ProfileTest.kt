package com.norsavan.android.app.ui.module.profile

import android.widget.TextView
import app.account.UserSession
import com.norsavan.android.app.R
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.ui.module.home.HomeActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.standin.StandInServer

/** The Profile tab shows the session user's coins and bonus from the server's wallet. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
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

    @Test
    fun profileTabShowsTheWalletBalance() {
        assertTrue(AppStart.waitFor(20_000) { UserSession.getInstance().isLoggedIn })
        val user = server.state().userFor(UserSession.getInstance().accessToken)
        server.state().redeem(user, "GIFT50")
        val wallet = server.state().wallet(user)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.showProfileTab()
        val profile = home.getCurrentFragment() as ProfileFragment
        fun shown(id: Int) = profile.requireView().findViewById<TextView>(id).text.toString()
        assertTrue("profile shows $wallet", AppStart.waitFor(20_000) {
            shown(R.id.tv_coins) == wallet["coins"].toString() && shown(R.id.tv_bonus) == wallet["bonus"].toString()
        })
    }
}
