/*
 * Produces a GetDiagnosticEventRequest whose only dependency, GetSharedDataTimestamps, is resolved
 * from the ServicesRegistry when invoke is called. Each call returns a new instance.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

internal class GetDiagnosticEventRequestFactory(
    private val registry: ServicesRegistry,
) : () -> GetDiagnosticEventRequest {
    override fun invoke(): GetDiagnosticEventRequest {
        return GetDiagnosticEventRequest(
            registry.resolveService(
                ServiceKey("", GetSharedDataTimestamps::class)
            )
        )
    }
}
