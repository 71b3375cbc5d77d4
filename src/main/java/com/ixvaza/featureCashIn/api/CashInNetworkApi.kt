/*
 * Declares the Retrofit endpoint that fetches the cash-in account code: a GET on
 * "cash-in/account-code", resolved against the base URL, whose response pairs RemoteError with
 * CashInAccountCode.
 */
package com.ixvaza.featureCashIn.api

import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.featureCashIn.api.model.CashInAccountCode
import app.error.model.RemoteError2 as RemoteError
import retrofit2.http.GET

interface CashInNetworkApi {

    companion object {
        object Resources {
            const val CASH_IN = "cash-in"
            const val ACCOUNT_CODE = "$CASH_IN/account-code"
        }
    }

    @GET(Resources.ACCOUNT_CODE)
    suspend fun getAccountCode(): NetworkResponse<RemoteError, CashInAccountCode>

}
