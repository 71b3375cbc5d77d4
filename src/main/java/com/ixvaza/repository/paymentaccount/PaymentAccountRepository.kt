/*
 * Contract for a subsidiary's payment account. Account data is read by a suspending call, and the
 * bank account update reports a fiscal holder through a callback.
 */
package com.ixvaza.repository.paymentaccount

import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.model.SubsidiaryAccount
import app.error.model.RemoteError2
import deposit.DepositAccount
import app.party.FiscalHolder

interface PaymentAccountRepository {

    suspend fun retrieveAccountData(): RepositoryResponse<RemoteError2, SubsidiaryAccount>

    fun patchBankAccountId(
        depositAccount: DepositAccount,
        callback: DataCallback<FiscalHolder>
    )

}
