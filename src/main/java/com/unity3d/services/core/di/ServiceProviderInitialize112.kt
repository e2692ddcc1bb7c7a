/*
 * Supplies a request policy of the other-requests kind. It is built around the session repository,
 * which is fetched from the registry each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

import kotlin.jvm.functions.Function0

/**
 * EN: Gets the [GetRequestPolicy] for other requests
 *
 * Resolves the [SessionRepository].
 */
@Suppress("UNCHECKED_CAST")
internal class ServiceProviderInitialize112(
    private val registry: ServicesRegistry
) : Function0<GetRequestPolicy> {
    override fun invoke(): GetRequestPolicy {
        // This is the same lookup as the operative-event provider; only the policy class that gets
        // constructed differs.
        return GetOtherRequestPolicy(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
        )
    }
}
