/*
 * Defines the source the installments service reads from to fetch a payment method together with
 * its installment plans.
 */
package com.ixvaza.payments.services.installmentsImplementation.repository

import app.error.model.RemoteError2
import com.ixvaza.payments.services.installmentsImplementation.api.models.PaymentMethodDto
import com.ixvaza.payments.services.installmentsPublic.models.InstallmentsRequest
import com.ixvaza.repository.core.RepositoryResponse

internal interface InstallmentsRepository {

    /**
     * A success carries the raw PaymentMethodDto and a failure carries RemoteError2, both inside
     * RepositoryResponse.
     */
    suspend fun getInstallments(installmentsRequest: InstallmentsRequest): RepositoryResponse<RemoteError2, PaymentMethodDto>
}
