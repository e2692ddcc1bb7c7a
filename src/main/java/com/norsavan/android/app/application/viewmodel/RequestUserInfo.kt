/*
 * Suspending ApiFactory extension that creates a UserService and fetches user info.
 */
package com.norsavan.android.app.application.viewmodel

import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.UserService

suspend fun ApiFactory.requestUserInfo() = create(UserService::class.java).getUserInfo()
