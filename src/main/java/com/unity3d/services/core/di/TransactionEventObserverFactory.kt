/*
 * Builds a TransactionEventObserver from six ServicesRegistry entries and returns a new one per
 * invoke. Unlike the operative and diagnostic observers, it takes a GatewayClient, a
 * GetRequestPolicy and a ByteStringDataSource instead of a BackgroundWorker and a
 * UniversalRequestDataSource.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlinx.coroutines.CoroutineDispatcher

internal class TransactionEventObserverFactory(
    private val registry: ServicesRegistry,
) : () -> TransactionEventObserver {
    override fun invoke(): TransactionEventObserver {
        // Three keys carry names that select one registration among several of the same type:
        // default_dispatcher for the dispatcher, other_req for the request policy and
        // iap_transaction.pb for the byte-string source. Renaming one changes which entry is
        // requested.
        return TransactionEventObserver(
            registry.resolveService(
                ServiceKey("", GetUniversalRequestForPayLoad::class)
            ),
            registry.resolveService(
                ServiceKey("default_dispatcher", CoroutineDispatcher::class)
            ),
            registry.resolveService(
                ServiceKey("", TransactionEventRepository::class)
            ),
            registry.resolveService(
                ServiceKey("", GatewayClient::class)
            ),
            registry.resolveService(
                ServiceKey("other_req", GetRequestPolicy::class)
            ),
            registry.resolveService(
                ServiceKey("iap_transaction.pb", ByteStringDataSource::class)
            )
        )
    }
}
