/*
 * Creates a StoreEventListenerFactory whose sender is the StoreWebViewEventSender resolved from
 * the registry by type with an empty instance name. That sender must be registered before this
 * provider is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.StoreEventListenerFactory
import kotlin.jvm.functions.Function0

class StoreEventListenerFactoryProvider(private val registry: ServicesRegistry) : Function0<StoreEventListenerFactory> {

    override operator fun invoke(): StoreEventListenerFactory {

        return StoreEventListenerFactory(sender = registry.resolveService(ServiceKey(instanceName = "", type = StoreWebViewEventSender::class)) as StoreWebViewEventSender)
    }
}
