/*
 * Maps the inventory endpoints for categories, products, discounts and product images onto
 * Retrofit calls. Each call takes the user id and returns a Call that the caller must enqueue or
 * execute. Paths come from the nested Resource.Inventories constants, and several paths are shared
 * by two methods that send the same request but let Gson parse the reply into different types.
 * Reads and category changes go as GET query strings, product saves and bulk changes as form
 * posts, and images as multipart posts with their ids in the query.
 */
package com.telvavel.ixvaza.interfaces

import app.inventory.ProductSaveResult
import products.ProductsWithTaxes
import com.google.gson.JsonObject
import com.model.ixvaza.model.Category
import com.model.ixvaza.model.MaterialDiscount
import com.model.ixvaza.model.MaterialProduct
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface InventoriesInterface {
    /**
     * A null userId leaves the parameter out of the query string altogether; the reply is parsed
     * as a map of string keys to products.
     */
    @GET(Resource.Inventories.GET_PRODUCTS)
    fun getProducts(@Query("userId") userId: Int?): Call<HashMap<String, MaterialProduct>>

    /**
     * Sends the same request as getProducts; only the declared result type differs, so Gson reads
     * the whole reply as one ProductsWithTaxes object instead of a map.
     */
    @GET(Resource.Inventories.GET_PRODUCTS)
    fun getProductsAndTaxes(@Query("userId") userId: Int?): Call<ProductsWithTaxes>

    @GET(Resource.Inventories.GET_DISCOUNTS)
    fun getDiscounts(@Query("userId") userId: Int?): Call<HashMap<String, MaterialDiscount>>

    /**
     * Declared as LinkedHashMap so iteration follows the order in which the categories appear in
     * the JSON reply.
     */
    @GET(Resource.Inventories.GET_CATEGORIES)
    fun getCategories(@Query("userId") userId: Int?): Call<LinkedHashMap<String, Category>>

    /**
     * Creates or updates a category through a GET query string. A null parentCategoryHash or
     * categoryHash drops that parameter, while the Int ids are always sent.
     */
    @GET(Resource.Inventories.SAVE_CATEGORY)
    fun saveCategory(@Query("userId") userId: Int,
                     @Query("categoryName") categoryName: String,
                     @Query("categoryDescription") categoryDescription: String,
                     @Query("parentCategoryId") parentCategoryId: Int,
                     @Query("parentCategoryHash") parentCategoryHash: String?,
                     @Query("categoryId") categoryId: Int,
                     @Query("categoryHash") categoryHash: String?): Call<Category>

    /**
     * deleteContent is sent as "true" or "false". The reply comes back as an unparsed
     * ResponseBody, which whoever reads it has to close.
     */
    @GET(Resource.Inventories.DELETE_CATEGORY)
    fun deleteCategory(@Query("userId") userId: Int,
                       @Query("categoryId") categoryId: Int,
                       @Query("categoryHash") categoryHash: String?,
                       @Query("deleteContent") deleteContent: Boolean): Call<ResponseBody>

    /**
     * Form-encoded post. The price is written with Double.toString, so 12.5 goes as "12.5" and
     * 10000000.0 as "1.0E7"; taxes and every other argument travel as single string fields.
     */
    @FormUrlEncoded
    @POST(Resource.Inventories.SAVE_PRODUCT)
    fun saveProduct(@Field("userId") userId: Int,
                    @Field("productName") productName: String,
                    @Field("productDescription") productDescription: String,
                    @Field("productPrice") price: Double,
                    @Field("categoryId") categoryId: Int,
                    @Field("categoryHash") categoryHash: String,
                    @Field("productId") productId: Int,
                    @Field("productHash") productHash: String,
                    @Field("backgroundColor") backgroundColor: String,
                    @Field("currencyCode") currencyCode: String,
                    @Field("taxes") taxes: String,
                    @Field("deleteProductImage") deleteImage: Boolean): Call<JsonObject>

    /**
     * Sends exactly the same form as saveProduct to the same path, and only the reply is mapped to
     * ProductSaveResult instead of JsonObject, so a change to the fields here has to be made in
     * both.
     */
    @FormUrlEncoded
    @POST(Resource.Inventories.SAVE_PRODUCT)
    fun saveMaterialProduct(@Field("userId") userId: Int,
                            @Field("productName") productName: String,
                            @Field("productDescription") productDescription: String,
                            @Field("productPrice") price: Double,
                            @Field("categoryId") categoryId: Int,
                            @Field("categoryHash") categoryHash: String,
                            @Field("productId") productId: Int,
                            @Field("productHash") productHash: String,
                            @Field("backgroundColor") backgroundColor: String,
                            @Field("currencyCode") currencyCode: String,
                            @Field("taxes") taxes: String,
                            @Field("deleteProductImage") deleteImage: Boolean): Call<ProductSaveResult>

    /**
     * Mixes query parameters for the ids with one unnamed multipart part. The part carries its own
     * headers, including any form name, as the caller built it.
     */
    @Multipart
    @POST(Resource.Inventories.SAVE_IMAGE_PRODUCT)
    fun saveImageProduct(@Query("userId") userId: Int,
                         @Query("productId") productId: Int,
                         @Query("productHash") productHash: String,
                          @Part image: MultipartBody.Part): Call<JsonObject>

    /**
     * Same upload as saveImageProduct, but it adds CONNECT_TIMEOUT and READ_TIMEOUT request
     * headers with the value 30000 and parses the reply as ProductSaveResult.
     */
    @Multipart
    @POST(Resource.Inventories.SAVE_IMAGE_PRODUCT)
    @Headers("CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000")
    fun saveImageMatProduct(@Query("userId") userId: Int,
                            @Query("productId") productId: Int,
                            @Query("productHash") productHash: String,
                            @Part image: MultipartBody.Part): Call<ProductSaveResult>

    /**
     * All product ids travel in the single productIds field, as one string the caller has built.
     */
    @FormUrlEncoded
    @POST(Resource.Inventories.DELETE_PRODUCT)
    @Headers("CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000")
    fun deleteProducts(@Field("userId") userId: Int,
                       @Field("productIds") productIds: String): Call<JsonObject>

    /**
     * Moves every product listed in productIds to categoryId in one request, with the same two
     * 30000 headers.
     */
    @FormUrlEncoded
    @POST(Resource.Inventories.ASSIGN_CATEGORY_TO_PRODUCTS)
    @Headers("CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000")
    fun changeCategory(@Field("userId") userId: Int,
                       @Field("productIds") productIds: String,
                       @Field("categoryId") categoryId: Int): Call<JsonObject>

    companion object {


        // Relative paths resolved against the Retrofit base URL; each constant is used by at least
        // one annotation above.
        object Resource {
            object Inventories {
                const val GET_CATEGORIES = "inventories/getCategories.json"
                const val GET_PRODUCTS = "inventories/getProducts.json"
                const val GET_DISCOUNTS = "inventories/getDiscounts.json"
                const val SAVE_CATEGORY = "inventories/saveCategory.json"
                const val SAVE_PRODUCT = "inventories/saveProduct.json"
                const val SAVE_IMAGE_PRODUCT = "inventories/saveImageProduct.json"
                const val DELETE_CATEGORY = "inventories/deleteCategory.json"
                const val DELETE_PRODUCT = "inventories/deleteProduct.json"
                const val ASSIGN_CATEGORY_TO_PRODUCTS = "inventories/assignCategoryToProducts.json"
            }
        }
    }

}
