/*
 * Declares the Retrofit endpoints for login, token validation and logout, with paths built from
 * the nested Resource constants. Login and the token check send device and app details as form
 * fields. Login and logout are suspend calls returning a NetworkResponse that pairs an error type
 * with the success body. isValidToken returns a plain Call that the caller must execute or
 * enqueue.
 */
package com.ixvaza.onboardingLoginLegacyRepositoryImplementation.api

import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.model.AuthenticationError
import com.model.ixvaza.model.MaterialLoginData
import app.error.model.RemoteError2
import responses.LogoutResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthenticationNetworkApi {
    /**
     * Login failures are typed as AuthenticationError, while logout uses RemoteError2.
     */
    @FormUrlEncoded
    @POST(Resource.Users.LOGIN)
    suspend fun materialLogin(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("deviceId") deviceId: String,
        @Field("deviceModel") deviceModel: String,
        @Field("deviceOS") deviceOS: String,
        @Field("deviceBrand") deviceBrand: String,
        @Field("versionCode") versionCode: String,
        @Field("versionName") versionName: String,
        @Field("hasNfc") hasNfc: Boolean,
    ): NetworkResponse<AuthenticationError, MaterialLoginData>

    /**
     * Unlike login, this is not suspend and returns Call<MaterialLoginData>, so it has no typed
     * error body; it also sends reload_data and platform, which login does not.
     */
    @FormUrlEncoded
    @POST(Resource.Users.IS_VALID_TOKEN)
    fun isValidToken(
        @Field("reload_data") reloadData: Boolean,
        @Field("deviceId") deviceId: String,
        @Field("deviceModel") deviceModel: String,
        @Field("deviceOS") deviceOS: String,
        @Field("deviceBrand") deviceBrand: String,
        @Field("versionCode") versionCode: String,
        @Field("versionName") versionName: String,
        @Field("hasNfc") hasNfc: Boolean,
        @Field("platform") platformName: String
    ): Call<MaterialLoginData>

    @POST(Resource.Users.LOGOUT)
    suspend fun logout(): NetworkResponse<RemoteError2, LogoutResponse>

    companion object {
        object Resource {
            const val USERS = "users"

            /**
             * Paths are relative to the Retrofit base URL; for example LOGIN resolves to
             * "users/login.json", while LOGOUT has no .json suffix.
             */
            object Users {
                const val LOGIN = "$USERS/login.json"
                const val LOGOUT = "$USERS/logout"
                const val IS_VALID_TOKEN = "$USERS/isValidToken.json"
            }
        }
    }
}
