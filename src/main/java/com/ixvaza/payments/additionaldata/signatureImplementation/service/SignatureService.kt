/*
 * Saves a signature and reports progress as LiveData of OperationResult, running the repository
 * call in the supplied coroutine scope. The repository's RemoteError2 is mapped to ApiFailure
 * details. The auth service is called from inside that error mapping, so a failed save can also
 * end the local session.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.service

import androidx.lifecycle.LiveData
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.payments.additionaldata.signatureImplementation.model.SignatureImage
import com.ixvaza.payments.additionaldata.signatureImplementation.repository.SignatureRepository
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import talneza.OperationResult
import results.ApiFailure
import kotlinx.coroutines.CoroutineScope

internal class SignatureService(
    internal val authService: AuthService,
    private val signatureRepository: SignatureRepository,
    private val coroutineScope: CoroutineScope
) {

    fun saveSignature(
        refNumber: String,
        signature: SignatureImage,
    ): LiveData<OperationResult<ApiFailure, Unit>> = loadingOperationWithScope(coroutineScope) {
        val response = signatureRepository.saveSignature(
            refNumber = refNumber,
            signature
        )
        // One result is posted for each call. mapError converts only the failure side, so the Unit
        // success passes through as it is.
        postValue(
            response.mapError { remoteError ->
                // An expired session on the server side also ends the local session
                remoteError.toErrorDetails {
                    authService.expireSession()
                }
            }
        )
    }
}
