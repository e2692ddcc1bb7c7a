/*
 * Provides the Android handler for universal gateway responses. It is constructed from the session
 * repository and the device-info repository, both taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse

import kotlin.jvm.functions.Function0

/**
 * EN: Provides the [HandleGatewayUniversalResponse]
 *
 * Resolves the [SessionRepository].
 *
 * Resolves the [DeviceInfoRepository].
 */
@Suppress("UNCHECKED_CAST")
internal class ServiceProviderInitialize115(
    private val registry: ServicesRegistry
) : Function0<HandleGatewayUniversalResponse> {
    override fun invoke(): HandleGatewayUniversalResponse {
        // Each unchecked cast throws ClassCastException at construction time if the registry maps
        // the key to an object of another type.
        return AndroidHandleGatewayUniversalResponse(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository
        )
    }
}
