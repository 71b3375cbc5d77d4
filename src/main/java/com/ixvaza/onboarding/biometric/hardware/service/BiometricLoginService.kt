/*
 * Reads and writes the saved biometric login setting, wrapping each answer in LiveData of
 * OperationResult that holds either an ApiFailure or the value.
 */
package com.ixvaza.onboarding.biometric.hardware.service

import androidx.lifecycle.LiveData
import com.ixvaza.onboarding.biometric.hardware.model.BiometricLoginSavedState
import talneza.OperationResult
import results.ApiFailure

interface BiometricLoginService {

    val biometricLoginState: LiveData<OperationResult<ApiFailure, BiometricLoginSavedState>>

    fun setBiometricState(enabled: Boolean): LiveData<OperationResult<ApiFailure, Unit>>
}
