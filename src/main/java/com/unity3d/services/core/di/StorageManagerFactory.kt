/*
 * Returns a newly constructed AndroidStorageManager on each invoke, taking nothing from the
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidStorageManager
import com.unity3d.ads.core.data.manager.StorageManager

internal object StorageManagerFactory: Factory<StorageManager> {
    override fun invoke(): StorageManager = AndroidStorageManager()
}
