/*
 * Creates a UniversalRequestEventSender from the GatewayClient and the HandleGatewayEventResponse
 * resolved by type from the registry, and builds a new sender on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.UniversalRequestEventSender
import com.unity3d.ads.gatewayclient.GatewayClient

internal class UniversalRequestEventSenderFactory(
    private val registry: ServicesRegistry
) : () -> UniversalRequestEventSender {
    override fun invoke(): UniversalRequestEventSender {
        // The gateway client is resolved before the response handler, and either cast throws on a
        // null or mismatched result.
        return UniversalRequestEventSender(
            gatewayClient = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "",
                    type = GatewayClient::class
                )
            ) as GatewayClient,
            handleGatewayEventResponse = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "",
                    type = HandleGatewayEventResponse::class
                )
            ) as HandleGatewayEventResponse
        )
    }
}
