package com.norsavan.android.app.common.util

import android.content.Intent
import com.norsavan.android.app.application.MyApplication
import kotlin.jvm.JvmStatic

object AppRestarter {

    /**
     * Restarts the current app by starting the package's launch intent (if available).
     * Kills the current app process only when [killProcess] is true.
     */
    @JvmOverloads
    fun restartApp(killProcess: Boolean = false) {
        val app = MyApplication
        // Without a launch intent for this package, nothing is started and the process keeps
        // running.
        val intent = app.globalContext.packageManager.getLaunchIntentForPackage(app.globalContext.packageName)
            ?: return // App not found

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) // clear the current activity back stack
        app.globalContext.startActivity(intent)

        // By default the relaunch runs inside the existing process; only killProcess ends it,
        // after startActivity has been called.
        if (!killProcess) return

        // kill the current one
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(0)
    }

    /**
     * These are fixed constants, not read from the package manager.
     */
    @JvmStatic
    val appPackage: String
        get() = "com.norsavan.android.app"

    @JvmStatic
    val appVersion: String
        get() = "1.2.0"

    @JvmStatic
    val appVersionCode: Int
        get() = 30

    @get:JvmStatic
    val isDebugBuild: Boolean
        get() = false

}
