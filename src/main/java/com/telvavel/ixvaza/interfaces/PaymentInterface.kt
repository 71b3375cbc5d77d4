/*
 * Sends card payments, refunds, annulments, EMV completions and holder id data as form-encoded
 * posts, with fields the caller assembles in several maps. Retrofit appends the entries of each
 * @FieldMap to one body in parameter order, so the split into user, card, cart and reader maps
 * only matters to the caller, and a key present in two maps is sent twice. The calls that carry
 * card or reader maps add CONNECT_TIMEOUT and READ_TIMEOUT headers of 240000, while the cardless
 * variants send neither.
 */
package com.telvavel.ixvaza.interfaces

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface PaymentInterface {
    /**
     * Full card payment with reader data. A null key or value in any map makes Retrofit throw when
     * the request is built.
     */
    @FormUrlEncoded
    @POST(Resource.Payments.MAKE_PAYMENT_JSON)
    @Headers("CONNECT_TIMEOUT:240000", "READ_TIMEOUT:240000")
    fun makePayment(@FieldMap userData: Map<String, String>, @FieldMap cardData: Map<String, String>,
                    @FieldMap paymentMethodData: Map<String, String>, @FieldMap cartData: Map<String, String>,
                    @FieldMap readerData: Map<String, String>, @FieldMap extraData: Map<String, String>): Call<JsonObject>

    /**
     * Overload for manually entered cards: same path and headers, but without the readerData and
     * extraData maps.
     */
    @FormUrlEncoded
    @POST(Resource.Payments.MAKE_PAYMENT_JSON)
    @Headers("CONNECT_TIMEOUT:240000", "READ_TIMEOUT:240000")
    fun makePayment(@FieldMap userData: Map<String, String>, @FieldMap manualEntryData: Map<String, String>,
                    @FieldMap pmData: Map<String, String>, @FieldMap cartData: Map<String, String>): Call<JsonObject>

    /**
     * Card refund with the same five-map layout as makeAnnulment, posted to the refunds path
     * instead.
     */
    @FormUrlEncoded
    @Headers("CONNECT_TIMEOUT:240000", "READ_TIMEOUT:240000")
    @POST(Resource.Refunds.MAKE_REFUNDS_JSON)
    fun makeRefund(@FieldMap userData: Map<String, String>, @FieldMap cardData: Map<String, String>,
                   @FieldMap historyOperationData: Map<String, String>, @FieldMap readerData: Map<String, String>,
                   @FieldMap extraData: Map<String, String>): Call<JsonObject>

    /**
     * All refund fields come in the single map, and no timeout headers are sent.
     */
    @FormUrlEncoded
    @POST(Resource.Refunds.MAKE_REFUNDS_JSON)
    fun makeRefundWithoutCard(@FieldMap refund: Map<String, String>): Call<JsonObject>

    @FormUrlEncoded
    @Headers("CONNECT_TIMEOUT:240000", "READ_TIMEOUT:240000")
    @POST(Resource.Payments.ANNULATION_JSON)
    fun makeAnnulment(@FieldMap userData: Map<String, String>, @FieldMap cardData: Map<String, String>,
                      @FieldMap historyOperationData: Map<String, String>, @FieldMap readerData: Map<String, String>,
                      @FieldMap extraData: Map<String, String>): Call<JsonObject>

    @FormUrlEncoded
    @POST(Resource.Payments.ANNULATION_JSON)
    fun makeAnnulationWithoutCard(@FieldMap annulation: Map<String, String>): Call<JsonObject>

    /**
     * The reply is left as a raw ResponseBody, which the caller must close after reading.
     */
    @FormUrlEncoded
    @POST(Resource.Payments.OPERATION_COMPLETION_JSON)
    fun completeEmvOperation(@FieldMap userData: Map<String, String>, @FieldMap operationData: Map<String, String>): Call<ResponseBody>

    /**
     * Attaches a holder identification type and number to an existing sale, found by its id.
     */
    @FormUrlEncoded
    @POST(Resource.Payments.SAVE_PERSONA_ID_JSON)
    fun savePersonalId(@Field("saleId") saleId: Int, @Field("holderIdentificationType") holderIdentificationType: String
                       , @Field("holderIdentificationNumber") holderIdentificationNumber: String): Call<JsonObject>


    companion object{


        object Resource {
            object Payments {
                const val MAKE_PAYMENT_JSON = "payments/makePayment.json"
                const val ANNULATION_JSON = "payments/annulation.json"
                const val OPERATION_COMPLETION_JSON = "payments/operationCompletion.json"
                const val SAVE_PERSONA_ID_JSON = "payments/savePersonalId.json"
            }
            object Refunds {
                const val MAKE_REFUNDS_JSON = "refunds/makeRefund.json"
            }
        }

    }

}
