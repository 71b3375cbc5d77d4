/*
 * Tracks whether the user is signed in and runs the token lifecycle: password login, refresh-token
 * renewal, direct token injection, logout and session expiry. Every path that changes
 * authentication writes to the shared OAuthTokenHolder and then posts a Boolean into one LiveData,
 * which observers read through authenticated. The two network flows run in the injected coroutine
 * scope and map repository errors onto AuthenticationError. On success they store the tokens; on
 * error they mark the state false. Logout and expiry share one teardown that clears the biometric
 * entry, the repository token, the holder and the resettable state before notifying
 * SessionExpirer.
 */
package com.ixvaza.onboarding.authentication.service.implementation.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources3.ResettableState
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.postSuccess
import app.resources3.setSuccess
import app.resources3.setUninitializedIfChanged
import com.telvavel.ixvaza.core.AuthToken
import com.ixvaza.onboarding.authentication.service.implementation.model.AuthData
import com.ixvaza.onboarding.authentication.service.implementation.model.GrantType
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokenHolder
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokens
import com.ixvaza.onboarding.authentication.service.implementation.repository.AuthRepository
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingAuthenticationServicePublic.OAuthCredential
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.model.AuthenticationError
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.disk.DiskIO
import com.services.ixvaza.core.SessionExpirer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import talneza.OperationResult
import talneza.mapSuccessOperation
import talneza.onEachError
import talneza.onEachSuccess
import results.Resource

internal class AuthServiceImplementation(
    private val authRepository: AuthRepository,
    private val tokenHolder: OAuthTokenHolder,
    private val sessionExpirer: SessionExpirer,
    private val taxSettingsProviderUpdater: ResettableState,
    private val oAuthCredentials: OAuthCredential,
    private val diskIO: DiskIO,
    private val coroutineScope: CoroutineScope
) : AuthService {

    /**
     * Starts as a success holding whether the holder already has a token, so a stored token counts
     * as signed in from construction without any network call.
     */
    private val authenticatedState = MutableLiveData<Resource<Boolean>>().apply {
        setSuccess(tokenHolder.isSet())
    }

    override val authenticated: LiveData<Resource<Boolean>>
        get() = authenticatedState

    override fun expireSession() {
        expireSessionAndGoToLogin(goToLogin = true)
    }

    /**
     * Stored credentials and cached state are cleared before false is posted and the expirer runs,
     * so anything reacting to expiry finds no token left.
     */
    override fun expireSessionAndGoToLogin(goToLogin: Boolean) {
        clearBiometricLoginState()
        authRepository.expireToken()
        tokenHolder.removeToken()
        taxSettingsProviderUpdater.clear()
        authenticatedState.postSuccess(false)
        sessionExpirer.expireSession(goToLogin)
    }

    override fun login(
        username: String,
        password: String,
        versionCode: String,
        versionName: String
    ): LiveData<OperationResult<AuthenticationError, Unit>> {
        // Puts the authenticated state back to an uninitialized value while the request runs, so
        // it is never left showing the outcome of an earlier attempt.
        authenticatedState.setUninitializedIfChanged()
        return coroutineScope
            .loadingOperationWithScope<AuthenticationError, OAuthTokens> {
                val authToken = authRepository.getAuthToken(
                    AuthData(
                        clientId = oAuthCredentials.clientId,
                        grantType = GrantType.PASSWORD.toString(),
                        username = username,
                        password = password,
                        refreshToken = null
                    )
                )
                // Request errors are cast, so they must already carry an AuthenticationError or
                // the cast throws. Response errors become Other with an empty first argument and
                // the server message. Authentication errors, such as a rejected password, become
                // InvalidCredentials. IO errors become Other with the reason text.
                postValue(authToken.mapError { error ->
                    when (error) {
                        is RepositoryResponse.Error.Request -> error.error as AuthenticationError
                        is RepositoryResponse.Error.Response -> AuthenticationError.Other("", error.message)
                        is RepositoryResponse.Error.Authentication -> AuthenticationError.InvalidCredentials
                        is RepositoryResponse.Error.IO -> AuthenticationError.Other(error.reason.toString())
                    }
                })
            }
            .onEachSuccess {
                // Tokens are stored before true is posted, so an observer reacting to true can
                // already read them from the holder.
                tokenHolder.setOAuthTokens(it)
                authenticatedState.postSuccess(true)
            }
            .onEachError {
                // A failed login leaves the user marked as signed out.
                authenticatedState.postSuccess(false)
            }
            .mapSuccessOperation { OperationResult.SuccessResult.EmptySuccessResult() }
    }

    /**
     * Accepts tokens obtained elsewhere without a network call; the refresh token is kept so that
     * refreshToken() and the OkHttp authenticator can renew it later.
     */
    override fun login(accessToken: AuthToken, refreshToken: String) {
        tokenHolder.setOAuthTokens(
            OAuthTokens(
                accessToken = accessToken,
                refreshToken = refreshToken
            )
        )
        authenticatedState.postSuccess(true)
    }

    override fun logout() {
        // The token is read before launching because the teardown below removes it from the
        // holder, and the coroutine may run after that has happened.
        val token = tokenHolder.token
        coroutineScope.launch {
            authRepository.logout(
                AuthData(
                    clientId = oAuthCredentials.clientId,
                    accessToken = token
                )
            )
        }
        // Local teardown runs at once, without waiting for the server logout, and passes false so
        // the expirer is not told to go to login.
        expireSessionAndGoToLogin(false)
    }

    override fun refreshToken(): LiveData<OperationResult<AuthenticationError, Unit>> {
        authenticatedState.setUninitializedIfChanged()
        return coroutineScope
            .loadingOperationWithScope<AuthenticationError, OAuthTokens> {
                // Uses only the holder's current refresh token; no username or password is sent.
                val authToken = authRepository.getAuthToken(
                    AuthData(
                        clientId = oAuthCredentials.clientId,
                        grantType = GrantType.REFRESH_TOKEN.toString(),
                        refreshToken = tokenHolder.refreshToken
                    )
                )
                postValue(authToken.mapError { error ->
                    when (error) {
                        is RepositoryResponse.Error.Request -> error.error as AuthenticationError
                        is RepositoryResponse.Error.Response -> AuthenticationError.Other("", error.message)
                        is RepositoryResponse.Error.Authentication -> AuthenticationError.InvalidCredentials
                        is RepositoryResponse.Error.IO -> AuthenticationError.Other(error.reason.toString())
                    }
                })
            }
            .onEachSuccess {
                tokenHolder.setOAuthTokens(it)
                authenticatedState.postSuccess(true)
            }
            .onEachError {
                // Only false is posted here; the previously held tokens are not removed.
                authenticatedState.postSuccess(false)
            }
            .mapSuccessOperation { OperationResult.SuccessResult.EmptySuccessResult() }
    }

    /**
     * Does nothing.
     */
    override fun refreshLogin() = Unit

    private fun clearBiometricLoginState() {
        diskIO.removeObject("KEY_BIOMETRIC_LOGIN_STATE")
    }
}
