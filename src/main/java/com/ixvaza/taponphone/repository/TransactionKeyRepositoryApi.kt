/*
 * Fetches the transaction key over the API. Each call builds a SecureTransactionInterface from
 * serviceGenerator and enqueues its request. The outcome reaches the caller's DataCallback through
 * RepositoryDataApiCallback, together with errorHandler.
 */
package com.ixvaza.taponphone.repository

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.ixvaza.taponphone.api.SecureTransactionInterface
import com.model.ixvaza.model.TransactionKey

class TransactionKeyRepositoryApi(
    private val serviceGenerator: ServiceGenerator,
    private val errorHandler: ApiErrorHandler
) : TransactionKeyRepository {

    /**
     * The custom getter has no backing field, so createService runs again on every access rather
     * than once.
     */
    private val secureTransactionInterface: SecureTransactionInterface
        get() = serviceGenerator.createService(SecureTransactionInterface::class.java)

    override fun retrieveTransacionKey(dataCallback: DataCallback<in TransactionKey>) {
        secureTransactionInterface.getTransactionKey().enqueue(
            RepositoryDataApiCallback(dataCallback, errorHandler)
        )
    }
}
