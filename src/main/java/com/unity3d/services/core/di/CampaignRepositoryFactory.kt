/*
 * Creates an AndroidCampaignRepository whose GetSharedDataTimestamps dependency is resolved from
 * the registry at invoke time, so that service must be registered before the first call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidCampaignRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

internal class CampaignRepositoryFactory(private val registry: ServicesRegistry) :
    Factory<CampaignRepository> {
    override fun invoke(): CampaignRepository =
        AndroidCampaignRepository(
            getSharedDataTimestamps = registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as GetSharedDataTimestamps
        )
}
