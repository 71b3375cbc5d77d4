/*
 * Exposes the user-data webview info as LiveData whose loading operation runs in the injected
 * scope. It fetches through the repository and maps any remote error to error details. The mapping
 * is given a callback that expires the session through the auth service.
 */
package com.ixvaza.featureUserData.service

import androidx.lifecycle.LiveData
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import com.ixvaza.featureUserData.model.UserDataWebviewInfo
import com.ixvaza.featureUserData.repository.UserDataRepository
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import results.ApiFailure

class UserDataService(
    private val repository: UserDataRepository,
    private val authService: AuthService,
    private val coroutineScope: CoroutineScope
) {
    /**
     * The getter builds a new loading operation on each access rather than caching one, so
     * separate reads do not share a LiveData instance.
     */
    val webviewUrl: LiveData<OperationResult<ApiFailure, UserDataWebviewInfo>>
        get() = loadingOperationWithScope(coroutineScope) {
            val response = repository.getUserDataWebviewUrl()
            postValue(response.mapError { error -> error.toErrorDetails { authService.expireSession() } })
        }
}
