/*
 * Confirms an annulment by mapping the request with ConfirmationRequestMapper and sending it to
 * the repository under the request's refNumber. This runs as a loading operation on the injected
 * coroutine scope. A repository error is turned into a ConfirmServiceError, and an authentication
 * failure also expires the session through authService.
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

class AnnulmentConfirmationService(
    internal val authService: AuthService,
    private val confirmationRepository: TransactionConfirmRepository,
    private val coroutineScope: CoroutineScope
) : TransactionConfirmService {

    override fun confirmTransaction(confirmRequest: ConfirmTransactionRequest): LiveData<OperationResult<ConfirmServiceError, Unit>> {
        // The work is launched on the scope passed to the constructor, so it only runs while that
        // scope is active.
        return loadingOperationWithScope<ConfirmServiceError, Unit>(coroutineScope) {
            // mapError rewrites only the error side; a successful Unit result passes through
            // unchanged.
            val result = confirmationRepository.confirmTransaction(
                confirmRequest.refNumber,
                ConfirmationRequestMapper.mapConfirmationRequest(confirmRequest),
            ).mapError { error ->
                error.toConfirmServiceError { authService.expireSession() }
            }
            // postValue comes from the operation builder's receiver, so the mapped result reaches
            // callers through the returned LiveData.
            postValue(result)
        }
    }

}
