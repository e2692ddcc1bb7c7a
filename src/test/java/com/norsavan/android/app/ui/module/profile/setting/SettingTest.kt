/*
 * Signs in through the login helpers, then walks through Settings. About us must show the
 * package's version name in the version string. For the terms of service and the privacy policy,
 * it must start a screen whose url the test fetches and checks for the page's title. Log out must
 * close Settings, end the token on the server and drop it from the stored user. Signing in again
 * with another provider must show the new user's coins, and a fresh launch must reach HomeActivity
 * again.
 */
package com.norsavan.android.app.ui.module.profile.setting

import android.content.Context
import app.account.UserSession
import app.prefs.PrefKeys
import com.norsavan.android.app.R
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.start.StandInTest
import com.norsavan.android.app.ui.module.home.HomeActivity
import com.norsavan.android.app.ui.module.login.LoginActivityTest
import com.norsavan.android.app.ui.module.profile.ProfileTest
import com.norsavan.android.app.ui.module.profile.ProfileTest.Companion.next
import com.norsavan.android.app.ui.module.profile.ProfileTest.Companion.shown
import com.norsavan.android.app.ui.module.profile.ProfileTest.Companion.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.URL

/**
 * Settings: About us shows the version and the legal pages the server serves; log out ends the
 * session, and logging in again right away, then starting the app again, works.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class SettingTest : StandInTest() {
    @Test
    fun aboutUsThenLogOutAndLogInAgain() {
        val home = ProfileTest.openProfile()
        val login = LoginActivityTest.openLogin(home)
        LoginActivityTest.signInWithGoogle(login, "g-3003")
        LoginActivityTest.assertSignedIn(server, home, login, "google")
        val token = UserSession.getInstance().accessToken
        // The first user's wallet changes before logout. The coin check after logging in again
        // compares against the second user's own wallet.
        server.state().redeem(server.state().userFor(token), "GIFT50")

        AppStart.tap(home.findViewById(R.id.piv_setting))
        val settings = next()
        AppStart.tap(shown(settings, settings.getString(R.string.about_us)))
        val about = next()
        // versionName is nullable in the platform API, and the !! fails the test if the package
        // has none.
        val version = about.packageManager.getPackageInfo(about.packageName, 0).versionName!!
        assertEquals(about.getString(R.string.version, version), text(about, R.id.tv_version))
        AppStart.screenshot(about, "about-us")
        for (page in listOf(R.string.terms_of_service, R.string.privacy_policy)) {
            AppStart.tap(shown(about, about.getString(page)))
            // The test itself fetches the url extra of the started intent over the network. The
            // page must contain its own title as the app spells it.
            val url = shadowOf(AppStart.app).nextStartedActivity.getStringExtra("url")!!
            assertTrue(url, URL(url).readText().contains(about.getString(page)))
        }
        about.finish()

        AppStart.tap(shown(settings, settings.getString(R.string.logout)))
        // Polls up to 20 seconds for Settings to finish. The server and preference checks below
        // run only after that.
        assertTrue("the screen closes once logged out", AppStart.waitFor(20_000) { settings.isFinishing })
        assertNull("the server ended the session", server.state().userFor(token))
        val prefs = AppStart.app.getSharedPreferences(PrefKeys.NORSAVAN_SP_NAME, Context.MODE_PRIVATE)
        // A missing key reads as the empty string, which never contains the token, so a user entry
        // that was removed outright also passes.
        assertFalse("the stored user is gone", prefs.getString(UserSession.USER_KEY, "")!!.contains(token))

        // Log in again at once, now with Facebook: the Profile shows the new user's wallet, not the old one's.
        val again = LoginActivityTest.openLogin(home)
        LoginActivityTest.signInWithFacebook(again, "fb-3004")
        LoginActivityTest.assertSignedIn(server, home, again, "facebook")
        val wallet = server.state().wallet(server.state().userFor(UserSession.getInstance().accessToken))
        // The tab must refresh for the new session, because a stale view would still show the
        // first user's count.
        assertTrue("profile shows $wallet", AppStart.waitFor(10_000) { text(home, R.id.tv_coins) == wallet["coins"].toString() })

        // A new launch with the second session stored must reach HomeActivity within 20 seconds.
        AppStart.launch()
        assertTrue("started again", AppStart.next(20_000) is HomeActivity)
    }
}
