/*
 * Resolves the DataStore registered as "privacy.pb" and passes it to the module's
 * privacyDataStore, which builds the returned ByteStringDataSource.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.google.protobuf.ByteString
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import kotlin.jvm.functions.Function0

class ByteStringDataSourceProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) : Function0<ByteStringDataSource> {

    override operator fun invoke(): ByteStringDataSource {

        // Only DataStore is checked at runtime, because the ByteString type argument is erased.
        return module.privacyDataStore(registry.resolveService(ServiceKey(instanceName = "privacy.pb", type = DataStore::class)) as DataStore<ByteString>)
    }
}
