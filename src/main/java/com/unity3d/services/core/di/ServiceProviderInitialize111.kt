/*
 * Builds an operative-event request policy for the service registry: invoke takes the session
 * repository from the registry and passes it to the policy's constructor.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

import kotlin.jvm.functions.Function0

/**
 * EN: Gets the [GetRequestPolicy] for operative events
 *
 * Resolves the [SessionRepository].
 */
@Suppress("UNCHECKED_CAST")
internal class ServiceProviderInitialize111(
    private val registry: ServicesRegistry
) : Function0<GetRequestPolicy> {
    override fun invoke(): GetRequestPolicy {
        // The unchecked cast throws ClassCastException if the registry returns something other
        // than a SessionRepository for this key.
        return GetOperativeEventRequestPolicy(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
        )
    }
}
