/*
 * Hilt-injected view model that extends BaseViewModel; it receives a SavedStateHandle through
 * injection but neither stores it nor adds members.
 */
package com.norsavan.android.app.ui.module.debug.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DebugViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : BaseViewModel() {

}
