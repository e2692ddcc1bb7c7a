/*
 * Returns the public JsonStorage from UnityAdsModule.publicJsonStorage, without using the
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.misc.JsonStorage
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize1Lambda29(private val module : UnityAdsModule) : Function0<JsonStorage> {
 override fun invoke():JsonStorage{
  return module.publicJsonStorage()
 }
}
