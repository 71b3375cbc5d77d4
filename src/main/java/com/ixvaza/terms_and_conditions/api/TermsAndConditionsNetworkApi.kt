/*
 * Retrofit endpoints for the terms agreement resource: GET reads whether a signature is needed and
 * PUT records acceptance. Both suspend and share one relative path.
 */
package com.ixvaza.terms_and_conditions.api

import app.error.model.RemoteError2
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.terms_and_conditions.model.TermsNeedSignResponse
import retrofit2.http.GET
import retrofit2.http.PUT

 interface TermsAndConditionsNetworkApi {

    companion object {
        object Resource {
            object Account {
                /**
                 * Relative path resolved against the Retrofit base URL; both endpoints use it, so
                 * changing it moves both.
                 */
                internal const val TERMS_AGREEMENT = "account/terms-agreements"
            }
        }
    }


    @GET(Resource.Account.TERMS_AGREEMENT)
    suspend fun getTermsAndConditionsNeedSign(): NetworkResponse<RemoteError2, TermsNeedSignResponse>

    /**
     * Sends no request body; success is reported only through NetworkResponse with Unit content.
     */
    @PUT(Resource.Account.TERMS_AGREEMENT)
    suspend fun acceptTermsAndConditions(): NetworkResponse<RemoteError2, Unit>

}
