/*
 * Reads the account's data with a suspending call wrapped in NetworkResponse, and updates its bank
 * account with a PUT whose body is the serialized DepositAccount.
 */
package com.telvavel.ixvaza.interfaces

import deposit.DepositAccount
import app.party.FiscalHolder
import app.error.model.RemoteError2
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.model.ixvaza.model.SubsidiaryAccount
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface PaymentAccountInterface {

    @GET(Resource.Account.TYPE)
    suspend fun retrieveAccountData(): NetworkResponse<RemoteError2, SubsidiaryAccount>

    /**
     * Unlike retrieveAccountData this returns a Call, so the caller must enqueue or execute it;
     * the reply is parsed as FiscalHolder.
     */
    @PUT(Resource.Account.BANK_ACCOUNT)
    fun updateBankAccount(@Body depositAccount: DepositAccount): Call<FiscalHolder>

    companion object {


        object Resource {
            object Account {
                const val TYPE = "account/type"
                const val BANK_ACCOUNT = "account/bank-account"
                const val CBU = "account/cbu"
            }
        }

    }

}
