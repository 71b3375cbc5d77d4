/*
 * Starts an annulment by sending an AnnulmentStartRequest through a network API built from the
 * injected ServiceGenerator. The raw reply is then converted into a RepositoryResponse that
 * carries either a RemoteError2 or the TransactionInfo of the started annulment.
 */
package com.ixvaza.payments.services.transaction.start.repository

import app.error.model.RemoteError2
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.payments.services.transaction.start.api.TransactionStartNetworkApi
import com.ixvaza.payments.services.transaction.start.model.AnnulmentStartRequest
import com.ixvaza.payments.services.transaction.start.model.TransactionInfo
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

class AnnulmentStartRepositoryApi(private val serviceGenerator: ServiceGenerator) {

    /**
     * Builds a new TransactionStartNetworkApi from the generator on every call; this class keeps
     * no instance between calls.
     */
    private fun createNetworkApi(): TransactionStartNetworkApi =
        serviceGenerator.createService(TransactionStartNetworkApi::class.java)

    suspend fun startAnnulment(
        startRequest: AnnulmentStartRequest
    ): RepositoryResponse<RemoteError2, TransactionInfo> {
        val annulmentStartResponse = createNetworkApi().startAnnulment(startRequest)
        // Converts the network reply into the error-or-TransactionInfo result that callers
        // receive.
        return annulmentStartResponse.toRepositoryResponse()
    }
}
