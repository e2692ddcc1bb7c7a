/*
 * Returns the NativeConfiguration message built by UnityAdsModule.defaultNativeConfiguration,
 * which needs no registry dependencies.
 */
package com.unity3d.services.core.di

import gatewayprotocol.v1.NativeConfigurationOuterClass
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize1Lambda31(private val module : UnityAdsModule) : Function0<NativeConfigurationOuterClass.NativeConfiguration> {
 override fun invoke():NativeConfigurationOuterClass.NativeConfiguration{
  return module.defaultNativeConfiguration()
 }
}
