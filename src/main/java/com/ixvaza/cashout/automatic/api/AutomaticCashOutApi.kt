/*
 * Retrofit calls that read (GET) and set (POST) the automatic cash-out option on one relative
 * path, each wrapped in NetworkResponse with RemoteError2 and the option.
 */
package com.ixvaza.cashout.automatic.api

import app.error.model.RemoteError2
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AutomaticCashOutApi {

    /**
     * The body carries the wanted enabled flag.
     */
    @POST(Resources.AUTOMATIC)
    suspend fun changeAutoCashOutState(
        @Body state: AutomaticCashOutOption
    ): NetworkResponse<RemoteError2, AutomaticCashOutOption>

    @GET(Resources.AUTOMATIC)
    suspend fun getAutomaticCashOutInitialState(): NetworkResponse<RemoteError2, AutomaticCashOutOption>

    companion object {
        object Resources {
            const val AUTOMATIC = "cash-out/automatic"
        }
    }
}
