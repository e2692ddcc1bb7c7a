/*
 * Builds CommonGetWebViewBridgeUseCase around the CoroutineDispatcher registered under the
 * "default_dispatcher" name, which sets it apart from other dispatcher entries.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonGetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import kotlinx.coroutines.CoroutineDispatcher

class WebViewBridgeUseCaseProvider(
    private val registry: ServicesRegistry
) : () -> GetWebViewBridgeUseCase {
    override fun invoke(): GetWebViewBridgeUseCase = CommonGetWebViewBridgeUseCase(
        registry.resolveService(ServiceKey(name = "default_dispatcher", KClass = CoroutineDispatcher::class)),
    )
}
