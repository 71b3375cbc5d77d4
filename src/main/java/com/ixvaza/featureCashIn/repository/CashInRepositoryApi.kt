/*
 * Implements the cash-in repository by calling the network API once and converting its reply into
 * a repository response that holds a remote error or the account code.
 */
package com.ixvaza.featureCashIn.repository

import app.error.model.RemoteError2
import com.ixvaza.featureCashIn.api.CashInNetworkApi
import com.ixvaza.featureCashIn.api.model.CashInAccountCode
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

class CashInRepositoryApi(private val cashInNetworkApi: CashInNetworkApi) : CashInRepository {
    override suspend fun getAccountCode(): RepositoryResponse<RemoteError2, CashInAccountCode> =
        cashInNetworkApi.getAccountCode().toRepositoryResponse()
}
