/*
 * Implements the payment account contract over a generated service in two styles. The bank account
 * update is enqueued with a callback adapter that also receives the error handler. Account
 * retrieval suspends and converts the call result with toRepositoryResponse.
 */
package com.ixvaza.repository.paymentaccount

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.PaymentAccountInterface
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse
import com.model.ixvaza.model.SubsidiaryAccount
import app.error.model.RemoteError2
import deposit.DepositAccount
import app.party.FiscalHolder

class PaymentAccountRepositoryApi(
    private val serviceGenerator: ServiceGenerator,
    private val apiErrorHandler: ApiErrorHandler,
) : PaymentAccountRepository {

    /**
     * Recreated from the generator on every access.
     */
    private val paymentAccountService: PaymentAccountInterface
        get() = serviceGenerator.createService(PaymentAccountInterface::class.java)

    override fun patchBankAccountId(
        depositAccount: DepositAccount,
        callback: DataCallback<FiscalHolder>
    ) {
        // Returns at once. The outcome reaches the caller's callback later through
        // RepositoryDataApiCallback.
        paymentAccountService
            .updateBankAccount(depositAccount)
            .enqueue(RepositoryDataApiCallback(callback, apiErrorHandler))
    }

    /**
     * This path does not use apiErrorHandler, and error mapping is left to toRepositoryResponse.
     */
    override suspend fun retrieveAccountData(): RepositoryResponse<RemoteError2, SubsidiaryAccount> {
        return paymentAccountService
            .retrieveAccountData()
            .toRepositoryResponse()
    }

}
