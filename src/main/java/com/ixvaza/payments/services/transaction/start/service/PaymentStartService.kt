/*
 * Converts the caller's TransactionStartRequest into a PaymentStartRequest and sends it through
 * the payment repository inside loadingOperationWithScope on the injected scope. The result is
 * posted to the returned LiveData, with errors mapped to error details that carry a
 * session-expiring callback.
 */
package com.ixvaza.payments.services.transaction.start.service

import androidx.lifecycle.LiveData
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.payments.services.transaction.start.model.PaymentStartRequest
import com.ixvaza.payments.services.transaction.start.model.TransactionInfo
import com.ixvaza.payments.services.transaction.start.model.TransactionStartRequest
import com.ixvaza.payments.services.transaction.start.repository.PaymentStartRepositoryApi
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import results.ApiFailure

internal class PaymentStartService(
    private val authService: AuthService,
    private val paymentStartRepository: PaymentStartRepositoryApi,
    private val coroutineScope: CoroutineScope
) : TransactionStartService {

    override fun startTransaction(startRequest: TransactionStartRequest): LiveData<OperationResult<ApiFailure, TransactionInfo>> =
        coroutineScope.loadingOperationWithScope {
            // The request is built inside the operation block, so a null required field throws
            // within that block.
            val request = buildPaymentStartRequest(startRequest)
            paymentStartRepository.startPayment(request).run {
                postValue(mapError { error -> error.toErrorDetails { authService.expireSession() } })
            }
        }

    /**
     * saleId, gwInstallmentId and bin must be non-null, or the !! operators throw
     * NullPointerException. The installment id is sent in its string form, so 3 becomes "3". aid
     * and firmwareVersion are passed through as given.
     */
    private fun buildPaymentStartRequest(request: TransactionStartRequest) = PaymentStartRequest(
        saleId = request.saleId!!,
        installments = request.gwInstallmentId!!.toString(),
        cardData = PaymentStartRequest.CardData(
            bin = request.bin!!,
            aid = request.aid
        ),
        reader = PaymentStartRequest.Reader(
            firmwareVersion = request.firmwareVersion
        )


    )

}
