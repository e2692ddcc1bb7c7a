/*
 * Wraps the DataStore registered as native_configuration.pb in a ByteStringDataSource by calling
 * the UnityAdsModule.nativeConfigurationDataStore overload that takes a DataStore.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize1Lambda20(private val module : UnityAdsModule, private val registry : ServicesRegistry) : Function0<ByteStringDataSource> {
 override fun invoke():ByteStringDataSource{
  // ServiceKey uses the raw DataStore class, which carries no type argument, so only the name
  // string tells this store apart from other DataStore entries.
  return module.nativeConfigurationDataStore(registry.resolveService<DataStore<ByteStringStoreOuterClass.ByteStringStore>>(ServiceKey("native_configuration.pb", DataStore::class)))
 }
}
