/*
 * Three signals race to open home: a delayed post after MAX_WAIT_MS, the login status LiveData and
 * the first config emission. The flags userReady and configReady gate the early path, and
 * homeOpened ensures that whichever path arrives first is the only one that starts HomeActivity.
 */
package com.norsavan.android.app.ui.module.splash

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.account.UserSession
import com.norsavan.android.app.R
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.ui.module.home.HomeActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The launcher: shows the splash while the start that MyApplication began gets a user (the tourist
 * login) and a config, then opens HomeActivity. It opens home after MAX_WAIT_MS even when the
 * server has not answered.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity<ViewBinding, SplashViewModel>() {

    companion object {
        /**
         * 3000 ms: the longest the splash stays when the user or the config never becomes ready.
         */
        const val MAX_WAIT_MS = 3000L
    }

    override val binding: ViewBinding by lazy {
        val root = layoutInflater.inflate(R.layout.activity_splash, null)
        ViewBinding { root }
    }

    override val viewModel: SplashViewModel by viewModels()

    private var userReady = false
    private var configReady = false
    private var homeOpened = false

    override fun initView() {
    }

    override fun initData() {
        // Posted on the decor view, so it runs on the main thread, as do the LiveData observer and
        // the lifecycleScope coroutine; the three flags are therefore only touched from one
        // thread.
        window.decorView.postDelayed({ openHome() }, MAX_WAIT_MS)
        // A null or false status leaves userReady false; a later true emission can still open home
        // before the timeout.
        UserSession.getInstance().getLoginStatus().observe(this) { loggedIn ->
            userReady = loggedIn == true
            openHomeWhenReady()
        }
        lifecycleScope.launch {
            // Suspends until configState emits its first value; the value itself is ignored.
            MyApplication.globalContext.mMyApplicationViewModel.configState.first()
            configReady = true
            openHomeWhenReady()
        }
    }

    private fun openHomeWhenReady() {
        if (userReady && configReady) openHome()
    }

    private fun openHome() {
        // Stops a second start, e.g. when the timeout fires after the ready path has already
        // opened home.
        if (homeOpened || isFinishing) return
        homeOpened = true
        HomeActivity.startNoFlags(this)
        finish()
    }
}
