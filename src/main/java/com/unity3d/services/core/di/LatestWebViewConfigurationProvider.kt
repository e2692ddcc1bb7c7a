/*
 * Supplies GetLatestWebViewConfiguration on demand, handing it the WebviewConfigurationDataSource
 * resolved from the registry at the time of each call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration

class LatestWebViewConfigurationProvider(
    private val registry: ServicesRegistry
) : () -> GetLatestWebViewConfiguration {
    override fun invoke(): GetLatestWebViewConfiguration = GetLatestWebViewConfiguration(
        registry.resolveService(ServiceKey(name = "", KClass = WebviewConfigurationDataSource::class))
    )
}
