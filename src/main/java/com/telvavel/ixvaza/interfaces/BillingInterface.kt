package com.telvavel.ixvaza.interfaces

import billing.ChangeStatusRequest
import billing.CompanyStatus
import billing.TaxRegistrationRequest
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Electronic billing: the merchant's billing company and its state, turning billing on and off,
 * the link that registers the company, and sending a bill for an operation.
 */
interface BillingInterface {
    @GET(Resource.Billing.INFO)
    fun getInfo(): Call<CompanyStatus>

    @PUT(Resource.Billing.STATUS)
    fun changeStatus(@Body request: ChangeStatusRequest): Call<JsonObject>

    /**
     * The answer carries the page under "url".
     */
    @GET(Resource.Billing.REGISTER_LINK)
    fun getRegisterLink(): Call<JsonObject>

    @POST(Resource.Billing.BILLS)
    fun sendBill(@Body request: TaxRegistrationRequest): Call<JsonObject>

    companion object {
        object Resource {
            object Billing {
                const val INFO = "billing/info"
                const val STATUS = "billing/status"
                const val REGISTER_LINK = "billing/register-link"
                const val BILLS = "billing/bills"
            }
        }
    }
}
