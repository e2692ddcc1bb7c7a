/*
 * Opens the Rewards tab, checks that its WebView is shown with no retry view over it, and waits
 * until MaxRewardedAd.last() has a listener. H5Page then presses the page's ad-request button for
 * the first catalog task whose category is not SIGN_IN_TYPE. The test calls the ad unit's
 * callbacks in the order a watched ad reports them: loaded, rewarded, hidden. It passes when the
 * page is sent JavaScript containing ads_complete and the server's bonus has grown by exactly the
 * task's bonus.
 */
package com.norsavan.android.app.ui.module.taskcenter

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.ads.MaxRewardedAd
import app.account.UserSession
import com.norsavan.android.app.R
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.start.StandInTest
import com.norsavan.android.app.ui.module.home.HomeActivity
import com.norsavan.android.app.ui.module.web.H5Page
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Rewards tab's page: an ad task, once the ad network's rewarded ad was watched, is credited. */
@RunWith(RobolectricTestRunner::class)
class TaskCenterTest : StandInTest() {
    companion object {
        /** The shown view of [activity] that says [text], on the page (not on a tab page beside it). */
        fun shownText(activity: Activity, text: String): View {
            val found = ArrayList<View>()
            activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            // Unlike ProfileTest.shown, this does not wait and also accepts texts that only
            // contain the word. first throws when nothing matches.
            return found.first { it.isShown && it.getGlobalVisibleRect(Rect()) }
        }
    }

    @Test
    fun watchingTheAdOfAnAdTaskCreditsItsBonus() {
        AppStart.launch()
        val home = AppStart.next(20_000) as HomeActivity
        AppStart.tap(shownText(home, home.getString(R.string.home_bottom_tab_rewards)))
        val page = home.getCurrentFragment() as TaskCenterFragment
        val web = page.requireView().findViewById<WebView>(R.id.webView)
        assertTrue("the page is shown", web.isShown)
        assertFalse("no Retry over the page", page.requireView().findViewById<View>(R.id.tv_retry).isShown)
        // The callbacks below go through the last ad unit's listener, so the app must have created
        // the unit and set the listener first.
        assertTrue("the ad SDK started and the app registered its ad listener", AppStart.waitFor(10_000) { MaxRewardedAd.last()?.listener != null })

        val user = server.state().userFor(UserSession.getInstance().accessToken)
        // Read before the ad, so the last check compares against the bonus from before the task.
        val bonus = server.state().wallet(user)["bonus"] as Int
        // The catalog array is fetched again for each index. first throws if every task is in the
        // sign-in category.
        val task = (0 until AppStart.catalog().getJSONArray("tasks").length()).map { AppStart.catalog().getJSONArray("tasks").getJSONObject(it) }
            .first { it.getString("categoryName") != TaskCenterFragment.SIGN_IN_TYPE }
        // Presses the button whose message has data.taskId equal to the task's id.
        H5Page.press(web, MyApplication.globalContext.mMyApplicationViewModel.rewardsUrl, "jsBridge_requestAd") {
            it.getJSONObject("data").getString("taskId") == task.getString("id")
        }
        // The ad network fills the ad unit (loaded); the app shows the ad, the user watches it to
        // the end (rewarded) and closes it.
        val unit = MaxRewardedAd.last()
        // An ad with empty network names and zero revenue, passed through all three callbacks.
        val ad = object : MaxAd {
            override fun getNetworkName() = ""
            override fun getNetworkPlacement() = ""
            override fun getRevenue() = 0.0
        }
        // The wait below takes filled returning to null as the app having shown the ad.
        unit.filled = ad
        unit.listener.onAdLoaded(ad)
        assertTrue("the ad is shown", AppStart.waitFor(5_000) { unit.filled == null })
        // The reward comes before the close, matching an ad watched to the end.
        unit.listener.onUserRewarded(ad, object : MaxReward {})
        unit.listener.onAdHidden(ad)

        assertTrue("the page hears ads_complete", AppStart.waitFor(10_000) { shadowOf(web).lastEvaluatedJavascript?.contains("ads_complete") == true })
        // Equality means the task's bonus was credited once, on top of the earlier bonus.
        assertEquals(bonus + task.getInt("bonus"), server.state().wallet(user)["bonus"])
    }
}
