/*
 * Loads the annulment configuration for a serial number by calling the network API's annulment
 * endpoint. It returns that response converted into a repository response holding either a remote
 * error or the configuration.
 */
package com.ixvaza.payments.services.configuration.repository

import app.error.model.RemoteError2 as RemoteError
import com.ixvaza.payments.services.configuration.api.TransactionConfigNetworkApi
import com.ixvaza.payments.services.configuration.model.TransactionConfiguration
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

/**
 * Implements the same interface as the payment and refund repositories, so a caller picks the
 * transaction type by choosing which implementation it injects.
 */
internal class AnnulmentConfigRepositoryApi(private val transactionConfigNetworkApi: TransactionConfigNetworkApi) :
    TransactionConfigRepository {

    override suspend fun getTransactionConfig(serialNumber: String): RepositoryResponse<RemoteError, TransactionConfiguration> {
        val response = transactionConfigNetworkApi.getAnnulmentConfig(serialNumber)
        return response.toRepositoryResponse()
    }
}
