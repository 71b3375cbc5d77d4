/*
 * Requests a payment button for a subsidiary by form-posting the amount, the currency and the cart
 * fields, suspending until the reply arrives as a NetworkResponse.
 */
package com.telvavel.ixvaza.interfaces

import com.telvavel.ixvaza.model.PaymentButtonServiceError
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.model.ixvaza.model.PaymentButton2
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentButtonInterface {

    /**
     * subsidiaryId fills {subsidiaryId} in the path, so 12 gives paymentButtons/12. The cartData
     * entries are added as extra form fields after amount and currency_code.
     */
    @FormUrlEncoded
    @POST(Resource.PaymentButton._SUBSIDIARY_ID_)
    suspend fun requestPaymentButton(
            @Path("subsidiaryId") subsidiaryId: Int,
            @Field("amount") amount: Double,
            @Field("currency_code") currencyCode: String,
            @FieldMap cartData: Map<String, String>
    ): NetworkResponse<out PaymentButtonServiceError, PaymentButton2>

    companion object {
        object Resource {
            object PaymentButton {
                const val _SUBSIDIARY_ID_ = "paymentButtons/{subsidiaryId}"
            }
        }
    }


}
