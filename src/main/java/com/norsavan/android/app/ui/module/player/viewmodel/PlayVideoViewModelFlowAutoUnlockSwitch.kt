package com.norsavan.android.app.ui.module.player.viewmodel

import com.norsavan.android.app.data.db.repository.AutoUnlockSource

private suspend fun PlayVideoViewModel.flowAutoUnlockSwitch(bookSkuId: String) {
    AutoUnlockSource.getInstance().observeUnlock().collect {
        // A null record falls back to the switch's default (on); each new emission overwrites it.
        mAutoUnlockSwitch = it?.lockSwitch ?: true
    }
}
