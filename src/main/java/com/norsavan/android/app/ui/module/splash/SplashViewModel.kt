/*
 * Declares an empty view model, built through Hilt injection, that adds no state or methods beyond
 * what BaseViewModel already provides.
 */
package com.norsavan.android.app.ui.module.splash

import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SplashViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

}
