/*
 * No-op page-state callback for callers that ignore loading changes.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import app.state.PageState

internal val EmptyLoadingState: (PageState) -> Unit = {}
