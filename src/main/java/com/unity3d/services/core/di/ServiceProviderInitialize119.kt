/*
 * Produces the Android trigger for the initialization-completed request from four registry
 * services: the builder for that request, the init_req request policy, the gateway client and the
 * diagnostic-event sender.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidTriggerInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlin.jvm.functions.Function0

/**
 * EN: Provides the [TriggerInitializationCompletedRequest]
 *
 * Resolves the [GetInitializationCompletedRequest].
 *
 * Resolves the [GetRequestPolicy] named 'init_req'.
 *
 * Resolves the [GatewayClient].
 *
 * Resolves the [SendDiagnosticEvent].
 */
@Suppress("UNCHECKED_CAST")
internal class ServiceProviderInitialize119(
    private val registry: ServicesRegistry
) : Function0<TriggerInitializationCompletedRequest> {
    override fun invoke(): TriggerInitializationCompletedRequest {
        // This provider shares the init_req policy key with the initializer provider, so both
        // initialization calls resolve the same registry entry for their policy. Whether that
        // yields one shared instance depends on how the registry stores it. Arguments resolve left
        // to right, and a failed cast aborts the remaining lookups.
        return AndroidTriggerInitializationCompletedRequest(
            registry.resolveService(ServiceKey("", GetInitializationCompletedRequest::class)) as GetInitializationCompletedRequest,
            registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)) as GetRequestPolicy,
            registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
        )
    }
}
