/*
 * Wraps the IEventSender resolved from the registry in a new StoreWebViewEventSender, which
 * StoreEventListenerFactoryProvider in turn resolves as its own sender.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.StoreWebViewEventSender
import kotlin.jvm.functions.Function0

class StoreWebViewEventSenderProvider(private val registry: ServicesRegistry) : Function0<StoreWebViewEventSender> {

    override operator fun invoke(): StoreWebViewEventSender {

        return StoreWebViewEventSender(eventSender = registry.resolveService(ServiceKey(instanceName = "", type = IEventSender::class)) as IEventSender)
    }
}
