/*
 * Builds the GL info DataStore from three registry lookups: a Context, the io_dispatcher
 * CoroutineDispatcher and a DataMigration named glinfo. UnityAdsModule.glInfoDataStore receives
 * all three.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize1Lambda21(private val module : UnityAdsModule, private val registry : ServicesRegistry) : Function0<DataStore<ByteStringStoreOuterClass.ByteStringStore>> {
 override fun invoke():DataStore<ByteStringStoreOuterClass.ByteStringStore>{
  // The migration key uses the raw DataMigration class, so the name glinfo is what selects this
  // migration, and it must already be registered when this runs.
  return module.glInfoDataStore(registry.resolveService<Context>(ServiceKey("", Context::class)), registry.resolveService<CoroutineDispatcher>(ServiceKey("io_dispatcher", CoroutineDispatcher::class)), registry.resolveService<DataMigration<ByteStringStoreOuterClass.ByteStringStore>>(ServiceKey("glinfo", DataMigration::class)))
 }
}
