/*
 * Declares a Hilt-provided view model that takes a SavedStateHandle and adds no state or behavior
 * beyond BaseViewModel.
 */
package com.norsavan.android.app.ui.module.profile.details.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ReceivedDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel(){

}
