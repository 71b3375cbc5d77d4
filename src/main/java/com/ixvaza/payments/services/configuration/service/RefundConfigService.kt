/*
 * Retrieves the transaction configuration for a given serial number via the repository in a
 * loadingOperationWithScope block on the injected scope, returning the outcome as LiveData. Its
 * logic is identical to AnnulmentConfigService and PaymentConfigService.
 */
package com.ixvaza.payments.services.configuration.service

import androidx.lifecycle.LiveData
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.payments.services.configuration.model.TransactionConfiguration
import com.ixvaza.payments.services.configuration.repository.TransactionConfigRepository
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import results.ApiFailure

internal class RefundConfigService(
    internal val authService: AuthService,
    private val repository: TransactionConfigRepository,
    private val coroutineScope: CoroutineScope,
) : TransactionConfigService {

    override fun getTransactionConfig(
        serialNumber: String
    ): LiveData<OperationResult<ApiFailure, TransactionConfiguration>> =
        loadingOperationWithScope(coroutineScope) {
            // The repository result is mapped and posted within the block passed to
            // loadingOperationWithScope.
            it.postValue(
                repository.getTransactionConfig(serialNumber)
                    .mapError {
                        // Only the failure side is rewritten; `it` is the error, and expireSession
                        // is passed as a callback whose invocation toErrorDetails controls.
                        it.toErrorDetails { authService.expireSession() }
                    }
            )
        }
}
