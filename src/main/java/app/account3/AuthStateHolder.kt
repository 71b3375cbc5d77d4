/*
 * Exposes the authentication flag as LiveData, built from a TriggeredLiveData fed by the auth
 * service, and lets callers force it to true.
 */
package app.account3

import androidx.lifecycle.LiveData
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import app.resources3.TriggeredLiveData
import app.resources3.unwrapPresent

class AuthStateHolder(
    authService: AuthService,
) {
    private val authState = TriggeredLiveData<Boolean, Boolean>(
        false,
        authService.authenticated.unwrapPresent()
    )
    val authenticated: LiveData<Boolean> = authState

    fun markAuthenticated() {
        authState.value = true
    }
}
