/*
 * Starts a refund by passing a RefundStartRequest to a TransactionStartNetworkApi obtained from
 * the injected ServiceGenerator. The reply is converted into a RepositoryResponse with either a
 * RemoteError2 or the refund's TransactionInfo.
 */
package com.ixvaza.payments.services.transaction.start.repository

import app.error.model.RemoteError2
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.payments.services.transaction.start.api.TransactionStartNetworkApi
import com.ixvaza.payments.services.transaction.start.model.RefundStartRequest
import com.ixvaza.payments.services.transaction.start.model.TransactionInfo
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

class RefundStartRepositoryApi(private val serviceGenerator: ServiceGenerator) {

    /**
     * Requests a new network API from the generator on every call; no instance is cached in this
     * class.
     */
    private fun createNetworkApi(): TransactionStartNetworkApi =
        serviceGenerator.createService(TransactionStartNetworkApi::class.java)

    suspend fun startRefund(
        startRequest: RefundStartRequest
    ): RepositoryResponse<RemoteError2, TransactionInfo> {
        val refundStartResponse = createNetworkApi().startRefund(startRequest)
        // Wraps the network reply as a RepositoryResponse holding either the error or the
        // TransactionInfo.
        return refundStartResponse.toRepositoryResponse()
    }
}
