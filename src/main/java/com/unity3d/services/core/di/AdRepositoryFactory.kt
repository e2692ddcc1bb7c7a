/*
 * Builds a new AndroidAdRepository on each invoke and takes nothing from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.AndroidAdRepository

internal object AdRepositoryFactory: Factory<AdRepository> {
    override fun invoke(): AdRepository = AndroidAdRepository()
}
