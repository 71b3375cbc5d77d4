package com.ixvaza.payments.services.installmentsImplementation.repository

import app.error.model.RemoteError2
import com.ixvaza.payments.services.installmentsImplementation.api.InstallmentsNetworkApi
import com.ixvaza.payments.services.installmentsImplementation.api.models.PaymentMethodDto
import com.ixvaza.payments.services.installmentsImplementation.api.models.RequestRequiredData
import com.ixvaza.payments.services.installmentsPublic.models.InstallmentsRequest
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

class InstallmentsRepositoryApi (
    private val installmentsNetworkApi: InstallmentsNetworkApi
) : InstallmentsRepository {

    override suspend fun getInstallments(installmentsRequest: InstallmentsRequest): RepositoryResponse<RemoteError2, PaymentMethodDto> {

        // The card's encryptedTrackData must be set: if it is null, the !! below throws
        // NullPointerException before any network call is made.
        val response = RequestRequiredData(
            cardBin = installmentsRequest.transactionCard.bin,
            ksn = installmentsRequest.transactionCard.trackData.ksn,
            saleId = installmentsRequest.saleId,
            trackDataEnc = installmentsRequest.transactionCard.trackData.encryptedTrackData!!
        ).let {
            // The request is built in full before the call, so a missing field stops it here
            // rather than sending a partial request.
            installmentsNetworkApi.getInstallments(it)
        }.toRepositoryResponse()
        return response
    }
}
