/*
 * For a logged-in user only, requests the daily bonus and posts the result, serialized to JSON
 * with Gson, on the dailyBonusNotification event bus channel.
 */
package com.norsavan.android.app.application.viewmodel

import app.account.UserSession
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.execute
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.notifyDailyBonus() {
    if (!UserSession.getInstance().isLoggedIn()) return
    // The result is unwrapped with getOrNull, so when that yields null nothing is posted.
    ApiFactory.getInstance().execute {
        requestDailyBonus()
    }.getOrNull()?.let {
        LiveEventBus.get("dailyBonusNotification", String::class.java).post(Gson().toJson(it))
    }
}
