/*
 * initView decides once whether the logout row shows and routes its tap to the view model.
 * initData observes logoutResult and, on true, runs the local sign-out steps in a fixed order.
 */
package com.norsavan.android.app.ui.module.profile.setting

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.account.UserSession
import com.norsavan.android.app.R
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.databinding.ActivitySettingBinding
import com.norsavan.android.app.ui.module.login.UserSessionManager
import com.norsavan.android.app.ui.module.profile.about.AboutUsActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Settings: About us, and log out (shown only to a signed-in, not anonymous user); once the server
 * accepts, the session is cleared, a visitor session starts as at a start without a stored user,
 * and the screen closes.
 */
@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity<ActivitySettingBinding, SettingViewModel>() {

    override val binding: ActivitySettingBinding by viewBinding(ActivitySettingBinding::inflate)

    override val viewModel: SettingViewModel by viewModels()

    override fun initView() {
        binding.bar.setCenterTitle(getString(R.string.setting))
        binding.bar.setLeftClickListener { finish() }
        binding.tvAboutUs.setOnClickListener { startActivity(Intent(this, AboutUsActivity::class.java)) }
        // Checked only once, when the view is built; the row does not follow session changes while
        // this screen stays open.
        binding.tvLogout.visibility =
            if (UserSession.getInstance().isLoggedIn() && !UserSession.getInstance().isAnonymous) View.VISIBLE else View.GONE
        binding.tvLogout.setOnClickListener { viewModel.logout() }
    }

    override fun initData() {
        // Only true acts; false or null leaves the session and the screen as they were.
        viewModel.logoutResult.observe(this) { success ->
            if (success == true) {
                // The old session is cleared and the behavior source reset before touristLogin2
                // runs, and the screen closes only after all three steps.
                UserSession.getInstance().logout()
                BehaviorBookSource.clearWhenLoggedOut()
                UserSessionManager.touristLogin2()
                finish()
            }
        }
    }
}
