/*
 * Declares a Retrofit endpoint that POSTs form-encoded fields to the sale-configuration resource
 * and returns a NetworkResponse carrying either a RemoteError2 or a TransactionSummary.
 */
package com.ixvaza.featureSocialTip.api.network

import app.error.model.RemoteError2
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.featureSocialTip.api.model.TransactionSummary
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.HashMap

interface SocialTipNetworkApi {

    companion object {
        object Resources {
            const val SALE_CONFIG = "payments/getSaleConfig.json"
        }
    }

    /**
     * Each map entry is sent as one form field, and the function must be called from a coroutine.
     */
    @FormUrlEncoded
    @POST(Resources.SALE_CONFIG)
    suspend fun getTip(
        @FieldMap tipRequest: HashMap<String, String>
    ): NetworkResponse<RemoteError2, TransactionSummary>
}
