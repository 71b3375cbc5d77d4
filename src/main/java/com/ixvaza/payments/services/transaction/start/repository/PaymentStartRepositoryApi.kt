/*
 * Starts a payment: a PaymentStartRequest is sent through a TransactionStartNetworkApi created by
 * the injected ServiceGenerator. The reply is turned into a RepositoryResponse that holds either a
 * RemoteError2 or the TransactionInfo describing the new payment.
 */
package com.ixvaza.payments.services.transaction.start.repository

import app.error.model.RemoteError2
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.payments.services.transaction.start.api.TransactionStartNetworkApi
import com.ixvaza.payments.services.transaction.start.model.PaymentStartRequest
import com.ixvaza.payments.services.transaction.start.model.TransactionInfo
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

class PaymentStartRepositoryApi(private val serviceGenerator: ServiceGenerator) {

    /**
     * Each call asks the generator for a new network API, since no service instance is stored in a
     * field here.
     */
    private fun createNetworkApi(): TransactionStartNetworkApi =
        serviceGenerator.createService(TransactionStartNetworkApi::class.java)

    suspend fun startPayment(
        startRequest: PaymentStartRequest
    ): RepositoryResponse<RemoteError2, TransactionInfo> {
        val paymentStartResponse = createNetworkApi().startPayment(startRequest)
        // Maps the raw reply onto a RepositoryResponse so callers handle a failure and a success
        // through one type.
        return paymentStartResponse.toRepositoryResponse()
    }
}
