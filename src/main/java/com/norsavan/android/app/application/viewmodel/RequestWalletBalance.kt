/*
 * Suspending ApiFactory extension that creates a WalletService and fetches the wallet balance.
 */
package com.norsavan.android.app.application.viewmodel

import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.WalletService

suspend fun ApiFactory.requestWalletBalance() = create(WalletService::class.java).getWalletBalance()
