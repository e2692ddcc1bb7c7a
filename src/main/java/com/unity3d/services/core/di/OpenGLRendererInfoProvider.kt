/*
 * Supplies the OpenGL renderer info use case, backed by the SessionRepository resolved from the
 * registry each time the provider is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo

class OpenGLRendererInfoProvider(
    private val registry: ServicesRegistry
) : () -> GetOpenGLRendererInfo {
    override fun invoke(): GetOpenGLRendererInfo = AndroidGetOpenGLRendererInfo(
        registry.resolveService(ServiceKey(name = "", KClass = SessionRepository::class))
    )
}
