/*
 * Creates a GetOperativeEventRequest from four registry entries: a GetByteStringId helper plus the
 * device info, session and campaign repositories. Each invoke resolves the entries again and
 * returns a new instance.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

internal class GetOperativeEventRequestFactory(
    private val registry: ServicesRegistry,
) : () -> GetOperativeEventRequest {
    override fun invoke(): GetOperativeEventRequest {
        // Order is positional and must match the constructor: GetByteStringId, then
        // DeviceInfoRepository, then SessionRepository, then CampaignRepository.
        return GetOperativeEventRequest(
            registry.resolveService(
                ServiceKey("", GetByteStringId::class)
            ),
            registry.resolveService(
                ServiceKey("", DeviceInfoRepository::class)
            ),
            registry.resolveService(
                ServiceKey("", SessionRepository::class)
            ),
            registry.resolveService(
                ServiceKey("", CampaignRepository::class)
            )
        )
    }
}
