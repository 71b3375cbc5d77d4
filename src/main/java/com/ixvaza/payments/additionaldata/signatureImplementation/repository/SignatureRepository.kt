/*
 * Declares the contract for saving a signature against a reference number. A save ends in either a
 * RemoteError2 failure or Unit on success.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.repository

import app.error.model.RemoteError2
import com.ixvaza.payments.additionaldata.signatureImplementation.model.SignatureImage
import com.ixvaza.repository.core.RepositoryResponse

internal interface SignatureRepository {
    suspend fun saveSignature(
        refNumber: String,
        signature: SignatureImage
    ): RepositoryResponse<RemoteError2, Unit>
}
