/*
 * Lists the available payment plans and selects one by id with a PUT, taking the two paths from
 * two similarly named nested objects.
 */
package com.telvavel.ixvaza.interfaces

import com.google.gson.JsonObject
import com.model.ixvaza.settings.payment_terms.model.PaymentMethodPlan
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface PaymentMethodInterface {

    @GET(Resource.PaymentPlans.GET_PAYMENT_PLANS_JSON)
    fun getPaymentMethods(): Call<ArrayList<PaymentMethodPlan>>

    /**
     * Uses Resource.Account.PaymentPlans, not Resource.PaymentPlans, so id 3 resolves to
     * account/paymentPlans/3.
     */
    @PUT(Resource.Account.PaymentPlans._ID_)
    fun selectPaymentPlan(@Path("id") id: Int): Call<JsonObject>

    companion object {


        object Resource {
            object PaymentPlans {
                const val GET_PAYMENT_PLANS_JSON = "paymentPlans/getPaymentPlans.json"

            }
            object Account {
                const val PAYMENT_PLANS = "account/paymentPlans"
                object PaymentPlans {
                    const val _ID_ = "${PAYMENT_PLANS}/{id}"
                }
            }
        }

    }

}
