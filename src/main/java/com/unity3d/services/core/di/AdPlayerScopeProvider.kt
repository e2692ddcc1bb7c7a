/*
 * Builds an AdPlayerScope on each call from the CoroutineDispatcher that the services registry
 * holds under the instance name "default_dispatcher".
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

class AdPlayerScopeProvider(private val registry: ServicesRegistry) : Function0<AdPlayerScope> {

    override operator fun invoke(): AdPlayerScope {

        // The cast throws ClassCastException if that key resolves to some other type.
        return AdPlayerScope(defaultDispatcher = registry.resolveService(ServiceKey(instanceName = "default_dispatcher", type = CoroutineDispatcher::class)) as CoroutineDispatcher)
    }
}
