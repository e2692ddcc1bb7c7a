/*
 * Builds the initialization-request use case, pulling its payload builder and its
 * GetUniversalRequestForPayLoad dependency from the registry when called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

class InitializationRequestProvider(
    private val registry: ServicesRegistry
) : () -> GetInitializationRequest {
    /**
     * The declared return type is the GetInitializationRequest interface, so callers never see the
     * Android implementation chosen here.
     */
    override fun invoke(): GetInitializationRequest = AndroidGetInitializationRequest(
        registry.resolveService(ServiceKey(name = "", KClass = GetInitializationRequestPayload::class)),
        registry.resolveService(ServiceKey(name = "", KClass = GetUniversalRequestForPayLoad::class))
    )
}
