/*
 * Wires AndroidDeviceInfoRepository from three device-info data sources (static, dynamic and
 * privacy) plus the SessionRepository, all resolved from the registry when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.data.repository.AndroidDeviceInfoRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository

internal class DeviceInfoRepositoryFactory(private val registry: ServicesRegistry) : Factory<DeviceInfoRepository> {
	/**
	 * Each call builds a new repository. Arguments are evaluated top to bottom, so the four
	 * lookups happen in this order, and any result of another type fails its as cast with
	 * ClassCastException.
	 */
	override fun invoke(): DeviceInfoRepository = AndroidDeviceInfoRepository(
		staticDeviceInfoDataSource = registry.resolveService(ServiceKey("", StaticDeviceInfoDataSource::class)) as StaticDeviceInfoDataSource,
		dynamicDeviceInfoDataSource = registry.resolveService(ServiceKey("", DynamicDeviceInfoDataSource::class)) as DynamicDeviceInfoDataSource,
		privacyDeviceInfoDataSource = registry.resolveService(ServiceKey("", PrivacyDeviceInfoDataSource::class)) as PrivacyDeviceInfoDataSource,
		sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
	)
}
