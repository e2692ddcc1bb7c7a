/*
 * Builds the IAP transaction DataStore of ByteStringStore messages by resolving a Context and the
 * io_dispatcher CoroutineDispatcher and passing both to UnityAdsModule.iapTransactionDataStore.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize1Lambda24(private val module : UnityAdsModule, private val registry : ServicesRegistry) : Function0<DataStore<ByteStringStoreOuterClass.ByteStringStore>> {
 override fun invoke():DataStore<ByteStringStoreOuterClass.ByteStringStore>{
  // Both lookups happen on each invoke call, so the Context and the dispatcher must already be in
  // the registry.
  return module.iapTransactionDataStore(registry.resolveService<Context>(ServiceKey("", Context::class)), registry.resolveService<CoroutineDispatcher>(ServiceKey("io_dispatcher", CoroutineDispatcher::class)))
 }
}
