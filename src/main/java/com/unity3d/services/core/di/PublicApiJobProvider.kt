/*
 * Supplies a coroutine Job by delegating to UnityAdsModule.publicApiJob and passing in the
 * DiagnosticEventRepository resolved from the ServicesRegistry. How the Job is made is left to the
 * module.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import kotlinx.coroutines.Job

internal class PublicApiJobProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> Job {
    override fun invoke(): Job {
        return moduleInstance.publicApiJob(
            registry.resolveService(
                ServiceKey("", DiagnosticEventRepository::class)
            )
        )
    }
}
