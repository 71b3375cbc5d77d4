/*
 * Declares a Retrofit endpoint that fetches the TransactionKey with a GET request on a path
 * relative to the client's base URL.
 */
package com.ixvaza.taponphone.api

import com.model.ixvaza.model.TransactionKey
import retrofit2.Call
import retrofit2.http.GET

interface SecureTransactionInterface {
    @GET(Resource.Security.TRANSACTION_KEY)
    fun getTransactionKey(): Call<TransactionKey>

    companion object {
        private object Resource {
            object Security {
                const val TRANSACTION_KEY = "security/transactionKey"
            }
        }
    }

}
