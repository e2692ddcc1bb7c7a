/*
 * Assembles an EventObservers holder from the operative, diagnostic and transaction observers
 * resolved from the ServicesRegistry, and builds a new holder on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver

internal class EventObserversFactory(
    private val registry: ServicesRegistry,
) : () -> com.unity3d.ads.core.domain.events.EventObservers {
    override fun invoke(): com.unity3d.ads.core.domain.events.EventObservers {
        // Keys are resolved in the constructor's positional order: operative first, then
        // diagnostic, then transaction.
        return com.unity3d.ads.core.domain.events.EventObservers(
            registry.resolveService(
                ServiceKey("", OperativeEventObserver::class)
            ),
            registry.resolveService(
                ServiceKey("", DiagnosticEventObserver::class)
            ),
            registry.resolveService(
                ServiceKey("", TransactionEventObserver::class)
            )
        )
    }
}
