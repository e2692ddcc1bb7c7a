/*
 * Hosts the app's main screen: a five-page pager driven by a bottom tab bar, plus app-wide
 * navigation requests that arrive as LiveEventBus events. initView builds the pager before the
 * tabs, so tab selections and the show*Tab helpers always have an adapter to move. initData
 * subscribes to events, schedules timed startup work, and wires a Facebook login whose result
 * comes back through onActivityResult into callbackManager. From there it goes to a Graph request
 * and then to viewModel.bindFbEmail, whose outcome is shown by the bindFbEmailResult observer.
 * Timers and the billing manager started here are released in onDestroy.
 */
package com.norsavan.android.app.ui.module.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.norsavan.android.app.R
import com.norsavan.android.app.ad.TaskCenterRewardedAdManager
import com.norsavan.android.app.application.Initializer
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.DeepLinkUtil
import com.norsavan.android.app.common.util.AnalyticsReporter
import com.norsavan.android.app.common.util.ThreadUtils
import com.norsavan.android.app.common.util.ThreadUtils as Utils
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.data.bean.BindFbEmailRequestBean
import com.norsavan.android.app.data.bean.PayProductBean
import com.norsavan.android.app.databinding.ActivityHomeBinding
import com.norsavan.android.app.ui.module.base.BaseActivity
import com.norsavan.android.app.ui.module.discover.search.SearchActivity
import com.norsavan.android.app.ui.module.home.adapter.HomeFragmentPagerAdapter
import com.norsavan.android.app.ui.module.home.viewmodel.HomeViewModel
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.taskcenter.TaskCenterFragment
import com.norsavan.android.app.ui.module.web.H5PayActivity
import com.norsavan.android.app.ui.module.widget.WebViewPreloader
import com.norsavan.android.app.ui.module.widget.dialog.BaseContentFragmentDialog
import com.norsavan.android.app.ui.module.widget.dialog.CommentErrorDialog
import com.norsavan.android.app.ui.module.widget.dialog.EditDialog
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.flyco.tablayout.utils.UnreadMsgUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject
import app.toast.ToastManager
import app.toast.ToastUtils
import app.prefs.PrefsStore
import logging.Logger2
import app.account.UserSession
import review.ChargeCategoryProvider
import app.context.GoogleServiceManager
import com.norsavan.android.app.common.util.DensityUtils as DensityUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity<ActivityHomeBinding, HomeViewModel>() {

    /**
     * Launch helpers; they differ only in the intent flags they set.
     */
    companion object {
        const val TAG = "HomeActivity"

        @JvmStatic
        fun start(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as the application or a
            // service, start this screen.
            val intent = Intent(context, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        @JvmStatic
        fun startNoFlags(context: Context) {
            // No flags, so the caller must be an activity context, or the platform refuses the
            // start.
            val intent = Intent(context, HomeActivity::class.java)
            context.startActivity(intent)
        }

        /** Brings the home screen up from a deep link of a running app, without the window animation. */
        @JvmStatic
        fun launchSkipAnimation(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            context.startActivity(intent)
        }
    }

    /**
     * Used to create a WebView shortly after startup, and later to point it at the current web
     * URL.
     */
    @Inject
    lateinit var webViewPreloader: WebViewPreloader

    /**
     * Initialized once the pay product list is non-empty, and released in onDestroy.
     */
    @Inject
    lateinit var mGooglePayManager: GoogleServiceManager

    @Inject
    lateinit var initializer: Initializer

    /**
     * Added as a lifecycle observer in initData, so it follows this activity's lifecycle events.
     */
    @Inject
    lateinit var homeDelegate: HomeActivityDelegate

    override val binding: ActivityHomeBinding by viewBinding(ActivityHomeBinding::inflate)

    override val viewModel: HomeViewModel by viewModels()

    /**
     * Stays null until initView calls initViewPager; the tab helpers and getCurrentFragment use
     * safe calls on it.
     */
    private var pagerAdapter: HomeFragmentPagerAdapter? = null

    /**
     * Looks up the adapter's fragment at the pager's current index; returns null before
     * initViewPager has run.
     */
    fun getCurrentFragment(): Fragment? =
        pagerAdapter?.getFragment(binding.mainViewPager.currentItem)

    /**
     * Each show*Tab helper sets the tab bar and the pager to the same index so the two never
     * disagree; passing false switches pages without a scroll animation.
     */
    fun showDiscoverTab() {
        binding.mainTab.currentTab = 0
        binding.mainViewPager.setCurrentItem(0, false)
    }

    fun showMyListTab() {
        binding.mainTab.currentTab = 3
        binding.mainViewPager.setCurrentItem(3, false)
    }

    fun showProfileTab() {
        binding.mainTab.currentTab = 4
        binding.mainViewPager.setCurrentItem(4, false)
    }

    /**
     * After switching to page 2, passes the source to that page only if the adapter's fragment
     * there is a TaskCenterFragment. The default is an empty string, which the go2TaskCenter
     * observer relies on.
     */
    fun showTaskCenterTab(source: String? = "") {
        binding.mainTab.currentTab = 2
        binding.mainViewPager.setCurrentItem(2, false)
        val taskCenterFragment = pagerAdapter?.getFragment(2)
        if (taskCenterFragment is TaskCenterFragment) taskCenterFragment.setSource(source)
    }

    /**
     * Indexed in step with the titles in initMainTabs: entry i is the selected icon for tab i.
     * Both icon arrays must hold at least as many entries as there are titles.
     */
    private val selectedIcons = intArrayOf(
        R.drawable.ic_discover_select,
        R.drawable.ic_shorts_select,
        R.drawable.ic_rewards_select,
        R.drawable.ic_mylist_select,
        R.drawable.ic_profile_select
    )

    private val unselectedIcons = intArrayOf(
        R.drawable.ic_discover_unselect,
        R.drawable.ic_shorts_unselect,
        R.drawable.ic_rewards_unselect,
        R.drawable.ic_mylist_unselect,
        R.drawable.ic_profile_unselect
    )

    /**
     * Filled once by initMainTabs and handed to the tab bar as its data.
     */
    private val tabItems: ArrayList<CustomTabEntity> = ArrayList()

    /**
     * Created in initData; onActivityResult forwards results to it so the Facebook login callback
     * can fire.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Created only for new users by checkDeferredDeeplink; cancelled and cleared in onDestroy.
     */
    private var deeplinkTimer: CountDownTimer? = null

    /**
     * Delays a push deep link by 2 s when the app is not in the foreground; cancelled in onDestroy
     * so it cannot fire after the activity is gone.
     */
    private var pushTimer: CountDownTimer? = null

    // Registered up front: registering after the activity has started throws.
    private val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
        }

    /**
     * Reopens the book id stored under "reader_pull_book", if there is one, and refreshes its
     * behavior sources first. The SKU id comes from the local database and may be null when the
     * book is not stored there.
     */
    fun openLastReadBook() {
        val bookId = PrefsStore.getString2("reader_pull_book", "")
        if (!TextUtils.isEmpty(bookId)) {
            val book = BookDataSource.getInstance().getBookById(bookId!!)
            BehaviorBookSource.refreshSourcesForBook(
                bookId,
                book?.bookSkuId,
                1,
                "discover",
                "automatic_reading"
            )
            VideoPlayer2Activity.startPlayer(bookId)
        }
    }

    /**
     * The order matters: the pager adapter must exist before the tab bar's select listener moves
     * the pager.
     */
    override fun initView() {
        ImmersionBar.with(this).navigationBarColor(R.color.color_E5111111).init()
        initViewPager()
        initMainTabs()
        ReaderBehaviorManager.getInstance().linkExposureParams("发现页")
        requestNotificationPermission()
    }

    /**
     * Event wiring: observe() delivers only events posted after subscription, while
     * observeSticky() also replays the last value posted before this activity subscribed. That is
     * how a link posted during startup still reaches a freshly created home screen.
     */
    override fun initData() {
        LiveEventBus.get("go2Library", String::class.java).observe(this) {
            showMyListTab()
        }
        LiveEventBus.get("go2Discover", String::class.java).observe(this) {
            showDiscoverTab()
        }
        LiveEventBus.get("go2TaskCenter", String::class.java).observe(this) {
            showTaskCenterTab()
        }
        LiveEventBus.get("go2Me", String::class.java).observe(this) {
            showProfileTab()
        }
        LiveEventBus.get("go2Search", String::class.java).observe(this) {
            startActivity(Intent(this@HomeActivity, SearchActivity::class.java))
        }
        // The payload goes to handleDeepLink, which drops repeats by eventPostTime, so a replayed
        // sticky value does not reopen the player.
        LiveEventBus.get("go2WebSeriesPlayer", JSONObject::class.java)
            .observeSticky(this) { obj -> handleDeepLink(obj) }

        LiveEventBus.get("go2NotifySetting", String::class.java).observe(this) {
            requestNotificationPermission()
        }
        LiveEventBus.get("go2fbEmailCollection", String::class.java).observe(this) {
            bindFacebook()
        }
        LiveEventBus.get("go2RedeemCode", String::class.java).observe(this) {
            val redeemDialog = EditDialog()
            // Both dialogs are dismissed once the code is redeemed.
            redeemDialog.setConfirmListener { dialog, _ ->
                viewModel.startExchangeCode(redeemDialog.inputText) {
                    redeemDialog.dismiss()
                    dialog.dismiss()
                }
            }
            redeemDialog.showDialog(this)
        }
        // Empty URLs are ignored. Any exception from launching the page is printed rather than
        // allowed to crash the observer.
        LiveEventBus.get("go2webView", String::class.java).observeSticky(this) { url ->
            try {
                if (!TextUtils.isEmpty(url)) {
                    H5PayActivity.launchPageWithTitle(this, url)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        LiveEventBus.get("go2OpenLink", String::class.java).observeSticky(this) { data ->
            try {
                // Only well-formed URLs are handed to an external ACTION_VIEW intent. If no app
                // can handle the intent, the exception is caught below.
                if (!TextUtils.isEmpty(data) && URLUtil.isValidUrl(data)) {
                    val intent = Intent(Intent.ACTION_VIEW, data.toUri())
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        LiveEventBus.get("go2Recharge", String::class.java).observeSticky(this) {
            // Recharge page URL from the application view model; when it is empty, an error dialog
            // is shown instead of an empty page.
            val url = MyApplication.getInstance().getViewModel().getWebUrl(1)
            if (!TextUtils.isEmpty(url)) {
                H5PayActivity.launchPageWithTitle(
                    this,
                    url,
                    null,
                    true
                )
            } else {
                // Errors thrown while building or showing the dialog are printed instead of
                // propagated.
                runCatching {
                    CommentErrorDialog(this).apply {
                        setListener(object : BaseContentFragmentDialog.ContentCallback {
                            override fun onRetry() {
                            }

                            override fun onClose() {
                            }
                        })
                    }.show()
                }.exceptionOrNull()?.printStackTrace()
            }
        }
        // The event payload is appended directly to payDeeplink with no separator, so payDeeplink
        // must already end where a product id belongs.
        LiveEventBus.get("go2DirectRecharge", String::class.java).observeSticky(this) { productId ->
            val url = MyApplication.getInstance().getViewModel().payDeeplink
            if (!TextUtils.isEmpty(url)) {
                H5PayActivity.launchPageWithTitle(
                    this,
                    url + productId,
                    null,
                    true
                )
            } else {
                runCatching {
                    CommentErrorDialog(this).apply {
                        setListener(object : BaseContentFragmentDialog.ContentCallback {
                            override fun onRetry() {
                            }

                            override fun onClose() {
                            }
                        })
                    }.show()
                }.exceptionOrNull()?.printStackTrace()
            }
        }
        LiveEventBus.get("go2GoodReview", String::class.java).observeSticky(this) {
            ChargeCategoryProvider.showGoodReview(this)
        }
        // Missing keys keep their defaults: an absent bookId leaves "" and nothing happens, while
        // an absent bookSkuId is passed as null. The toast is shown right after the request is
        // made, without waiting for its result.
        LiveEventBus.get("go2AddLibrary", JSONObject::class.java).observeSticky(this) { jsonObject ->
            try {
                var bookIdS = ""
                var bookSkuIdS: String? = null
                if (jsonObject.has("bookId")) {
                    bookIdS = jsonObject.getString("bookId")
                }
                if (jsonObject.has("bookSkuId")) {
                    bookSkuIdS = jsonObject.getString("bookSkuId")
                }
                if (!TextUtils.isEmpty(bookIdS)) {
                    viewModel.addBookToShelf(bookIdS, bookSkuIdS)
                    ToastManager.showTextCentered(getString(R.string.added_successfully))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Runs 1 s after initData. It first subscribes to push deep links, then may fall back to
        // reopening the last-read book.
        window.decorView.postDelayed({
            LiveEventBus.get("sensors_push_deeplink", String::class.java)
                .observeSticky(this) { deepLink2 ->

                    if (!MyApplication.isForeground) {
                        pushTimer = object : CountDownTimer(2000L, 2000L) {
                            override fun onTick(millisUntilFinished: Long) {
                            }

                            override fun onFinish() {
                                deepLink2?.let {
                                    DeepLinkUtil.handleDeepLink(
                                        this@HomeActivity, it, true,
                                        false, true
                                    )
                                }
                            }
                        }
                        pushTimer?.start()
                    } else {
                        DeepLinkUtil.handleDeepLink(
                            this@HomeActivity, deepLink2, true,
                            false, true
                        )
                    }
                }

            // The fallback is skipped once the server is ready or a deep link has already been
            // handled.
            if (Initializer.serverReady || Initializer.deepLinkHandled) {
                return@postDelayed
            }
            // Time since Initializer.startTime decides the wait. For example, if 1300 ms have
            // passed, the retry is posted for 700 ms later, so the book never opens before the 2 s
            // mark. Both flags are checked again then, since either may have changed in between.
            val delta = System.currentTimeMillis() - Initializer.startTime
            if (delta >= 2000) {
                openLastReadBook()
            } else {
                window.decorView.postDelayed({
                    if (!Initializer.serverReady && !Initializer.deepLinkHandled) {
                        openLastReadBook()
                    }
                }, 2000 - delta)
            }
        }, 1000L)

        addLifecycleObserver(homeDelegate)

        // runCatching wraps the observe call, so a failure there is printed instead of thrown.
        // Each true login value runs initializer.onLogin and then refreshes user info.
        UserSession.getInstance().getLoginStatus()?.runCatching {
            observe(this@HomeActivity, { isLogin ->
                if (isLogin) {
                    initializer.onLogin()
                    MyApplication.getInstance().getViewModel().fetchUserInfo()
                }
            })
        }?.exceptionOrNull()?.printStackTrace()

        // The billing manager is set up only after the view model delivers a non-empty product
        // list. A null or empty list leaves it alone.
        viewModel.payProducts.observe(this) {
            if (it != null && !it.isEmpty()) {
                mGooglePayManager.initialize(object : GoogleServiceManager.SetupListener {
                    override fun onSetupResult(responseCode: Int) {

                    }
                })
            }
        }

        lifecycleScope.launch {
            // The deferred deep link check runs for a new user, and the flag is then set false so
            // it happens on at most one launch.
            val isNewUser = PrefsStore.getBooleanDefault("is_new_user")
            if (isNewUser) {
                checkDeferredDeeplink()
                PrefsStore.putValue("is_new_user", false)
            }
            // Waits 1 s before creating the preloaded WebView, and before queuing idle work for
            // the product id list and, on a logged-in first launch, the daily bonus claim.
            delay(1000)
            webViewPreloader?.createWebView(MyApplication.getInstance())
            ThreadUtils.addIdleHandler2({
                Logger2.d("HomeActivity", "Idle run get google product id list.")
                viewModel.getGoogleProductIdList()
                false
            })
            if (Initializer.firstLaunch && UserSession.getInstance().isLoggedIn) {
                ThreadUtils.addIdleHandler2({
                    Logger2.d("HomeActivity", "Idle run get daily bonus.")
                    MyApplication.getInstance().getViewModel().claimDailyBonus()
                    false
                })
            }
        }

        // 4 s after initData, and then only when the main thread is idle, the preloader host is
        // updated if the web URL changed. The new URL is stored in "prepare_url" first, so the
        // same URL on the next launch is skipped.
        window.decorView.postDelayed({
            ThreadUtils.addIdleHandler2({
                Logger2.d("HomeActivity", "Idle run preload webview.")
                val url = MyApplication.getInstance().getViewModel().getWebUrl(0)
                val preUrl = PrefsStore.getCacheString("prepare_url")
                if (!TextUtils.isEmpty(url) && url != preUrl) {
                    PrefsStore.putValue("prepare_url", url)
                    webViewPreloader?.updateHost(url)
                }
                false
            })
        }, 4000L)
        if (UserSession.getInstance().isPayUser()) {
            MyApplication.getInstance().getViewModel().fetchUserInfo()
        }

        // Null values are ignored. Success shows a toast; failure shows a toast and reports an
        // error.
        viewModel.bindFbEmailResult.observe(this) { isSuccess ->
            isSuccess?.let { success ->
                if (success) ToastUtils.show(getString(R.string.binding_successful))
                else {
                    ToastUtils.show(getString(R.string.binding_failed))
                    ReaderBehaviorManager.getInstance()
                        .reportError(
                            "interface false",
                            "FacebookException"
                        )
                }
            }
        }

        // The Facebook login flow is started by bindFacebook. The SDK delivers its result through
        // onActivityResult into this callback manager, and then to the callback registered below.
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The Graph "me" request asks for the fields id and email; the bundle set below
                // must be attached before executeAsync.
                val request = GraphRequest.newMeRequest(result.accessToken) { jsonObject, response ->
                    var fbUserId = ""
                    var fbEmail = ""
                    try {
                        // getString throws JSONException when a key is absent. So when the id is
                        // read but the email is not, the catch below still binds with the id and
                        // an empty email.
                        fbUserId = jsonObject?.getString("id") ?: ""
                        fbEmail = jsonObject?.getString("email") ?: ""
                        val fbEmailRequestBean = BindFbEmailRequestBean()
                        fbEmailRequestBean.setFbUserId(fbUserId)
                        fbEmailRequestBean.setFbEmail(fbEmail)
                        fbEmailRequestBean.setSource("深链")
                        viewModel.bindFbEmail(fbEmailRequestBean)
                    } catch (e: JSONException) {
                        ReaderBehaviorManager.getInstance().reportError(
                            e.toString(),
                            "FacebookException"
                        )
                        if (!TextUtils.isEmpty(fbUserId)) {
                            val fbEmailRequestBean = BindFbEmailRequestBean()
                            fbEmailRequestBean.setFbUserId(fbUserId)
                            fbEmailRequestBean.setFbEmail(fbEmail)
                            fbEmailRequestBean.setSource("深链")
                            viewModel.bindFbEmail(fbEmailRequestBean)
                        } else {
                            // With no user id there is nothing to bind; the failure toast is
                            // posted through Utils.post.
                            Utils.post { ToastUtils.show(getString(R.string.binding_failed)) }
                        }
                    }
                }
                val bundle = Bundle()
                bundle.putString("fields", "id,email")
                request.parameters = bundle
                request.executeAsync()
            }

            override fun onCancel() {
                ReaderBehaviorManager.getInstance()
                    .reportError("user cancel", "FacebookException")
                Utils.post { ToastUtils.show(getString(R.string.binding_failed)) }
            }

            override fun onError(error: FacebookException) {
                ReaderBehaviorManager.getInstance()
                    .reportError(error.toString(), "FacebookException")
                Utils.post { ToastUtils.show(getString(R.string.binding_failed)) }
            }
        })
    }

    /**
     * The titles list sets the tab count. The loop reads the icon arrays at the same indices, so a
     * sixth title without sixth icons would throw.
     */
    fun initMainTabs() {
        val titles = arrayListOf(
            resources.getString(R.string.home_bottom_tab_discover),
            resources.getString(R.string.home_bottom_tab_shorts),
            resources.getString(R.string.home_bottom_tab_rewards),
            getString(R.string.home_bottom_tab_my_list),
            getString(R.string.home_bottom_tab_profile)
        )
        for (index in titles.indices) {
            val titleTab = titles[index]
            val selectIcon = selectedIcons[index]
            val unIcon = unselectedIcons[index]
            tabItems.add(TabItem(titleTab, selectIcon, unIcon))
        }
        binding.mainTab.setTabData(tabItems)
        // Tab taps switch the pager without animation; reselecting the current tab does nothing.
        binding.mainTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(
                position: Int
            ) {
                binding.mainViewPager?.setCurrentItem(position, false)
            }

            override fun onTabReselect(
                position: Int
            ) {
            }
        })
        // Shows the initial badge state, then follows rewardBadgeFlow for as long as the lifecycle
        // scope lives. A true value still passes through updateMsgBadge, which rechecks
        // isShowRewardBadge.
        updateMsgBadge()
        lifecycleScope.launch {
            MyApplication.getInstance().getViewModel().rewardBadgeFlow.collect { hasNew ->
                if (hasNew) updateMsgBadge()
                else hideMsgBadge()
            }
        }
    }

    fun initViewPager() {
        pagerAdapter = HomeFragmentPagerAdapter(this)
        binding.mainViewPager.adapter = pagerAdapter
        // With five pages and an off-screen limit of 4, every page stays alive once created, so
        // switching tabs does not recreate fragments.
        binding.mainViewPager.offscreenPageLimit = 4
        // Swiping is disabled, so pages change only through the tab bar or the show*Tab helpers.
        binding.mainViewPager.isUserInputEnabled = false
    }

    fun requestNotificationPermission() {
        // API 33以上需要动态申请通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissionGranted = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            )
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                notificationPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding here is what lets the Facebook SDK finish the login started by bindFacebook.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Timers are cancelled before super.onDestroy so their onFinish cannot run against a
        // destroyed activity.
        deeplinkTimer?.cancel()
        deeplinkTimer = null
        mGooglePayManager.release()
        TaskCenterRewardedAdManager.getInstance().destroyAd()
        pushTimer?.cancel()
        pushTimer = null
        super.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back sends the whole task to the background instead of finishing this activity, so the
        // home screen stays alive.
        moveTaskToBack(true)
    }

    /**
     * Shows an 8 dp dot in the given colour on tab 2, offset by the set margins. When the
     * application view model says there is no badge, the dot is hidden instead.
     */
    private fun updateMsgBadge() {
        if (MyApplication.getInstance().getViewModel().isShowRewardBadge) {
            binding.mainTab.showDot(2)
            binding.mainTab.setMsgMargin(2, -14.0f, 2.0f)
            val msgView = binding.mainTab.getMsgView(2)
            if (msgView != null) {
                UnreadMsgUtils.setSize(msgView, DensityUtil.dp2px(8f))
                msgView.setBackgroundColor(Color.parseColor("#FF433C"))
            }
        } else {
            hideMsgBadge()
        }
    }

    private fun checkDeferredDeeplink() {
        // The timer receives this preferences file and the activity; the reference is kept so
        // onDestroy can cancel it.
        val prefs = getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE)
        deeplinkTimer = HomeDeferredDeeplinkTimer(prefs, this)
        deeplinkTimer?.start()
    }

    private fun getWalletBalance() {
        lifecycleScope.launch {
            MyApplication.getInstance().viewModel.getWalletBalance()
        }
    }

    /**
     * Reads a player deep link and opens the video player. Keys that are missing keep their
     * defaults: an empty id, order 1, not a push, and no link.
     */
    fun handleDeepLink(jsonObject: JSONObject) {
        var bookId = ""
        var bookSkuId = ""
        var order = 1
        var isPush = false
        var deepLink = ""
        try {
            // Deduplication: if eventPostTime equals the last one stored, the method returns
            // early. Otherwise the new value is saved before parsing, so a JSON error later still
            // marks the event as seen.
            val eventPostTime = jsonObject.optLong("eventPostTime")
            val lastVideoEventPostTime =
                PrefsStore.getLongDefault("deeplink_2_video_event_post_time")
            if (lastVideoEventPostTime == eventPostTime) {
                return
            }
            PrefsStore.putValue("deeplink_2_video_event_post_time", eventPostTime)
            if (jsonObject.has("bookId")) {
                bookId = jsonObject.getString("bookId")
            }
            if (jsonObject.has("bookSkuId")) {
                bookSkuId = jsonObject.getString("bookSkuId")
            }
            if (jsonObject.has("order")) {
                order = jsonObject.getInt("order")
            }
            if (jsonObject.has("isPush")) {
                isPush = jsonObject.getBoolean("isPush")
            }
            if (jsonObject.has("deepLink")) {
                deepLink = jsonObject.getString("deepLink")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The attribution log records the time elapsed since Initializer.startTime along with the
        // current time and session id.
        val currentTime = System.currentTimeMillis()
        AnalyticsReporter.reportAttributionLog(
            "5、收到深链",
            Initializer.deepLinkSourceName, deepLink,
            currentTime - Initializer.startTime, 0, currentTime, Initializer.getSessionId()
        )
        // The player still opens after a parse error, using whatever fields were read. The last
        // argument is 8 for push links and 6 otherwise.
        VideoPlayer2Activity.startPlayer(
            bookId,
            bookSkuId,
            order,
            0,
            deepLink,
            true,
            false,
            if (isPush) 8 else 6
        )
    }

    fun hideMsgBadge() {
        binding.mainTab.hideMsg(2)
    }

    fun bindFacebook() {
        // Requests the email and public_profile read permissions. The outcome arrives through the
        // callback registered in initData.
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile"))
    }
}
