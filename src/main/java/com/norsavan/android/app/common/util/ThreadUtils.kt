/*
 * Funnels work onto the main thread through one shared Handler. runOnMainThread may run the action
 * synchronously. post and postDelayed always queue it, even when called from the main thread.
 */
package com.norsavan.android.app.common.util

import android.os.Handler
import android.os.Looper
import android.os.MessageQueue

/** Main-thread helpers: run now when already on the main thread, otherwise post to its looper. */
object ThreadUtils {
    /**
     * Created on first use of the object and bound to the main looper, so posting works from any
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runOnMainThread(action: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else mainHandler.post(action)
    }

    @JvmStatic
    fun runOnMain(action: Runnable) {
        runOnMainThread(action)
    }

    @JvmStatic
    fun post(action: Runnable) {
        mainHandler.post(action)
    }

    @JvmStatic
    fun postDelayed(action: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(action, delayMillis)
    }

    /** Runs [handler] when the main looper is idle; it stays registered while it returns true. */
    @JvmStatic
    fun addIdleHandler2(handler: MessageQueue.IdleHandler) {
        Looper.getMainLooper().queue.addIdleHandler(handler)
    }
}
