/*
 * Creates an AndroidAttribution each time it is invoked. It pulls a Context, the ISDKDispatchers
 * and the SessionRepository out of the registry, each keyed by its type with an empty instance
 * name.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.unity3d.services.core.domain.ISDKDispatchers
import kotlin.jvm.functions.Function0

class AndroidAttributionProvider(private val registry: ServicesRegistry) : Function0<AndroidAttribution> {

    override operator fun invoke(): AndroidAttribution {

        // All three lookups run before the constructor, so a failed lookup or cast stops
        // construction.
        return AndroidAttribution(context = registry.resolveService(ServiceKey(instanceName = "", type = Context::class)) as Context, dispatchers = registry.resolveService(ServiceKey(instanceName = "", type = ISDKDispatchers::class)) as ISDKDispatchers, sessionRepository = registry.resolveService(ServiceKey(instanceName = "", type = SessionRepository::class)) as SessionRepository)
    }
}
