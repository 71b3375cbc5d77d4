/*
 * Declares how installment options are fetched: a request goes in, and a LiveData later yields
 * either an ApiFailure or a PaymentMethod.
 */
package com.ixvaza.payments.services.installmentsPublic.service

import androidx.lifecycle.LiveData
import com.ixvaza.payments.services.installmentsPublic.models.InstallmentsRequest
import com.ixvaza.payments.services.installmentsPublic.models.PaymentMethod
import talneza.OperationResult
import results.ApiFailure

interface InstallmentsService {
    fun getInstallments(installmentsRequest: InstallmentsRequest): LiveData<OperationResult<ApiFailure, PaymentMethod>>
}
