/*
 * Retrofit contract for a two-step payment by ID: requestPaymentOTP posts the document number with
 * cart and user fields and yields a reference number, which makePayment then sends back with the
 * OTP to get the resulting HistoryOperation.
 */
package com.ixvaza.featurePaymentWithId.api

import com.ixvaza.featurePaymentWithId.api.model.PaymentWithIdOTP
import com.ixvaza.model.HistoryOperation
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PaymentWithIdInterface {
    companion object {
        object Resource {
            object Request {
                /**
                 * These paths have no leading slash, so Retrofit resolves them against its base
                 * URL.
                 */
                const val REQUEST_OTP = "payment-with-id/otp"
                const val PAY = "payment-with-id/cash-out"
            }
        }
    }

    @POST(Resource.Request.REQUEST_OTP)
    @FormUrlEncoded
    fun requestPaymentOTP(
        @Field("documentNumber") documentNumber: String,
        @FieldMap cartData: Map<String, String?>,
        @FieldMap userData: Map<String, String>
    ): Call<PaymentWithIdOTP>

    @POST(Resource.Request.PAY)
    @FormUrlEncoded
    fun makePayment(
        @Field("referenceNumber") referenceNumber: String,
        @Field("otp") otp: String,
        @FieldMap userData: Map<String, String?>
    ): Call<HistoryOperation>
}
