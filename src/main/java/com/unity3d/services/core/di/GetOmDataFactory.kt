/*
 * Creates a CommonGetOmData around the OpenMeasurementRepository resolved from the registry and
 * returns it as the GetOmData interface. Every invoke does a fresh lookup and builds a new
 * instance.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonGetOmData
import com.unity3d.ads.core.domain.om.GetOmData

internal class GetOmDataFactory(
    private val registry: ServicesRegistry
) : () -> GetOmData {
    override fun invoke(): GetOmData {
        return CommonGetOmData(
            openMeasurementRepository = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "",
                    type = OpenMeasurementRepository::class
                )
            ) as OpenMeasurementRepository
        )
    }
}
