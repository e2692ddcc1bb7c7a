/*
 * Assembles a TransactionEventManager from seven registry lookups made when invoke runs. These are
 * a CoroutineScope named "transaction_scope", the StoreMonitor, GetTransactionData,
 * GetTransactionRequest, the TransactionEventRepository, a ByteStringDataSource named
 * "iap_transaction.pb", and SendDiagnosticEvent. All of them must be registered before invoke, and
 * each result is cast to its type, so a mismatch throws ClassCastException.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionRequest
import com.unity3d.services.store.StoreMonitor

import kotlinx.coroutines.CoroutineScope

internal class TransactionEventManagerFactory(val registry: ServicesRegistry): Factory<TransactionEventManager> {
    /**
     * Arguments are named, so their order here need not follow the constructor's parameter order,
     * but the lookups still run top to bottom.
     */
    override fun invoke(): TransactionEventManager = TransactionEventManager(
        scope = registry.resolveService(ServiceKey("transaction_scope", CoroutineScope::class))  as CoroutineScope,
        storeMonitor = registry.resolveService(ServiceKey("", StoreMonitor::class))  as StoreMonitor,
        getTransactionData = registry.resolveService(ServiceKey("", GetTransactionData::class))  as GetTransactionData,
        getTransactionRequest = registry.resolveService(ServiceKey("", GetTransactionRequest::class))  as GetTransactionRequest,
        transactionEventRepository = registry.resolveService(ServiceKey("", TransactionEventRepository::class))  as TransactionEventRepository,
        iapTransactionDataSource = registry.resolveService(ServiceKey("iap_transaction.pb", ByteStringDataSource::class))  as ByteStringDataSource,
        sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class))  as SendDiagnosticEvent,
    )
}
