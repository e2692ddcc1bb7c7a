/*
 * Adds no state or behavior to BaseViewModel; Hilt supplies the SavedStateHandle, which the
 * constructor does not keep.
 */
package com.norsavan.android.app.ui.module.profile.about

import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AboutUsViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : BaseViewModel() {
}
