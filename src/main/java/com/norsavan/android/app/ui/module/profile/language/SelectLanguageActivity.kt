/*
 * initData reads the stored code once, builds one LanguageWrapper per code from the app-wide list,
 * and observes the view model's selectedLanguage. This screen extends BaseActivity directly,
 * without a Hilt entry point.
 */
package com.norsavan.android.app.ui.module.profile.language

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.prefs.PrefsStore
import com.norsavan.android.app.R
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.AppRestarter
import com.norsavan.android.app.databinding.ActivitySelectLanguageBinding
import com.norsavan.android.app.ui.module.base.BaseActivity
import java.util.Locale

/**
 * The app's languages (config APP_LANGUAGES), each named in itself; picking another one stores it
 * ("language") and restarts the app in it.
 */
class SelectLanguageActivity : BaseActivity<ActivitySelectLanguageBinding, SelectLanguageViewModel>() {

    override val binding: ActivitySelectLanguageBinding by viewBinding(ActivitySelectLanguageBinding::inflate)

    override val viewModel: SelectLanguageViewModel by viewModels()

    /**
     * The adapter gets the same view model that this activity observes; the property is lazy, so
     * the adapter is built on first use in initView.
     */
    private val adapter by lazy { LanguageAdapter(viewModel) }

    override fun initView() {
        binding.bar.setCenterTitle(getString(R.string.language))
        binding.bar.setLeftClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        val current = PrefsStore.getString2("language", "") ?: ""
        adapter.setLanguages(MyApplication.globalContext.mMyApplicationViewModel.appLanguages.map { code ->
            val locale = Locale.forLanguageTag(code)
            // Example: the tag "fr" gives "français", and titlecasing its first character in that
            // locale gives "Français".
            val name = locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
            SelectLanguageViewModel.LanguageWrapper(name, code, code == current)
        })
        // current is read only once, so picking the stored language again does nothing. Any other
        // choice is marked, then saved, then the app restarts, so the new value is stored before
        // the restart.
        viewModel.selectedLanguage.observe(this) { language ->
            if (language.languageCode == current) return@observe
            adapter.setSelectedLanguage(language.languageCode)
            PrefsStore.putValue("language", language.languageCode)
            AppRestarter.restartApp()
        }
    }
}
