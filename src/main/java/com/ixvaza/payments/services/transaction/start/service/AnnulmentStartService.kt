/*
 * Starts an annulment of one payment, using the reference number fixed at construction as the
 * whole request, so the startRequest argument is not read. The repository call runs inside
 * loadingOperationWithScope on the injected scope. Its result, with any error mapped to error
 * details, is posted to the returned LiveData.
 */
package com.ixvaza.payments.services.transaction.start.service

import androidx.lifecycle.LiveData
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.payments.services.transaction.start.model.AnnulmentStartRequest
import com.ixvaza.payments.services.transaction.start.model.TransactionInfo
import com.ixvaza.payments.services.transaction.start.model.TransactionStartRequest
import com.ixvaza.payments.services.transaction.start.repository.AnnulmentStartRepositoryApi
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import results.ApiFailure

/**
 * Each instance is bound to a single paymentRefNumber, so annulling another payment needs a new
 * instance.
 */
internal class AnnulmentStartService(
    private val paymentRefNumber: String,
    private val authService: AuthService,
    private val annulmentStartRepository: AnnulmentStartRepositoryApi,
    private val coroutineScope: CoroutineScope
) : TransactionStartService {

    override fun startTransaction(startRequest: TransactionStartRequest): LiveData<OperationResult<ApiFailure, TransactionInfo>> =
        coroutineScope.loadingOperationWithScope {
            val request = AnnulmentStartRequest(paymentRefNumber = paymentRefNumber)
            annulmentStartRepository.startAnnulment(request).run {
                // The session-expiring callback is only handed to toErrorDetails, which decides
                // when it runs.
                postValue(mapError { error -> error.toErrorDetails { authService.expireSession() } })
            }
        }
}
