/*
 * Builds the native configuration DataStore by resolving a Context and the io_dispatcher
 * CoroutineDispatcher from the registry and passing both to
 * UnityAdsModule.nativeConfigurationDataStore.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize1Lambda19(private val module : UnityAdsModule, private val registry : ServicesRegistry) : Function0<DataStore<ByteStringStoreOuterClass.ByteStringStore>> {
 override fun invoke():DataStore<ByteStringStoreOuterClass.ByteStringStore>{
  // The Context key has an empty name and the dispatcher key is named io_dispatcher, so each
  // argument is looked up by its name together with its class.
  return module.nativeConfigurationDataStore(registry.resolveService<Context>(ServiceKey("", Context::class)), registry.resolveService<CoroutineDispatcher>(ServiceKey("io_dispatcher", CoroutineDispatcher::class)))
 }
}
