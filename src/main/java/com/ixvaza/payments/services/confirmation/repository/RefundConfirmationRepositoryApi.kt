/*
 * Confirms a refund by sending the reference number and body to the confirmRefund call of
 * ConfirmationNetworkApi. It then turns the network result into a RepositoryResponse of
 * RemoteError2 or Unit, matching the other confirmation repositories.
 */
package com.ixvaza.payments.services.confirmation.repository

import app.error.model.RemoteError2
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.payments.services.confirmation.api.ConfirmationNetworkApi
import com.ixvaza.payments.services.confirmation.model.ConfirmationRequest
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

class RefundConfirmationRepositoryApi(
    private val serviceGenerator: ServiceGenerator
) : TransactionConfirmRepository {

    /**
     * Obtains the API from serviceGenerator on each call rather than holding it in a field.
     */
    private fun getConfirmationApi(): ConfirmationNetworkApi {
        return serviceGenerator.createService(ConfirmationNetworkApi::class.java)
    }

    override suspend fun confirmTransaction(
        refNumber: String?,
        confirmationRequest: ConfirmationRequest
    ): RepositoryResponse<RemoteError2, Unit> {
        // refNumber reaches confirmRefund unchanged, including when it is null.
        return getConfirmationApi().confirmRefund(refNumber, confirmationRequest).toRepositoryResponse()
    }
}
