/*
 * Assembles an AndroidCacheRepository by resolving its five dependencies from the registry at the
 * moment invoke runs, so each one must already be registered under its key by then. Each lookup
 * pairs a name with a type, and the result is cast with as, so a registration of another type
 * throws ClassCastException.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.repository.AndroidCacheRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CreateFile
import com.unity3d.ads.core.domain.GetCacheDirectory

import kotlinx.coroutines.CoroutineDispatcher

internal class CacheRepositoryFactory(private val registry: ServicesRegistry) : Factory<CacheRepository> {
	override fun invoke(): CacheRepository = AndroidCacheRepository(
		ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
		getCacheDirectory = registry.resolveService(ServiceKey("", GetCacheDirectory::class)) as GetCacheDirectory,
		createFile = registry.resolveService(ServiceKey("", CreateFile::class)) as CreateFile,
		remoteCacheDataSource = registry.resolveService(ServiceKey("remote", CacheDataSource::class)) as CacheDataSource,
		context = registry.resolveService(ServiceKey("", Context::class)) as Context,
	)
}
