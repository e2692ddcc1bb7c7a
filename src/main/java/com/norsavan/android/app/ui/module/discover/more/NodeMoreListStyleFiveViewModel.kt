/*
 * Declares a Hilt view model with no fields or methods beyond those BaseViewModel provides.
 */
package com.norsavan.android.app.ui.module.discover.more

import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NodeMoreListStyleFiveViewModel @Inject constructor(savedStateHandle: SavedStateHandle) :
    BaseViewModel() {

}
