/*
 * Declares a Retrofit interface with three suspend PATCH calls that confirm a payment, a refund or
 * an annulment by its reference number. Each call sends a ConfirmationRequest body with a JSON:API
 * content type and returns a NetworkResponse that holds either a RemoteError or no content. The
 * nested constant objects build every route from one shared path placeholder, so the URL template
 * and the @Path name stay in step.
 */
package com.ixvaza.payments.services.confirmation.api

import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.payments.services.confirmation.model.ConfirmationRequest
import app.error.model.RemoteError2 as RemoteError
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path

/**
 * Confirmation endpoints for payments, refunds and annulments.
 */
internal interface ConfirmationNetworkApi {

    /**
     * The three methods differ only in route, and in each one Retrofit puts refNumber into the
     * route's placeholder.
     */
    @PATCH(Resources.V3.Payment.CONFIRMATION)
    @Headers("Content-Type: application/vnd.api+json")
    suspend fun confirmPayment(
        @Path(PathParam.REF_NUMBER) refNumber: String?,
        @Body confirmationRequest: ConfirmationRequest
    ): NetworkResponse<RemoteError, Unit>

    @PATCH(Resources.V3.Refund.CONFIRMATION)
    @Headers("Content-Type: application/vnd.api+json")
    suspend fun confirmRefund(
        @Path(PathParam.REF_NUMBER) refNumber: String?,
        @Body confirmationRequest: ConfirmationRequest
    ): NetworkResponse<RemoteError, Unit>

    @PATCH(Resources.V3.Annulment.CONFIRMATION)
    @Headers("Content-Type: application/vnd.api+json")
    suspend fun confirmAnnulment(
        @Path(PathParam.REF_NUMBER) refNumber: String?,
        @Body confirmationRequest: ConfirmationRequest
    ): NetworkResponse<RemoteError, Unit>

    object Resources {
        object V3 {
            object Payment {
                const val CONFIRMATION = "v3/payments/${PathParam.REF_NUMBER_PATH}/confirm"
            }

            object Refund {
                const val CONFIRMATION = "v3/refunds/${PathParam.REF_NUMBER_PATH}/confirm"
            }

            object Annulment {
                const val CONFIRMATION = "v3/annulments/${PathParam.REF_NUMBER_PATH}/confirm"
            }
        }
    }

    object PathParam {
        const val REF_NUMBER = "refNumber"
        const val REF_NUMBER_PATH = "{$REF_NUMBER}"
    }

}
