/*
 * Builds a DiagnosticEventRequestWorkModifier from a SessionRepository and a LifecycleDataSource,
 * each resolved from the registry by type. Each invoke repeats both lookups and constructs a new
 * modifier; whether the services themselves are shared depends on how the registry answers.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier

internal class DiagnosticEventRequestWorkModifierFactory(
    private val registry: ServicesRegistry
) : () -> DiagnosticEventRequestWorkModifier {
    override fun invoke(): DiagnosticEventRequestWorkModifier {
        // Arguments are evaluated in the order written, so the session lookup runs first, and a
        // failed cast there stops the lifecycle lookup.
        return DiagnosticEventRequestWorkModifier(
            sessionRepository = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "",
                    type = SessionRepository::class
                )
            ) as SessionRepository,
            lifecycleDataSource = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "",
                    type = LifecycleDataSource::class
                )
            ) as LifecycleDataSource
        )
    }
}
