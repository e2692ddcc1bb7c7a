/*
 * Builds the legacy show use case from seven registry services: the main_dispatcher coroutine
 * dispatcher, the Show use case, the ad repository, the diagnostic-event sender, the operative
 * event API, the initialization-state query and the session repository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.events.GetOperativeEventApi

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineDispatcher

/**
 * EN: Legacy show
 *
 * Resolves the [CoroutineDispatcher] named 'main_dispatcher'.
 *
 * Resolves the [Show].
 *
 * Resolves the [AdRepository].
 *
 * Resolves the [SendDiagnosticEvent].
 *
 * Resolves the [GetOperativeEventApi].
 *
 * Resolves the [GetInitializationState].
 *
 * Resolves the [SessionRepository].
 */
@Suppress("UNCHECKED_CAST")
internal class ServiceProviderInitialize117(
    private val registry: ServicesRegistry
) : Function0<LegacyShowUseCase> {
    override fun invoke(): LegacyShowUseCase {
        // The dispatcher named main_dispatcher is passed here, not the default_dispatcher that the
        // initializer provider uses, so changing the key changes which dispatcher the use case
        // runs on. Only this first argument is looked up by name. A failing lookup or cast stops
        // construction before the later arguments are resolved.
        return LegacyShowUseCase(
            registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("", Show::class)) as Show,
            registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("", GetOperativeEventApi::class)) as GetOperativeEventApi,
            registry.resolveService(ServiceKey("", GetInitializationState::class)) as GetInitializationState,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
        )
    }
}
