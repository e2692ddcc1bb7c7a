/*
 * Supplies GetCachedAsset on demand. Each invoke looks up the cache repository and the Android
 * Context from the registry and passes both, in that order, to a newly constructed GetCachedAsset.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.GetCachedAsset

class CachedAssetProvider(
    private val registry: ServicesRegistry
) : () -> GetCachedAsset {
    override fun invoke(): GetCachedAsset = GetCachedAsset(
        registry.resolveService(ServiceKey("", CacheRepository::class)),
        registry.resolveService(ServiceKey("", Context::class)),
    )
}
