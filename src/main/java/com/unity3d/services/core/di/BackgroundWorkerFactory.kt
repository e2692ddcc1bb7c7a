/*
 * Builds a BackgroundWorker on each invoke and hands it the Context that the registry resolves by
 * type.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.domain.work.BackgroundWorker

internal class BackgroundWorkerFactory(
    private val registry: ServicesRegistry
) : () -> BackgroundWorker {
    override fun invoke(): BackgroundWorker {
        // If the registry returns null or something that is not a Context, the cast throws.
        return BackgroundWorker(
            context = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "",
                    type = Context::class
                )
            ) as Context
        )
    }
}
