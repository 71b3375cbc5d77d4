/*
 * Retrofit interface for a single GET call that fetches the recharges-and-services URL for a
 * location and channel. Error bodies are typed as RechargesServicesRemoteError and success bodies
 * as RechargesServicesModel, and both are parsed by this feature's Gson adapters.
 */
package com.ixvaza.featureRechargesPaymentWebview.data.remote

import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.featureRechargesPaymentWebview.model.RechargesServicesModel
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface RechargesServicesApiInterface {
    companion object {
        object Resource {
            object Endpoints {
                /**
                 * Relative path, resolved against the Retrofit base URL.
                 */
                const val RECHARGES_AND_SERVICES = "recharges-and-pay-services-url"
            }
        }
    }

    /**
     * Sends the JSON:API media type, and passes latitude, longitude and channel as query strings
     * unchanged.
     */
    @Headers("Content-Type: application/vnd.api+json")
    @GET(Resource.Endpoints.RECHARGES_AND_SERVICES)
    suspend fun getRechargesServicesURL(@Query("latitude") lat: String,
                                        @Query("longitude") longitude: String,
                                        @Query("channelName") channelName: String):
            NetworkResponse<RechargesServicesRemoteError, RechargesServicesModel>
}
