/*
 * Implements AutoCashOutRepository by forwarding each call to AutomaticCashOutApi and converting
 * the network result with toRepositoryResponse. The class holds no state of its own, so calls may
 * come in any order, and each result depends only on the API call it made.
 */
package com.ixvaza.cashout.automatic.repository

import app.error.model.RemoteError2
import com.ixvaza.cashout.automatic.api.AutomaticCashOutApi
import com.ixvaza.cashout.automatic.api.AutomaticCashOutOption
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

internal class AutoCashOutRepositoryApi(
    private val autoCashOutNetworkApi: AutomaticCashOutApi,
) : AutoCashOutRepository {

    /**
     * The option is passed through unchanged, and the response carries the option that the API
     * returns.
     */
    override suspend fun changeAutoCashOutState(automaticCashOutOption: AutomaticCashOutOption): RepositoryResponse<RemoteError2, AutomaticCashOutOption> {
        return autoCashOutNetworkApi
            .changeAutoCashOutState(automaticCashOutOption)
            .toRepositoryResponse()
    }

    /**
     * Reads the state from getAutomaticCashOutInitialState, so the name getIsEnabled stands for
     * that initial-state request.
     */
    override suspend fun getIsEnabled(): RepositoryResponse<RemoteError2, AutomaticCashOutOption> {
        return autoCashOutNetworkApi
            .getAutomaticCashOutInitialState()
            .toRepositoryResponse()
    }
}
