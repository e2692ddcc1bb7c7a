package com.norsavan.android.app.ui.module.profile.setting

import android.view.View
import androidx.activity.viewModels
import app.account.UserSession
import com.norsavan.android.app.databinding.ActivitySettingBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Settings: log out (shown only to a signed-in user); once the server accepts, the session is
 * cleared and the screen closes.
 */
@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity<ActivitySettingBinding, SettingViewModel>() {

    override val binding: ActivitySettingBinding by viewBinding(ActivitySettingBinding::inflate)

    override val viewModel: SettingViewModel by viewModels()

    override fun initView() {
        binding.bar.setLeftClickListener { finish() }
        binding.tvLogout.visibility =
            if (UserSession.getInstance().isLoggedIn()) View.VISIBLE else View.GONE
        binding.tvLogout.setOnClickListener { viewModel.logout() }
    }

    override fun initData() {
        viewModel.logoutResult.observe(this) { success ->
            if (success == true) {
                UserSession.getInstance().logout()
                finish()
            }
        }
    }
}
