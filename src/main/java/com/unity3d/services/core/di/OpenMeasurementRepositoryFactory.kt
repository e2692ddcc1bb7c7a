/*
 * Builds AndroidOpenMeasurementRepository from the CoroutineDispatcher registered under
 * "main_dispatcher" and an OmidManager, both looked up from the registry on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.AndroidOpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository

import kotlinx.coroutines.CoroutineDispatcher

internal class OpenMeasurementRepositoryFactory(private val registry: ServicesRegistry) : Factory<OpenMeasurementRepository> {
	override fun invoke(): OpenMeasurementRepository = AndroidOpenMeasurementRepository(
		mainDispatcher = registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
		omidManager = registry.resolveService(ServiceKey("", OmidManager::class)) as OmidManager
	)
}
