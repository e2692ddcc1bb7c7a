/*
 * Wraps the DataStore registered as iap_transaction.pb in a ByteStringDataSource through the
 * UnityAdsModule.iapTransactionDataStore overload that takes a DataStore.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize1Lambda25(private val module : UnityAdsModule, private val registry : ServicesRegistry) : Function0<ByteStringDataSource> {
 override fun invoke():ByteStringDataSource{
  // Changing the name iap_transaction.pb would make this lookup miss the store that is registered
  // under it.
  return module.iapTransactionDataStore(registry.resolveService<DataStore<ByteStringStoreOuterClass.ByteStringStore>>(ServiceKey("iap_transaction.pb", DataStore::class)))
 }
}
