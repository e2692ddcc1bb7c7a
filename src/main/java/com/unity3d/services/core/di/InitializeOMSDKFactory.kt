/*
 * Assembles the OM SDK initializer as an AndroidInitializeOMSDK from four registry services: the
 * Context, the diagnostic event sender, the session repository and the open measurement
 * repository. Callers receive it only through the InitializeOMSDK interface, and each invoke
 * repeats all four lookups and builds a new initializer.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidInitializeOMSDK
import com.unity3d.ads.core.domain.om.InitializeOMSDK

internal class InitializeOMSDKFactory(
    private val registry: ServicesRegistry
) : () -> InitializeOMSDK {
    override fun invoke(): InitializeOMSDK {
        // Lookups run top to bottom. A null or wrongly typed result from any of them makes its
        // cast throw, and no initializer is returned.
        return AndroidInitializeOMSDK(
            context = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "",
                    type = Context::class
                )
            ) as Context,
            sendDiagnosticEvent = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "",
                    type = SendDiagnosticEvent::class
                )
            ) as SendDiagnosticEvent,
            sessionRepository = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "",
                    type = SessionRepository::class
                )
            ) as SessionRepository,
            openMeasurementRepository = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "",
                    type = OpenMeasurementRepository::class
                )
            ) as OpenMeasurementRepository,
        )
    }
}
