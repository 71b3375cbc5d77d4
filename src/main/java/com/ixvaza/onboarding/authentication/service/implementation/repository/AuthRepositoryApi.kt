/*
 * Calls the auth endpoints through the AuthApi Retrofit service and turns network results into
 * RepositoryResponse values. The service generator is lazy, so it is only created when the first
 * call is made. Token fetch maps each network error kind to its own repository error. Logout maps
 * to an event response. Refresh runs synchronously.
 */
package com.ixvaza.onboarding.authentication.service.implementation.repository

import app.error.model.RemoteError2 as RemoteError
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.onboarding.authentication.service.implementation.api.AuthApi
import com.ixvaza.onboarding.authentication.service.implementation.model.AuthData
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokens
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.model.AuthenticationError
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponseEvent
import retrofit2.Response
import java.io.IOException

internal class AuthRepositoryApi(
    private val serviceGenerator: Lazy<ServiceGenerator>,
) : AuthRepository {

    /**
     * A new service is created on every access rather than being cached.
     */
    private val api: AuthApi
        get() = serviceGenerator.value.createService(AuthApi::class.java)

    /**
     * ApiError keeps the server's AuthenticationError body, Authentication becomes an empty
     * Authentication error, and BadResponse and IOFailure pass on their message or reason.
     */
    override suspend fun getAuthToken(authData: AuthData): RepositoryResponse<AuthenticationError, OAuthTokens> =
        api.getAuthToken(authData).toRepositoryResponse(
            errorMap = { error: NetworkResponse.Error<AuthenticationError, OAuthTokens> ->
                when (error) {
                    is NetworkResponse.Error.ApiError -> RepositoryResponse.Error.Request(error = error.error)
                    is NetworkResponse.Error.Authentication -> RepositoryResponse.Error.Authentication()
                    is NetworkResponse.Error.BadResponse -> RepositoryResponse.Error.Response(message = error.message)
                    is NetworkResponse.Error.IOFailure -> RepositoryResponse.Error.IO(reason = error.reason)
                }
            }
        )

    override suspend fun logout(authData: AuthData): RepositoryResponse<RemoteError, Unit> =
        api.logout(authData).toRepositoryResponseEvent()

    /**
     * Nothing is stored here, so there is nothing to expire.
     */
    override fun expireToken() {}

    /**
     * execute() blocks the calling thread, so this must not run on the main thread.
     */
    @Throws(IOException::class)
    override fun refreshAccessToken(authData: AuthData): Response<OAuthTokens> =
        api.refreshToken(authData).execute()
}
