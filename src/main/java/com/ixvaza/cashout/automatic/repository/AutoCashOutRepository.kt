/*
 * Declares the two suspend operations for automatic cash-out, one to change its state and one to
 * read it, each returning a RepositoryResponse with either a RemoteError2 or an
 * AutomaticCashOutOption.
 */
package com.ixvaza.cashout.automatic.repository

import app.error.model.RemoteError2
import com.ixvaza.cashout.automatic.api.AutomaticCashOutOption
import com.ixvaza.repository.core.RepositoryResponse

interface AutoCashOutRepository {
    suspend fun changeAutoCashOutState(automaticCashOutOption: AutomaticCashOutOption):
            RepositoryResponse<RemoteError2, AutomaticCashOutOption>

    /**
     * Despite its name, it returns the full AutomaticCashOutOption, not a boolean.
     */
    suspend fun getIsEnabled(): RepositoryResponse<RemoteError2, AutomaticCashOutOption>
}
