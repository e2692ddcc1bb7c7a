/*
 * Creates an AndroidDiagnosticEventRepository from a CoroutineTimer and a
 * GetDiagnosticEventRequest, both resolved from the registry on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.ads.core.utils.CoroutineTimer

internal class DiagnosticEventRepositoryFactory(private val registry: ServicesRegistry) :
    Factory<DiagnosticEventRepository> {
    /**
     * The factory keeps no instance, so every invoke returns a separate repository holding
     * whatever timer and request builder the registry hands back at that moment.
     */
    override fun invoke(): DiagnosticEventRepository =
        AndroidDiagnosticEventRepository(
            timer = registry.resolveService(ServiceKey("", CoroutineTimer::class)) as CoroutineTimer,
            getDiagnosticEventRequest = registry.resolveService(ServiceKey("", GetDiagnosticEventRequest::class)) as GetDiagnosticEventRequest
        )
}
