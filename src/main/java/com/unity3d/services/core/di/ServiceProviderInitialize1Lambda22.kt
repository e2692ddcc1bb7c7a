/*
 * Wraps the DataStore registered as glinfo.pb in a ByteStringDataSource through the
 * UnityAdsModule.glInfoDataStore overload that takes a DataStore.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize1Lambda22(private val module : UnityAdsModule, private val registry : ServicesRegistry) : Function0<ByteStringDataSource> {
 override fun invoke():ByteStringDataSource{
  // The key name glinfo.pb, not the raw DataStore class, is what separates this lookup from other
  // DataStore entries.
  return module.glInfoDataStore(registry.resolveService<DataStore<ByteStringStoreOuterClass.ByteStringStore>>(ServiceKey("glinfo.pb", DataStore::class)))
 }
}
