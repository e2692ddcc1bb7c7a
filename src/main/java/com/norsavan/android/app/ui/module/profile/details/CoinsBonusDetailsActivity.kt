/*
 * Two-tab pager screen: initView builds a fixed list of title and fragment pairs, serves it
 * through a FragmentPagerAdapter and links the tab layout to the pager. The fragments load their
 * own records.
 */
package com.norsavan.android.app.ui.module.profile.details

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.norsavan.android.app.R
import com.norsavan.android.app.databinding.ActivityCoinsBonusDetailsBinding
import com.norsavan.android.app.ui.module.profile.details.viewmodel.CoinsBonusDetailsViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Coin and bonus history: one tab of what was spent (ConsumedFragment), one of what was received
 * (ReceivedFragment).
 */
@AndroidEntryPoint
class CoinsBonusDetailsActivity :
    Hilt_CoinsBonusDetailsActivity<ActivityCoinsBonusDetailsBinding, CoinsBonusDetailsViewModel>() {

    override val binding: ActivityCoinsBonusDetailsBinding by viewBinding(ActivityCoinsBonusDetailsBinding::inflate)

    override val viewModel: CoinsBonusDetailsViewModel by viewModels()

    override fun initData() {
    }

    override fun initView() {
        binding.bar.setCenterTitle(getString(R.string.coins_and_bonus_details))
        binding.bar.setLeftClickListener { finish() }
        // The list order sets both the tab order and the page order: position 0 is Consumed and
        // position 1 is Received.
        val pages = listOf<Pair<String, Fragment>>(
            getString(R.string.consumed) to ConsumedFragment(),
            getString(R.string.received) to ReceivedFragment()
        )
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed; the
        // other stays started.
        binding.viewPager.adapter = object :
            FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size
            // The fragment manager calls getItem only for positions it holds no fragment for, so
            // after recreation it uses the restored fragments rather than these.
            override fun getItem(position: Int): Fragment = pages[position].second
            override fun getPageTitle(position: Int): CharSequence = pages[position].first
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }
}
