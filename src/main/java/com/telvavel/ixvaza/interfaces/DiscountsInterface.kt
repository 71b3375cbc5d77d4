package com.telvavel.ixvaza.interfaces

import com.model.ixvaza.model.MaterialDiscount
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

    /**
     * Creates the discount (discountId 0) or edits it; a fixed discount sends its amount and
     * currency with percentage 0, a percentage one amount 0 and its fraction (10% as 0.1).
     */
    @FormUrlEncoded
    @POST(Resource.Inventories.SAVE_DISCOUNT)
    fun saveDiscount(@Field("userId") userId: Int,
                     @Field("discountId") discountId: Int,
                     @Field("name") name: String,
                     @Field("discountAmount") amount: Double,
                     @Field("discountPercentage") percentage: Double,
                     @Field("currencyCode") currencyCode: String?): Call<MaterialDiscount>

    companion object {
        object Resource {
            object Inventories {
                const val DELETE_DISCOUNT = "inventories/deleteDiscount.json"
                const val SAVE_DISCOUNT = "inventories/saveDiscount.json"
            }
        }
    }
}
