/*
 * Stub BiometricLoginService whose reads always report biometric login as DISABLED and whose
 * writes always fail.
 */
package com.ixvaza.onboarding.biometric.hardware.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.onboarding.biometric.hardware.model.BiometricLoginSavedState
import talneza.OperationResult
import results.ApiFailure

class StubLoginBiometricService : BiometricLoginService {

    /**
     * A new MutableLiveData is built on every read, already holding SuccessResult(DISABLED), so
     * observers get that value at once and two reads never share an instance.
     */
    override val biometricLoginState: LiveData<OperationResult<ApiFailure, BiometricLoginSavedState>>
        get() = MutableLiveData<OperationResult<ApiFailure, BiometricLoginSavedState>>(
            OperationResult.SuccessResult(BiometricLoginSavedState.DISABLED)
        )

    override fun setBiometricState(enabled: Boolean): LiveData<OperationResult<ApiFailure, Unit>> {
        // Every call, for true or false, yields an IOFailure error, and the reported state stays
        // DISABLED.
        return MutableLiveData(
            OperationResult.ErrorResult(ApiFailure.IOFailure())
        )
    }

}
