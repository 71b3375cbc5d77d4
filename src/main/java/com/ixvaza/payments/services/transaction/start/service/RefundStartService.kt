/*
 * Starts a refund of one payment, using a reference number and an optional amount fixed at
 * construction, so the startRequest argument is not read. The request goes through the refund
 * repository inside loadingOperationWithScope on the injected scope. The result, with errors
 * mapped to error details, is posted to the returned LiveData.
 */
package com.ixvaza.payments.services.transaction.start.service

import androidx.lifecycle.LiveData
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.payments.services.transaction.start.model.RefundStartRequest
import com.ixvaza.payments.services.transaction.start.model.TransactionInfo
import com.ixvaza.payments.services.transaction.start.model.TransactionStartRequest
import com.ixvaza.payments.services.transaction.start.repository.RefundStartRepositoryApi
import com.model.ixvaza.model.MaterialMoney
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import results.ApiFailure

internal class RefundStartService(
    private val paymentRefNumber: String,
    private val amount: MaterialMoney?,
    private val authService: AuthService,
    private val refundStartRepository: RefundStartRepositoryApi,
    private val coroutineScope: CoroutineScope
) : TransactionStartService {

    override fun startTransaction(startRequest: TransactionStartRequest): LiveData<OperationResult<ApiFailure, TransactionInfo>> =
        coroutineScope.loadingOperationWithScope {
            // A null amount stays null in the request, while a non-null one is reduced through
            // getAmountOrZero.
            val request = RefundStartRequest(
                paymentRefNumber = paymentRefNumber,
                amount = amount?.getAmountOrZero()
            )
            refundStartRepository.startRefund(request).run {
                // Errors become error details, and the callback that expires the auth session is
                // only handed to toErrorDetails, which decides when it runs.
                postValue(mapError { error -> error.toErrorDetails { authService.expireSession() } })
            }
        }
}
