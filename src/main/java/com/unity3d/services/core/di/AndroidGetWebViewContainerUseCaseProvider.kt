/*
 * Assembles an AndroidGetWebViewContainerUseCase from five registry lookups: the Context, the
 * AndroidWebViewClient, the error-diagnostics sender and two coroutine dispatchers.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

class AndroidGetWebViewContainerUseCaseProvider(private val registry: ServicesRegistry) : Function0<AndroidGetWebViewContainerUseCase> {

    override operator fun invoke(): AndroidGetWebViewContainerUseCase {

        // Two keys share the CoroutineDispatcher type and differ only by instance name,
        // "main_dispatcher" versus "default_dispatcher". The name alone decides which dispatcher
        // fills each parameter, so swapping them would hand the use case the other dispatcher.
        return AndroidGetWebViewContainerUseCase(context = registry.resolveService(ServiceKey(instanceName = "", type = Context::class)) as Context, getWebViewClient = registry.resolveService(ServiceKey(instanceName = "", type = AndroidWebViewClient::class)) as AndroidWebViewClient, sendDiagnostic = registry.resolveService(ServiceKey(instanceName = "", type = SendWebViewClientErrorDiagnostics::class)) as SendWebViewClientErrorDiagnostics, mainDispatcher = registry.resolveService(ServiceKey(instanceName = "main_dispatcher", type = CoroutineDispatcher::class)) as CoroutineDispatcher, defaultDispatcher = registry.resolveService(ServiceKey(instanceName = "default_dispatcher", type = CoroutineDispatcher::class)) as CoroutineDispatcher)
    }
}
