/*
 * Provides the AwaitInitialization contract by building a CommonAwaitInitialization around the
 * SessionRepository resolved from the registry under its empty instance name. Callers see only the
 * interface type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonAwaitInitialization
import kotlin.jvm.functions.Function0

class CommonAwaitInitializationProvider(private val registry: ServicesRegistry) : Function0<AwaitInitialization> {

    override operator fun invoke(): AwaitInitialization {

        return CommonAwaitInitialization(sessionRepository = registry.resolveService(ServiceKey(instanceName = "", type = SessionRepository::class)) as SessionRepository)
    }
}
