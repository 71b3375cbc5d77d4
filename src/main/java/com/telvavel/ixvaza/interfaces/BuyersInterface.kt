package com.telvavel.ixvaza.interfaces

import com.model.ixvaza.model.Country
import com.telvavel.ixvaza.model.SdkResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The buyer's side of an operation: where its receipt is sent and the countries it may be in.
 */
interface BuyersInterface {

    @FormUrlEncoded
    @POST(Resource.Buyers._ID_RECEIPT)
    fun sendReceiptSDK(
        @Path("id") id: Int,
        @Field("email") email: String,
        @Field("sdk") sdk: Boolean
    ): Call<SdkResponse>

    @GET(Resource.Buyers._ID_COUNTRIES)
    fun getCountries(@Path("id") buyerId: Int): Call<List<Country>>

    companion object {
        object Resource {
            object Buyers {
                const val _ID_RECEIPT = "buyers/{id}/receipt"
                const val _ID_COUNTRIES = "buyers/{id}/countries"
            }
        }
    }
}
