/*
 * Builds the DataStore of WebViewConfigurationStore messages by resolving a Context and the
 * io_dispatcher CoroutineDispatcher and passing both to
 * UnityAdsModule.webViewConfigurationDataStore.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.WebviewConfigurationStore
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize1Lambda26(private val module : UnityAdsModule, private val registry : ServicesRegistry) : Function0<DataStore<WebviewConfigurationStore.WebViewConfigurationStore>> {
 override fun invoke():DataStore<WebviewConfigurationStore.WebViewConfigurationStore>{
  // The arguments go in the same order as in the other file-backed store providers: the Context
  // first, then the dispatcher.
  return module.webViewConfigurationDataStore(registry.resolveService<Context>(ServiceKey("", Context::class)), registry.resolveService<CoroutineDispatcher>(ServiceKey("io_dispatcher", CoroutineDispatcher::class)))
 }
}
