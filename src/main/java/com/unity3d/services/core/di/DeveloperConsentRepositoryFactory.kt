/*
 * Builds an AndroidDeveloperConsentRepository over a DeveloperConsentDataSource resolved from the
 * registry on each invoke. The cast throws if the registered object has another type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidDeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository

internal class DeveloperConsentRepositoryFactory(private val registry: ServicesRegistry) : Factory<DeveloperConsentRepository> {
	override fun invoke(): DeveloperConsentRepository = AndroidDeveloperConsentRepository(
		dataSource = registry.resolveService(ServiceKey("", DeveloperConsentDataSource::class)) as DeveloperConsentDataSource
	)
}
