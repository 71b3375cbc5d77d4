/*
 * Declares the session authentication contract. Callers observe the authenticated state as
 * LiveData of Resource<Boolean>, log in with either a token and subsidiary or with credentials and
 * app version, and refresh, expire or end the session.
 */
package com.ixvaza.onboardingAuthenticationServicePublic

import androidx.lifecycle.LiveData
import com.telvavel.ixvaza.core.AuthToken
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.model.AuthenticationError
import results.Resource
import talneza.OperationResult

interface AuthService {
    val authenticated: LiveData<Resource<Boolean>>
    fun login(
        token: AuthToken,
        subsidiaryId: String
    )

    fun refreshToken(): LiveData<OperationResult<AuthenticationError, Unit>>
    fun refreshLogin()
    /**
     * The credential login reports its outcome as either an AuthenticationError or Unit.
     */
    fun login(
        username: String,
        password: String,
        versionCode: String,
        versionName: String
    ): LiveData<OperationResult<AuthenticationError, Unit>>
    fun logout()

    /**
     * Sets the current session as not authenticated but the user will be able to refresh credentials
     */
    fun expireSession()
    fun expireSessionAndGoToLogin(isRetry: Boolean)
}
