/*
 * Robolectric tests for the Profile tab, run against the server field inherited from the base
 * class. The companion holds helpers that other screen tests reuse. openProfile launches the app,
 * waits for HomeActivity and a signed-in session, runs a hook, then taps the Profile tab. shown
 * polls the window for a visible TextView with exactly the given text, next waits for the next
 * started activity, and text reads a TextView from the Profile fragment when on home. The test
 * compares the tab's coin and bonus figures with the server's wallet, redeems a code through the
 * dialog, and checks each row's label and what it opens.
 */
package com.norsavan.android.app.ui.module.profile

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.account.UserSession
import com.norsavan.android.app.R
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.start.StandInTest
import com.norsavan.android.app.ui.module.home.HomeActivity
import com.norsavan.android.app.ui.module.profile.language.SelectLanguageActivity
import com.norsavan.android.app.ui.module.profile.setting.SettingActivity
import com.norsavan.android.app.ui.module.profile.watchhistory.WatchHistoryActivity
import com.norsavan.android.app.ui.module.taskcenter.TaskCenterFragment
import com.norsavan.android.app.ui.module.web.H5PayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The Profile tab: the session user's coins and bonus; each row says what it opens and opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ProfileTest : StandInTest() {
    /**
     * SelectLanguageTest, SettingTest, MyWalletTest and WatchHistoryActivityTest import these
     * helpers, so a change to their waits or lookups affects all of them.
     */
    companion object {
        /**
         * The app started from the launcher, on the Profile tab (opened by a tap) once a user is
         * signed in and [before] has run.
         */
        fun openProfile(before: () -> Unit = {}): HomeActivity {
            AppStart.launch()
            val home = AppStart.next(20_000) as HomeActivity
            // The session is awaited before the hook, so before always runs with a user signed in.
            // The tab is tapped only after the hook, so whatever the hook stores is in place when
            // Profile opens.
            assertTrue("a user is signed in", AppStart.waitFor(20_000) { UserSession.getInstance().isLoggedIn })
            before()
            // The tab is found by its label through shown, so it must be visible on screen, not
            // merely present in the view tree.
            AppStart.tap(shown(home, home.getString(R.string.home_bottom_tab_profile)))
            return home
        }

        /** The shown view on the page that reads [text] (waiting for it a while). */
        fun shown(activity: Activity, text: String): View {
            var view: View? = null
            // The result of waitFor is ignored here. On a timeout, view stays null and the error
            // below lists the page's texts.
            AppStart.waitFor(10_000) {
                val found = ArrayList<View>()
                activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
                // findViewsWithText also returns views whose text only contains the word. This
                // keeps exact matches that are shown and have a non-empty visible rectangle, so
                // views clipped off screen are skipped.
                view = found.firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == text && it.getGlobalVisibleRect(Rect()) }
                view != null
            }
            return view ?: error("no shown \"$text\" in ${AppStart.texts(activity)}")
        }

        /** The screen the last tap started, opened as the host opens it. */
        fun next(): Activity = AppStart.next(10_000) ?: error("no screen started")

        /** The text of the view [id]; on home, of the Profile tab's view. */
        fun text(activity: Activity, id: Int): String =
            ((activity as? HomeActivity)?.getCurrentFragment()?.view ?: activity.window.decorView).findViewById<TextView>(id).text.toString()
    }

    @Test
    fun profileShowsTheWalletAndEachRowOpensWhatItSays() {
        val home = openProfile()
        // Expected figures come from the server's wallet for the token the app holds, so they
        // belong to this signed-in user rather than being constants.
        val user = server.state().userFor(UserSession.getInstance().accessToken)
        val wallet = server.state().wallet(user)
        // Polls because the figures arrive after the tab opens. Coins and bonus must both match in
        // the same check.
        assertTrue("profile shows $wallet", AppStart.waitFor(20_000) {
            text(home, R.id.tv_coins) == wallet["coins"].toString() && text(home, R.id.tv_bonus) == wallet["bonus"].toString()
        })
        AppStart.screenshot(home, "profile")

        // Rows read what their tap opens (FragmentProfileBinding's ids and ProfileFragment's handlers).
        fun row(id: Int, title: Int): View = home.findViewById<View>(id).also {
            // Each label is checked before its tap, so a row bound to the wrong string fails here
            // rather than as a wrong screen.
            assertEquals(home.getString(title), it.findViewById<TextView>(R.id.tv_text).text.toString())
        }

        // Redeem code: the dialog takes the code, and the balance shows what it gave.
        AppStart.tap(row(R.id.piv_redeem_code, R.string.redeem_code))
        // The daily bonus may show over it on a slow machine: the redeem dialog is the shown one with the code box.
        val dialog = ShadowDialog.getShownDialogs().last { it.findViewById<EditText>(R.id.edit) != null }
        dialog.findViewById<EditText>(R.id.edit).setText("GIFT50")
        AppStart.tap(dialog.findViewById(R.id.button_confirm))
        assertTrue("redeemed", AppStart.waitFor(20_000) {
            val coins = server.state().wallet(user)["coins"]
            // All three must hold together: the server's coins changed from the count read before
            // the redeem, the dialog closed, and the tab shows the new count.
            coins != wallet["coins"] && !dialog.isShowing && text(home, R.id.tv_coins) == coins.toString()
        })

        // These rows start an activity. Each tap's intent is taken from the shadow application's
        // record, and reading nextStartedActivity consumes it.
        for ((id, title, screen) in listOf(Triple(R.id.piv_rewards, R.string.watch_history, WatchHistoryActivity::class),
            Triple(R.id.piv_language, R.string.language, SelectLanguageActivity::class),
            Triple(R.id.piv_customer_support, R.string.help_center, H5PayActivity::class),
            Triple(R.id.piv_setting, R.string.setting, SettingActivity::class))) {
            AppStart.tap(row(id, title))
            assertEquals(screen.java.name, shadowOf(AppStart.app).nextStartedActivity?.component?.className)
        }
        // This row switches home's tab instead of starting a screen, so the check is on the
        // current fragment.
        AppStart.tap(row(R.id.piv_history, R.string.home_bottom_tab_rewards))
        assertTrue(home.getCurrentFragment() is TaskCenterFragment)
    }
}
