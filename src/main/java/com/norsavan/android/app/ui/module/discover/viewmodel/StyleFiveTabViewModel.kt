/*
 * Provides a Hilt-injectable view model with no members of its own, so all behaviour comes from
 * BaseViewModel.
 */
package com.norsavan.android.app.ui.module.discover.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class StyleFiveTabViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

}
