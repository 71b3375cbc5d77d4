/*
 * Implements the repository by forwarding both suspend calls to the network API and converting
 * each result with toRepositoryResponse. The page URL is built locally from the current host, with
 * no network call.
 */
package com.ixvaza.terms_and_conditions.repository

import app.error.model.RemoteError2 as RemoteError
import com.ixvaza.network.host.HostProvider
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse
import com.ixvaza.terms_and_conditions.api.TermsAndConditionsNetworkApi
import com.ixvaza.terms_and_conditions.model.TermsNeedSignResponse

class TermsAndConditionsRepositoryApi(
    private val tycNetworkApi: TermsAndConditionsNetworkApi,
    private val hostProvider : HostProvider
) : TermsAndConditionsRepository{

    override suspend fun acceptTermsAndConditions(): RepositoryResponse<RemoteError, Unit> {
        return tycNetworkApi.acceptTermsAndConditions().toRepositoryResponse()
    }

    override fun getTermsAndConditionsUrl(): String = "${"https"}://${hostProvider.provideHost().getUrl().host}/${TYC_PATH}"

    override suspend fun getTermsAndConditionsNeedSign(): RepositoryResponse<RemoteError, TermsNeedSignResponse> {
        return tycNetworkApi.getTermsAndConditionsNeedSign().toRepositoryResponse()
    }

    companion object {
        const val TYC_PATH = "terms-agreements"
    }
}
