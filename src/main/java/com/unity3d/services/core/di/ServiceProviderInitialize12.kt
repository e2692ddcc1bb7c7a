package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.c2_2
import kotlinx.coroutines.k0_2

/**
 * EN: Provides the OMSDK [CoroutineScope] from the module.
 *
 * Resolves the [ISDKDispatchers].
 *
 * Resolves the [k0_2] named 'sdk'.
 *
 * Resolves the [c2_2] named 'public_job'.
 */
@Suppress("UNCHECKED_CAST")
internal class ServiceProviderInitialize12(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<CoroutineScope> {
    /**
     * This provider delegates to the module rather than constructing an object directly. The
     * module decides how the scope is combined.
     */
    override fun invoke(): CoroutineScope {
        // The scope uses the 'sdk' entry and the 'public_job' entry. Other names registered for
        // those types are not used here.
        return module.omidCoroutineScope(
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
            registry.resolveService(ServiceKey("sdk", k0_2::class)) as k0_2,
            registry.resolveService(ServiceKey("public_job", c2_2::class)) as c2_2
        )
    }
}
