package com.telvavel.ixvaza.interfaces

import app.deposit.Deposit
import app.error.model.RemoteError2
import app.thirdparty.ThirdPartyAccount
import com.telvavel.ixvaza.core.paging.PagedResponse
import com.telvavel.ixvaza.model.Amount
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The account's deposits: the list by state, a deposit or withdrawal of an amount, and a transfer
 * to a third party's bank account.
 */
interface DepositsInterface {

    /**
     * states is a comma separated list of deposit states; offset and limit page the list.
     */
    @GET(Resource.Deposits.DEPOSITS)
    fun getDeposits(
        @Query("states") states: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Call<PagedResponse<Deposit>>

    @POST(Resource.Deposits.DEPOSITS)
    suspend fun requestDeposit(@Body amount: Amount): NetworkResponse<RemoteError2, Deposit>

    @POST(Resource.Deposits.WITHDRAWALS)
    suspend fun requestWithdrawal(@Body amount: Amount): NetworkResponse<RemoteError2, Deposit>

    @POST(Resource.Deposits.TRANSFERS)
    suspend fun requestTransfer(@Body amount: Amount): NetworkResponse<RemoteError2, Deposit>

    @GET(Resource.Deposits.BANK_ACCOUNT_ID)
    suspend fun requestThirdPartyAccountToTransfer(
        @Path("bankAccountId") bankAccountId: String
    ): NetworkResponse<RemoteError2, ThirdPartyAccount>

    companion object {
        object Resource {
            object Deposits {
                const val DEPOSITS = "deposits"
                const val WITHDRAWALS = "withdrawals"
                const val TRANSFERS = "transfers"
                const val BANK_ACCOUNT_ID = "transfers/bank-accounts/{bankAccountId}"
            }
        }
    }
}
