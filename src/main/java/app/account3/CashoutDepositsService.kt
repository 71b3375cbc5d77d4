/*
 * Turns three deposit repository calls into LiveData results that run in the injected coroutine
 * scope: requesting a deposit, looking up the third-party account for a bank account id, and
 * transferring an amount to such an account. Each method calls the repository inside
 * loadingOperationWithScope and posts the outcome after its failure side has passed through
 * toErrorDetails. The methods share no state. The ThirdPartyAccount that a transfer needs is the
 * kind of value that requestThirdPartyAccountToTransfer returns.
 */
package app.account3

import androidx.lifecycle.LiveData
import app.deposit.Deposit
import app.party.PartyId
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import app.thirdparty.ThirdPartyAccount
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.deposits.DepositsRepository
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import results.ApiFailure

class CashoutDepositsService(
    private val authService: AuthService,
    private val depositsRepository: DepositsRepository,
    private val coroutineScope: CoroutineScope,
) {

    fun requestDeposit(
        amount: Double,
    ): LiveData<OperationResult<ApiFailure, Deposit>> = loadingOperationWithScope(coroutineScope) {
        val requestResult = depositsRepository.requestDeposit(amount)
        // The error mapper gets a block rather than an immediate expireSession call, so the
        // session is expired only if toErrorDetails runs that block.
        postValue(
            requestResult.mapError { error ->
                error.toErrorDetails { authService.expireSession() }
            }
        )
    }

    fun requestThirdPartyAccountToTransfer(
        bankAccountId: PartyId,
    ): LiveData<OperationResult<ApiFailure, ThirdPartyAccount>> = loadingOperationWithScope(coroutineScope) {
        val requestResult = depositsRepository.requestThirdPartyAccountToTransfer(bankAccountId)
        postValue(
            requestResult.mapError { error ->
                error.toErrorDetails { authService.expireSession() }
            }
        )
    }

    fun transferToThirdParty(
        amount: Double,
        bankAccountToTransfer: ThirdPartyAccount,
    ): LiveData<OperationResult<ApiFailure, Deposit>> = loadingOperationWithScope(coroutineScope) {
        val requestResult = depositsRepository.transferToThirdParty(amount, bankAccountToTransfer)
        postValue(
            requestResult.mapError { error ->
                error.toErrorDetails { authService.expireSession() }
            }
        )
    }

}
