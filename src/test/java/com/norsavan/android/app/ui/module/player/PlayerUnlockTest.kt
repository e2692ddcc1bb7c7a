/*
 * Exercises the paid side of the player against the test's server. It covers automatic coin unlock
 * on reaching a locked episode, the pay page when the balance is short, no purchase while
 * auto-unlock is off, an unlock paid for by a rewarded ad, adding a drama to My List and taking it
 * off again, and the older VideoPlayerActivity. Helpers read and drain the signed-in user's wallet
 * on the server, find the page on screen, and drive the pager with real touch drags. The
 * auto-unlock switch is shared by all the tests, so every test that turns it off turns it back on
 * before it ends.
 */
package com.norsavan.android.app.ui.module.player

import android.app.ActivityThread
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.account.UserSession
import app.prefs.PrefsStore
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.gson.JsonObject
import com.norsavan.android.app.R
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.start.StandInTest
import com.norsavan.android.app.ui.module.home.HomeActivity
import com.norsavan.android.app.ui.module.player.PlayerOpen.open
import com.norsavan.android.app.ui.module.player.PlayerOpen.waitPlaying
import com.norsavan.android.app.ui.module.player.dialog.VideoAutoUnlockDialog
import com.norsavan.android.app.ui.module.player.repo.ImgPlaySource
import com.norsavan.android.app.ui.module.web.H5PayActivity
import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import server.standin.StandInState
import java.time.Duration

/** A locked episode of the player, unlocked with the wallet's coins or a rewarded ad; the player's My List; the older player. */
@RunWith(RobolectricTestRunner::class)
class PlayerUnlockTest : StandInTest() {
    /** The stand-in's user the app signed in as (the same through this class's tests). */
    private fun user(): StandInState.User = server.state().userFor(UserSession.getInstance().user.accessToken)

    /**
     * Adds coins and bonus from the server's wallet map; both must be Int or the casts throw.
     */
    private fun balance(): Int = server.state().wallet(user()).let { (it["coins"] as Int) + (it["bonus"] as Int) }

    /** The user spends on b1001's last episodes (15 each, out of the player's way) until less than [price] is left. */
    private fun spendBelow(price: Int) {
        // Walks episodes 12 down to 5 and unlocks one per step while the balance still covers the
        // price. For example, a 30 balance with price 25 buys episode 12 for 15, leaving 15, and
        // then buys nothing more. If the balance is already below the price, nothing is bought.
        for (order in 12 downTo 5) if (balance() >= price) server.state().unlock(user(), 1, JsonObject().apply {
            addProperty("bookSkuId", "s1001"); addProperty("startOrder", order)
        })
    }

    /**
     * The !! fails if the holder at the current position is not laid out yet.
     */
    private fun page(player: VideoPlayer2Activity): View =
        player.findViewById<RecyclerView>(R.id.video_scroll_view)
            .findViewHolderForAdapterPosition(player.binding.videoShortView.getCurrentPosition())!!.itemView

    /** A finger drag across most of the pager, as a user moves: up to the next episode, down to the one before. */
    private fun swipe(player: VideoPlayer2Activity, toNext: Boolean) {
        val list = player.findViewById<RecyclerView>(R.id.video_scroll_view)
        // A forward drag runs from 90% to 10% of the list's height, and a backward drag runs the
        // reverse; with a 720 px list, a forward drag goes from y 648 to y 72.
        val (from, to) = if (toNext) list.height * 0.9f to list.height * 0.1f else list.height * 0.1f to list.height * 0.9f
        val down = SystemClock.uptimeMillis()
        // Every event shares the one down time and comes 16 ms after the last, moving an eighth of
        // the way, so the list sees a single gesture; each event is recycled once dispatched.
        fun send(action: Int, step: Int) = MotionEvent.obtain(down, down + step * 16L, action, list.width / 2f, from + (to - from) * step / 8, 0)
            .also { list.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..8) send(MotionEvent.ACTION_MOVE, step)
        send(MotionEvent.ACTION_UP, 8)
    }

