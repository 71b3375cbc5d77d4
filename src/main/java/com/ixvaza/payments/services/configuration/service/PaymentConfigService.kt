/*
 * Fetches one serial number's transaction configuration through the repository within
 * loadingOperationWithScope on the supplied coroutine scope, exposing success or ApiFailure as
 * LiveData. Error mapping and session expiry handling are the same as in AnnulmentConfigService
 * and RefundConfigService.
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

internal class PaymentConfigService(
    internal val authService: AuthService,
    private val repository: TransactionConfigRepository,
    private val coroutineScope: CoroutineScope,
) : TransactionConfigService {

    override fun getTransactionConfig(
        serialNumber: String
    ): LiveData<OperationResult<ApiFailure, TransactionConfiguration>> =
        loadingOperationWithScope(coroutineScope) {
            // The result is published from inside the scoped block, so observers receive it only
            // after the repository call there returns.
            it.postValue(
                repository.getTransactionConfig(serialNumber)
                    .mapError {
                        // This `it` is the failure value, not the outer block parameter;
                        // toErrorDetails decides whether the expireSession callback is ever
                        // called.
                        it.toErrorDetails { authService.expireSession() }
                    }
            )
        }
}
