/*
 * Constructs AndroidMediationRepository with a MediationDataSource looked up in the registry
 * whenever invoke runs. A registration of a different type fails the cast.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.data.repository.MediationRepository

internal class MediationRepositoryFactory(private val registry: ServicesRegistry) : Factory<MediationRepository> {
	override fun invoke(): MediationRepository = AndroidMediationRepository(
		mediationDataSource = registry.resolveService(ServiceKey("", MediationDataSource::class)) as MediationDataSource
	)
}
