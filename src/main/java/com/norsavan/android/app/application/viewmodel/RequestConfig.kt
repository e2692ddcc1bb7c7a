/*
 * Suspending ApiFactory extension that creates a ConfigService and fetches the config.
 */
package com.norsavan.android.app.application.viewmodel

import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.ConfigService

suspend fun ApiFactory.requestConfig() = create(ConfigService::class.java).getConfig()
