/*
 * Suspending ApiFactory extension that creates a RewardsService and fetches the reward status.
 */
package com.norsavan.android.app.application.viewmodel

import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.RewardsService

suspend fun ApiFactory.requestRewardStatus() = create(RewardsService::class.java).getRewardStatus()
