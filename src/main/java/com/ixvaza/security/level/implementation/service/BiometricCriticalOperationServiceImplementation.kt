/*
 * Exposes biometric readiness to the UI as LiveData by running the repository query through
 * loadingOperationWithScope on the injected coroutine scope.
 */
package com.ixvaza.security.level.implementation.service

import androidx.lifecycle.LiveData
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.security.level.implementation.repository.BiometricCriticalOperationRepository
import com.ixvaza.security.level.service.BiometricCriticalOperationsService
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import results.ApiFailure

class BiometricCriticalOperationServiceImplementation(
    private val authService: AuthService,
    private val repository: BiometricCriticalOperationRepository,
    private val coroutineScope: CoroutineScope,
) : BiometricCriticalOperationsService {

    override fun isBiometricReady(): LiveData<OperationResult<ApiFailure, Boolean>> {
        // An error is turned into error details given a lambda that expires the auth session. The
        // mapped result, success or failure, is then posted with postValue from inside the loading
        // block.
        return coroutineScope.loadingOperationWithScope {
            repository.isBiometricReady()
                .mapError { error -> error.toErrorDetails { authService.expireSession() } }
                .apply { postValue(this) }
        }
    }
}
