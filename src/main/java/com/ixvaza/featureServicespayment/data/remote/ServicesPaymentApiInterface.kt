/*
 * Declares the Retrofit endpoints for service payments, each a suspend call returning a
 * NetworkResponse that holds either a RemoteError or the parsed body. One agreement URL serves
 * both the detail lookup (GET) and the payment (POST). One services URL serves both list queries,
 * which differ by the query parameter they send.
 */
package com.ixvaza.featureServicespayment.data.remote

import app.error.model.RemoteError2 as RemoteError
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.featureServicespayment.model.Invoice
import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceCategory
import com.ixvaza.featureServicespayment.model.ServiceDetail
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ServicesPaymentApiInterface {

    @FormUrlEncoded
    @Headers("SSE_REQUEST: sse_request")
    @POST(Resource.v2.SERVICES_AGREEMENT)
    suspend fun makePayment(
        @Path("code") code: String,
        @Path("identifierCode") identifier: String,
        @Field("amount") amount: Double,
    ): NetworkResponse<RemoteError, Invoice>

    @GET(Resource.v2.SERVICES_AGREEMENT)
    @Headers("Content-Type: application/vnd.api+json", "SSE_REQUEST: sse_request")
    suspend fun getServiceDetail(
        @Path("code") code: String,
        @Path("identifierCode") identifier: String,
    ): NetworkResponse<RemoteError, ServiceDetail>

    @GET(Resource.v2.SERVICES)
    @Headers("Content-Type: application/vnd.api+json")
    suspend fun getServicesList(
        @Query("type") type: String,
        @Query("subType") subType: String,
    ): NetworkResponse<RemoteError, ArrayList<Service>>

    @GET(Resource.v2.SERVICES_ID)
    @Headers("Content-Type: application/vnd.api+json")
    suspend fun getServiceWithId(
        @Path("id") id: String
    ): NetworkResponse<RemoteError, Service>

    /**
     * This uses the same path as getServicesList, but sends only max_priority and decodes the body
     * as categories instead of services.
     */
    @GET(Resource.v2.SERVICES)
    @Headers("Content-Type: application/vnd.api+json")
    suspend fun getServicesListByPriority(
        @Query("max_priority") maxPriority: Int,
    ): NetworkResponse<RemoteError, ArrayList<ServiceCategory>>

    companion object {
        // The brace names must match the @Path names above, or Retrofit fails when it builds the
        // request. const val is needed because annotation arguments must be compile-time
        // constants.
        object Resource {
            object v2 {
                const val SERVICES = "v2/services"
                const val SERVICES_ID = "v2/services/{id}"
                const val SERVICES_AGREEMENT = "v2/services/{code}/{identifierCode}"
            }
        }
    }
}
