/*
 * Declares Retrofit calls for services at a caller-supplied endpoint: listing the services there,
 * reading the amounts for one service and account, and paying with one of those amounts. Every
 * path starts with the endpointUrl segment, so one interface can target different service
 * endpoints.
 */
package com.telvavel.ixvaza.interfaces

import walletpay.MoneyOperationState.Amount2
import walletpay.ServiceOperationPaymentResponse
import walletpay.ServiceSelection
import java.util.ArrayList
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ServicesInterface {

    /**
     * Fills "{endpointUrl}/{id}/{accountNumber}"; encoded = true keeps slashes in endpointUrl as
     * path separators, so "a/b", 5 and "123" give "a/b/5/123".
     */
    @GET(Companion.Resource.Service._Id_._ACCOUNT_ID_)
    fun getQuateZo(
        @Path("endpointUrl", encoded = true) endpointUrl: String, @Path("id") id: Int, @Path("accountNumber") account: String
    ): Call<ArrayList<Amount2>>

    @GET(Companion.Resource.Services.SERVICES)
    fun getServices(@Path("endpointUrl", encoded = true) endpointUrl: String): Call<ArrayList<ServiceSelection>>

    /**
     * Same path as getQuateZo; only the HTTP method and the Amount2 body differ.
     */
    @POST(Companion.Resource.Service._Id_._ACCOUNT_ID_)
    fun payService(
        @Path("endpointUrl", encoded = true) endpointUrl: String, @Path("id") id: Int, @Path("accountNumber") account: String, @Body option: Amount2
    ): Call<ServiceOperationPaymentResponse>


    companion object {
        object Resource {

            object Services {
                const val SERVICES = "{endpointUrl}"
            }


            object Service {
                const val _ID_ = "${Services.SERVICES}/{id}"

                object _Id_ {
                    const val _ACCOUNT_ID_ = "$_ID_/{accountNumber}"
                }

            }
        }
    }
}
