/*
 * Runs the recovery call inside the injected coroutine scope and reports its outcome through the
 * LiveData that loadingOperationWithScope returns. The block calls the repository, maps any
 * RemoteError2 to the service's error type with toErrorDetails, then posts the result to that
 * LiveData.
 */
package com.ixvaza.onboarding.recoverpassword.service

import androidx.lifecycle.LiveData
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import com.ixvaza.onboarding.recoverpassword.repository.RecoverPasswordRepository
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import results.ApiFailure

class RecoverPasswordServiceImpl(
    val authService: AuthService,
    private val recoverPasswordRepository: RecoverPasswordRepository,
    private val coroutineScope: CoroutineScope,

    ) : RecoverPasswordService {


    override fun recoverPassword(email: String): LiveData<OperationResult<ApiFailure, Unit>> =
        loadingOperationWithScope(coroutineScope) {
            // toErrorDetails receives a lambda calling authService.expireSession, which it may
            // invoke while converting an error; success passes through mapError.
            val result  = recoverPasswordRepository.recoverPassword(email).mapError { it.toErrorDetails { authService.expireSession() } }
            it.postValue(result)
        }

}
