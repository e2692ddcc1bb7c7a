/*
 * Builds the DataStore that holds UniversalRequestStore messages by resolving a Context and the
 * io_dispatcher CoroutineDispatcher and passing both to UnityAdsModule.universalRequestDataStore.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.UniversalRequestStoreOuterClass
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize1Lambda23(private val module : UnityAdsModule, private val registry : ServicesRegistry) : Function0<DataStore<UniversalRequestStoreOuterClass.UniversalRequestStore>> {
 override fun invoke():DataStore<UniversalRequestStoreOuterClass.UniversalRequestStore>{
  // Unlike the ByteStringStore providers, this one returns a DataStore typed to
  // UniversalRequestStore, so callers must ask for that message type.
  return module.universalRequestDataStore(registry.resolveService<Context>(ServiceKey("", Context::class)), registry.resolveService<CoroutineDispatcher>(ServiceKey("io_dispatcher", CoroutineDispatcher::class)))
 }
}
