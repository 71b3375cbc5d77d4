/*
 * Turns repository activation-code calls into LiveData results that callers can observe. Each
 * public method hands its repository call to callRepositoryEndpoint, which runs it through
 * loadingOperationWithScope in the injected coroutine scope. A RemoteError2 result is converted
 * with toErrorDetails, and expireSession is supplied as the callback for when the session has to
 * end. AuthService is used only inside that conversion.
 */
package com.ixvaza.featureActivationCode.services

import androidx.lifecycle.LiveData
import com.ixvaza.featureActivationCode.model.ActivationCode
import com.ixvaza.featureActivationCode.repository.ActivationCodeRepository
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.RepositoryResponse
import app.error.model.RemoteError2
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import results.ApiFailure

class ActivationCodeService(
    private val activationCodeRepository: ActivationCodeRepository,
    private val authService: AuthService,
    private val coroutineScope: CoroutineScope
) {
    // Runs the endpoint in the scope and posts its result, mapping errors and expiring the session when required
    private fun callRepositoryEndpoint(
        endpoint: suspend () -> RepositoryResponse<RemoteError2, ActivationCode>
    ): LiveData<OperationResult<ApiFailure, ActivationCode>> = loadingOperationWithScope(coroutineScope) {
        // The error is mapped before posting, so observers receive ApiFailure values and never a
        // RemoteError2.
        postValue(
            endpoint()
                .mapError { error ->
                    error.toErrorDetails { authService.expireSession() }
                }
        )
    }

    /**
     * Requests a new code from the repository.
     */
    fun generateActivationCode(): LiveData<OperationResult<ApiFailure, ActivationCode>> = callRepositoryEndpoint {
        activationCodeRepository.generateActivationCode()
    }

    /**
     * Reads the repository's available code rather than generating one.
     */
    fun getAvailableCode(): LiveData<OperationResult<ApiFailure, ActivationCode>> = callRepositoryEndpoint {
        activationCodeRepository.getAvailableActivationCode()
    }
}
