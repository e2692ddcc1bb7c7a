/*
 * Coordinates app start and deep-link routing around shared static state. The instance initialize
 * stamps the start time and a new session id, installs the crash handler, and starts the SDKs
 * through the companion's guarded initialize. It then begins attribution, logs in a tourist when
 * no user is stored, and loads the config. Scheme, push and attribution-server links all end in
 * openDeepLink, which records their source in the companion fields before handing off to
 * DeepLinkUtil. Ads start separately through requestUmp or initAds and announce readiness on the
 * event bus.
 */
package com.norsavan.android.app.application

import android.app.Application
import app.account.UserSession
import app.prefs.PrefKeys
import com.applovin.sdk.AppLovinSdk
import com.facebook.FacebookSdk
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsavan.android.app.common.util.AttributionReporter
import com.norsavan.android.app.common.util.DeepLinkUtil
import com.norsavan.android.app.component.behavior.BehaviorOnlineManager
import com.norsavan.android.app.data.bean.SceneBookBean
import com.norsavan.android.app.data.network.exception.ExceptionHandler
import com.norsavan.android.app.ui.module.login.UserSessionManager
import com.pellaren.analytics.android.sdk.PellaRenAPI
import com.pellaren.analytics.android.sdk.config.BDConfigOptions
import com.tencent.qcloud.tuiplayer.core.TUIPlayerCore
import com.tencent.qcloud.tuiplayer.core.TUIPlayerConfig
import stack.ActivityStack
import java.util.UUID

/**
 * Runs the app's start: crash handler, player set-up, attribution, the tourist login when no user
 * is stored, the config (cached first, then fetched) and the behaviour reports. Its companion holds
 * the start's state that screens and reporters read: when the start began, whether this is the
 * first launch, and where a deep link came from.
 */
class Initializer {

    companion object {
        /** When the start began; launch and deep-link times count from here. */
        @JvmField
        var startTime = 0L

        /** Set by the attribution report: true on the launch that stored the cid. */
        @JvmField
        var firstLaunch = false

        /** True once the server's attribution handed over a deep link for this launch. */
        @JvmField
        var serverReady = false

        /** True once a scheme or push link was handled for this launch. */
        @JvmField
        var deepLinkHandled = false

        @JvmField
        var sceneBook: SceneBookBean? = null

        @JvmField
        var abTestConfig: Map<String, Any>? = null

        /**
         * These source fields start empty, not null, but openDeepLink copies its arguments in
         * unchanged, so a null source or name replaces the empty default with null.
         */
        @JvmField
        var attributionSource: String? = ""

        @JvmField
        var attributionChannel: String? = ""

        @JvmField
        var deepLinkChannel: String? = ""

        @JvmField
        var deepLinkSourceName: String? = ""

        @JvmField
        var launchSource: String? = ""

        /** Canonical name of the activity a rewarded ad was opened from. */
        @JvmField
        var promotionCode: String? = null

        @JvmField
        var isAppLovinInitialized = false

        /**
         * Set at class load so getSessionId never returns null before a start; the instance
         * initialize replaces it with a new UUID on every start.
         */
        private var sessionId = UUID.randomUUID().toString()

        /**
         * Set before the SDK calls run, so a later initialize does not retry a call that threw.
         */
        private var sdksReady = false

        /** The id of this launch, sent with the launch and deep-link logs. */
        @JvmStatic
        fun getSessionId(): String = sessionId

        /**
         * Sets up the SDKs the screens rely on, once per process; the login page calls it too, so
         * it is safe to call again.
         */
        @JvmStatic
        fun initialize() {
            if (sdksReady) return
            sdksReady = true
            val context = MyApplication.globalContext
            // The analytics client: the code base holds no log-service settings (endpoint, project,
            // store, keys), so only its project id, the app's package, is given.
            PellaRenAPI.startWithConfigOptions(context, BDConfigOptions(context.packageName, null, null, null, null, null))
            // Facebook's SDK (sign-in, and the task centre's e-mail binding) starts from its own
            // provider where the host runs providers first.
            FacebookSdk.sdkInitialize(context)
            // The player kit's native core is part of its SDK; where the host lacks it, the kit stays
            // unset and episodes play through PlayerWrapper.
            runCatching { TUIPlayerCore.init(context, TUIPlayerConfig.Builder().enableLog(false).build()) }
        }

        /** A scheme or push link opened the app. */
        @JvmStatic
        fun handleDeepLink(deepLink: String?, source: String?, sourceName: String?) {
            // Set before routing, so anything reached through DeepLinkUtil already reads the link
            // as handled.
            deepLinkHandled = true
            openDeepLink(deepLink, source, sourceName, false)
        }

        /** The attribution server named a deep link (a book scene) for this install. */
        @JvmStatic
        fun sceneBook(deepLink: String?, source: String?, channel: String?, fromServer: Boolean) {
            // Leaves deepLinkHandled unchanged and passes the channel where scheme links pass the
            // source name, so the channel ends up in deepLinkSourceName and launchSource.
            openDeepLink(deepLink, source, channel, fromServer)
        }

        private fun openDeepLink(deepLink: String?, source: String?, sourceName: String?, fromServer: Boolean) {
            // The source fills both attributionSource and deepLinkChannel, and the name fills both
            // deepLinkSourceName and launchSource.
            attributionSource = source
            deepLinkChannel = source
            deepLinkSourceName = sourceName
            launchSource = sourceName
            // The top activity is used when there is one; before any activity exists, the
            // application context stands in.
            val context = ActivityStack.getInstance().getCurrentActivity() ?: MyApplication.globalContext
            // isCreated carries fromServer, so it is true only for links named by the attribution
            // server.
            DeepLinkUtil.handleDeepLink(
                context, deepLink, isFromIndex = true, isCreated = fromServer, isCold = MyApplication.isEnabled,
                attributionSource = source, deepLinkSourceName = sourceName
            )
        }

        /** Starts the ad SDK; listeners hear of it on the applovin_sdk_initialized bus. */
        @JvmStatic
        fun initAds() {
            // The flag is set only in the completion callback. This guard therefore skips calls
            // made after the SDK finished starting, while calls made before that reach
            // initializeSdk again.
            if (isAppLovinInitialized) return
            AppLovinSdk.initializeSdk(MyApplication.globalContext) {
                isAppLovinInitialized = true
                LiveEventBus.get(PrefKeys.APPLOVIN_SDK_INITIALIZED, Boolean::class.java).post(true)
            }
        }

        /** The consent is asked by the caller's ConsentManager; this starts the ads it is for. */
        @JvmStatic
        fun requestUmp() {
            initAds()
        }
    }

    fun initialize(application: Application) {
        // Reset before anything else runs, so every log of this start counts from the same time
        // and carries the same session id.
        startTime = System.currentTimeMillis()
        sessionId = UUID.randomUUID().toString()
        ExceptionHandler().init()
        initialize()
        AttributionReporter.startAttribution()
        // A stored user is kept; HomeActivity runs onLogin when the session reports it.
        if (!UserSession.getInstance().isLoggedIn()) {
            UserSessionManager.touristLogin2()
        }
        // The cast requires the application class to be MyApplication; any other Application fails
        // here with a ClassCastException.
        val appViewModel = (application as MyApplication).mMyApplicationViewModel
        appViewModel.fromCache()
        appViewModel.fetchConfig()
    }

    /** Runs whenever a user is logged in: the behaviour reports that need the user. */
    fun onLogin() {
        BehaviorOnlineManager.instance.reportPublicProperty()
        BehaviorOnlineManager.instance.reportABTestBehavior()
    }
}
