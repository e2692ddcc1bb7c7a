/*
 * Balances come from the app-wide MyApplicationViewModel, not from this screen's view model:
 * initData collects its walletInfoFlow and then asks for a refresh, so any later value of that
 * flow also updates the labels. The rows only start other screens.
 */
package com.norsavan.android.app.ui.module.profile.wallet

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.norsavan.android.app.R
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.databinding.ActivityMyWalletBinding
import com.norsavan.android.app.ui.module.profile.details.CoinsBonusDetailsActivity
import com.norsavan.android.app.ui.module.profile.recharge.RechargeRecordActivity
import com.norsavan.android.app.ui.module.profile.unlocked.EpisodeUnlockedActivity
import com.norsavan.android.app.ui.module.web.H5PayActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * My Wallet: coin and bonus balances, top-up (pay page), coin/bonus details, recharge records and
 * unlocked episodes.
 */
@AndroidEntryPoint
class MyWalletActivity : Hilt_MyWalletActivity<ActivityMyWalletBinding, MyWalletViewModel>() {

    override val binding: ActivityMyWalletBinding by viewBinding(ActivityMyWalletBinding::inflate)

    override val viewModel: MyWalletViewModel by viewModels()

    override fun initView() {
        binding.bar.setCenterTitle(getString(R.string.my_wallet))
        binding.bar.setLeftClickListener { finish() }
        binding.tvTopUp.setOnClickListener {
            // Top-up opens H5PayActivity on the URL returned by getWebUrl(1), flagged with
            // isPayPage.
            H5PayActivity.start(this, MyApplication.globalContext.mMyApplicationViewModel.getWebUrl(1), isPayPage = true)
        }
        binding.tvDetails.setOnClickListener {
            startActivity(Intent(this, CoinsBonusDetailsActivity::class.java))
        }
        binding.tvRechargeRecord.setOnClickListener {
            startActivity(Intent(this, RechargeRecordActivity::class.java))
        }
        binding.tvChapterUnlocked.setOnClickListener {
            startActivity(Intent(this, EpisodeUnlockedActivity::class.java))
        }
    }

    override fun initData() {
        val appViewModel = MyApplication.globalContext.mMyApplicationViewModel
        // The collection lasts until the activity is destroyed, when lifecycleScope is cancelled.
        lifecycleScope.launch {
            appViewModel.walletInfoFlow.collect {
                // Example: 120 coins shows as "120" followed by a space and the R.string.coins
                // text.
                binding.tvCoins.text = "${it.coins} ${getString(R.string.coins)}"
                binding.tvBonus.text = "${it.bonus} ${getString(R.string.bonus)}"
            }
        }
        // Asked for after the collector is launched, so the new balance arrives through the flow
        // rather than as a return value.
        appViewModel.refreshWalletBalance()
    }
}
