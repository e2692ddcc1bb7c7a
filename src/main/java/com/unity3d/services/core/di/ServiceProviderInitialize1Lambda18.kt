/*
 * Supplies a ByteStringDataSource by asking the ServicesRegistry for the DataStore registered as
 * privacy_fsm.pb and passing it to UnityAdsModule.privacyFsmDataStore.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize1Lambda18(private val module : UnityAdsModule, private val registry : ServicesRegistry) : Function0<ByteStringDataSource> {
 override fun invoke():ByteStringDataSource{
  // The lookup runs on every invoke call, so the DataStore must already be registered by the time
  // this provider is first called.
  return module.privacyFsmDataStore(registry.resolveService<DataStore<ByteStringStoreOuterClass.ByteStringStore>>(ServiceKey("privacy_fsm.pb", DataStore::class)))
 }
}
