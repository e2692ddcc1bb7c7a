/*
 * Supplies the Load contract by constructing an AndroidLoad from eight registry lookups. The
 * provider is typed as Function0<Load>, so callers asking for Load receive this Android variant
 * without naming it.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidLoad
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

class AndroidLoadProvider(private val registry: ServicesRegistry) : Function0<Load> {

    override operator fun invoke(): Load {

        // Arguments are passed by name, so their order here does not matter. GetRequestPolicy is
        // resolved under the "ad_req" instance name, while the other non-dispatcher services use
        // the empty name, so the policy must be registered under "ad_req" for this lookup to find
        // it. The dispatcher likewise comes from "default_dispatcher".
        return AndroidLoad(defaultDispatcher = registry.resolveService(ServiceKey(instanceName = "default_dispatcher", type = CoroutineDispatcher::class)) as CoroutineDispatcher, getAdRequest = registry.resolveService(ServiceKey(instanceName = "", type = GetAdRequest::class)) as GetAdRequest, getAdPlayerConfigRequest = registry.resolveService(ServiceKey(instanceName = "", type = GetAdPlayerConfigRequest::class)) as GetAdPlayerConfigRequest, getRequestPolicy = registry.resolveService(ServiceKey(instanceName = "ad_req", type = GetRequestPolicy::class)) as GetRequestPolicy, handleGatewayAdResponse = registry.resolveService(ServiceKey(instanceName = "", type = HandleGatewayAdResponse::class)) as HandleGatewayAdResponse, sessionRepository = registry.resolveService(ServiceKey(instanceName = "", type = SessionRepository::class)) as SessionRepository, gatewayClient = registry.resolveService(ServiceKey(instanceName = "", type = GatewayClient::class)) as GatewayClient, adRepository = registry.resolveService(ServiceKey(instanceName = "", type = AdRepository::class)) as AdRepository)
    }
}
