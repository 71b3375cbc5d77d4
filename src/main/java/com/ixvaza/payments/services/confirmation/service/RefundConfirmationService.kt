/*
 * Confirms a refund transaction by sending the mapped request and its refNumber to the repository
 * inside a loading operation on the injected scope. Repository failures become ConfirmServiceError
 * values, and an authentication failure triggers authService.expireSession before the result is
 * posted.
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

class RefundConfirmationService(
    internal val authService: AuthService,
    private val confirmationRepository: TransactionConfirmRepository,
    private val coroutineScope: CoroutineScope,
) : TransactionConfirmService {

    override fun confirmTransaction(confirmRequest: ConfirmTransactionRequest): LiveData<OperationResult<ConfirmServiceError,Unit>> {
        // The type arguments fix the result as OperationResult of ConfirmServiceError and Unit,
        // matching the interface.
        return loadingOperationWithScope<ConfirmServiceError,Unit>(coroutineScope)  {
            // The mapper builds the repository payload, while refNumber is sent separately as the
            // key of the transaction.
            val result = confirmationRepository.confirmTransaction(
                confirmRequest.refNumber,
                ConfirmationRequestMapper.mapConfirmationRequest(confirmRequest)
            ).mapError { error ->
                error.toConfirmServiceError { authService.expireSession() }
            }
            // Posting happens inside the launched work, so observers get the value asynchronously.
            postValue(result)
        }
    }
}
