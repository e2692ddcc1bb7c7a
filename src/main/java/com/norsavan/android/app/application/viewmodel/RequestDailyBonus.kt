/*
 * Suspending ApiFactory extension that creates a UserService and fetches the daily bonus.
 */
package com.norsavan.android.app.application.viewmodel

import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.UserService

suspend fun ApiFactory.requestDailyBonus() = create(UserService::class.java).getDailyBonus()
