/*
 * Constructs an AndroidWebViewClient from three asset-related services, each resolved out of the
 * registry by its type with an empty instance name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.domain.GetCachedAsset
import kotlin.jvm.functions.Function0

class AndroidWebViewClientProvider(private val registry: ServicesRegistry) : Function0<AndroidWebViewClient> {

    override operator fun invoke(): AndroidWebViewClient {

        // Each lookup result is cast to its parameter type, so a registration of another type
        // under that key surfaces here as a ClassCastException.
        return AndroidWebViewClient(getAdWebViewAsset = registry.resolveService(ServiceKey(instanceName = "", type = GetWebViewCacheAssetLoader::class)) as GetWebViewCacheAssetLoader, getAdAssetLoader = registry.resolveService(ServiceKey(instanceName = "", type = GetAdAssetLoader::class)) as GetAdAssetLoader, getCachedAsset = registry.resolveService(ServiceKey(instanceName = "", type = GetCachedAsset::class)) as GetCachedAsset)
    }
}
