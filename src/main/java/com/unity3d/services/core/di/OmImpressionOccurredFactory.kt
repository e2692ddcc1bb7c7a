/*
 * Builds an AndroidOmImpressionOccurred from the registry's OpenMeasurementRepository and
 * SendDiagnosticEvent and exposes it only as the OmImpressionOccurred interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmImpressionOccurred
import com.unity3d.ads.core.domain.om.OmImpressionOccurred

internal class OmImpressionOccurredFactory(
    private val registry: ServicesRegistry
) : () -> OmImpressionOccurred {
    override fun invoke(): OmImpressionOccurred {
        // Both services are looked up on every invoke in the order written. Each is cast to its
        // declared type, so a null or mismatched registration throws here.
        return AndroidOmImpressionOccurred(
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
