/*
 * Adapts UnityAdsModule.transactionCoroutineScope to a zero-argument provider so the registry can
 * build the scope lazily from its own entries.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.k0_2

/**
 * Provides the coroutine scope used for transactions, built by
 * [UnityAdsModule.transactionCoroutineScope].
 */
class TransactionCoroutineScopeProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry : ServicesRegistry
) : () -> CoroutineScope {
    /**
     * It resolves the same three inputs under the same keys as the token scope provider. A change
     * to these keys or their order should be mirrored there if the scopes are meant to share them.
     */
    override fun invoke(): CoroutineScope =
        moduleInstance.transactionCoroutineScope(
            registry.resolveService(ServiceKey(name = "", KClass = ISDKDispatchers::class)),
            registry.resolveService(ServiceKey(name = "sdk", KClass = k0_2::class)),
            registry.resolveService(ServiceKey(name = "public_job", KClass = Job::class))
        )
}
