package device

import android.content.pm.ApplicationInfo
import splitties.init.appCtx

/** Build flags read from the installed app: debug mode and the options that follow it. */
object DeviceUtils {
    /** True for a debuggable build. */
    @JvmStatic
    fun isDebugMode(): Boolean = (appCtx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** Chinese is offered as an app language only in debug builds. */
    @JvmStatic
    fun isChineseAllowed(): Boolean = isDebugMode()

    /** Debug builds set up TLS themselves and keep the system proxy; release builds bypass proxies. */
    @JvmStatic
    fun shouldCustomizeSsl(): Boolean = isDebugMode()
}
