/*
 * Builds a StoreMonitor around the StoreExceptionHandler found in the registry by type with an
 * empty instance name, so the monitor depends only on the handler interface.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.core.StoreExceptionHandler
import kotlin.jvm.functions.Function0

class StoreMonitorProvider(private val registry: ServicesRegistry) : Function0<StoreMonitor> {

    override operator fun invoke(): StoreMonitor {

        return StoreMonitor(exceptionHandler = registry.resolveService(ServiceKey(instanceName = "", type = StoreExceptionHandler::class)) as StoreExceptionHandler)
    }
}
