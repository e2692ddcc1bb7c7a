/*
 * Supplies AndroidGetUniversalRequestForPayLoad, whose only dependency is the
 * GetUniversalRequestSharedData use case resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

class UniversalRequestForPayLoadProvider(
    private val registry: ServicesRegistry
) : () -> GetUniversalRequestForPayLoad {
    override fun invoke(): GetUniversalRequestForPayLoad = AndroidGetUniversalRequestForPayLoad(
        registry.resolveService(ServiceKey(name = "", KClass = GetUniversalRequestSharedData::class))
    )
}
