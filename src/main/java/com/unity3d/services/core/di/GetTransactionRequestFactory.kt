/*
 * Binds the GetTransactionRequest interface to CommonGetTransactionRequest and gives it the
 * DeviceInfoRepository resolved from the ServicesRegistry. The declared return type keeps callers
 * on the interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.events.CommonGetTransactionRequest
import com.unity3d.ads.core.domain.events.GetTransactionRequest

internal class GetTransactionRequestFactory(
    private val registry: ServicesRegistry,
) : () -> GetTransactionRequest {
    override fun invoke(): GetTransactionRequest {
        return CommonGetTransactionRequest(
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class))
        )
    }
}
