/*
 * A static screen: initView fills the title bar and the version label and wires two rows to
 * H5Activity, each with a URL from ProtocolUrls and a title string. No data is requested, so
 * initData stays empty.
 */
package com.norsavan.android.app.ui.module.profile.about

import androidx.activity.viewModels
import app.params.RequestInfo
import com.norsavan.android.app.R
import com.norsavan.android.app.databinding.ActivityAboutUsBinding
import com.norsavan.android.app.ui.module.web.H5Activity
import com.norsavan.android.app.ui.module.web.ProtocolUrls
import dagger.hilt.android.AndroidEntryPoint

/** About us: the app version and the privacy policy and terms pages. */
@AndroidEntryPoint
class AboutUsActivity : Hilt_AboutUsActivity<ActivityAboutUsBinding, AboutUsViewModel>() {

    override val binding: ActivityAboutUsBinding by viewBinding(ActivityAboutUsBinding::inflate)

    override val viewModel: AboutUsViewModel by viewModels()

    override fun initView() {
        binding.bar.setCenterTitle(getString(R.string.about_us))
        binding.bar.setLeftClickListener { finish() }
        // R.string.version is a format string; the app version from RequestInfo fills its
        // placeholder.
        binding.version.text = getString(R.string.version, RequestInfo.getAppVersion())
        binding.privacyPolicy.setOnClickListener {
            H5Activity.start(this, ProtocolUrls.getPrivacyPolicyUrl(), getString(R.string.privacy_policy))
        }
        binding.terms.setOnClickListener {
            // Same pattern as the privacy row, with the terms URL and title.
            H5Activity.start(this, ProtocolUrls.getTermsOfServiceUrl(), getString(R.string.terms_of_service))
        }
    }

    override fun initData() {}
}
