/*
 * Builds an InitializeStateReset on each call, handing it the ISDKDispatchers resolved from the
 * registry under the empty instance name. The registry is used only for this lookup.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateReset
import kotlin.jvm.functions.Function0

class InitializeStateResetProvider(private val registry: ServicesRegistry) : Function0<InitializeStateReset> {

    override operator fun invoke(): InitializeStateReset {

        return InitializeStateReset(dispatcher = registry.resolveService(ServiceKey(instanceName = "", type = ISDKDispatchers::class)) as ISDKDispatchers)
    }
}
