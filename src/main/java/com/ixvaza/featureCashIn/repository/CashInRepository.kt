/*
 * Declares how the cash-in account code is fetched: the result is either a remote error or the
 * code.
 */
package com.ixvaza.featureCashIn.repository

import app.error.model.RemoteError2
import com.ixvaza.featureCashIn.api.model.CashInAccountCode
import com.ixvaza.repository.core.RepositoryResponse

interface CashInRepository {
    suspend fun getAccountCode(): RepositoryResponse<RemoteError2, CashInAccountCode>
}
