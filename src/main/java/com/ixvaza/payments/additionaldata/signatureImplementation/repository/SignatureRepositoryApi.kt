/*
 * Implements the signature repository by passing each save to the network API and converting the
 * network result into a RepositoryResponse. Callers therefore see RemoteError2 failures rather
 * than raw network types.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.repository

import app.error.model.RemoteError2
import com.ixvaza.payments.additionaldata.signatureImplementation.api.SignatureNetworkApi
import com.ixvaza.payments.additionaldata.signatureImplementation.model.SignatureImage
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

internal class SignatureRepositoryApi(
    private val signatureNetworkApi: SignatureNetworkApi
) :
    SignatureRepository {
    override suspend fun saveSignature(
        refNumber: String,
        signature: SignatureImage
    ): RepositoryResponse<RemoteError2, Unit> {
        // Suspends until the network call finishes. This layer adds no retry or caching.
        return signatureNetworkApi.saveSignature(
            refNumber = refNumber,
            signatureImage = signature
        ).toRepositoryResponse()
    }
}
