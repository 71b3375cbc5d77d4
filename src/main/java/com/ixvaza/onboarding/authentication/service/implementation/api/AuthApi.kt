/*
 * Declares the Retrofit endpoints for obtaining, refreshing and revoking OAuth tokens, all sent as
 * POST requests whose body is an AuthData serialized by AuthDataSerializer. Token requests decode
 * into OAuthTokens through OAuthTokenDeserializer.
 */
package com.ixvaza.onboarding.authentication.service.implementation.api

import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.onboarding.authentication.service.implementation.model.AuthData
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokens
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.model.AuthenticationError
import app.error.model.RemoteError2 as RemoteError
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {

    companion object {
        object Resource {
            object Auth {
                const val AUTH_TOKEN = "auth/token"
            }

            object Users {
                const val LOGOUT = "auth/logout"
            }
        }
    }

    /**
     * Posts to the same path as getAuthToken but returns a plain Call, so it can run without a
     * coroutine; errors are not wrapped in NetworkResponse.
     */
    @POST(Resource.Auth.AUTH_TOKEN)
    fun refreshToken(@Body authData: AuthData): Call<OAuthTokens>

    @POST(Resource.Auth.AUTH_TOKEN)
    suspend fun getAuthToken(@Body authData: AuthData): NetworkResponse<AuthenticationError, OAuthTokens>

    /**
     * The response body is Unit, so only success or RemoteError matters.
     */
    @POST(Resource.Users.LOGOUT)
    suspend fun logout(@Body authData: AuthData): NetworkResponse<RemoteError, Unit>
}
