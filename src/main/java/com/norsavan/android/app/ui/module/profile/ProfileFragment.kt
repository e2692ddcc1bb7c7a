/*
 * Builds the profile screen: the signed-in user's name, avatar and id, the coin and bonus
 * balances, a horizontal row of recently read books, and entry rows that open wallet, top-up,
 * support, settings, language and redeem-code screens. initView wires the click handlers, and
 * initData binds the first state and subscribes to updates. After that, user session events rebind
 * the header, wallet flow emissions trigger a fresh balance fetch, and a preference change updates
 * the verified badge. onResume refreshes the book row and redeem-code row each time the screen
 * returns. The preference listener is registered in initData and removed in onDestroyView, so the
 * two must stay paired.
 */
package com.norsavan.android.app.ui.module.profile

import app.account.AccountInfo
import app.account.UserSession
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import viewext.click as setOnSingleClickListener
import com.norsavan.android.app.R
import com.norsavan.android.app.application.Initializer
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.bean.WalletInfoBean
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.databinding.FragmentProfileBinding
import com.norsavan.android.app.ui.module.base.BaseFragment
import com.norsavan.android.app.ui.module.home.HomeActivity
import com.norsavan.android.app.ui.module.login.LoginActivity
import com.norsavan.android.app.ui.module.profile.language.SelectLanguageActivity
import com.norsavan.android.app.ui.module.profile.setting.SettingActivity
import com.norsavan.android.app.ui.module.profile.wallet.MyWalletActivity
import com.norsavan.android.app.ui.module.profile.watchhistory.WatchHistoryActivity
import com.norsavan.android.app.ui.module.web.H5PayActivity
import com.norsavan.android.app.ui.module.widget.dialog.BaseContentFragmentDialog
import com.norsavan.android.app.ui.module.widget.dialog.CommentErrorDialog
import com.norsavan.android.app.ui.module.widget.dialog.EditDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.prefs.PrefsStore
import app.toast.ToastUtils
import app.behavior.PageSourceTracker

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment<FragmentProfileBinding, ProfileViewModel>(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Created in initData; updateWatchHistory calls it through ?., so an earlier call only changes
     * the list's visibility.
     */
    private var watchHistoryAdapter: ProfileBottomWatchHistoryAdapter? = null

    override val binding: FragmentProfileBinding by viewBinding(FragmentProfileBinding::inflate)

    override val viewModel: ProfileViewModel by viewModels()

    companion object {
        fun create(): ProfileFragment = ProfileFragment()
    }

    override fun initView() {
        with(binding) {
            // This badge is set here once, and onSharedPreferenceChanged keeps it current
            // afterwards.
            vipAvatar.visibility = if (AccountInfo.isVerified()) View.VISIBLE else View.GONE
            updateRedeemCodeVisibility()
            coinsUnitText.text = getString(R.string.coins) + " >"
            bonusUnitText.text = getString(R.string.bonus) + " >"
            loginLayout.setOnClickListener {
                // A signed-in (not anonymous) user gets no action here; a visitor or no user is
                // sent to login with the "个人中心" source.
                if (UserSession.getInstance().isLoggedIn && !UserSession.getInstance().isAnonymous) return@setOnClickListener
                ReaderBehaviorManager.getInstance().linkBookCurrentParams("我的-登录")
                LoginActivity.start(
                    requireContext(),
                    "个人中心"
                )
            }
            // Verified users go to the payment page for the unlimited product. The URL gets the
            // product parameter appended with "&", so "…?a=1" becomes
            // "…?a=1&productType=unlimited".
            avatarLayout.setOnClickListener {
                if (AccountInfo.isVerified()) {
                    ReaderBehaviorManager.getInstance().linkBookCurrentParams("我的-Top up")
                    // The tracking call above runs before this check, so it is recorded even when
                    // the user is sent to login.
                    if (!UserSession.getInstance().isLoggedIn) {
                        LoginActivity.start(
                            requireContext(),
                            "个人中心"
                        )
                        return@setOnClickListener
                    }
                    val url = MyApplication.globalContext.mMyApplicationViewModel.getWebUrl(1)
                    if (!TextUtils.isEmpty(url)) {
                        PageSourceTracker.setSources("me", "unlimited avatar")
                        H5PayActivity.start(
                            requireContext(), url + "&productType=unlimited", isPayPage = true
                        )
                    } else {
                        // Any exception while building or showing the error dialog is only
                        // printed. Retry calls performClick on the avatar row, which runs this
                        // whole handler again and reads the URL afresh.
                        runCatching {
                            CommentErrorDialog(requireContext()).apply {
                                setListener(object : BaseContentFragmentDialog.ContentCallback {
                                override fun onRetry() {
                                    avatarLayout.performClick()
                                }

                                override fun onClose() {
                                }
                            })
                                show()
                            }
                        }.onFailure { it.printStackTrace() }
                    }
                } else {
                    // Unverified users go through the login row's handler, so the same signed-in
                    // guard applies to them too.
                    loginLayout.performClick()
                }
            }
            walletLayout.setOnClickListener {
                ReaderBehaviorManager.getInstance().linkBookCurrentParams("我的-钱包")
                startActivity(Intent(requireContext(), MyWalletActivity::class.java))
            }

            // The top-up flow matches the avatar branch: tracking, then a login check, then a
            // payment page or an error dialog. It opens the plain URL, with no product parameter.
            tvTopUp.setOnSingleClickListener(500L) {
                ReaderBehaviorManager.getInstance().linkBookCurrentParams("我的-Top up")
                if (!UserSession.getInstance().isLoggedIn) {
                    LoginActivity.start(
                        requireContext(),
                        "个人中心"
                    )
                    return@setOnSingleClickListener
                }
                // Both the empty check and the launch below call getWebUrl(1), the same entry used
                // by the avatar row.
                if (TextUtils.isEmpty(MyApplication.globalContext.mMyApplicationViewModel.getWebUrl(1))) {
                    runCatching {
                        CommentErrorDialog(requireContext()).apply {
                            setListener(object : BaseContentFragmentDialog.ContentCallback {
                                override fun onRetry() {
                                    tvTopUp.performClick()
                                }

                                override fun onClose() {
                                }
                            })
                            show()
                        }
                    }.onFailure { it.printStackTrace() }
                } else {
                    PageSourceTracker.setSources("me", "get more")
                    H5PayActivity.start(
                        requireContext(), MyApplication.globalContext.mMyApplicationViewModel.getWebUrl(1), isPayPage = true
                    )
                }
            }
            historyView.setOnClickListener {
                onTaskClick()
            }
            customerSupportView.setOnClickListener {
                onServiceClick()
            }
            // The dialog is dismissed and the balance refreshed only inside the callback passed to
            // startExchangeCode. The view model therefore decides when the exchange counts as
            // finished.
            pivRedeemCode.setOnSingleClickListener(1000L) {
                val exchangeDialog = EditDialog().apply {
                    setConfirmListener { dialogInterface, _ ->
                        this@ProfileFragment.viewModel.startExchangeCode(inputText) {
                            dialogInterface.dismiss()
                            getWalletBalance()
                        }
                    }
                }
                exchangeDialog.showDialog(activity)
            }
            settingView.setOnClickListener {
                onSettingClick()
            }
            rewardsView.setOnClickListener {
                onWatchHistoryClick()
            }
            idText.setOnClickListener {
                onCopyUidClick()
            }
            languageView.setOnClickListener {
                onLanguageClick()
            }
        }
    }

    override fun initData() {
        super.initData()
        Log.e("ProfileFragment", "initData")
        // Registered here and unregistered in onDestroyView; onSharedPreferenceChanged reacts to
        // only one key.
        PrefsStore.preferences.registerOnSharedPreferenceChangeListener(this)
        bindUserInfo() //初始用户信息
        lifecycleScope.launch {
            // The emitted value is ignored. Each emission starts a separate coroutine that fetches
            // the balance through the view model. Collection runs in the fragment's
            // lifecycleScope.
            MyApplication.globalContext.mMyApplicationViewModel.walletInfoFlow.collect {
                getWalletBalance()
            }
        }
        // Both session events use the fragment as lifecycle owner and rebind the header only when
        // they carry true.
        UserSession.getInstance().userChangedEvent.observe(this) { update ->
            if (update) {
                bindUserInfo()
            }
        }
        UserSession.getInstance().logoutEvent.observe(this) { loggedOut ->
            if (loggedOut) {
                bindUserInfo()
            }
        }
        // 钱包信息从内存变化
        bindWalletInfo(MyApplication.globalContext.mMyApplicationViewModel.currentWalletInfo)

        watchHistoryAdapter = ProfileBottomWatchHistoryAdapter()
        // A horizontal, non-reversed layout for the recent-books row.
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = watchHistoryAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        PrefsStore.preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Both updates rerun on every resume, so changes made on other screens appear when the
        // user comes back.
        updateWatchHistory()
        updateRedeemCodeVisibility()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Any other key is ignored. The visibility comes from AccountInfo.isVerified(), not from
        // the changed preference value.
        if (key == "user_vip_state_b_u_id") {
            binding.vipAvatar.visibility = if (AccountInfo.isVerified()) View.VISIBLE else View.GONE
        }
    }

    private fun updateWatchHistory() {
        // A null or empty result hides the row. Otherwise the adapter gets the list plus the scene
        // book's abResult, which is null when sceneBook is null.
        val list = BookDataSource.getInstance().getRecentBooks()

        if (!list.isNullOrEmpty()) {
            binding.recyclerView.visibility = View.VISIBLE
            watchHistoryAdapter?.setData(list, Initializer.sceneBook?.abResult)
        } else {
            binding.recyclerView.visibility = View.GONE
        }
    }

    private fun onCopyUidClick() {
        // Copies whatever text bindUserInfo last put in the id field, then confirms with a toast.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            "Label",
            binding.idText.text.toString()
        )
        clipboard.setPrimaryClip(clip)
        ToastUtils.show(getString(R.string.copy_successfully))
    }

    private fun onLanguageClick() {
        ReaderBehaviorManager.getInstance().linkBookCurrentParams("语言入口")
        startActivity(Intent(requireContext(), SelectLanguageActivity::class.java))
    }

    private fun onTaskClick() {
        ReaderBehaviorManager.getInstance().linkBookCurrentParams("我的-任务")
        val act = requireActivity()
        // Outside HomeActivity only the tracking call takes effect.
        if (act is HomeActivity) {
            act.showTaskCenterTab("我的")
        }
    }

    private fun onServiceClick() {
        ReaderBehaviorManager.getInstance().linkBookCurrentParams("我的-客服")
        val url = MyApplication.globalContext.mMyApplicationViewModel.faqsUrl
        // An empty FAQ URL makes the tap do nothing beyond the tracking call.
        if (!TextUtils.isEmpty(url)) {
            H5PayActivity.start(
                requireContext(), url,
                title = getString(R.string.help_center),
                needStatusBarPadding = true
            )
        }
    }

    private fun onSettingClick() {
        ReaderBehaviorManager.getInstance().linkBookCurrentParams("我的-设置")
        startActivity(Intent(requireContext(), SettingActivity::class.java))
    }

    /**
     * Unlike the other entry rows, this one makes no tracking call before opening the screen.
     */
    private fun onWatchHistoryClick() {
        startActivity(Intent(requireContext(), WatchHistoryActivity::class.java))
    }

    private fun bindWalletInfo(walletInfo: WalletInfoBean?) {
        // A null wallet or a null field shows "- -"; a coin count of 120 shows "120".
        binding.coinsText.text = walletInfo?.coins?.toString() ?: "- -"
        binding.bonusText.text = walletInfo?.bonus?.toString() ?: "- -"
    }

    /**
     * Sets the header for three states: a signed-in user, an anonymous visitor, or no user at all.
     * Only when there is no user is the id field hidden and a separate greeting string used.
     */
    private fun bindUserInfo() {
        val user = UserSession.getInstance().user
        if (user != null) {
            binding.idText.visibility = View.VISIBLE // id展示
            if (!user.isAnonymous) {
                // 已登录状态
                binding.loginButton.visibility = View.GONE
                binding.userNameText.text = user.nickName
                if (!TextUtils.isEmpty(user.avatar)) {
                    // The avatar is loaded by Glide, cropped to a circle; an empty avatar string
                    // uses the default drawable.
                    Glide.with(this).load(user.avatar)
                        .apply(
                            RequestOptions.bitmapTransform(CircleCrop())
                        ).into(binding.avatarImage)
                } else {
                    binding.avatarImage.setImageResource(R.drawable.ic_default_avatar)
                }
                binding.idText.text = user.userId
            } else {
                // 游客状态
                binding.loginButton.visibility = View.VISIBLE
                binding.userNameText.text = getString(R.string.profile_visitor)
                binding.avatarImage.setImageResource(R.drawable.ic_default_avatar)
                binding.idText.text = user.userId
            }
        } else {
            // 初始无内容
            binding.idText.visibility = View.GONE // id展示
            binding.loginButton.visibility = View.VISIBLE
            binding.userNameText.text = getString(R.string.hello_visitor)
            binding.avatarImage.setImageResource(R.drawable.ic_default_avatar)
        }
    }

    private fun getWalletBalance() {
        // Binds whatever the view model returns, so a null result resets both balances to "- -".
        lifecycleScope.launch {
            bindWalletInfo(viewModel.getWalletBalance())
        }
    }

    private fun updateRedeemCodeVisibility() {
        // Called from initView and onResume, so the row follows the release-support flag each time
        // the screen resumes.
        binding?.pivRedeemCode?.visibility =
            if (MyApplication.globalContext.mMyApplicationViewModel.isReleaseVersionSupported) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

}
