/*
 * Turns the user's authentication state into a LiveData of the lendings host. Authentication is
 * first mapped to a success or a LendingsError. Only a true success starts a repository load in
 * the given coroutine scope. False yields NotInitialized, and authentication errors become
 * NotInitialized or Other. Repository failures are translated into LendingsError, and an
 * authentication failure also expires the session through AuthService.
 */
package com.ixvaza.selfManagment.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error.model.RemoteError2
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.mapToResourceState
import com.ixvaza.network.host.Host
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.selfManagment.api.model.LendingsError
import com.ixvaza.selfManagment.repository.SelfManagmentRepository
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import talneza.switchMapSuccess

class LendingsService(
    private val authService: AuthService,
    private val coroutineScope: CoroutineScope,
    private val selfManagmentRepository: SelfManagmentRepository
) {
    /**
     * Every read of lendingsUrl shares this state. An uninitialised auth state becomes
     * NotInitialized, and an auth error becomes Other, carrying its details as title and message.
     */
    private val lendingsUrlState: LiveData<OperationResult<LendingsError, Boolean>> =
        authService.authenticated.mapToResourceState(
            mapUninitalized = { OperationResult.ErrorResult(LendingsError.NotInitialized) },
            mapError = {
                OperationResult.ErrorResult(
                    LendingsError.Other(
                        RemoteError2(
                            title = it.details,
                            message = it.message
                        )
                    )
                )
            },
        )

    // Loads the URL only while the user is authenticated
    private fun selectLendingsUrl(
        loadUrl: () -> LiveData<OperationResult<LendingsError, Host.RealHost>>
    ): LiveData<OperationResult<LendingsError, Host.RealHost>> {
        return lendingsUrlState.switchMapSuccess { isSelected ->
            if (isSelected) {
                loadUrl()
            } else {
                MutableLiveData<OperationResult<LendingsError, Host.RealHost>>(
                    OperationResult.ErrorResult(LendingsError.NotInitialized)
                )
            }
        }
    }

    private fun loadLendingsUrl() = retrieveLendingsUrl()

    private fun retrieveLendingsUrl(): LiveData<OperationResult<LendingsError, Host.RealHost>> =
        loadingOperationWithScope(coroutineScope) {
            val repositoryResponse = selfManagmentRepository.getLendingsUrl()
            // postValue is used because the block runs inside a coroutine, which may not be on the
            // main thread.
            it.postValue(
                repositoryResponse.mapError {
                    when (it) {
                        is RepositoryResponse.Error.Request -> it.error
                        is RepositoryResponse.Error.Response ->
                            LendingsError.Other(RemoteError2(message = it.message))

                        is RepositoryResponse.Error.Authentication -> {
                            // An auth failure ends the session and is reported the same way as an
                            // unauthenticated state.
                            authService.expireSession()
                            LendingsError.NotInitialized
                        }

                        is RepositoryResponse.Error.IO ->
                            LendingsError.Other(RemoteError2(message = it.reason.toString()))
                    }
                }
            )
        }

    /**
     * This is a getter, so each read builds a new switch-mapped LiveData over lendingsUrlState
     * instead of reusing one.
     */
    val lendingsUrl get() = selectLendingsUrl { loadLendingsUrl() }
}
