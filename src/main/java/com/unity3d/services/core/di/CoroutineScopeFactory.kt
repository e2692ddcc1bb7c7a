/*
 * Produces the CoroutineScope by resolving the SDK dispatchers, a k0_2 keyed "sdk" and a Job keyed
 * "public_job" from the registry. It hands them, in that order, to
 * UnityAdsModule.initCoroutineScope, which builds the scope.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.k0_2

internal class CoroutineScopeFactory(private val module: UnityAdsModule, private val registry: ServicesRegistry) :
    Factory<CoroutineScope> {
    override fun invoke(): CoroutineScope = module.initCoroutineScope(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
        registry.resolveService(ServiceKey("sdk", k0_2::class)) as k0_2,
        registry.resolveService(ServiceKey("public_job", Job::class)) as Job,
    )
}
