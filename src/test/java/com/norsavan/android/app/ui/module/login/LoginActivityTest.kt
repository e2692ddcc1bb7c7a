package com.norsavan.android.app.ui.module.login

import android.app.Activity
import android.content.Intent
import android.view.View
import app.account.UserSession
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Status
import com.norsavan.android.app.R
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.start.StandInTest
import com.norsavan.android.app.ui.module.home.HomeActivity
import com.norsavan.android.app.ui.module.profile.ProfileTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.standin.StandInServer

/**
 * A visitor signs in from the Profile tab: the test plays Play services (or Facebook) by answering
 * the sign-in activity the app starts, and the app's own code goes on to the server and the session.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class LoginActivityTest : StandInTest() {
    companion object {
        /**
         * Class name of the Play services activity the Google button is expected to start.
         */
        private const val GOOGLE_SIGN_IN = "com.google.android.gms.auth.api.signin.internal.SignInHubActivity"

        /** The login screen, opened by the visitor's "Log in" on the Profile tab. */
        fun openLogin(home: Activity): Activity {
            AppStart.tap(ProfileTest.shown(home, home.getString(R.string.profile_login)))
            return ProfileTest.next().also { assertTrue(it is LoginActivity) }
        }

        /** Taps the button, then answers the activity it started as its host would. */
        private fun answer(login: Activity, button: Int, activity: String, resultCode: Int, result: (Intent) -> Intent) {
            AppStart.tap(ProfileTest.shown(login, login.getString(button)))
            // nextStartedActivityForResult takes the request off Robolectric's queue, so each
            // answer consumes one start and a second tap needs a second answer.
            val started = shadowOf(login).nextStartedActivityForResult
            assertEquals(activity, started.intent.component?.className)
            // receiveResult delivers the built intent to the login activity's result handling
            // under the request's own intent, as the real host would.
            shadowOf(login).receiveResult(started.intent, resultCode, result(started.intent))
        }

        /** Play services' answer: the signed-in account with its ID token. */
        fun signInWithGoogle(login: Activity, id: String) = answer(login, R.string.continue_with_google,
            GOOGLE_SIGN_IN, Activity.RESULT_OK) {
            // The account carries an ID token and an expiry one hour after now in seconds, so it
            // is not already expired; for id g-1001 the token is id-token-g-1001.
            Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab("""{"id":"$id","tokenId":"id-token-$id",
                "email":"$id@example.com","expirationTime":"${System.currentTimeMillis() / 1000 + 3600}",
                "grantedScopes":["email","profile"],"obfuscatedIdentifier":"$id"}"""))
        }

        /** Facebook's answer to the request it was started with: an access token. */
        fun signInWithFacebook(login: Activity, id: String) = answer(login, R.string.continue_with_facebook,
            "com.facebook.FacebookActivity", Activity.RESULT_OK) { started ->
            val request = started.getBundleExtra("com.facebook.LoginFragment:Request")!!
                .getParcelable<LoginClient.Request>("request")!!
            // The token reuses the request's application ID and permissions, so it answers this
            // very request.
            val token = AccessToken("fb-token-$id", request.applicationId, id, request.permissions, null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
            // createTokenResult ties the result to the same request object read from the started
            // intent.
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
        }

        /** Once signed in: the login screen closed, and Profile shows the server's name for the user, no "Log in". */
        fun assertSignedIn(server: StandInServer, home: HomeActivity, login: Activity, platform: String) {
            // Both are polled together, since the session may change before or after the screen
            // starts finishing.
            assertTrue("signed in", AppStart.waitFor(20_000) { login.isFinishing && !UserSession.getInstance().isAnonymous })
            // The session's access token is mapped back to the server's user, so the check is
            // against what the server recorded rather than what the app shows.
            val user = server.state().userFor(UserSession.getInstance().accessToken)
            val info = server.state().userInfo(user)
            assertEquals(platform, info["loginType"])
            assertTrue(AppStart.waitFor(5_000) { ProfileTest.text(home, R.id.tv_user_name) == info["nickName"] })
            assertFalse(home.findViewById<View>(R.id.tv_login).isShown)
        }
    }

    @Test
    fun aCancelledSignInShowsTheFailureThenGoogleSignsTheVisitorIn() {
        val home = ProfileTest.openProfile()
        val login = openLogin(home)
        assertFalse("no last login stored", login.findViewById<View>(R.id.tv_last_login).isShown)
        AppStart.screenshot(login, "login")

        answer(login, R.string.continue_with_google, GOOGLE_SIGN_IN, Activity.RESULT_CANCELED) {
            Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED))
        }
        // A cancelled answer must show the failure toast and keep the login screen open for
        // another try.
        assertTrue(AppStart.waitFor(5_000) { ShadowToast.getTextOfLatestToast() == login.getString(R.string.login_failed_try_again) })
        assertFalse(login.isFinishing)

        signInWithGoogle(login, "g-1001")
        assertSignedIn(server, home, login, "google")
    }
}
