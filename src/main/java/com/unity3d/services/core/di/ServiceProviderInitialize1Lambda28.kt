/*
 * Builds a VolumeChangeMonitor by resolving VolumeChange from the registry and passing it to
 * UnityAdsModule.volumeChangeMonitor.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeMonitor
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize1Lambda28(private val module : UnityAdsModule, private val registry : ServicesRegistry) : Function0<VolumeChangeMonitor> {
 override fun invoke():VolumeChangeMonitor{
  // VolumeChange is looked up under an empty name on every invoke call.
  return module.volumeChangeMonitor(registry.resolveService<VolumeChange>(ServiceKey("", VolumeChange::class)))
 }
}
