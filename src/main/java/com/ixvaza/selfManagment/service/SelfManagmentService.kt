/*
 * Provides the deposits and supplier-payment URLs as LiveData that load only while the user is
 * authenticated. authState turns the auth service's authenticated stream into an OperationResult
 * stream, and switchOnAuth routes a true value to a repository load and a false one to a fixed
 * failure. getFromRepository runs the suspend repository call in the injected coroutine scope and
 * maps each repository error case to an ApiFailure.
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
import com.ixvaza.selfManagment.repository.SelfManagmentRepository
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import talneza.switchMapSuccess
import results.ApiFailure

class SelfManagmentService(
    private val authService: AuthService,
    private val coroutineScope: CoroutineScope,
    private val selfManagmentRepository: SelfManagmentRepository
) {
    /**
     * The two lambdas build the failure results for the stream's non-success cases: one is a bare
     * unspecified failure, the other an IOFailure carrying the given message and details.
     */
    private val authState = authService.authenticated.mapToResourceState(
        {
            OperationResult.ErrorResult(ApiFailure.UnspecifiedFailure)
        },
        {
            OperationResult.ErrorResult(ApiFailure.IOFailure(it.message, it.details))
        }
    )

    // Loads through the gate only while authenticated; otherwise emits an unspecified failure.
    private fun switchOnAuth(
        gate: () -> LiveData<OperationResult<ApiFailure, Host.RealHost>>
    ): LiveData<OperationResult<ApiFailure, Host.RealHost>> {
        // Only success values of authState reach this lambda; a false value yields a new LiveData
        // that already holds the failure, so no repository call is made.
        return authState.switchMapSuccess { authenticated ->
            if (authenticated) {
                gate()
            } else {
                MutableLiveData<OperationResult<ApiFailure, Host.RealHost>>(
                    OperationResult.ErrorResult(ApiFailure.UnspecifiedFailure)
                )
            }
        }
    }

    private fun getDepositsUrlRepository(): LiveData<OperationResult<ApiFailure, Host.RealHost>> {
        return getFromRepository { selfManagmentRepository.getDepositsUrl() }
    }

    private fun getSuppliersPaymentUrlRepository(): LiveData<OperationResult<ApiFailure, Host.RealHost>> {
        return getFromRepository { selfManagmentRepository.getSuppliersPaymentUrl() }
    }

    private fun <T : Any> getFromRepository(
        repositoryCall: suspend () -> RepositoryResponse<RemoteError2, T>
    ): LiveData<OperationResult<ApiFailure, T>> {
        return coroutineScope.loadingOperationWithScope {
            // postValue lets the result be delivered from the coroutine's thread; each of the four
            // repository error cases becomes an IOFailure.
            postValue(repositoryCall().mapError { error ->
                when (error) {
                    is RepositoryResponse.Error.Authentication -> {
                        // An authentication error also ends the session in the shared auth
                        // service, and the caller gets an IOFailure with no title or details.
                        authService.expireSession()
                        ApiFailure.IOFailure()
                    }
                    is RepositoryResponse.Error.IO -> ApiFailure.IOFailure(
                        details = error.reason.toString()
                    )
                    is RepositoryResponse.Error.Request -> ApiFailure.IOFailure(
                        title = error.error.title,
                        details = error.error.message,
                    )
                    is RepositoryResponse.Error.Response -> ApiFailure.IOFailure(
                        details = error.message
                    )
                }
            })
        }
    }

    /**
     * Each call builds a new chain over authState, so every caller observes its own load.
     */
    fun getDepositsUrl(): LiveData<OperationResult<ApiFailure, Host.RealHost>> {
        return switchOnAuth { getDepositsUrlRepository() }
    }

    fun getSuppliersPaymentUrl(): LiveData<OperationResult<ApiFailure, Host.RealHost>> {
        return switchOnAuth { getSuppliersPaymentUrlRepository() }
    }
}
