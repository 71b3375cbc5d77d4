/*
 * Implements the repository over a service object created by ServiceGenerator, converting each raw
 * service result into a RepositoryResponse with toRepositoryResponse so callers get the
 * error-or-code shape.
 */
package com.ixvaza.featureActivationCode.repository

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.featureActivationCode.api.ActivationCodeRetrofitService
import com.ixvaza.featureActivationCode.model.ActivationCode
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse
import app.error.model.RemoteError2

class ActivationCodeRepositoryApi(private val serviceGenerator: ServiceGenerator) : ActivationCodeRepository {
    /**
     * A service is requested from the generator on every call; this class keeps no instance of its
     * own between calls.
     */
    private fun getService(): ActivationCodeRetrofitService {
        return serviceGenerator.createService(ActivationCodeRetrofitService::class.java)
    }

    /**
     * Both overrides follow the same pattern: call the matching service method, then convert; only
     * the endpoint differs.
     */
    override suspend fun generateActivationCode(): RepositoryResponse<RemoteError2, ActivationCode> =
        getService().generateActivationCode().toRepositoryResponse()

    override suspend fun getAvailableActivationCode(): RepositoryResponse<RemoteError2, ActivationCode> =
        getService().getAvailableActivationCode().toRepositoryResponse()
}
