package com.telvavel.ixvaza.interfaces

import com.google.gson.JsonObject
import com.model.ixvaza.model.Country
import com.telvavel.ixvaza.model.SdkResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Legacy buyers (the merchant's clients) endpoints. Every answer is a JSON object whose buyers are
 * keyed by their id.
 */
interface BuyersInterface {

    @GET("buyers/getBuyers.json")
    fun getBuyers(@Query("userId") userId: Int): Call<JsonObject>

    @GET("buyers/getBuyers.json")
    fun getBuyerById(@Query("userId") userId: Int, @Query("buyerId") buyerId: Int): Call<JsonObject>

    @FormUrlEncoded
    @POST("buyers/deleteBuyer.json")
    fun deleteBuyer(@Field("userId") userId: Int, @Field("buyerId") buyerId: String): Call<JsonObject>

    /**
     * The fields come from ClientSerializer; buyerId among them updates that buyer instead of
     * creating a new one.
     */
    @FormUrlEncoded
    @POST("buyers/saveBuyer.json")
    fun saveBuyer(@Field("token") token: String, @FieldMap buyer: Map<String, String>): Call<JsonObject>

    @GET("buyers/getCountries.json")
    fun getCountries(@Query("userId") userId: Int): Call<List<Country>>

    /**
     * Sends the operation's receipt to the email; the last flag asks for it as the buyer's copy.
     */
    @FormUrlEncoded
    @POST("buyers/sendReceipt.json")
    fun sendReceipt(
        @Field("userId") userId: Int,
        @Field("operationId") operationId: Int,
        @Field("email") email: String,
        @Field("isBuyer") isBuyer: Boolean
    ): Call<JsonObject>

    @FormUrlEncoded
    @POST("buyers/sendReceiptSDK.json")
    fun sendReceiptSDK(
        @Field("operationId") operationId: Int,
        @Field("email") email: String,
        @Field("isBuyer") isBuyer: Boolean
    ): Call<SdkResponse>
}
