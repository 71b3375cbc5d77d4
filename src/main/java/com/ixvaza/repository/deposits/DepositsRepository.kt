package com.ixvaza.repository.deposits

import app.deposit.Deposit
import app.error.model.RemoteError2
import app.party.PartyId
import app.thirdparty.ThirdPartyAccount
import com.telvavel.ixvaza.core.paging.PagedResponse
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryResponse

/**
 * Define supported operation for places what handle deposits
 */
interface DepositsRepository {

    /**
     * Results arrive through the callback rather than as a return value. The page argument selects
     * which slice of results to deliver.
     */
    fun getPendingDeposits(page: Int, callback: DataCallback<in PagedResponse<Deposit>>)
    fun getSuccessDeposits(page: Int, callback: DataCallback<in PagedResponse<Deposit>>)
    fun getDeposit(depositId: Int, callback: DataCallback<in Deposit>)
    /**
     * The count is delivered through the callback, like the paged queries above.
     */
    fun getTransferringDepositCount(callback: DataCallback<in Int>)

    /**
     * Will request a deposit if depositsEnabled or a withDrawal if not
     */
    suspend fun requestDeposit(amount: Double): RepositoryResponse<RemoteError2, Deposit>

    /**
     * Request for a thirdParty account used to make a deposit
     */
    suspend fun requestThirdPartyAccountToTransfer(bankAccountId: PartyId): RepositoryResponse<RemoteError2, ThirdPartyAccount>

    /**
     * request the transfer of the amount to the thirdParty account
     */
    suspend fun transferToThirdParty(amount: Double, bankAccountToTransfer: ThirdPartyAccount): RepositoryResponse<RemoteError2, Deposit>
}
