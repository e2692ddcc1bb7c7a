/*
 * Appends timestamped error text to network.txt or crash.txt in the error log directory, but only
 * after init(true) has turned writing on; until then every write does nothing.
 */
package com.norsavan.android.app.data.network.exception

import com.norsavan.android.app.common.util.AppFilePaths
import com.norsavan.android.app.common.util.DateUtils
import com.norsavan.android.app.common.util.FileUtils
import java.io.File
import java.io.FileOutputStream

object ExceptionWriter {
    private const val NETWORK_LOG = "network.txt"
    private const val CRASH_LOG = "crash.txt"
    private var isEnable: Boolean = false

    @JvmStatic
    fun init(isEnable: Boolean) {
        ExceptionWriter.isEnable = isEnable
    }

    /**
     * 写网络日志
     */
    @JvmStatic
    fun writeNetWorkLog(error: String) = writeErrorLog(NETWORK_LOG, error)

    /**
     * 写崩溃日志
     */
    fun writeCrashLog(error: String) = writeErrorLog(CRASH_LOG, error)


    /**
     * 向文件中写入内容
     *
     * @param fileName : 文件名
     * @param message  : 写入的内容
     */
    private fun writeErrorLog(fileName: String, message: String): Boolean {
        // A disabled writer reports success, so callers get true whether or not anything was
        // written.
        if (!isEnable) {
            return true
        }
        // Each entry starts with a blank line and the formatted time on its own line.
        val text = "\n${DateUtils.formatDateTime(System.currentTimeMillis())}\n$message"
        try {
            val logFile = File(AppFilePaths.getErrorLogDir(), fileName)
            FileUtils.createFile(logFile)
            // The true argument opens the file in append mode, so each entry adds to it.
            FileOutputStream(logFile, true).use { fos ->
                fos.write(text.toByteArray())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }
}
