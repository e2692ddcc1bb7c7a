/*
 * Creates a TriggerInitializeListener bound to the CoroutineDispatcher registered as
 * main_dispatcher, whereas the observer factories take default_dispatcher. A new listener is built
 * on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.TriggerInitializeListener
import kotlinx.coroutines.CoroutineDispatcher

internal class TriggerInitializeListenerFactory(
    private val registry: ServicesRegistry,
) : () -> TriggerInitializeListener {
    override fun invoke(): TriggerInitializeListener {
        return TriggerInitializeListener(
            registry.resolveService(
                ServiceKey("main_dispatcher", CoroutineDispatcher::class)
            )
        )
    }
}
