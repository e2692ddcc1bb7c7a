/*
 * Builds an OperativeEventObserver from five ServicesRegistry entries and returns a new one per
 * invoke. It takes the same collaborators as the diagnostic observer without the batch-request
 * dependency, and uses OperativeEventRepository in place of the diagnostic repository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.work.BackgroundWorker
import kotlinx.coroutines.CoroutineDispatcher

internal class OperativeEventObserverFactory(
    private val registry: ServicesRegistry,
) : () -> OperativeEventObserver {
    override fun invoke(): OperativeEventObserver {
        // Keys are positional. The dispatcher is chosen by the name default_dispatcher, so a
        // differently named CoroutineDispatcher such as main_dispatcher is not the one passed
        // here.
        return OperativeEventObserver(
            registry.resolveService(
                ServiceKey("", GetUniversalRequestForPayLoad::class)
            ),
            registry.resolveService(
                ServiceKey("default_dispatcher", CoroutineDispatcher::class)
            ),
            registry.resolveService(
                ServiceKey("", OperativeEventRepository::class)
            ),
            registry.resolveService(
                ServiceKey("", UniversalRequestDataSource::class)
            ),
            registry.resolveService(
                ServiceKey("", BackgroundWorker::class)
            )
        )
    }
}
