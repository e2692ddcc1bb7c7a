/*
 * Opens this app's notification page in the system settings.
 */
package com.norsavan.android.app.common.util

import android.content.Context
import android.content.Intent
import android.provider.Settings

object NotificationUtil {
    /** Opens the system notification settings of this app. */
    @JvmStatic
    fun openNotificationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
