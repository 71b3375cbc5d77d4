/*
 * Loads the transaction configuration for one serial number from the repository inside
 * loadingOperationWithScope on the injected scope, and returns LiveData carrying either an
 * ApiFailure or the configuration. The body matches PaymentConfigService and RefundConfigService
 * line for line.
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

internal class AnnulmentConfigService(
    internal val authService: AuthService,
    private val repository: TransactionConfigRepository,
    private val coroutineScope: CoroutineScope,
) : TransactionConfigService {

    override fun getTransactionConfig(
        serialNumber: String
    ): LiveData<OperationResult<ApiFailure, TransactionConfiguration>> =
        loadingOperationWithScope(coroutineScope) {
            // The repository call and the posting of its result both run inside the block given to
            // loadingOperationWithScope, not directly in getTransactionConfig.
            it.postValue(
                repository.getTransactionConfig(serialNumber)
                    .mapError {
                        // Here `it` is the repository error, shadowing the outer block parameter;
                        // expireSession is only handed over as a callback and runs only if
                        // toErrorDetails invokes it.
                        it.toErrorDetails { authService.expireSession() }
                    }
            )
        }
}
