/*
 * Returns the main CoroutineDispatcher by calling UnityAdsModule.mainDispatcher, with no registry
 * lookups.
 */
package com.unity3d.services.core.di

import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize1Lambda2(private val module : UnityAdsModule) : Function0<CoroutineDispatcher> {
 override fun invoke():CoroutineDispatcher{
  return module.mainDispatcher()
 }
}
