/*
 * Declares Retrofit calls for subsidiary data: listing subsidiaries, reading the account address
 * and tax settings, uploading or removing the commerce image, reading courier package tracking,
 * and reading merchant documentation state. Most methods return a Call for the caller to execute,
 * while getMerchantDocumentationState is a suspend function returning a NetworkResponse that
 * carries either RemoteError2 or AccountInfo.
 */
package com.telvavel.ixvaza.interfaces

import com.telvavel.ixvaza.model.AccountInfo
import com.telvavel.ixvaza.model.SdkResponse
import com.telvavel.ixvaza.model.SubsidiaryImage
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.google.gson.JsonObject
import com.model.ixvaza.model.Address
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.TaxConfiguration
import app.error.model.RemoteError2
import app.tracking.model.TrackingPackage
import app.tracking.model.TrackingPackageDetails
import java.util.ArrayList
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface SubsidiaryInterface {

    /**
     * Posts a form field to the same path the image uploads use; a null deleteProfileImage is left
     * out of the form body.
     */
    @FormUrlEncoded
    // Per-request timeouts in milliseconds
    @Headers("CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000")
    @POST(Resource.Subsidiary.DELETE_IMAGE_JSON)
    fun deleteImageCommerce(@Field("deleteProfileImage") deleteProfileImage: Boolean?): Call<JsonObject>

    @GET("account")
    fun getAddress(): Call<Address>



    @GET(Resource.Subsidiary.SUBSIDIARIES)
    fun getSubsidiaries(): Call<ArrayList<IdentifiedName>>

    @GET("taxes")
    fun getTaxSettings(): Call<TaxConfiguration>

    /**
     * Sends the image as one multipart part; saveImageCommerceSDK posts the identical request and
     * differs only in reading the reply as SdkResponse.
     */
    @Multipart
    @POST(Resource.Subsidiary.UPLOAD_IMAGE_JSON)
    fun saveImageCommerce(@Part signatureImage: MultipartBody.Part): Call<SubsidiaryImage>

    @Multipart
    @POST(Resource.Subsidiary.UPLOAD_IMAGE_JSON)
    fun saveImageCommerceSDK(@Part signatureImage: MultipartBody.Part): Call<SdkResponse>

    /**
     * Expands to "subsidiary/{id}/courier-package-tracking/{tracking_code}", one package within
     * the list that getTrackingPackages reads.
     */
    @GET(Resource.Subsidiary.TrackingPackage._PATCH_)
    fun getTrackingPackage(
        @Path("id") id: String?,
        @Path("tracking_code") trackingCode: String?,
    ): Call<TrackingPackageDetails>

    @GET(Resource.Subsidiary.TRACKING_PACKAGES)
    fun getTrackingPackages(
        @Path("id") id: String?,
    ): Call<List<TrackingPackage>>


    /**
     * Example: merchantId 42 requests "v2/accounts/42".
     */
    @GET(Resource.v2.Account._ID_)
    suspend fun getMerchantDocumentationState(
        @Path("id") merchantId: Int?,
    ): NetworkResponse<RemoteError2, AccountInfo>

    companion object {
        object Resource {
            object Subsidiary {
                const val SUBSIDIARIES = "subsidiaries"
                const val DELETE_IMAGE_JSON = "$SUBSIDIARIES/uploadImage.json"
                const val UPLOAD_IMAGE_JSON = "$SUBSIDIARIES/uploadImage.json"
                const val TRACKING_PACKAGES = "subsidiary/{id}/courier-package-tracking"

                object TrackingPackage {
                    const val _PATCH_ = "$TRACKING_PACKAGES/{tracking_code}"
                }
            }

            /**
             * V2 is internal, so only this module can use the bare prefix; V2_ACCOUNTS and
             * Account._ID_ build on it.
             */
            object v2 {
                internal const val V2 = "v2"
                const val V2_ACCOUNTS = "$V2/accounts"

                object Account {
                    const val _ID_ = "$V2_ACCOUNTS/{id}"
                }

            }

        }
    }
}
