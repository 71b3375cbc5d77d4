/*
 * Confirms a payment transaction by mapping the request with ConfirmationRequestMapper and handing
 * it, together with its refNumber, to the repository. The call runs inside a loading operation on
 * the injected coroutine scope. Failures are converted to ConfirmServiceError, and an
 * authentication failure first expires the session.
 */
package com.ixvaza.payments.services.confirmation.service

import androidx.lifecycle.LiveData
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.payments.services.confirmation.model.ConfirmTransactionRequest
import com.ixvaza.payments.services.confirmation.model.ConfirmationRequestMapper
import com.ixvaza.payments.services.confirmation.repository.TransactionConfirmRepository
import com.ixvaza.payments.services.confirmation.service.utils.ConfirmServiceError
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult

class PaymentConfirmationService(
    internal val authService: AuthService,
    private val confirmationRepository: TransactionConfirmRepository,
    private val coroutineScope: CoroutineScope
) : TransactionConfirmService {

    override fun confirmTransaction(confirmRequest: ConfirmTransactionRequest): LiveData<OperationResult<ConfirmServiceError,Unit>> {
        // Each call starts a new operation on the shared scope and returns its own LiveData.
        return loadingOperationWithScope<ConfirmServiceError,Unit>(coroutineScope)  {
            val result = confirmationRepository.confirmTransaction(
                confirmRequest.refNumber,
                ConfirmationRequestMapper.mapConfirmationRequest(confirmRequest)
            ).mapError { error ->
                error.toConfirmServiceError { authService.expireSession() }
            }
            // The result is published once, after the repository call has finished.
            postValue(result)
        }
    }
}
