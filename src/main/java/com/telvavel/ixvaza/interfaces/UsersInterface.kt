package com.telvavel.ixvaza.interfaces

import com.telvavel.ixvaza.model.AccountApiUser
import com.telvavel.ixvaza.model.CapabilitiesError
import com.telvavel.ixvaza.model.Capability
import com.telvavel.ixvaza.model.IdentityVerificationTocData
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.google.gson.JsonObject
import com.model.ixvaza.model.MaterialLoginData
import java.util.ArrayList
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface UsersInterface {

    @FormUrlEncoded
    @POST(Resource.Users.CHECK_PIN)
    fun checkPin(@Field("pin") pin: String): Call<ResponseBody>

    @PATCH(Resource.V2Users.Users.ME)
    @Headers("Content-Type: application/vnd.api+json")
    fun patchMe(@Body user: AccountApiUser): Call<AccountApiUser>

    @GET(Resource.V2Users.Users.ME)
    fun getMe(): Call<AccountApiUser>

    /**
     * Reports a reader attempt as three form fields; success is sent as the text form of the
     * Boolean.
     */
    @FormUrlEncoded
    @POST(Resource.Users.READERS)
    fun readers(@Field("deviceModel") deviceModel: String, @Field("deviceOS") deviceOS: String, @Field("success") success: Boolean): Call<ResponseBody>

    /**
     * Two overloads share this path: email alone returns JSON, while email with a password returns
     * the raw body.
     */
    @FormUrlEncoded
    @POST(Resource.Users.RESET_PASSWORD)
    fun resetPassword(@Field("email") email: String): Call<JsonObject>

    @FormUrlEncoded
    @POST(Resource.Users.RESET_PASSWORD)
    fun resetPassword(@Field("email") email: String, @Field("password") password: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST(Resource.Users.SELECT_READER)
    fun selectReader(@Field("selectedReader") selectedReader: String): Call<ResponseBody>

    /**
     * Unlike the other form posts here, the reply is parsed as MaterialLoginData instead of a raw
     * body.
     */
    @FormUrlEncoded
    @POST(Resource.Users.SET_SUBSIDIARY)
    fun changeSubsidiaryTo(@Field("subsidiaryId") subsidiaryId: Int): Call<MaterialLoginData>

    /**
     * Patches the same "v2/users/me" resource as patchMe with a different body type, reading back
     * an AccountApiUser.
     */
    @PATCH(Resource.V2Users.Users.ME)
    @Headers("Content-Type: application/vnd.api+json")
    fun pathWithTocData(@Body tocData: IdentityVerificationTocData): Call<AccountApiUser>


    /**
     * Resolves to "v2/users/me/capabilities?platform=..." and, being suspend, is called from a
     * coroutine; errors are typed as CapabilitiesError inside NetworkResponse.
     */
    @GET(Resource.V2Users.Users.Me.CAPABILITIES)
    suspend fun getCapabilities(@Query("platform") platform: String): NetworkResponse<CapabilitiesError, ArrayList<Capability>>

    companion object {
        object Resource {
            const val V2 = "v2"
            const val USERS = "users"

            object Users {
                const val SET_SUBSIDIARY = "$USERS/setSubsidiary.json"
                const val CHECK_PIN = "$USERS/checkPin.json"
                const val IS_VALID_TOKEN = "$USERS/isValidToken.json"
                const val LOGOUT = "$USERS/logout"
                const val READERS = "$USERS/readers.json"
                const val RESET_PASSWORD = "$USERS/resetPassword.json"
                const val SELECT_READER = "$USERS/selectReader.json"
            }

            object V2Users {
                const val V2_USER = "$V2/users"

                object Users {
                    const val ME = "$V2_USER/me"

                    object Me {
                        const val CAPABILITIES = "$ME/capabilities"
                    }

                }
            }
        }
    }
}
