package com.norsavan.android.app.ui.module.player.viewmodel

import com.norsavan.android.app.data.db.repository.AutoUnlockSource

private suspend fun PlayVideoViewModel.flowAutoUnlockSwitch(bookSkuId: String) {
    AutoUnlockSource.getInstance().observeUnlock().collect {
        // A null record for this book falls back to defaultLockSwitch; each new emission
        // overwrites lockSwitch.
        lockSwitch = it?.lockSwitch ?: defaultLockSwitch
    }
}
