/*
 * Defines the auth operations: fetching tokens, logging out, expiring stored tokens and refreshing
 * the access token. Only the refresh call blocks. It returns the raw Retrofit response and throws
 * IOException on network failure. The other two network calls suspend and wrap their errors in
 * RepositoryResponse.
 */
package com.ixvaza.onboarding.authentication.service.implementation.repository

import app.error.model.RemoteError2 as RemoteError
import com.ixvaza.onboarding.authentication.service.implementation.model.AuthData
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokens
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.model.AuthenticationError
import com.ixvaza.repository.core.RepositoryResponse
import retrofit2.Response
import java.io.IOException

internal interface AuthRepository {
    suspend fun getAuthToken(authData: AuthData): RepositoryResponse<AuthenticationError, OAuthTokens>
    suspend fun logout(authData: AuthData): RepositoryResponse<RemoteError, Unit>
    fun expireToken()
    @Throws(IOException::class)
    fun refreshAccessToken(authData: AuthData): Response<OAuthTokens>
}
