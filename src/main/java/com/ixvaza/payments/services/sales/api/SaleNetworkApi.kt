/*
 * Retrofit interface for creating a sale: createSale posts a SaleRequest as a JSON:API body and
 * returns a NetworkResponse with either a RemoteError2 or the created Sale.
 */
package com.ixvaza.payments.services.sales.api

import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.payments.services.sales.model.Sale
import com.ixvaza.payments.services.sales.model.SaleRequest
import app.error.model.RemoteError2
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SaleNetworkApi {
    @Headers("Content-Type: application/vnd.api+json")
    @POST("v3/sales/present")
    suspend fun createSale(@Body saleRequest: SaleRequest): NetworkResponse<RemoteError2, Sale>

    object Resource {
        object V3 {
            const val V3 = "v3"
            const val SALES = "sales"

            object Sales {
                const val PRESENT = "$V3/$SALES/present"
            }
        }
    }

}
