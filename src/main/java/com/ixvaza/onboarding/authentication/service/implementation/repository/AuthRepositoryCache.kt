/*
 * Wraps AuthRepositoryApi with a token cache in Storage, kept under OAUTH_TOKEN_KEY. Token fetch
 * returns the stored pair when there is one and only calls the network otherwise, saving a
 * successful result. Refresh saves the new pair only when the response is successful and has a
 * body. Logout and expireToken both wipe storage.
 */
package com.ixvaza.onboarding.authentication.service.implementation.repository

import app.error.model.RemoteError2 as RemoteError
import com.ixvaza.onboarding.authentication.service.implementation.model.AuthData
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokens
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.model.AuthenticationError
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.storage.Storage
import retrofit2.Response
import java.io.IOException

const val OAUTH_TOKEN_KEY = "OAUTH_TOKEN_KEY"

internal class AuthRepositoryCache(
    private val authRepositoryApi: AuthRepositoryApi,
    private val storage: Storage,
) : AuthRepository {

    private fun loadTokens(): OAuthTokens? = storage.getObject(OAUTH_TOKEN_KEY, OAuthTokens::class.java)

    private fun clearTokens() {
        storage.removeObject(key = OAUTH_TOKEN_KEY);
        // This clears the whole storage, not only the token key.
        storage.clear()
    }

    private fun saveTokens(tokens: OAuthTokens) {
        storage.saveObject(key = OAUTH_TOKEN_KEY, value = tokens)
    }

    override suspend fun getAuthToken(authData: AuthData): RepositoryResponse<AuthenticationError, OAuthTokens> {
        val tokens = loadTokens()
        // A cached pair is returned even if authData names other credentials.
        return if (tokens != null) {
            RepositoryResponse.Success(data = tokens)
        } else {
            authRepositoryApi.getAuthToken(authData).also {
                when (it) {
                    is RepositoryResponse.Success -> saveTokens(it.data)
                    else -> {}
                }
            }
        }
    }

    override suspend fun logout(authData: AuthData): RepositoryResponse<RemoteError, Unit> {
        // Storage is cleared before the network call, so the tokens are gone even if logout fails.
        clearTokens()
        return authRepositoryApi.logout(authData)
    }

    @Throws(IOException::class)
    override fun refreshAccessToken(authData: AuthData): Response<OAuthTokens> {
        val response = authRepositoryApi.refreshAccessToken(authData)
        val tokens = response.body()
        // Error responses and empty bodies are returned unchanged and leave the stored pair as it
        // was.
        if (response.isSuccessful && tokens != null) {
            saveTokens(tokens)
        }
        return response
    }

    override fun expireToken() {
        clearTokens()
    }
}
