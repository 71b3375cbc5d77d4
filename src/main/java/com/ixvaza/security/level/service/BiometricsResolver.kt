/*
 * Interface exposing observable authentication result, error, intent and loading state, plus calls
 * to start authentication, show a prompt and destroy.
 */
package com.ixvaza.security.level.service

import android.content.Intent
import results.ApiFailure
import app.state.ObservableValue

interface BiometricsResolver {
    val authenticated: ObservableValue<Boolean>
    val onError: ObservableValue<ApiFailure>
    val authenticationIntent: ObservableValue<Intent>
    fun auth()
    fun showBiometricAuthDialog(callback: (Boolean) -> Unit)
    fun destroy()
    fun isLoading(): ObservableValue<Boolean>
}
