/*
 * Exposes the payment account's data as LiveData by running a loading operation in the given
 * coroutine scope. That operation asks the repository for the account and posts the result,
 * turning any failure into error details built with a handler that expires the session.
 */
package app.account3

import androidx.lifecycle.LiveData
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.paymentaccount.PaymentAccountRepository
import com.model.ixvaza.model.SubsidiaryAccount
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import results.ApiFailure

class AccountDataProvider(
    private val authService: AuthService,
    private val paymentAccountRepository: PaymentAccountRepository,
    private val coroutineScope: CoroutineScope
) {
    fun getAccountData(): LiveData<OperationResult<ApiFailure, SubsidiaryAccount>> =
        loadingOperationWithScope(coroutineScope) { result ->
            val repositoryResult = paymentAccountRepository.retrieveAccountData()

            result.postValue(
                repositoryResult.mapError { it.toErrorDetails { authService.expireSession() } }
            )
        }
}
