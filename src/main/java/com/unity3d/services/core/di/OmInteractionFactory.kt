/*
 * Builds an AndroidOmInteraction from the OpenMeasurementRepository and SendDiagnosticEvent held
 * in the registry. It uses the same resolve-by-type-and-cast steps as the other OM factories in
 * this package.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmInteraction
import com.unity3d.ads.core.domain.om.AndroidOmStartSession

/**
 * Declared to produce AndroidOmInteraction, and invoke returns an AndroidOmInteraction
 * built from the registered services.
 */
internal class OmInteractionFactory(
    private val registry: ServicesRegistry
) : () -> AndroidOmInteraction {
    /**
     * The return type is the concrete class, so callers receive AndroidOmInteraction itself rather
     * than an interface.
     */
    override fun invoke(): AndroidOmInteraction {
        // A null or wrongly typed registry result makes the matching cast throw before the
        // instance exists.
        return AndroidOmInteraction(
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
