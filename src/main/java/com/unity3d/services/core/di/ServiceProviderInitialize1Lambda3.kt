/*
 * Returns the default CoroutineDispatcher from UnityAdsModule.defaultDispatcher, with no registry
 * lookups.
 */
package com.unity3d.services.core.di

import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize1Lambda3(private val module : UnityAdsModule) : Function0<CoroutineDispatcher> {
 override fun invoke():CoroutineDispatcher{
  return module.defaultDispatcher()
 }
}
