/*
 * Creates the privacy-update request builder on demand. It resolves its single collaborator, the
 * universal-request-for-payload use case, from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0

/**
 * EN: Gets the [GetPrivacyUpdateRequest] for privacy updates
 *
 * Resolves the [GetUniversalRequestForPayLoad].
 */
@Suppress("UNCHECKED_CAST")
internal class ServiceProviderInitialize113(
    private val registry: ServicesRegistry
) : Function0<GetPrivacyUpdateRequest> {
    override fun invoke(): GetPrivacyUpdateRequest {
        // Nothing is cached here, so each call to invoke queries the registry again and constructs
        // a new GetPrivacyUpdateRequest.
        return GetPrivacyUpdateRequest(
            registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad
        )
    }
}
