/*
 * Fetches the commissions URL from the repository on the injected coroutine scope and posts the
 * result to the returned LiveData. Repository errors are mapped into ApiFailure values, and
 * authentication errors also expire the session.
 */
package com.ixvaza.featureCommissionsWebview.services

import androidx.lifecycle.LiveData
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import com.ixvaza.featureCommissionsWebview.data_access.CommissionsRepository
import com.ixvaza.featureCommissionsWebview.model.CommissionsModel
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.RepositoryResponse
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import results.ApiFailure

class CommissionsService(
    private val authService: AuthService,
    private val commissionsRepository: CommissionsRepository,
    private val coroutineScope: CoroutineScope,
) {

    /**
     * The repository call runs in the block passed to loadingOperationWithScope. A success is
     * posted unchanged.
     */
    fun getCommissionsURL(): LiveData<OperationResult<ApiFailure, CommissionsModel>> = loadingOperationWithScope(coroutineScope) {
        val response = commissionsRepository.getCommissionsURL()
        postValue(
            response.mapError {
                // Request errors keep their title and message, while response errors keep only the
                // message.
                when (it) {
                    is RepositoryResponse.Error.Request -> ApiFailure.IOFailure(
                        title = it.error.title,
                        message = it.error.message
                    )

                    is RepositoryResponse.Error.Response -> ApiFailure.IOFailure(
                        message = it.message,
                    )

                    is RepositoryResponse.Error.Authentication -> {
                        // The session is expired as a side effect, then an IOFailure with no
                        // arguments is returned.
                        authService.expireSession()
                        ApiFailure.IOFailure()
                    }

                    is RepositoryResponse.Error.IO -> {
                        // The reason's toString text becomes the message.
                        ApiFailure.IOFailure(
                            message = it.reason.toString()
                        )
                    }

                }
            }
        )
    }
}
