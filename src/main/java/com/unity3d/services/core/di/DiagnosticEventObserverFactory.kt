/*
 * Builds a DiagnosticEventObserver by resolving its six collaborators from the ServicesRegistry
 * and passing them to its constructor. As a () -> DiagnosticEventObserver it can be passed
 * wherever such a function is expected, and each invoke constructs a fresh observer.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.work.BackgroundWorker
import kotlinx.coroutines.CoroutineDispatcher

internal class DiagnosticEventObserverFactory(
    private val registry: ServicesRegistry,
) : () -> DiagnosticEventObserver {
    override fun invoke(): DiagnosticEventObserver {
        // Arguments are positional, so each key must stay at the place of the matching constructor
        // parameter. The dispatcher key carries the name default_dispatcher to pick that entry out
        // from other CoroutineDispatcher registrations, such as main_dispatcher.
        return DiagnosticEventObserver(
            registry.resolveService(
                ServiceKey("", GetUniversalRequestForPayLoad::class)
            ),
            registry.resolveService(
                ServiceKey("", GetDiagnosticEventBatchRequest::class)
            ),
            registry.resolveService(
                ServiceKey("default_dispatcher", CoroutineDispatcher::class)
            ),
            registry.resolveService(
                ServiceKey("", DiagnosticEventRepository::class)
            ),
            registry.resolveService(
                ServiceKey("", UniversalRequestDataSource::class)
            ),
            registry.resolveService(
                ServiceKey("", BackgroundWorker::class)
            )
        )
    }
}
