/*
 * Wires a GetOperativeEventApi to the OperativeEventRepository and GetOperativeEventRequest taken
 * from the ServicesRegistry, and returns a new instance per invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

internal class GetOperativeEventApiFactory(
    private val registry: ServicesRegistry,
) : () -> GetOperativeEventApi {
    override fun invoke(): GetOperativeEventApi {
        // Both keys are resolved before the constructor runs. The repository comes first and the
        // request second, matching the constructor's positional parameters.
        return GetOperativeEventApi(
            registry.resolveService(
                ServiceKey("", OperativeEventRepository::class)
            ),
            registry.resolveService(
                ServiceKey("", GetOperativeEventRequest::class)
            )
        )
    }
}
