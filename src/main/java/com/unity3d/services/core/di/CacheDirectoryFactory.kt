/*
 * Supplies GetCacheDirectory by constructing a fresh CommonGetCacheDirectory on every invoke, with
 * no dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonGetCacheDirectory
import com.unity3d.ads.core.domain.GetCacheDirectory

internal object CacheDirectoryFactory: Factory<GetCacheDirectory> {
    override fun invoke(): GetCacheDirectory = CommonGetCacheDirectory()
}
