/*
 * Exposes the account-code fetch as LiveData that loads on the injected coroutine scope.
 * Repository errors are turned into failure details that carry a session-expiry action from the
 * auth service.
 */
package com.ixvaza.featureCashIn.service

import androidx.lifecycle.LiveData
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import com.ixvaza.featureCashIn.api.model.CashInAccountCode
import com.ixvaza.featureCashIn.repository.CashInRepository
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import results.ApiFailure

class CashInService(
    private val authService: AuthService,
    private val cashInRepository: CashInRepository,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Each call builds a new LiveData through loadingOperationWithScope, so the fetch is not
     * shared between callers.
     */
    fun getAccountCode(): LiveData<OperationResult<ApiFailure, CashInAccountCode>> = loadingOperationWithScope(coroutineScope) {
        val remoteResponse = cashInRepository.getAccountCode()
        // Only the error side is mapped. The expireSession lambda is passed to toErrorDetails,
        // which decides when it runs.
        postValue(remoteResponse.mapError { it.toErrorDetails { authService.expireSession() } })
    }
}
