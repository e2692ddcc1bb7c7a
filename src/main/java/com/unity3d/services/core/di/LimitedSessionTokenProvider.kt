/*
 * Builds the limited-session-token use case from three repositories held in the registry: device
 * info, session and mediation.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetLimitedSessionToken
import com.unity3d.ads.core.domain.GetLimitedSessionToken

class LimitedSessionTokenProvider(
    private val registry: ServicesRegistry
) : () -> GetLimitedSessionToken {
    /**
     * The resolved repositories go to the constructor in that fixed order. If
     * AndroidGetLimitedSessionToken's parameter list changes, the order here has to change with
     * it.
     */
    override fun invoke(): GetLimitedSessionToken = AndroidGetLimitedSessionToken(
        registry.resolveService(ServiceKey(name = "", KClass = DeviceInfoRepository::class)),
        registry.resolveService(ServiceKey(name = "", KClass = SessionRepository::class)),
        registry.resolveService(ServiceKey(name = "", KClass = MediationRepository::class))
    )
}
