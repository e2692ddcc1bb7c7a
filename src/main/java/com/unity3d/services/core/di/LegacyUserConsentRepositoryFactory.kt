/*
 * Builds an AndroidLegacyUserConsentRepository around the LegacyUserConsentDataSource resolved
 * from the registry at invoke time. That data source must be registered before this factory is
 * called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LegacyUserConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidLegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository

internal class LegacyUserConsentRepositoryFactory(private val registry: ServicesRegistry) : Factory<LegacyUserConsentRepository> {
	override fun invoke(): LegacyUserConsentRepository = AndroidLegacyUserConsentRepository(
		dataSource = registry.resolveService(ServiceKey("", LegacyUserConsentDataSource::class)) as LegacyUserConsentDataSource
	)
}
