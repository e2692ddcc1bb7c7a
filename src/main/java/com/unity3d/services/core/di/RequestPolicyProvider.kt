/*
 * Maps the GetRequestPolicy type to the GetInitRequestPolicy implementation, which is built around
 * the SessionRepository resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

class RequestPolicyProvider(
    private val registry: ServicesRegistry
) : () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy = GetInitRequestPolicy(
        registry.resolveService(ServiceKey(name = "", KClass = SessionRepository::class)),
    )
}
