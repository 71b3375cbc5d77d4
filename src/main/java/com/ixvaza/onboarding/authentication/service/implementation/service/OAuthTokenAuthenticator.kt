/*
 * Implements OkHttp's Authenticator: on a 401 it synchronously swaps the stored refresh token for
 * new tokens and replays the request once with a fresh Authorization header. The AUTH_TRIED header
 * on the replayed request prevents a second refresh for the same call. The shared lock serializes
 * refreshes across concurrently failing requests. Returning null tells OkHttp to stop and deliver
 * the 401.
 */
package com.ixvaza.onboarding.authentication.service.implementation.service

import android.util.Log
import com.ixvaza.onboarding.authentication.service.implementation.model.AuthData
import com.ixvaza.onboarding.authentication.service.implementation.model.GrantType
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokenHolder
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokens
import com.ixvaza.onboarding.authentication.service.implementation.repository.AuthRepository
import com.ixvaza.onboardingAuthenticationServicePublic.OAuthCredential
import java.io.IOException
import java.util.concurrent.locks.Lock
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Route
import retrofit2.Response

internal class OAuthTokenAuthenticator(
    private val authRepository: AuthRepository,
    private val tokenHolder: OAuthTokenHolder,
    private val oAuthCredentials: OAuthCredential,
    private val lock: Lock
) : Authenticator {

    override fun authenticate(route: Route?, response: okhttp3.Response): Request? {
        // synchronized uses the Lock object's monitor, not its lock() method, so it only excludes
        // code that also synchronizes on this same object.
        synchronized(lock) {
            try {
                // The AUTH_TRIED header marks a request that was already retried with a refreshed token
                val authTried = response.request.header(AUTH_TRIED)?.toBoolean() ?: false

                // Example: a first 401 without the header triggers a refresh; if the replayed
                // request, now carrying AUTH_TRIED=true, gets 401 again, this check fails and null
                // is returned.
                if (!authTried && response.code == 401) {
                    val refreshTokenResponse = fetchRefreshedTokens()
                    val tokens = refreshTokenResponse.body()

                    if (refreshTokenResponse.isSuccessful && tokens != null) {
                        tokenHolder.setOAuthTokens(tokens)
                        // The new tokens are stored before the header is built, so the header
                        // comes from the holder's fresh access token.
                        return response.request
                            .newBuilder()
                            .header(AUTH_TRIED, "true")
                            .header("Authorization", tokenHolder.getHeaderFullToken()!!)
                            .build()
                    }
                }
            } catch (e: Exception) {
                // Any exception, whether an IOException from the refresh or a null header, is only
                // logged, and the method falls through to return null.
                Log.d(OAuthTokenAuthenticator::class.simpleName, e.stackTraceToString(), e)
            }
        }

        return null
    }

    @Throws(IOException::class)
    private fun fetchRefreshedTokens(): Response<OAuthTokens> {
        // A blocking call made on OkHttp's thread while the lock is held.
        return authRepository.refreshAccessToken(AuthData(
            clientId = oAuthCredentials.clientId,
            grantType = GrantType.REFRESH_TOKEN.toString(),
            refreshToken = tokenHolder.refreshToken
        ))
    }

    companion object {
        const val AUTH_TRIED = "AUTH_TRIED"
    }
}
