/*
 * Provides the privacy-update sender by combining three registry lookups: the privacy request
 * builder, the request policy registered as other_req and the gateway client.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlin.jvm.functions.Function0

/**
 * EN: Provides the [SendPrivacyUpdateRequest]
 *
 * Resolves the [GetPrivacyUpdateRequest].
 *
 * Resolves the [GetRequestPolicy] named 'other_req'.
 *
 * Resolves the [GatewayClient].
 */
@Suppress("UNCHECKED_CAST")
internal class ServiceProviderInitialize118(
    private val registry: ServicesRegistry
) : Function0<SendPrivacyUpdateRequest> {
    override fun invoke(): SendPrivacyUpdateRequest {
        // The policy key is other_req, not the init_req used by the initialization providers, so
        // privacy updates are sent under the other-requests policy entry.
        return SendPrivacyUpdateRequest(
            registry.resolveService(ServiceKey("", GetPrivacyUpdateRequest::class)) as GetPrivacyUpdateRequest,
            registry.resolveService(ServiceKey("other_req", GetRequestPolicy::class)) as GetRequestPolicy,
            registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient
        )
    }
}
