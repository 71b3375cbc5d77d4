/*
 * Asks the server which payment methods or promotions apply to a user and an amount, using
 * Retrofit GET calls. The two installment methods use the same path and differ only in how much
 * card-reader data they send and which PaymentMethod2 class Gson fills. getPaymentMethodsForDRD
 * uses its own path and returns an untyped JsonObject.
 */
package com.telvavel.ixvaza.interfaces

import app.payment.method.PaymentMethod2 as CardPaymentMethod
import app.payment.PaymentMethod2
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface InstallmentsInterface {
    @GET(Resource.Installments.GET_INSTALMMENTS_JSON)
    fun getAvailablePaymentMethods(
            @Query("userId") userId: Int,
            @Query("total") total: String
    ): Call<ArrayList<PaymentMethod2>>

    @GET(Resource.Installments.GET_INSTALMMENTS_JSON)
    fun getAvailablePaymentMethodsForCardData(
            @Query("userId") userId: Int,
            @Query("bin") bin: String,
            @Query("type") type: String,
            @Query("total") total: String,
            @Query("track2data") track2data: String,
            @Query("ksn") ksn: String,
            @Query("selectedReader") selectedReader: String,
            @Query("transactionType") transactionType: String
    ): Call<ArrayList<CardPaymentMethod>>

    /**
     * The amount goes out under the query name "amount", not "total" as in the other two calls.
     */
    @GET("getpromotion")
    fun getPaymentMethodsForDRD(
            @Query("userId") userId: Int,
            @Query("bin") bin: String,
            @Query("amount") total: String,
            @Query("track2data") track2data: String,
            @Query("ksn") ksn: String,
            @Query("selectedReader") selectedReader: String
    ): Call<JsonObject>

    companion object {


        object Resource {
            object Installments {
                const val GET_INSTALMMENTS_JSON = "installments/getInstallments.json"
            }
        }

    }

}
