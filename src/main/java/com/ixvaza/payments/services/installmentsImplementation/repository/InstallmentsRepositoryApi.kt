/*
 * Fetches installment options over the network. It copies the card's bin, ksn and encrypted track
 * data, plus the sale id, from the request into a RequestRequiredData body. It sends that body
 * through InstallmentsNetworkApi and converts the network outcome into a RepositoryResponse for
 * the service layer.
 */
package com.ixvaza.payments.services.installmentsImplementation.repository

import app.error.model.RemoteError2
import com.ixvaza.payments.services.installmentsImplementation.api.InstallmentsNetworkApi
import com.ixvaza.payments.services.installmentsImplementation.api.models.PaymentMethodDto
import com.ixvaza.payments.services.installmentsImplementation.api.models.RequestRequiredData
import com.ixvaza.payments.services.installmentsPublic.models.InstallmentsRequest
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

internal class InstallmentsRepositoryApi (
    private val installmentsNetworkApi: InstallmentsNetworkApi
) : InstallmentsRepository {

    override suspend fun getInstallments(installmentsRequest: InstallmentsRequest): RepositoryResponse<RemoteError2, PaymentMethodDto> {

        // The ksn and encryptedData values are read from the same trackData object, so the body
        // keeps them paired.
        val response = RequestRequiredData(
            bin = installmentsRequest.transactionCard.bin,
            ksn = installmentsRequest.transactionCard.trackData.getKsn(),
            saleUuid = installmentsRequest.saleId,
            encryptedData = installmentsRequest.transactionCard.trackData.encryptedData
        ).let {
            // toRepositoryResponse wraps the network outcome, so callers get a success or an error
            // value.
            installmentsNetworkApi.getInstallments(it)
        }.toRepositoryResponse()
        return response
    }
}
