/*
 * Sends Runnables to the disk, background, network and main-thread executors of one shared
 * DbExecutor, and offers checks for the current thread and for sign-in.
 */
package com.norsavan.android.app.common.util

import android.os.Looper
import app.account.AccountInfo
import executor.DbExecutor

object AppExecutors {

    /**
     * postDelayed is reached by casting mainThread() to DbExecutor.MainThreadExecutor, so a
     * different executor type makes the cast throw.
     */
    fun postToMainDelayed(runnable: Runnable, timeMillis: Long) {
        (executors.mainThread() as DbExecutor.MainThreadExecutor).postDelayed(runnable, timeMillis)
    }

    fun executeDiskIO(runnable: Runnable) {
        executors.diskIO().execute(runnable)
    }

    fun executeBackground(runnable: Runnable) { //Handle events in the background
        executors.background().execute(runnable)
    }

    fun executeNetworkIO(runnable: Runnable) {
        executors.networkIO().execute(runnable)
    }

    fun executeMainThread(runnable: Runnable) {
        executors.mainThread().execute(runnable)
    }

    @get:kotlin.jvm.JvmStatic
    val executors: DbExecutor = DbExecutor()


    fun isMainThread(): Boolean {
        // myLooper is null on threads without a Looper, so those threads compare false.
        return Looper.getMainLooper() == Looper.myLooper()
    }

    /** Shelf and progress sync with the server runs only for a signed-in user. */
    fun isSyncEnabled(): Boolean = AccountInfo.token.isNotEmpty()
}
