/*
 * Declares the endpoint that posts a receipt request for one payment reference number, and builds
 * its relative URL from nested constant objects.
 */
package com.ixvaza.payments.receipt.send.api

import app.error.model.RemoteError2 as RemoteError
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.payments.receipt.send.api.models.SendReceiptRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface SendReceiptNetworkApi {

    /**
     * The body is turned into the nested data/attributes layout by the registered
     * SendReceiptRequestSerializer.
     */
    @Headers("Content-Type: application/vnd.api+json")
    @POST(Service.V3.Payments.Action.CUSTOMER)
    suspend fun sendReceipt(
        @Path(PathParam.REF_NUMBER) refNumber: String,
        @Body data: SendReceiptRequest
    ): NetworkResponse<RemoteError, Unit>

    object PathParam {
        const val REF_NUMBER = "refNumber"
        // The braces make this the Retrofit placeholder that the Path parameter on sendReceipt
        // fills.
        const val REF_NUMBER_PATH = "{$REF_NUMBER}"
    }

    object Service {
        internal object V3 {
            const val V3Path = "v3"

            object Payments {
                const val PAYMENTS = "payments"
                object Action {
                    /**
                     * With refNumber "A1" the request goes to "v3/payments/A1/customer".
                     */
                    const val CUSTOMER = "$V3Path/$PAYMENTS/${PathParam.REF_NUMBER_PATH}/customer"
                }
            }
        }
    }
}
