/*
 * Assembles the Android initializer from fifteen collaborators resolved from the registry. These
 * cover dispatching, OM SDK setup, building and sending the initialization request through the
 * gateway client, handling its response, session and diagnostic state, storage, configuration
 * reading and SDK properties. Two lookups use names: the dispatcher comes from default_dispatcher
 * and the request policy from init_req. The initialization call therefore gets the policy
 * registered for initialization rather than another GetRequestPolicy entry. Every invoke resolves
 * all fifteen again and returns a new AndroidInitializeBoldSDK.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidInitializeBoldSDK
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineDispatcher

/**
 * EN: Provides the [InitializeBoldSDK]
 *
 * Resolves the [CoroutineDispatcher] named 'default_dispatcher'.
 *
 * Resolves the [InitializeOMSDK].
 *
 * Resolves the [GetInitializationRequest].
 *
 * Resolves the [GetRequestPolicy] named 'init_req'.
 *
 * Resolves the [ClearCache].
 *
 * Resolves the [HandleGatewayInitializationResponse].
 *
 * Resolves the [GatewayClient].
 *
 * Resolves the [SessionRepository].
 *
 * Resolves the [EventObservers].
 *
 * Resolves the [TriggerInitializeListener].
 *
 * Resolves the [SendDiagnosticEvent].
 *
 * Resolves the [DiagnosticEventRepository].
 *
 * Resolves the [StorageManager].
 *
 * Resolves the [ConfigurationReader].
 *
 * Resolves the [SDKPropertiesManager].
 */
@Suppress("UNCHECKED_CAST")
internal class ServiceProviderInitialize116(
    private val registry: ServicesRegistry
) : Function0<InitializeBoldSDK> {
    /**
     * The declared return type is the InitializeBoldSDK interface, so callers depend only on that
     * contract and not on the Android class built below.
     */
    override fun invoke(): InitializeBoldSDK {
        // Arguments are evaluated top to bottom, so resolution follows exactly this order. If any
        // lookup or unchecked cast throws, the remaining services are never requested and no
        // initializer is built. The positions must line up with the constructor's parameters. The
        // CoroutineDispatcher and GetRequestPolicy keys are the only ones here whose result
        // depends on their names.
        return AndroidInitializeBoldSDK(
            registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("", InitializeOMSDK::class)) as InitializeOMSDK,
            registry.resolveService(ServiceKey("", GetInitializationRequest::class)) as GetInitializationRequest,
            registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)) as GetRequestPolicy,
            registry.resolveService(ServiceKey("", ClearCache::class)) as ClearCache,
            registry.resolveService(ServiceKey("", HandleGatewayInitializationResponse::class)) as HandleGatewayInitializationResponse,
            registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", EventObservers::class)) as EventObservers,
            registry.resolveService(ServiceKey("", TriggerInitializeListener::class)) as TriggerInitializeListener,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository,
            registry.resolveService(ServiceKey("", StorageManager::class)) as StorageManager,
            registry.resolveService(ServiceKey("", ConfigurationReader::class)) as ConfigurationReader,
            registry.resolveService(ServiceKey("", SDKPropertiesManager::class)) as SDKPropertiesManager
        )
    }
}
