/*
 * Drives AuthServiceImplementation against a fake AuthRepository that records every AuthData it is
 * sent and answers auth/token with whatever tokenAnswer holds. A DiskIO that stores nothing is
 * also injected. The real OAuthTokenHolder writes into a HeaderInterceptor named Authorization, so
 * tests read that header to see which session is active. Each test sets tokenAnswer first, then
 * calls the service, observes the LiveData it returns and idles the main looper before reading
 * results.
 */
package com.ixvaza.onboarding.authentication.service.implementation.service

import android.app.Application
import android.os.Looper
import app.error.model.RemoteError2
import app.resources3.ResettableState
import com.ixvaza.onboarding.authentication.service.implementation.model.AuthData
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokenHolder
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokens
import com.ixvaza.onboarding.authentication.service.implementation.repository.AuthRepository
import com.ixvaza.onboardingAuthenticationServicePublic.OAuthCredential
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.model.AuthenticationError
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.disk.DiskIO
import com.model.ixvaza.model.TaxConfiguration
import com.telvavel.ixvaza.core.AuthToken
import com.telvavel.ixvaza.core.HeaderInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import java.lang.reflect.Type
import talneza.OperationResult

/**
 * Logs in through the auth service as the login screen does: the server's answer to auth/token
 * decides whether the session tokens reach the Authorization header.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthServiceImplementationTest {

    /**
     * Every token request in order: single() checks that exactly one was made, last() takes the
     * latest.
     */
    private val sentAuthData = mutableListOf<AuthData>()
    private val loggedOut = mutableListOf<AuthData>()
    /**
     * Defaults to an authentication error, so a test that sets no answer sees the login fail.
     */
    private var tokenAnswer: RepositoryResponse<AuthenticationError, OAuthTokens> =
        RepositoryResponse.Error.Authentication()

    private val repository = object : AuthRepository {
        override suspend fun getAuthToken(authData: AuthData): RepositoryResponse<AuthenticationError, OAuthTokens> {
            sentAuthData.add(authData)
            return tokenAnswer
        }
        override suspend fun logout(authData: AuthData): RepositoryResponse<RemoteError2, Unit> {
            loggedOut.add(authData)
            return RepositoryResponse.Success(Unit)
        }
        override fun expireToken() = Unit
        // Throws, so any path through this synchronous refresh fails the test; the refresh test
        // instead expects its request in sentAuthData.
        override fun refreshAccessToken(authData: AuthData): Response<OAuthTokens> = throw UnsupportedOperationException()
    }

    private val noDisk = object : DiskIO {
        // Nothing is ever read back from disk, so session state lives only in tokenHolder and the
        // service.
        override fun <T> getObject(key: String, type: Type): T? = null
        override fun removeObject(key: String) = Unit
        override fun saveObject(key: String, deserializedObject: Any) = Unit
        override fun contains(key: String) = false
        override fun clear() = Unit
    }

    private val authHeader = HeaderInterceptor("Authorization")
    private val tokenHolder = OAuthTokenHolder(authHeader)
    /**
     * Built on Dispatchers.Unconfined, so the service's coroutines start at once on the calling
     * thread.
     */
    private val service = AuthServiceImplementation(
        authRepository = repository,
        tokenHolder = tokenHolder,
        sessionExpirer = { },
        taxSettingsProviderUpdater = object : ResettableState {
            override fun clear() = Unit
            override fun update(configuration: TaxConfiguration) = Unit
        },
        oAuthCredentials = OAuthCredential("pos-client"),
        diskIO = noDisk,
        coroutineScope = CoroutineScope(Dispatchers.Unconfined)
    )

    /**
     * Observing makes the LiveData active and idling runs the posted work; the result is null if
     * no value arrived.
     */
    private fun login(): OperationResult<AuthenticationError, Unit>? {
        val result = service.login("comercio@correo.com", "clave", "100", "1.0.0")
        result.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        return result.value
    }

    @Test
    fun goodCredentialsPutTheTokenInTheAuthorizationHeader() {
        tokenAnswer = RepositoryResponse.Success(OAuthTokens(AuthToken("abc", AuthToken.Type.Bearer), "refresh-1"))

        assertTrue(login() is OperationResult.SuccessResult)

        // The request carries the client id from OAuthCredential, the grant "password", and the
        // e-mail and password; the "100" and "1.0.0" arguments do not appear in it.
        assertEquals(AuthData("pos-client", "password", "comercio@correo.com", "clave"), sentAuthData.single())
        // The header is the token type followed by the token: Bearer and "abc" give "Bearer abc".
        assertEquals("Bearer abc", authHeader.value)
        assertTrue(tokenHolder.isSet())
        assertEquals(true, service.authenticated.value?.data)
    }

    @Test
    fun wrongCredentialsLeaveTheSessionOut() {
        tokenAnswer = RepositoryResponse.Error.Authentication()

        val result = login()

        // The repository's authentication error reaches the caller as InvalidCredentials.
        assertEquals(AuthenticationError.InvalidCredentials, (result as OperationResult.ErrorResult).error)
        assertNull(authHeader.value)
        assertFalse(tokenHolder.isSet())
        assertEquals(false, service.authenticated.value?.data)
    }

    @Test
    fun refreshSendsTheStoredRefreshToken() {
        tokenAnswer = RepositoryResponse.Success(OAuthTokens(AuthToken("abc", AuthToken.Type.Bearer), "refresh-1"))
        login()
        tokenAnswer = RepositoryResponse.Success(OAuthTokens(AuthToken("def", AuthToken.Type.Bearer), "refresh-2"))

        service.refreshToken().observeForever { }
        shadowOf(Looper.getMainLooper()).idle()

        // The refresh uses the grant "refresh_token" and the refresh token from the login
        // ("refresh-1"), not the one in the new answer; the header then takes the new access token
        // "def".
        assertEquals(AuthData("pos-client", "refresh_token", refreshToken = "refresh-1"), sentAuthData.last())
        assertEquals("Bearer def", authHeader.value)
    }

    @Test
    fun logoutSendsTheSessionsAccessTokenWhileTheSessionIsExpired() {
        tokenAnswer = RepositoryResponse.Success(OAuthTokens(AuthToken("abc", AuthToken.Type.Bearer), "refresh-1"))
        login()
        // As in the app, the server logout runs later than the local session's expiry.
        val onMain = AuthServiceImplementation(repository, tokenHolder, { }, object : ResettableState {
            override fun clear() = Unit
            override fun update(configuration: TaxConfiguration) = Unit
        }, OAuthCredential("pos-client"), noDisk, CoroutineScope(Dispatchers.Main))

        onMain.logout()
        shadowOf(Looper.getMainLooper()).idle()

        // The holder is already empty after idling, yet the request still carries "abc", so the
        // access token is captured when logout() is called, not inside the delayed coroutine.
        assertEquals("abc", loggedOut.single().accessToken)
        assertFalse(tokenHolder.isSet())
    }
}
