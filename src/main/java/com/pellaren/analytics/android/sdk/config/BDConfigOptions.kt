/*
 * Collects the log service settings given to the constructor, all nullable, together with mutable
 * defaults for batching, on-disk persistence and sending. The values are only stored here; whoever
 * starts the SDK reads them.
 */
package com.pellaren.analytics.android.sdk.config

import android.content.Context
import com.pellaren.analytics.android.sdk.impl.IBDPropertyPlugin
import java.io.File

/**
 * Settings of PellaRenAPI: the log service project and its keys, and how logs are batched and
 * cached on disk before they are sent.
 */
class BDConfigOptions(
    var projectId: String?,
    var endpoint: String?,
    var project: String?,
    var logStore: String?,
    var accessKey: String?,
    var secretKey: String?
) {
    var packageLogCount = 1024
    var packageTimeout = 3000
    var persistent = 1
    var sendThreadCount = 1
    var persistentMaxFileCount = 10
    var persistentMaxFileSize = 1024 * 1024
    var persistentMaxLogCount = 65536
    var isEnableLog = false
    var bdPropertyPlugin: IBDPropertyPlugin? = null

    /**
     * Resolves under the app's private files directory, for example to filesDir/bd_log/log.dat;
     * the directory is not created here.
     */
    fun getLogPath(context: Context): String = File(context.filesDir, "bd_log/log.dat").absolutePath
}