    /** Turns automatic unlocking over in the player's "more" sheet (stored when the sheet closes). */
    private fun switchAutoUnlock(player: VideoPlayer2Activity) {
        // The more button sits in the top bar, which is hidden during play, so a tap on the page
        // brings the bar back first.
        if (!player.binding.topBar.isShown) AppStart.tap(page(player))
        AppStart.tap(player.binding.icMore)
        // The last matching dialog is taken because the shown list keeps every dialog shown so
        // far, including earlier sheets.
        val more = ShadowDialog.getShownDialogs().filterIsInstance<VideoAutoUnlockDialog>().last()
        AppStart.tap(more.binding.bookAutoUnlockSwitch)
        more.onBackPressed()
    }

    private fun pause(ms: Long) {
        // The condition never holds, so waitFor runs its full 300 ms before the looper's clock is
        // moved on by ms.
        AppStart.waitFor(300) { false }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    @Test
    fun swipingOntoALockedEpisodeUnlocksItWithCoinsAndPlaysIt() {
        // b1003: episodes 1-2 free, 3-8 at 10 coins each; the new tourist has a 30 bonus and
        // automatic unlocking is on.
        val player = open("b1003", "s1003")
        // Three items: the two free episodes and one lock page for episode 3, since only the first
        // locked episode is listed.
        assertTrue("episodes 1-2 and the lock", AppStart.waitFor(20_000) { player.binding.videoShortView.getItemCount() == 3 })
        val user = user()
        val before = server.state().wallet(user)

        // Index 2 is the lock page, and moving onto it is what starts the automatic purchase.
        player.binding.videoShortView.scrollToIndex(2, smoothScroll = true)

        assertTrue("episode 3 plays", waitPlaying(player, server.state().playUrl("s1003", 3)))
        val unlocked = server.state().unlockedChapters(user, "s1003").map { it["chapterOrder"] }
        assertTrue("episode 3 unlocked: $unlocked", 3 in unlocked)
        val after = server.state().wallet(user)
        // The total drops by 10 for every unlocked chapter, not only episode 3, so buying ahead
        // still passes; for example, two unlocks from 30 leave 10.
        assertEquals(
            (before["coins"] as Int) + (before["bonus"] as Int) - 10 * unlocked.size,
            (after["coins"] as Int) + (after["bonus"] as Int)
        )
    }

    @Test
    fun aShortBalanceOpensThePayPageWithThePrice() {
        // b1004: episode 1 free, then 25 each; with less left, the automatic unlock of episode 2 is refused (602).
        val player = open("b1004", "s1004", episode = 2) { spendBelow(25) }
        var pay: android.content.Intent? = null
        assertTrue("the pay page opens", AppStart.waitFor(20_000) {
            // Drains the started intents in order and keeps the first one that targets
            // H5PayActivity; intents drained on an earlier poll are not seen again.
            pay = generateSequence { shadowOf(AppStart.app).nextStartedActivity }
                .firstOrNull { it.component?.className == H5PayActivity::class.java.name }
            pay != null
        })
        // The default false makes a missing extra fail the check.
        assertTrue(pay!!.getBooleanExtra(H5PayActivity.EXTRA_RECHARGE, false))
        assertTrue(AppStart.texts(player).contains(player.getString(R.string.require_coins_or_bonus, 25)))
        // The price message shows and no purchase-failed toast does, so the refusal is treated as
        // a short balance and not as an error.
        assertFalse(ShadowToast.showedToast(player.getString(R.string.vip_purchase_failed)))
    }

    @Test
    fun withAutoUnlockOffALockedEpisodeIsNotBought() {
        // b1001: episodes 1-3 free, then 15 each; with the switch on, reaching episode 3 buys episode 4.
        val player = open("b1001", "s1001") {
            // Buying 100 coins before the player opens means the balance cannot be what stops a
            // purchase of episode 4; only the switch can.
            server.state().settleOrder(server.state().createOrder(user(), "coins_100")["orderId"] as String)
        }
        assertTrue(waitPlaying(player, server.state().playUrl("s1001", 1)))
        switchAutoUnlock(player)
        player.binding.videoShortView.scrollToIndex(2, smoothScroll = true)
        assertTrue(waitPlaying(player, server.state().playUrl("s1001", 3)))
        player.binding.videoShortView.scrollToIndex(3, smoothScroll = true)
        // Index 3 is episode 4's lock page, which shows as an ImgPlaySource.
        assertTrue("the lock page", AppStart.waitFor(10_000) { player.binding.videoShortView.getCurrentSource() is ImgPlaySource })
        // Three seconds on the clock give any automatic purchase time to reach the server before
        // the check.
        pause(3_000)
        assertFalse(server.state().unlockedChapters(user(), "s1001").any { it["chapterOrder"] == 4 })
        assertTrue(player.binding.videoShortView.getCurrentSource() is ImgPlaySource)
        switchAutoUnlock(player) // on again, as the other tests of this class (and app) start
    }

    @Test
    fun aRewardedAdUnlocksTheEpisode() {
        // A phone's touch screen: the player's window opens in touch mode, as a finger puts it.
        ActivityThread.currentActivityThread().instrumentation.setInTouchMode(true)
        // b1002: episodes 1-2 free, then 20 each; with less left, episode 3's lock page offers an ad,
        // which the test's network fills and plays.
        val player = open("b1002", "s1002", episode = 2) {
            spendBelow(20)
            // Home, opened again, reads the balance.
            Robolectric.buildActivity(HomeActivity::class.java, Intent(AppStart.app, HomeActivity::class.java)).setup()
            // Polls the app-wide wallet until it reads under 20; a missing wallet counts as 20, so
            // the loop keeps waiting.
            AppStart.waitFor(10_000) { (MyApplication.globalContext.mMyApplicationViewModel.currentWalletInfo?.balance ?: 20) < 20 }
        }
        assertTrue(waitPlaying(player, server.state().playUrl("s1002", 2)))
        // With automatic unlocking off, the lock page swiped onto is met, not bought. The ad is offered once the
        // user has met 3 lock pages in a day: the player counts each move onto one after the first,
        // and looks at the count before it adds the move.
        switchAutoUnlock(player)
        val pager = player.binding.videoShortView
        // Five arrivals on the lock page at index 2. The first is not counted. The second sees 0
        // and adds 1, the third sees 1, and the fourth sees 2. The fifth sees 3, so the ad offer
        // appears only after the last move.
        for (index in listOf(2, 1, 2, 1, 2, 1, 2, 1, 2)) {
            swipe(player, toNext = index > pager.getCurrentPosition())
            // Each move must land on its target index, with a lock page at index 2 and a video at
            // index 1.
            assertTrue(AppStart.waitFor(20_000) { pager.getCurrentPosition() == index && (pager.getCurrentSource() is ImgPlaySource) == (index == 2) })
        }
        // The button is looked up on each call, from whichever page is current at that moment.
        val watch = { page(player).findViewById<View>(R.id.ll_watch_ad_unlock) }
        assertTrue("the ad offer", AppStart.waitFor(20_000) { watch().isShown })
        AppStart.tap(watch())
        // The rewarded unit under the app's unit id, whose fill and listener the test sets and
        // calls by hand.
        val unit = MaxRewardedAd.getInstance("reward_unlock", AppStart.app)
        val ad = object : MaxAd {
            override fun getNetworkName() = "stand-in"
            override fun getNetworkPlacement() = "reward_unlock"
            override fun getRevenue() = 0.0
        }
        // The network fills the ad the app asked for while its countdown runs; a second tap shows it.
        unit.filled = ad
        unit.listener.onAdLoaded(ad)
        pause(8_000)
        AppStart.tap(watch())
        pause(500)
        // The reward is sent before the ad is hidden, so the reward is known by the time the ad
        // closes.
        unit.listener.onUserRewarded(ad, object : MaxReward {})
        unit.listener.onAdHidden(ad)
        assertTrue("episode 3 plays", waitPlaying(player, server.state().playUrl("s1002", 3)))
        // Index 2 of the server's chapter list is episode 3.
        val episode3 = (server.state().videoInfo(user(), "s1002")["chapters"] as List<*>)[2] as Map<*, *>
        // KIND_AD records that episode 3 was paid for by the ad and not with coins.
        assertEquals(StandInState.KIND_AD, episode3["purchasedKind"])
        switchAutoUnlock(player) // on again, as the other tests of this class start
    }

    @Test
    fun myListTakesADramaAndGivesItBackInThePlayer() {
        // b1004, which no other test of this class puts on My List.
        val player = open("b1004", "s1004")
        assertTrue(waitPlaying(player, server.state().playUrl("s1004", 1)))
        val favorite = page(player).findViewById<View>(R.id.iv_favorite)
        // Added, and taken off again at once (past the button's 500 ms against double taps).
        AppStart.tap(favorite)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        AppStart.tap(favorite)
        val listed = { server.state().shelfBooks(user()).any { it["bookSkuId"] == "s1004" } }
        // The server's shelf must lose s1004 after the add and the removal.
        assertTrue("off My List", AppStart.waitFor(5_000) { !listed() })
        // After one more second, the local book detail and the button's selected state must also
        // show the drama off the list.
        pause(1_000)
        assertFalse(BookDataSource.getInstance().getBookDetail("s1004")!!.isAddBookShelf)
        assertFalse(favorite.isSelected)
    }

    @Test
    fun theOlderPlayerOpensAndThePlayerKitRefusesItWithoutALicence() {
        // The same start as PlayerOpen.open, repeated here because this test opens
        // VideoPlayerActivity instead of the newer player.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        AppStart.launch()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        checkNotNull(AppStart.next(20_000)) { "the launcher opened no home" }
        // The setting that opens the older player instead of the newer one.
        PrefsStore.putValue("use_new_player", false)
        // Empties the queue of intents started during startup before the older player is launched.
        while (shadowOf(AppStart.app).nextStartedActivity != null) continue
        VideoPlayerActivity.launch("b1001", "s1001")
        val player = AppStart.next(5_000) as VideoPlayerActivity
        // All 12 of b1001's chapters load even though none of them will play.
        assertTrue("its episodes load", AppStart.waitFor(20_000) { player.videoManager.chapters?.size == 12 })
        // The player kit logs the licence failure under its tag, and no page is added, so the data
        // count stays 0.
        assertTrue("the kit's licence refuses them", AppStart.waitFor(5_000) {
            ShadowLog.getLogsForTag("TUIPlayerManagerImpl").any { it.msg.contains("License checked failed") }
        })
        assertEquals(0, player.binding.videoShortView.dataManager.getCurrentDataCount())
        // Its controls show over the black page: Episodes and more (sized), and back, which closes it.
        assertTrue(player.binding.ivSeries.isShown && player.binding.ivSeries.width > 0 && player.binding.icMore.isShown && player.binding.icMore.width > 0)
        AppStart.tap(player.binding.iconBack)
        assertTrue(player.isFinishing)
        // Opened again, the drama is one the app has stored (with no page played, the title comes from the store).
        VideoPlayerActivity.launch("b1001", "s1001")
        val again = AppStart.next(5_000) as VideoPlayerActivity
        // The message is the title text, so a failure shows what was displayed.
        assertTrue(again.binding.dramaName.text.toString(), again.binding.dramaName.isShown && again.binding.dramaName.text.endsWith("EP.1"))
    }
}
