/*
 * Builds the SDK's service registry. initialize hands a builder to registry, and the builder
 * registers one entry per interface with single. Each entry's lambda builds an Android or common
 * implementation and fetches its constructor arguments through resolveService. Each key pairs a
 * name string with a class, so one type can appear under several names. Entries are linked only
 * through these keys: the io_dispatcher key feeds three entries and SendDiagnosticEvent feeds
 * four.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.AndroidSessionRepository
import com.unity3d.ads.core.data.repository.AndroidTransactionEventRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.AndroidBoldExperimentHandler
import com.unity3d.ads.core.domain.AndroidExecuteAdViewerRequest
import com.unity3d.ads.core.domain.AndroidGenerateByteStringId
import com.unity3d.ads.core.domain.AndroidHandleOpenUrl
import com.unity3d.ads.core.domain.AndroidRefresh
import com.unity3d.ads.core.domain.AndroidSendDiagnosticEvent
import com.unity3d.ads.core.domain.AndroidSendWebViewClientErrorDiagnostics
import com.unity3d.ads.core.domain.AndroidShow
import com.unity3d.ads.core.domain.BoldExperimentHandler
import com.unity3d.ads.core.domain.CacheFile
import com.unity3d.ads.core.domain.CommonCacheFile
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleOpenUrl
import com.unity3d.ads.core.domain.Refresh
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.network.core.HttpClient
import gatewayprotocol.v1.NativeConfigurationOuterClass.NativeConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

object ServiceProvider {

    /**
     * The result is whatever registry builds from this lambda, and each time the lambda runs it
     * creates its own UnityAdsModule.
     */
    fun initialize(): ServicesRegistry = registry {
        // Only the CoroutineScope entry below uses this module, and it does so by calling
        // loadCoroutineScope.
        val moduleInstance = UnityAdsModule()

        // Application scope built from the SDK dispatchers, the "sdk" error handler and the public job
        single<CoroutineScope> {
            moduleInstance.loadCoroutineScope(
                resolveService(ServiceKey("", ISDKDispatchers::class)),
                resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)),
                resolveService(ServiceKey("public_job", Job::class))
            )
        }

        single<SessionRepository> {
            // All four ByteStringDataSource arguments have the same type and differ only by key
            // name, so swapping two names or reordering these lines still compiles but gives the
            // repository the wrong stores.
            AndroidSessionRepository(
                resolveService(ServiceKey("gateway_cache.pb", ByteStringDataSource::class)),
                resolveService(ServiceKey("privacy.pb", ByteStringDataSource::class)),
                resolveService(ServiceKey("privacy_fsm.pb", ByteStringDataSource::class)),
                resolveService(ServiceKey("native_configuration.pb", ByteStringDataSource::class)),
                resolveService(ServiceKey("", NativeConfiguration::class)),
                resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)),
                resolveService(ServiceKey("", SendDiagnosticEvent::class))
            )
        }

        // Built with no arguments, so this entry depends on no other key.
        single<TransactionEventRepository> { AndroidTransactionEventRepository() }

        // Like the transaction repository, it takes no resolved dependencies.
        single<OperativeEventRepository> { OperativeEventRepository() }

        single<BoldExperimentHandler> {
            // Resolves the same gateway_cache.pb and io_dispatcher keys as the session repository,
            // so a change to either key's binding affects both entries.
            AndroidBoldExperimentHandler(
                resolveService(ServiceKey("gateway_cache.pb", ByteStringDataSource::class)),
                resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class))
            )
        }

        single<ExecuteAdViewerRequest> {
            // The request runs on the io_dispatcher key's dispatcher and goes through the
            // HttpClient resolved under its own key.
            AndroidExecuteAdViewerRequest(
                resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)),
                resolveService(ServiceKey("", HttpClient::class))
            )
        }

        // Built with no arguments.
        single<GetByteStringId> { AndroidGenerateByteStringId() }

        single<HandleOpenUrl> {
            // Its only dependency is the Context, resolved by class under its key.
            AndroidHandleOpenUrl(resolveService(ServiceKey("", Context::class)))
        }

        single<Refresh> {
            // Unlike the I/O-bound entries, it resolves the default_dispatcher key. Its request
            // policy comes from the ad_req name, so another GetRequestPolicy registered under a
            // different name would not be used here.
            AndroidRefresh(
                resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
                resolveService(ServiceKey("", GetAdDataRefreshRequest::class)),
                resolveService(ServiceKey("ad_req", GetRequestPolicy::class)),
                resolveService(ServiceKey("", GatewayClient::class))
            )
        }

        single<SendDiagnosticEvent> {
            // Combines the diagnostic event repository with the request builder. The session
            // repository, the WebView error sender, Show and CacheFile all resolve this key, so
            // changing its binding changes diagnostics for all four.
            AndroidSendDiagnosticEvent(
                resolveService(ServiceKey("", DiagnosticEventRepository::class)),
                resolveService(ServiceKey("", GetDiagnosticEventRequest::class))
            )
        }

        single<SendWebViewClientErrorDiagnostics> {
            // A thin wrapper whose only dependency is the SendDiagnosticEvent key.
            AndroidSendWebViewClientErrorDiagnostics(
                resolveService(ServiceKey("", SendDiagnosticEvent::class))
            )
        }

        single<Show> {
            // Takes the ad repository, the game server id reader and the diagnostic sender, each
            // under its own key.
            AndroidShow(
                resolveService(ServiceKey("", AdRepository::class)),
                resolveService(ServiceKey("", GameServerIdReader::class)),
                resolveService(ServiceKey("", SendDiagnosticEvent::class))
            )
        }

        single<CacheFile> {
            // The common implementation, built from the cache repository and the diagnostic
            // sender.
            CommonCacheFile(
                resolveService(ServiceKey("", CacheRepository::class)),
                resolveService(ServiceKey("", SendDiagnosticEvent::class))
            )
        }
    }
}
