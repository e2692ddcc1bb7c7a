/*
 * Assembles the universal-request shared-data use case from five registry entries: timestamps,
 * session state, device info, the limited session token and developer consent.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

class UniversalRequestSharedDataProvider(
    private val registry: ServicesRegistry
) : () -> GetUniversalRequestSharedData {
    /**
     * The arguments are resolved left to right and passed positionally, so their order must match
     * the AndroidGetUniversalRequestSharedData constructor. GetSharedDataTimestamps and
     * GetLimitedSessionToken are themselves registry entries, so resolving them here also builds
     * their own dependencies.
     */
    override fun invoke(): GetUniversalRequestSharedData = AndroidGetUniversalRequestSharedData(
        registry.resolveService(ServiceKey(name = "", KClass = GetSharedDataTimestamps::class)),
        registry.resolveService(ServiceKey(name = "", KClass = SessionRepository::class)),
        registry.resolveService(ServiceKey(name = "", KClass = DeviceInfoRepository::class)),
        registry.resolveService(ServiceKey(name = "", KClass = GetLimitedSessionToken::class)),
        registry.resolveService(ServiceKey(name = "", KClass = DeveloperConsentRepository::class)),
    )
}
