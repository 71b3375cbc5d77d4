/*
 * Retrofit service for terms and conditions. A GET fetches a TermsAndConditionsList by id, a POST
 * to the same id path saves a feature acceptance, and a separate POST records acceptance at login.
 * Reads fail with RemoteError2, while both saves fail with TermsAndConditionsError and return no
 * body on success.
 */
package com.ixvaza.featureTermsAndConditions.api

import app.error.model.RemoteError2
import app.terms.TermsAndConditionsList
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.featureTermsAndConditions.api.model.TermsAndConditionsError
import com.ixvaza.featureTermsAndConditions.api.model.TyCFeatureAcceptanceData
import com.ixvaza.featureTermsAndConditions.api.model.TyCLoginAcceptanceData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TermsInterface {

    companion object {
        object Resource {
            const val TERMS_AND_CONDITIONS = "terms-and-conditions"

            object Terms {
                const val TERMS = "$TERMS_AND_CONDITIONS/{id}"
                const val SAVE_LOGIN_TERMS = "users/accept-terms-and-conditions"
            }

        }
    }

    @GET(Resource.Terms.TERMS)
    suspend fun getTermsAndConditions(
        @Path("id") id: Int,
    ): NetworkResponse<RemoteError2, TermsAndConditionsList>

    @POST(Resource.Terms.TERMS)
    suspend fun saveTermsAndConditions(
        @Path("id") id: Int,
        @Body data: TyCFeatureAcceptanceData,
    ): NetworkResponse<TermsAndConditionsError, Unit>

    @POST(Resource.Terms.SAVE_LOGIN_TERMS)
    suspend fun saveLoginTermsAndConditions(
        @Body data: TyCLoginAcceptanceData,
    ): NetworkResponse<TermsAndConditionsError, Unit>

}
