/*
 * Supplies the gateway DataStore of ByteStringStore by passing a Context and a coroutine
 * dispatcher, both resolved from the registry, to UnityAdsModule.gatewayDataStore, which does the
 * actual construction.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the module as well as the registry because the store comes from a module method rather
 * than a constructor.
 */
internal class GatewayDataStoreFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> DataStore<ByteStringStoreOuterClass.ByteStringStore> {
    override fun invoke(): DataStore<ByteStringStoreOuterClass.ByteStringStore> {
        // Unlike the Context lookup, the dispatcher lookup pairs its type with the name
        // io_dispatcher; both results are cast and throw on a null or mismatched value.
        return module.gatewayDataStore(
            context = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "",
                    type = Context::class
                )
            ) as Context,
            ioDispatcher = registry.resolveService(
                serviceKey = ServiceKey(
                    name = "io_dispatcher",
                    type = CoroutineDispatcher::class
                )
            ) as CoroutineDispatcher
        )
    }
}
