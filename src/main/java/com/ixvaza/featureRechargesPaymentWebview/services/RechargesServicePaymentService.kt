/*
 * Fetches the recharges services URL for a location and exposes it as LiveData, rewriting
 * repository errors into this feature's own error type. The repository call runs inside
 * loadingOperationWithScope on the injected coroutine scope, and its result is posted once
 * mapError has replaced the error side. Authentication failures also expire the session through
 * AuthService before they are reported as a generic failure.
 */
package com.ixvaza.featureRechargesPaymentWebview.services

import androidx.lifecycle.LiveData
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import com.ixvaza.featureRechargesPaymentWebview.data.remote.RechargesServicesRemoteError
import com.ixvaza.featureRechargesPaymentWebview.data_access.RechargesServicesRepository
import com.ixvaza.featureRechargesPaymentWebview.model.LocationModel
import com.ixvaza.featureRechargesPaymentWebview.model.RechargesServicesModel
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.RepositoryResponse
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import results.ApiFailure.IOFailure

class RechargesServicePaymentService internal constructor(
    private val authService: AuthService,
    private val rechargesServicesRepository: RechargesServicesRepository,
    private val coroutineScope: CoroutineScope,
) {

    fun getRechargesServicesURL(locationModel: LocationModel): LiveData<OperationResult<RechargesServicesError, RechargesServicesModel>> =
        loadingOperationWithScope(coroutineScope) {
            val services = rechargesServicesRepository.getRechargesServicesURL(
                locationModel
            )
            // mapError leaves a successful RechargesServicesModel as it is and only rewrites the
            // error side.
            postValue(services.mapError { error ->
                when (error) {
                    is RepositoryResponse.Error.Request -> {
                        // Request errors carry the decoded remote error, but only the two named
                        // remote cases keep their details; the remote Other case becomes an
                        // IOFailure with no message.
                        when (val e = error.error) {
                            is RechargesServicesRemoteError.TermsAndConditionsRequired -> {
                                RechargesServicesError.TermsAndConditionsRequired(e.termsID, e.message)
                            }
                            is RechargesServicesRemoteError.RechargesAndSelreRenActivationRequired ->
                                RechargesServicesError.RechargesAndSelreRenActivationRequired(e.message)
                            is RechargesServicesRemoteError.Other -> RechargesServicesError.Other(IOFailure())
                        }
                    }
                    is RepositoryResponse.Error.Response -> RechargesServicesError.Other(IOFailure(message = error.message))
                    is RepositoryResponse.Error.Authentication -> {
                        // the session is no longer valid
                        authService.expireSession()
                        // After the session is expired, the caller still gets the same generic
                        // Other error as other failures, so the error value alone does not show
                        // that the session ended.
                        RechargesServicesError.Other(IOFailure())
                    }
                    is RepositoryResponse.Error.IO -> RechargesServicesError.Other(IOFailure(message = error.reason.toString()))
                }
            })
        }

}
