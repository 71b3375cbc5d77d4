/*
 * Declares the Retrofit endpoints for gateway transactions: sale, cancel (sent to the annulments
 * path), refund and reversal, plus confirm calls for the first three and a lookup of deferred
 * error data. Each call is a suspend function that returns a NetworkResponse, with the error body
 * type first and the success body type second. Sale, cancel and refund decode failures as
 * GwProcessError, while the reversal, confirm and link calls use RemoteError. The nested Resource
 * constants hold the relative paths used in the annotations.
 */
package com.ixvaza.payments.transaction.core.api

import com.ixvaza.cps.apiclient.responseAdapter.NetworkResponse
import com.ixvaza.cps.model.model.errors.RemoteError
import com.ixvaza.payments.transaction.model.gateway.GwCancel
import com.ixvaza.payments.transaction.model.gateway.GwCancelResponse
import com.ixvaza.payments.transaction.model.gateway.GwConfirmation
import com.ixvaza.payments.transaction.model.gateway.GwDeferredError
import com.ixvaza.payments.transaction.model.gateway.GwProcessError
import com.ixvaza.payments.transaction.model.gateway.GwRefund
import com.ixvaza.payments.transaction.model.gateway.GwRefundResponse
import com.ixvaza.payments.transaction.model.gateway.GwReversal
import com.ixvaza.payments.transaction.model.gateway.GwReversalResponse
import com.ixvaza.payments.transaction.model.gateway.GwSale
import com.ixvaza.payments.transaction.model.gateway.GwSaleResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface GatewayInterface {

    @POST(Resource.V1.SALE)
    suspend fun makeSale(@Body sale: GwSale): NetworkResponse<GwProcessError, GwSaleResponse>

    /**
     * Confirm calls send only a GwConfirmation and expect no success body, so their success type
     * is Unit.
     */
    @POST(Resource.V1.Sale.CONFIRM)
    suspend fun confirmSale(@Body confirmation: GwConfirmation): NetworkResponse<RemoteError, Unit>

    @POST(Resource.V1.REVERSAL)
    suspend fun makeReversal(@Body sale: GwReversal): NetworkResponse<RemoteError, GwReversalResponse>

    /**
     * With encoded = true, linkUrl is inserted without percent-encoding, so a value like
     * "errors/42" becomes "v1/errors/42" and its slash stays a path separator instead of turning
     * into %2F.
     */
    @GET("v1/{linkUrl}")
    suspend fun getLinkErrorData(
        @Path("linkUrl", encoded = true) linkUrl: String,
    ): NetworkResponse<RemoteError, GwDeferredError>

    @POST(Resource.V1.CANCEL)
    suspend fun makeCancel(@Body sale: GwCancel): NetworkResponse<GwProcessError, GwCancelResponse>

    @POST(Resource.V1.Cancel.CONFIRM)
    suspend fun confirmCancel(@Body confirmation: GwConfirmation): NetworkResponse<RemoteError, Unit>

    @POST(Resource.V1.REFUND)
    suspend fun makeRefund(@Body sale: GwRefund): NetworkResponse<GwProcessError, GwRefundResponse>

    @POST(Resource.V1.Refund.CONFIRM)
    suspend fun confirmRefund(@Body confirmation: GwConfirmation): NetworkResponse<RemoteError, Unit>


    companion object {
        // The paths are const val because annotation arguments must be compile-time constants.
        // They have no leading slash, so Retrofit resolves them against the path of the base URL.
        object Resource {
            object V1 {
                const val SALE = "v1/sales"
                const val REVERSAL = "v1/reversals"
                const val CANCEL = "v1/annulments"
                const val REFUND = "v1/refunds"

                object Sale {
                    const val CONFIRM = "v1/sales/confirm"
                }

                object Cancel {
                    const val CONFIRM = "v1/annulments/confirm"
                }

                object Refund {
                    const val CONFIRM = "v1/refunds/confirm"
                }
            }
        }
    }
}
