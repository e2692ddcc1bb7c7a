/*
 * Wires the Android handler for the gateway's initialization response. It collects four
 * collaborators from the registry: the transaction event manager, the trigger for the
 * initialization-completed request, the session repository and the coroutine scope registered as
 * init_scope.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineScope

/**
 * EN: Provides the [HandleGatewayInitializationResponse]
 *
 * Resolves the [TransactionEventManager].
 *
 * Resolves the [TriggerInitializationCompletedRequest].
 *
 * Resolves the [SessionRepository].
 *
 * Resolves the [CoroutineScope] instance that is 'init_scope'.
 */
@Suppress("UNCHECKED_CAST")
internal class ServiceProviderInitialize114(
    private val registry: ServicesRegistry
) : Function0<HandleGatewayInitializationResponse> {
    override fun invoke(): HandleGatewayInitializationResponse {
        // Kotlin evaluates these arguments left to right, so the lookups happen in parameter order
        // and a failing lookup or cast stops the rest. Only the scope uses a named key, and
        // resolving CoroutineScope under any other name would request a different registry entry.
        return AndroidHandleGatewayInitializationResponse(
            registry.resolveService(ServiceKey("", TransactionEventManager::class)) as TransactionEventManager,
            registry.resolveService(ServiceKey("", TriggerInitializationCompletedRequest::class)) as TriggerInitializationCompletedRequest,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("init_scope", CoroutineScope::class)) as CoroutineScope
        )
    }
}
