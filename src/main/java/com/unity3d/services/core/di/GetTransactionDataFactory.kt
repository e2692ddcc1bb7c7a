/*
 * Binds the GetTransactionData interface to its Android implementation, AndroidGetTransactionData,
 * which receives the registry's GetByteStringId. Callers only see the interface type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.AndroidGetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionData

internal class GetTransactionDataFactory(
    private val registry: ServicesRegistry,
) : () -> GetTransactionData {
    override fun invoke(): GetTransactionData {
        return AndroidGetTransactionData(
            registry.resolveService(ServiceKey("", GetByteStringId::class))
        )
    }
}
