/*
 * Pairs the saved biometric login state with the login data for the login screen.
 */
package login2

import com.ixvaza.onboarding.biometric.hardware.model.BiometricLoginSavedState
import com.model.ixvaza.model.MaterialLoginData

data class LoginDataResponse(
        val biometricState: BiometricLoginSavedState,
        val loginData: MaterialLoginData)
