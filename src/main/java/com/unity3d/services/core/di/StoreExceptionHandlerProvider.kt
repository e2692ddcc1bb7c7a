/*
 * Singleton provider that answers requests for the StoreExceptionHandler interface with a fresh
 * GatewayStoreExceptionHandler, taking no dependencies from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.core.GatewayStoreExceptionHandler
import com.unity3d.services.store.core.StoreExceptionHandler
import kotlin.jvm.functions.Function0

object StoreExceptionHandlerProvider : Function0<StoreExceptionHandler> {

    override operator fun invoke(): StoreExceptionHandler {

        return GatewayStoreExceptionHandler()
    }
}
