/*
 * Builds the use case for the completed-initialization request, resolving both of its dependencies
 * from the shared registry only when invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.AndroidGetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

class InitializationCompletedRequestProvider(
    private val registry: ServicesRegistry
) : () -> GetInitializationCompletedRequest {
    /**
     * Kotlin evaluates the arguments left to right, so GetUniversalRequestForPayLoad is resolved
     * before DeviceInfoRepository, and each call constructs a new
     * AndroidGetInitializationCompletedRequest.
     */
    override fun invoke(): GetInitializationCompletedRequest = AndroidGetInitializationCompletedRequest(
        registry.resolveService(ServiceKey(name = "", KClass = GetUniversalRequestForPayLoad::class)),
        registry.resolveService(ServiceKey(name = "", KClass = DeviceInfoRepository::class))
    )
}
