/*
 * Builds an AsyncTokenStorage by resolving a TokenStorage and an SDKMetricsSender from the
 * registry and passing both to UnityAdsModule.asyncTokenStorage.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize1Lambda27(private val module : UnityAdsModule, private val registry : ServicesRegistry) : Function0<AsyncTokenStorage> {
 override fun invoke():AsyncTokenStorage{
  // Both keys have empty names, so each dependency is found by its class alone.
  return module.asyncTokenStorage(registry.resolveService<TokenStorage>(ServiceKey("", TokenStorage::class)), registry.resolveService<SDKMetricsSender>(ServiceKey("", SDKMetricsSender::class)))
 }
}
