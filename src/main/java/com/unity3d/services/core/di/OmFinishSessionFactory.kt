/*
 * Builds the OM finish-session step as an AndroidOmFinishSession, giving it the open measurement
 * repository and the diagnostic event sender, both resolved from the registry by type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmFinishSession
import com.unity3d.ads.core.domain.om.OmFinishSession

internal class OmFinishSessionFactory(
    private val registry: ServicesRegistry
) : () -> OmFinishSession {
    override fun invoke(): OmFinishSession {
        // The repository lookup runs before the sender lookup. A failing cast in either stops
        // construction, and each invoke yields a new instance.
        return AndroidOmFinishSession(
            openMeasurementRepository = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "",
                    type = OpenMeasurementRepository::class
                )
            ) as OpenMeasurementRepository,
            sendDiagnosticEvent = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "",
                    type = SendDiagnosticEvent::class
                )
            ) as SendDiagnosticEvent
        )
    }
}
