/*
 * Declares the Retrofit endpoints that start a payment, a refund or an annulment. Each suspend
 * call POSTs its request model as the body to a v3 "present" path and returns a NetworkResponse
 * typed with RemoteError for failures and TransactionInfo for success. The JSON shape of the
 * request bodies and of TransactionInfo comes from the Gson adapters registered for those types.
 */
package com.ixvaza.payments.services.transaction.start.api

import app.error.model.RemoteError2 as RemoteError
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.payments.services.transaction.start.model.AnnulmentStartRequest
import com.ixvaza.payments.services.transaction.start.model.PaymentStartRequest
import com.ixvaza.payments.services.transaction.start.model.RefundStartRequest
import com.ixvaza.payments.services.transaction.start.model.TransactionInfo
import retrofit2.http.Body
import retrofit2.http.POST

internal interface TransactionStartNetworkApi {

    @POST(Resources.V3.Payment.PRESENT)
    suspend fun startPayment(@Body request: PaymentStartRequest): NetworkResponse<RemoteError, TransactionInfo>

    @POST(Resources.V3.Refund.PRESENT)
    suspend fun startRefund(@Body request: RefundStartRequest): NetworkResponse<RemoteError, TransactionInfo>

    @POST(Resources.V3.Annulation.PRESENT)
    suspend fun startAnnulment(@Body request: AnnulmentStartRequest): NetworkResponse<RemoteError, TransactionInfo>


    /**
     * The paths have no leading slash, so Retrofit resolves them against the base URL's path
     * instead of replacing that path.
     */
    companion object {
        object Resources {
            object V3 {
                object Payment {
                    const val PRESENT = "v3/payments/present"
                }

                object Refund {
                    const val PRESENT = "v3/refunds/present"
                }

                object Annulation {
                    const val PRESENT = "v3/annulments/present"
                }
            }
        }
    }
}
