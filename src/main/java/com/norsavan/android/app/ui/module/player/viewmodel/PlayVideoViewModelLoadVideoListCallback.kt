/*
 * Implements a page-state callback whose invoke ignores its argument and does nothing.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import app.state.PageState

private object PlayVideoViewModelLoadVideoListCallback : (PageState) -> Unit {

    override fun invoke(pageState: PageState) {}

}
