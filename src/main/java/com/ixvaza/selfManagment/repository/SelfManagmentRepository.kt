/*
 * Declares suspend calls that fetch the deposits, supplier payment and lendings hosts, each
 * returning a RepositoryResponse of either an error or a host.
 */
package com.ixvaza.selfManagment.repository

import app.error.model.RemoteError2
import com.ixvaza.network.host.Host
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.selfManagment.api.model.LendingsError

interface SelfManagmentRepository {
    suspend fun getDepositsUrl(): RepositoryResponse<RemoteError2, Host.RealHost>
    suspend fun getSuppliersPaymentUrl(): RepositoryResponse<RemoteError2, Host.RealHost>
    /**
     * Only lendings uses a covariant LendingsError error type.
     */
    suspend fun getLendingsUrl(): RepositoryResponse<out LendingsError, Host.RealHost>
}
