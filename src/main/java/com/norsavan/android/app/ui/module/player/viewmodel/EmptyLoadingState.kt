package com.norsavan.android.app.ui.module.player.viewmodel

import pagestate.PageState

/**
 * No-op loading callback for callers that do not track page state.
 */
internal val EmptyLoadingState: (PageState) -> Unit = {}
