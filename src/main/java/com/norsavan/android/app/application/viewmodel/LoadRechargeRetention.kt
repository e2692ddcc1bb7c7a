package com.norsavan.android.app.application.viewmodel

import app.prefs.PrefsStore
import com.norsavan.android.app.ui.module.base.recharge.FloatViewManager
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadRechargeRetention(showFloatView: Boolean) {
    // The stored template id is only sent when no float view is requested
    val templateId = when (showFloatView) {
        // Missing preference falls back to an empty id.
        false -> PrefsStore.getString("recharge_template_id", "").orEmpty()
        // An empty id is sent whenever the float view is requested.
        true -> ""
    }
    FloatViewManager.fetchRechargeRetention(templateId, showFloatView)
}
