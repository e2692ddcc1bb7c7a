/*
 * Hilt-provided view model that extends BaseViewModel, receives a SavedStateHandle through
 * injection and declares no fields or methods of its own.
 */
package com.norsavan.android.app.ui.module.profile.wallet

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class MyWalletViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
}
