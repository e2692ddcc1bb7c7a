package com.norsavan.android.app.ui.module.profile.setting

import android.content.Context
import android.view.View
import app.account.UserSession
import app.prefs.PrefKeys
import com.norsavan.android.app.R
import com.norsavan.android.app.start.AppStart
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.standin.StandInServer

/** Settings' log out ends the session on the server and clears the stored user. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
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
    fun logOutClearsTheSession() {
        assertTrue(AppStart.waitFor(20_000) { UserSession.getInstance().isLoggedIn })
        val token = UserSession.getInstance().accessToken

        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tv_logout).performClick()
        assertTrue("the screen closes once logged out", AppStart.waitFor(20_000) { settings.isFinishing })

        assertNull("the server ended the session", server.state().userFor(token))
        val prefs = AppStart.app.getSharedPreferences(PrefKeys.NORSAVAN_SP_NAME, Context.MODE_PRIVATE)
        assertEquals("", prefs.getString(UserSession.USER_KEY, null))
    }
}
