/*
 * Runs a tip lookup on the injected coroutine scope and returns LiveData that receives its
 * outcome. The repository response has its failure side mapped through toErrorDetails, which is
 * handed authService.expireSession as a callback, and the mapped result is posted to the state
 * that loadingOperationWithScope supplies.
 */
package com.ixvaza.featureSocialTip.service

import androidx.lifecycle.LiveData
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import com.ixvaza.featureSocialTip.api.model.TransactionSummary
import com.ixvaza.featureSocialTip.repository.SocialTipRepository
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import results.ApiFailure

class SocialTipService(
    internal val authService: AuthService,
    private val socialTipRepository: SocialTipRepository,
    private val coroutineScope: CoroutineScope,
) {
    fun getTip(
        amount: Double,
        currency: String,
    ): LiveData<OperationResult<ApiFailure, TransactionSummary>> {
        return loadingOperationWithScope(coroutineScope) { state ->
            val response = socialTipRepository.getTip(amount, currency)
            val result = response.mapError { failure ->
                failure.toErrorDetails { authService.expireSession() }
            }
            // postValue is used because this block runs inside a coroutine and not necessarily on
            // the main thread.
            state.postValue(result)
        }
    }

}
