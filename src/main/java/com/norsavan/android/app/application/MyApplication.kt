/*
 * Sets up the process-wide application object: onCreate stores it in a static field, runs the
 * startup steps in a fixed order and then marks startup as ready. Code that runs before that point
 * can suspend on StartupState.awaitReady to wait for it. Process lifecycle events keep the
 * volatile isForeground flag current. A lazily built view model is returned through several
 * accessor names.
 */
package com.norsavan.android.app.application

import stack.ActivityStack
import analytics.AnalyticsTracer
import android.app.Activity
import android.content.res.Configuration
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import splitties.init.injectAsAppCtx
import books.BookKey
import com.norsavan.android.app.application.viewmodel.MyApplicationViewModel
import com.norsavan.android.app.common.util.ActivityLifecycleTracker
import com.norsavan.android.app.common.util.AppStartupHelper
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred

@HiltAndroidApp
class MyApplication: Hilt_MyApplication(), LifecycleObserver {

    @Inject
    lateinit var initializer: Initializer

    companion object {
        // True while the app process is in the foreground
        @JvmField
        @Volatile
        var isForeground = false

        @JvmField
        @Volatile
        var isEnabled = true

        const val TAG = "MyApplication"

        /**
         * This is lateinit, so reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException, and every static accessor below reads it.
         */
        @get:JvmName("globalContextValue")
        lateinit var globalContext: MyApplication

        /** The same application object, under the names its callers use. */
        @get:JvmName("instanceValue")
        val instance: MyApplication get() = globalContext

        @JvmStatic
        fun getInstance(): MyApplication = globalContext

        @JvmStatic
        fun instance(): MyApplication = globalContext

        @JvmStatic
        fun getGlobalContext(): MyApplication = globalContext

        @JvmStatic
        fun getContext(): MyApplication = globalContext
    }

    /**
     * This is built on first access, not during onCreate, and all four view model accessors return
     * this one instance.
     */
    val mMyApplicationViewModel: MyApplicationViewModel by lazy {
        MyApplicationViewModel(this)
    }

    @get:JvmName("viewModelValue")
    val viewModel: MyApplicationViewModel get() = mMyApplicationViewModel

    fun getViewModel(): MyApplicationViewModel = mMyApplicationViewModel

    @get:JvmName("appViewModelValue")
    val appViewModel: MyApplicationViewModel get() = mMyApplicationViewModel

    fun getAppViewModel(): MyApplicationViewModel = mMyApplicationViewModel

    override fun onCreate() {
        super.onCreate()
        // The field is assigned before the startup calls below, so the static accessors already
        // return this object while those calls run.
        globalContext = this
        // splitties' appCtx, which the startup provider sets where the host runs providers first.
        injectAsAppCtx()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        AppStartupHelper.initialize()
        AnalyticsTracer.init(BookKey.create())
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        initializer.initialize(this)
        // This runs only after every step above has returned. If any of them throws, it is never
        // reached and callers of awaitReady stay suspended.
        startupState.markReady()
    }

    val currentActivity: Activity?
        get() = ActivityStack.getInstance().getCurrentActivity()

    /**
     * ProcessLifecycleOwner sends these events for the whole process, not for each activity, so
     * the flag follows the app as a whole.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        Log.e(TAG, "onAppBackgrounded")
        isForeground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        Log.e(TAG, "onAppForegrounded")
        isForeground = true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppStartupHelper.updateConfiguration(this)
    }

    /** Ready once onCreate has run the startup steps. */
    private val startupState = StartupState()

    fun getStartupState(): StartupState = startupState

    /**
     * The deferred can complete only once. Later markReady calls return false and change nothing,
     * and after completion awaitReady returns true without suspending.
     */
    class StartupState {
        private val ready = CompletableDeferred<Boolean>()

        fun markReady() = ready.complete(true)

        /** Suspends until the application has started. */
        suspend fun awaitReady(): Boolean = ready.await()
    }
}
