/*
 * Installs itself as the process-wide uncaught exception handler and keeps the one it replaced. On
 * each crash it prints and logs the error. When a previous handler existed, it writes the stack
 * trace to the crash log and then passes the crash on to that handler.
 */
package com.norsavan.android.app.data.network.exception

import logging.Logger2
import java.io.PrintWriter
import java.io.StringWriter

/**
 * 设置捕获异常处理器
 */
class ExceptionHandler : Thread.UncaughtExceptionHandler {
    private var defaultExceptionHandler: Thread.UncaughtExceptionHandler? = null

    //初始化
    fun init() {
        defaultExceptionHandler =
            Thread.getDefaultUncaughtExceptionHandler() //搞到默认的ExceptionHandler
        Thread.setDefaultUncaughtExceptionHandler(this) //将这货设置为默认，时机到了乖乖调用自己
    }

    override fun uncaughtException(thread: Thread, e: Throwable) {
        e.printStackTrace()
        Logger2.w("出异常了...")
        if (defaultExceptionHandler != null) {
            val writer = StringWriter()
            e.printStackTrace(PrintWriter(writer))
            ExceptionWriter.writeCrashLog(writer.toString())
            defaultExceptionHandler?.uncaughtException(thread, e)
        }
    }
}
