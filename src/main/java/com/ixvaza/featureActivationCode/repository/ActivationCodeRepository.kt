/*
 * Declares the two suspending activation-code calls, each resolving to either a RemoteError2 or an
 * ActivationCode inside a RepositoryResponse.
 */
package com.ixvaza.featureActivationCode.repository

import com.ixvaza.featureActivationCode.model.ActivationCode
import com.ixvaza.repository.core.RepositoryResponse
import app.error.model.RemoteError2

interface ActivationCodeRepository {
    suspend fun generateActivationCode(): RepositoryResponse<RemoteError2, ActivationCode>

    suspend fun getAvailableActivationCode(): RepositoryResponse<RemoteError2, ActivationCode>
}
