/*
 * Shared contract for the annulment, payment and refund repositories. Each one calls its own
 * endpoint with the same arguments and returns the same result type.
 */
package com.ixvaza.payments.services.confirmation.repository

import app.error.model.RemoteError2
import com.ixvaza.payments.services.confirmation.model.ConfirmationRequest
import com.ixvaza.repository.core.RepositoryResponse

interface TransactionConfirmRepository {
    suspend fun confirmTransaction(
        refNumber: String?,
        confirmationRequest: ConfirmationRequest
    ): RepositoryResponse<RemoteError2, Unit>
}
