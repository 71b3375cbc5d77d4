package com.telvavel.ixvaza.interfaces

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Discount catalogue calls; discounts are read through InventoriesInterface.getDiscounts.
 */
interface DiscountsInterface {

    /**
     * Deletes every discount of discountIds, a comma-separated id list, for the user.
     */
    @FormUrlEncoded
    @POST(Resource.Inventories.DELETE_DISCOUNT)
    @Headers("CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000")
    fun deleteDiscounts(@Field("userId") userId: Int,
                        @Field("discountIds") discountIds: String): Call<ResponseBody>

    companion object {
        object Resource {
            object Inventories {
                const val DELETE_DISCOUNT = "inventories/deleteDiscount.json"
            }
        }
    }
}
