/*
 * Produces the GatewayClient as a CommonGatewayClient. It wires in the HTTP client, the
 * universal-response handler, the diagnostic event sender and the session repository, each fetched
 * from the registry by type. The function type exposes only the GatewayClient interface, so
 * callers never see the concrete class.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.gatewayclient.CommonGatewayClient
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.network.core.HttpClient

internal class GatewayClientFactory(
    private val registry: ServicesRegistry
) : () -> GatewayClient {
    override fun invoke(): GatewayClient {
        // The four lookups run in the order written. Each result is cast to its declared type, so
        // a null or mismatched registration throws before the client is built.
        return CommonGatewayClient(
            httpClient = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "",
                    type = HttpClient::class
                )
            ) as HttpClient,
            handleGatewayUniversalResponse = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "",
                    type = HandleGatewayUniversalResponse::class
                )
            ) as HandleGatewayUniversalResponse,
            sendDiagnosticEvent = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "",
                    type = SendDiagnosticEvent::class
                )
            ) as SendDiagnosticEvent,
            sessionRepository = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "",
                    type = SessionRepository::class
                )
            ) as SessionRepository
        )
    }
}
