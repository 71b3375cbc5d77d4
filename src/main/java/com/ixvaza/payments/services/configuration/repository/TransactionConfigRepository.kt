/*
 * Defines a suspending lookup of a transaction configuration by serial number.
 */
package com.ixvaza.payments.services.configuration.repository

import app.error.model.RemoteError2 as RemoteError
import com.ixvaza.payments.services.configuration.model.TransactionConfiguration
import com.ixvaza.repository.core.RepositoryResponse

interface TransactionConfigRepository {
    /**
     * The result carries either a remote error or the configuration.
     */
    suspend fun getTransactionConfig(serialNumber: String): RepositoryResponse<RemoteError, TransactionConfiguration>
}
