/*
 * Implements the deposits repository over a REST service obtained from ServiceGenerator. List
 * queries filter deposits by a comma-separated state string and page with offset page * pageOffset
 * and limit pageOffset, delivering results through DataCallback adapters that also receive the
 * error handler. The suspend operations send an Amount body to a deposit, withdrawal or transfer
 * endpoint chosen by a configuration flag read once when the object is built, then convert the
 * NetworkResponse into a RepositoryResponse.
 */
package com.ixvaza.repository.deposits

import app.deposit.Deposit
import app.deposit.Deposit.DepositStatus
import app.party.PartyId
import app.thirdparty.ThirdPartyAccount
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.core.paging.PagedResponse
import com.telvavel.ixvaza.interfaces.DepositsInterface
import com.telvavel.ixvaza.model.Amount
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.ixvaza.repository.core.RepositoryDataApiCallbackMap
import com.ixvaza.repository.core.network.toRepositoryResponse
import com.model.ixvaza.config.AppConfiguration

/**
 * REST implementation for deposits
 */
class DepositsRepositoryApi(
    private val appConfiguration: AppConfiguration,
    private val serviceGenerator: ServiceGenerator,
    private val errorHandler: ApiErrorHandler,
    private val pageOffset: Int // cantidad de items por pagina
) : DepositsRepository {

    /**
     * Called at each use rather than held in a field, so each request goes through createService.
     */
    private fun depositsService() = serviceGenerator.createService(DepositsInterface::class.java)

    // Whether deposits are enabled for the wallet
    private val depositsEnabled = appConfiguration.walletConfiguration.useLegacyEndpointsToSendAndWithdrawMoney

    /**
     * Pending deposits are those in pending, rejected, transferring or blocked state
     */
    override fun getPendingDeposits(page: Int, callback: DataCallback<in PagedResponse<Deposit>>) {
        // With pageOffset 20, page 0 requests offset 0 and page 2 requests offset 40, each with
        // limit 20.
        depositsService().getDeposits(
            pendingStatesFilter(),
            page * pageOffset,
            pageOffset
        ).enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }

    /**
     * Success deposits are those in success state
     */
    override fun getSuccessDeposits(page: Int, callback: DataCallback<in PagedResponse<Deposit>>) {
        // Uses the same paging as the pending list; only the state filter differs.
        depositsService().getDeposits(
            successStatesFilter(),
            page * pageOffset,
            pageOffset
        ).enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }

    override fun getTransferringDepositCount(callback: DataCallback<in Int>) {
        // A limit of 0 fetches no items. Only metadata.total is used, so the count covers only
        // the transferring state.
        depositsService().getDeposits(joinStates(listOf(DepositStatus.TRANSFERRING)), 0, 0)
            .enqueue(RepositoryDataApiCallbackMap(callback, errorHandler) { response -> response.metadata.total })
    }

    /**
     * The if expression selects the call, and its single result is converted by the trailing
     * toRepositoryResponse.
     */
    override suspend fun requestDeposit(amount: Double) =
        if (depositsEnabled) {
            depositsService().requestDeposit(Amount(amount))
        } else {
            depositsService().requestWithdrawal(Amount(amount))
        }
            .toRepositoryResponse()

    override suspend fun requestThirdPartyAccountToTransfer(bankAccountId: PartyId) =
        depositsService().requestThirdPartyAccountToTransfer(bankAccountId.value).toRepositoryResponse()

    /**
     * Copies the account number, owner fiscal id and name, and bank name from the third-party
     * account into the request body, so either endpoint receives the target account details.
     */
    override suspend fun transferToThirdParty(amount: Double, bankAccountToTransfer: ThirdPartyAccount) =
        Amount(
            amount,
            bankAccountToTransfer.bankAccount.accountNumber.value,
            bankAccountToTransfer.owner.fiscalId,
            bankAccountToTransfer.owner.name,
            bankAccountToTransfer.bankAccount.bank.name
        ).let { request ->
            if (depositsEnabled) {
                depositsService().requestDeposit(request)
            } else {
                // When the flag is false this uses the transfer endpoint, not the withdrawal
                // endpoint that requestDeposit uses.
                depositsService().requestTransfer(request)
            }.toRepositoryResponse()
        }

    override fun getDeposit(depositId: Int, callback: DataCallback<in Deposit>) {
        // Not implemented
    }

    /**
     * Comma separated values string of the pending states
     */
    private fun pendingStatesFilter() = joinStates(
        listOf(
            DepositStatus.PENDING,
            DepositStatus.REJECTED,
            DepositStatus.TRANSFERRING,
            DepositStatus.BLOCKED
        )
    )

    private fun successStatesFilter() = joinStates(listOf(DepositStatus.SUCCESS))

    /**
     * Appends each state's toString with a comma before every state except the first, so a
     * four-state list yields three commas and an empty list yields an empty string.
     */
    private fun joinStates(stateList: List<DepositStatus>) = StringBuilder().apply {
        stateList.forEach { state ->
            if (length > 0) {
                append(",")
            }
            append(state)
        }
    }.toString()
}
