/*
 * Checks the device for an active VPN, developer options, emulator build traits, a missing SIM, an
 * HTTP proxy and root files, and gives each check a status code. Every check first returns the
 * matching field of cachedStatus when it is set, and otherwise probes the system.
 * getSecurityStatus and its suspend variant fill that cache through collectStatus. The formatting
 * and reporting methods read the cache, and the reporting methods clear it first so the probes run
 * again. A probe that throws is recorded as STATUS_ERROR with comma-free exception text.
 */
package com.norsavan.android.app.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Proxy
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import app.params.RequestInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object SystemSecurityUtils {
    private const val TAG = "SystemSecurityUtils"

    // 状态值定义
    const val STATUS_SAFE = 0     // 未检测到异常
    const val STATUS_DETECTED = 1  // 检测到异常
    const val STATUS_ERROR = 2     // 检测过程中出错

    // 缓存的结果
    data class SecurityStatus(
        val isVpn: Int = STATUS_SAFE,
        val isDeveloperMode: Int = STATUS_SAFE,
        val isEmulator: Int = STATUS_SAFE,
        val isNoSim: Int = STATUS_SAFE,
        val isProxy: Int = STATUS_SAFE,
        val isRooted: Int = STATUS_SAFE,
        val vpnException: String? = null,
        val devModeException: String? = null,
        val emulatorException: String? = null,
        val noSimException: String? = null,
        val proxyException: String? = null,
        val rootException: String? = null
    ) {
        /**
         * Joins the six codes in a fixed order, e.g. VPN on and everything else clean gives
         * "1,0,0,0,0,0".
         */
        fun toValueString(): String = listOf(isVpn, isDeveloperMode, isEmulator, isNoSim, isProxy, isRooted)
            .joinToString(",")

        /**
         * Each value is the exception text when one was captured, otherwise the code, e.g.
         * vpn="1",devMode="0",...,root="2" becomes vpn="1",...,root="disk error" if root failed
         * with that message.
         */
        fun toTrackingString(): String = listOf(
            "vpn" to (vpnException ?: isVpn.toString()),
            "devMode" to (devModeException ?: isDeveloperMode.toString()),
            "emulator" to (emulatorException ?: isEmulator.toString()),
            "noSim" to (noSimException ?: isNoSim.toString()),
            "proxy" to (proxyException ?: isProxy.toString()),
            "root" to (rootException ?: isRooted.toString())
        ).joinToString(",") { (key, value) ->
            "$key=\"$value\""
        }
    }

    /**
     * One probe's outcome; exception is set only alongside STATUS_ERROR by the catch blocks below.
     */
    data class SecurityCheckResult(
        val status: Int,
        val exception: String? = null
    )

    /**
     * Shared by every check: null means the probes have not run since the last clearCache, so the
     * checks query the system directly.
     */
    private var cachedStatus: SecurityStatus? = null

    // 通过常见文件路径检查 Root
    fun checkRoot(): SecurityCheckResult {
        // When the cache is set, the stored root code and error text are returned without touching
        // the file system.
        return cachedStatus?.let { SecurityCheckResult(it.isRooted, it.rootException) } ?: run {
            try {
                // Only the existence of any listed path counts; a single hit among SU_BINARY_PATHS
                // gives STATUS_DETECTED.
                val su = SU_BINARY_PATHS.any { File(it).exists() }
                SecurityCheckResult(if (su) STATUS_DETECTED else STATUS_SAFE)
            } catch (e: Exception) {
                SecurityCheckResult(STATUS_ERROR, describeException(e))
            }
        }
    }

    fun checkVpn(): SecurityCheckResult {
        return cachedStatus?.let { SecurityCheckResult(it.isVpn, it.vpnException) } ?: run {
            try {
                val context = MyApplication.getGlobalContext()
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                        // Without a ConnectivityManager the result is SAFE, not ERROR; the return
                        // leaves checkVpn directly.
                        as? ConnectivityManager ?: return SecurityCheckResult(STATUS_SAFE)

                val isDetected = connectivityManager.allNetworks.any { network ->
                    try {
                        connectivityManager.getNetworkCapabilities(network)?.hasTransport(
                            NetworkCapabilities.TRANSPORT_VPN
                        ) == true
                    } catch (e: Exception) {
                        // A network whose capabilities cannot be read counts as non-VPN, so one
                        // failing network does not turn the whole check into STATUS_ERROR.
                        false
                    }
                }
                SecurityCheckResult(if (isDetected) STATUS_DETECTED else STATUS_SAFE)
            } catch (e: Exception) {
                SecurityCheckResult(STATUS_ERROR, describeException(e))
            }
        }
    }

    fun checkDeveloperMode(): SecurityCheckResult {
        return cachedStatus?.let { SecurityCheckResult(it.isDeveloperMode, it.devModeException) } ?: run {
            try {
                val context = MyApplication.getGlobalContext()
                // A missing setting reads as the default 0, which is reported as SAFE; only
                // exactly 1 counts as enabled.
                val isEnabled = Settings.Global.getInt(
                    context.contentResolver,
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1
                SecurityCheckResult(if (isEnabled) STATUS_DETECTED else STATUS_SAFE)
            } catch (e: Exception) {
                SecurityCheckResult(STATUS_ERROR, describeException(e))
            }
        }
    }

    fun checkEmulator(): SecurityCheckResult {
        return cachedStatus?.let { SecurityCheckResult(it.isEmulator, it.emulatorException) } ?: run {
            try {
                // The first matching branch wins. Only the FINGERPRINT "vbox" and "test-keys"
                // tests ignore case, so a MODEL of "emulator" in lower case does not match.
                val isDetected = when {
                    Build.FINGERPRINT.startsWith("generic") -> true
                    Build.FINGERPRINT.lowercase().contains("vbox") -> true
                    Build.FINGERPRINT.lowercase().contains("test-keys") -> true
                    Build.MODEL.contains("google_sdk") -> true
                    Build.MODEL.contains("Emulator") -> true
                    Build.MODEL.contains("Android SDK built for x86") -> true
                    Build.MANUFACTURER.contains("Genymotion") -> true
                    // Both BRAND and DEVICE must start with "generic"; a generic brand on its own
                    // is not enough.
                    Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") -> true
                    Build.PRODUCT == "google_sdk" -> true
                    else -> false
                }
                SecurityCheckResult(if (isDetected) STATUS_DETECTED else STATUS_SAFE)
            } catch (e: Exception) {
                SecurityCheckResult(STATUS_ERROR, describeException(e))
            }
        }
    }

    fun checkNoSim(): SecurityCheckResult {
        return cachedStatus?.let { SecurityCheckResult(it.isNoSim, it.noSimException) } ?: run {
            try {
                val context = MyApplication.getGlobalContext()
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE)
                        // Unlike checkVpn, a missing TelephonyManager counts as DETECTED here.
                        as? TelephonyManager ?: return SecurityCheckResult(STATUS_DETECTED)

                val simState = telephonyManager.simState
                // UNKNOWN is treated like ABSENT, so a SIM that has not finished loading also
                // reports DETECTED.
                val isDetected = simState == TelephonyManager.SIM_STATE_ABSENT ||
                        simState == TelephonyManager.SIM_STATE_UNKNOWN
                SecurityCheckResult(if (isDetected) STATUS_DETECTED else STATUS_SAFE)
            } catch (e: Exception) {
                SecurityCheckResult(STATUS_ERROR, describeException(e))
            }
        }
    }

    fun checkProxy(): SecurityCheckResult {
        return cachedStatus?.let { SecurityCheckResult(it.isProxy, it.proxyException) } ?: run {
            try {
                val proxyHost = System.getProperty("http.proxyHost") ?: ""
                val proxyPort = System.getProperty("http.proxyPort") ?: ""
                val isDetected = (proxyHost.isNotEmpty() && proxyPort.isNotEmpty()) ||
                        (Proxy.getDefaultHost()?.isNotEmpty() == true)
                SecurityCheckResult(if (isDetected) STATUS_DETECTED else STATUS_SAFE)
            } catch (e: Exception) {
                SecurityCheckResult(STATUS_ERROR, describeException(e))
            }
        }
    }

    // 错误信息处理
    private fun describeException(e: Exception): String {
        // Falls back to the class name when the message is null.
        val errorMessage = e.message ?: e.javaClass.simpleName
        // 简单处理：移除逗号，避免影响格式
        return errorMessage.replace(",", "")
    }

    /**
     * Runs only while cachedStatus is null (see getSecurityStatus), so each check below probes the
     * system instead of reading the cache.
     */
    private fun collectStatus(): SecurityStatus {
        return try {
            val vpnResult = checkVpn()
            val devModeResult = checkDeveloperMode()
            val emulatorResult = checkEmulator()
            val noSimResult = checkNoSim()
            val proxyResult = checkProxy()
            val rootResult = checkRoot()
            SecurityStatus(
                isVpn = vpnResult.status,
                isDeveloperMode = devModeResult.status,
                isEmulator = emulatorResult.status,
                isNoSim = noSimResult.status,
                isProxy = proxyResult.status,
                isRooted = rootResult.status,
                vpnException = vpnResult.exception,
                devModeException = devModeResult.exception,
                emulatorException = emulatorResult.exception,
                noSimException = noSimResult.exception,
                proxyException = proxyResult.exception,
                rootException = rootResult.exception
            )
        } catch (e: Exception) {
            // Each check already catches its own exceptions, so this covers anything else and
            // yields all-SAFE codes with no error text.
            SecurityStatus() // 返回默认状态
        }
    }

    /**
     * The first call runs all probes on the calling thread and stores the result; later calls
     * return it until clearCache.
     */
    fun getSecurityStatus(): SecurityStatus = cachedStatus ?: run {
        val newStatus = collectStatus()
        cachedStatus = newStatus
        newStatus
    }

    /**
     * Same caching as getSecurityStatus, but the probes run on the IO dispatcher.
     */
    suspend fun getSecurityStatusAsync(): SecurityStatus = withContext(Dispatchers.IO) {
        cachedStatus ?: run {
            val newStatus = collectStatus()
            cachedStatus = newStatus
            newStatus
        }
    }

    fun clearCache() {
        cachedStatus = null
    }

    /**
     * 获取格式化的安全状态字符串
     * 格式为：isVpn,isDeveloperMode,isEmulator,isNoSim,isProxy,isRooted
     */
    fun getFormattedString(): String = getSecurityStatus().toValueString()

    /**
     * Suspends on the first call while the probes run; afterwards it returns the cached codes.
     */
    suspend fun toFormattedStringAsync(): String = getSecurityStatusAsync().toValueString()

    /**
     * 重新检测并上报安全状态
     */
    fun reportStatus() {
        // Clearing first makes getSecurityStatus probe again instead of returning the previous
        // result.
        clearCache()
        val status = getSecurityStatus()
        // The message is the tracking string with the locale header appended after one more comma.
        ReaderBehaviorManager.getInstance().reportEntryError(
            "${status.toTrackingString()},${RequestInfo.getLocaleHeader()}",
            "热启"
        )
    }

    suspend fun refreshCacheAsync() {
        clearCache()
        val status = getSecurityStatusAsync()
        // The status is collected before this two-second pause, so any change during the wait is
        // not reflected in the report.
        delay(2000)
        // Same report format as reportStatus, under a different label.
        ReaderBehaviorManager.getInstance().reportEntryError(
            "${status.toTrackingString()},${RequestInfo.getLocaleHeader()}",
            "冷启"
        )
    }

    // 常见 Root 路径
    private val SU_BINARY_PATHS = arrayOf(
        "/system/bin/su",
        "/system/xbin/su",
        "/sbin/su",
        "/system/app/Superuser.apk",
        "/system/su",
        "/system/bin/.ext/.su"
    )
}
