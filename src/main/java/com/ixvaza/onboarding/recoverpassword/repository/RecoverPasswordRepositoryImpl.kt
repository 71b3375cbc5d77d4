/*
 * Fulfils the repository contract by passing the email, possibly null, straight to the network API
 * and converting its reply into a RepositoryResponse with the shared toRepositoryResponse
 * extension; no validation happens here.
 */
package com.ixvaza.onboarding.recoverpassword.repository

import app.error.model.RemoteError2
import com.ixvaza.onboarding.recoverpassword.api.RecoverPasswordNetworkApi
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

class RecoverPasswordRepositoryImpl(
    private val recoverPasswordNetworkApi: RecoverPasswordNetworkApi
) : RecoverPasswordRepository {

    override suspend fun recoverPassword(email: String?): RepositoryResponse<RemoteError2, Unit> =
        recoverPasswordNetworkApi.recoverPassword(email).toRepositoryResponse()
}
