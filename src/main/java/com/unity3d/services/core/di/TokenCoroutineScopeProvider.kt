/*
 * Adapts UnityAdsModule.getTokenCoroutineScope to the registry's provider shape by resolving the
 * three values the module function takes.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.k0_2

/**
 * Provides a coroutine scope dedicated for working with tokens, built by
 * [UnityAdsModule.getTokenCoroutineScope].
 */
class TokenCoroutineScopeProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> CoroutineScope {
    /**
     * Named keys tell apart entries that share a type. Here k0_2 comes from the "sdk" entry and
     * the Job from the "public_job" entry, while the dispatchers are looked up by class.
     */
    override fun invoke(): CoroutineScope = moduleInstance.getTokenCoroutineScope(
        registry.resolveService(ServiceKey(name = "", KClass = ISDKDispatchers::class)),
        registry.resolveService(ServiceKey(name = "sdk", KClass = k0_2::class)),
        registry.resolveService(ServiceKey(name = "public_job", KClass = Job::class)),
    )
}
