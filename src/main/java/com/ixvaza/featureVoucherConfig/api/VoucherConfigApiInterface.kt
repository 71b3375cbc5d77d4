/*
 * Retrofit endpoints on the account billing-types path: a GET reads the selectable items, and a
 * PATCH saves the chosen type. Both send the JSON:API content type and return network responses
 * that carry remote errors.
 */
package com.ixvaza.featureVoucherConfig.api

import app.error.model.RemoteError2
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.featureVoucherConfig.model.SelectedVoucherType
import billing.SelectableItem
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH

internal interface VoucherConfigApiInterface {
    companion object {
        object Resource {
            const val ACCOUNT: String = "account"

            object Account {
                /**
                 * Resolves to "account/billing-types", which both endpoints share.
                 */
                const val BILLING_TYPES: String = "$ACCOUNT/billing-types"
            }
        }
    }

    @GET(Resource.Account.BILLING_TYPES)
    @Headers("Content-Type: application/vnd.api+json")
    suspend fun getVoucherTypes(): NetworkResponse<RemoteError2, ArrayList<SelectableItem>>

    /**
     * A successful result carries only Unit, so callers learn only whether the save succeeded.
     */
    @PATCH(Resource.Account.BILLING_TYPES)
    @Headers("Content-Type: application/vnd.api+json")
    suspend fun saveVoucherType(
        @Body selectedVoucherType: SelectedVoucherType
    ): NetworkResponse<RemoteError2, Unit>
}
