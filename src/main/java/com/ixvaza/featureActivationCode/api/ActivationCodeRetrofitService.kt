/*
 * Declares the Retrofit endpoints for activation codes: a POST asks the server to generate a code
 * and a GET reads the one currently available. Both suspend and return a NetworkResponse holding
 * either a RemoteError or an ActivationCode.
 */
package com.ixvaza.featureActivationCode.api

import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.featureActivationCode.model.ActivationCode
import app.error.model.RemoteError2 as RemoteError
import retrofit2.http.GET
import retrofit2.http.POST

interface ActivationCodeRetrofitService {
    @POST(Pax.Request.ACTIVATION_CODE)
    suspend fun generateActivationCode(): NetworkResponse<RemoteError, ActivationCode>

    @GET(Pax.Request.AVAILABLE_ACTIVATION_CODE)
    suspend fun getAvailableActivationCode(): NetworkResponse<RemoteError, ActivationCode>

    companion object {
        private object Pax {
            object Request{
                /**
                 * The paths have no leading slash, so Retrofit resolves them against its base URL.
                 */
                const val ACTIVATION_CODE = "standalone/activation-code"
                const val AVAILABLE_ACTIVATION_CODE = "standalone/available-activation-code"
            }
        }
    }
}
