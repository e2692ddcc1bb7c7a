package config

import splitties.init.appCtx

/** App facts sent to the server. */
object AppConfig {
    /** The installed versionName, "" when the package manager has none. */
    val appVersion: String
        get() = appCtx.packageManager.getPackageInfo(appCtx.packageName, 0).versionName ?: ""
}
