/*
 * Builds one observable result for the login screen. It starts as loading, becomes a success once
 * both the login data and the biometric login state have produced success values, and becomes an
 * error when the login data chain fails. The login data chain runs user identification, then
 * capabilities, then login data, each step derived from the one before it.
 */
package login2

import app.account3.UserService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.ixvaza.featurePushnotificationIndigitallPublic.service.CloudMessagingIndigitallService
import com.ixvaza.onboarding.biometric.hardware.model.BiometricLoginSavedState
import com.ixvaza.onboarding.biometric.hardware.service.BiometricLoginService
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.MaterialLoginData
import talneza.OperationResult
import talneza.OperationResult.ErrorResult
import talneza.OperationResult.LoadingResult
import talneza.OperationResult.SuccessResult
import talneza.extractErrors
import talneza.extractSuccessValues
import talneza.switchMapOperation
import talneza.switchMapSuccess
import app.resources3.mapToResourceBase
import results.ApiFailure
import app.state.combineTwoLatest

/**
 * Object responsible for combining the needed data to represent the current state of
 * the login screen.
 */
object LoginStateCombiner {

    /**
     * Combines the login data and the biometric login state into a single operation result.
     */
    fun combineLoginState(indigitallService: CloudMessagingIndigitallService,
                          userService: UserService,
                          loginDataService: LoginDataService,
                          biometricLoginService: BiometricLoginService): LiveData<OperationResult<ApiFailure, LoginDataResponse>>{
        val result = MediatorLiveData<OperationResult<ApiFailure, LoginDataResponse>>()

        val uniqueId = indigitallService.userIdentification()
        val capabilities = uniqueId.switchMapOperation { userService.capabilities }
        val loginData = capabilities.switchMapSuccess {
            loginDataService.loginData.mapToResourceBase()
        }

        val biometricLoginState = biometricLoginService.biometricLoginState

        // Set before any source is added, so observers see loading until a combined success or an
        // error arrives.
        result.value = LoadingResult()

        result.combineTwoLatest(loginData.extractSuccessValues(), biometricLoginState.extractSuccessValues()) { loginData: MaterialLoginData, showBiometricLogin: BiometricLoginSavedState ->
            result.value = SuccessResult(LoginDataResponse(showBiometricLogin, loginData))
        }

        // Only errors of the login data chain become ErrorResult; the biometric state is added
        // only through its success values, so its errors leave the result as it was.
        result.addSource(loginData.extractErrors()) { result.value = ErrorResult(it) }
        return result
    }
}
