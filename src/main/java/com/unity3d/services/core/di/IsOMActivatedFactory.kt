/*
 * Wraps the registry's OpenMeasurementRepository in a CommonIsOMActivated and returns it as
 * IsOMActivated, with a fresh lookup and a new instance on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonIsOMActivated
import com.unity3d.ads.core.domain.om.IsOMActivated

internal class IsOMActivatedFactory(
    private val registry: ServicesRegistry
) : () -> IsOMActivated {
    override fun invoke(): IsOMActivated {
        // The cast throws if the registry yields null or a value of another type.
        return CommonIsOMActivated(
            openMeasurementRepository = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "",
                    type = OpenMeasurementRepository::class
                )
            ) as OpenMeasurementRepository
        )
    }
}
