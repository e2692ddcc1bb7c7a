/*
 * Shares the language a user taps in LanguageAdapter through the selectedLanguage LiveData.
 */
package com.norsavan.android.app.ui.module.profile.language

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SelectLanguageViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : BaseViewModel() {

    var selectedLanguage = MutableLiveData<LanguageWrapper>()

    /**
     * selected is a var because LanguageAdapter rewrites it whenever the highlighted language
     * changes.
     */
    class LanguageWrapper(val languageKey: String, val languageCode: String, var selected: Boolean)
}
